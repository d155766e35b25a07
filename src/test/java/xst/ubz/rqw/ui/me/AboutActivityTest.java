/*
 * Drives AboutActivity's update check against a canned version record and checks its two outcomes,
 * plus the web page link. A larger numVersion brings up the upgrade dialog, and an equal one
 * brings the "已是最新版本" toast. checkUpdate answers the version URL, clicks the check, waits until
 * the request is recorded and then drains the main looper.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.widget.dialog.UpgradeDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends BackendTest {

    /**
     * Only numVersion varies between the tests: 21 leads to the upgrade dialog and 20 to the
     * toast.
     */
    private AboutActivity checkUpdate(int numVersion) throws Exception {
        Map<String, Object> version = new HashMap<>();
        version.put("numVersion", numVersion);
        version.put("version", "1.3.0");
        version.put("remarker", "修复问题");
        version.put("url", "http://example.invalid/app.apk");
        backend.answer(ApiUrl.SYS_APPVERSION, version);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.tv_check_update).performClick();
        await(() -> !backend.requests(ApiUrl.SYS_APPVERSION).isEmpty());
        // A recorded request does not mean its reply has been handled, so the looper is idled to
        // run the posted UI work.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void newerVersionOffersTheUpgrade() throws Exception {
        checkUpdate(21);
        await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog prefixes the version string with "v", so "1.3.0" reads "v1.3.0".
        assertEquals("v1.3.0", ((android.widget.TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
    }

    @Test
    public void equalVersionSaysItIsTheLatest() throws Exception {
        checkUpdate(20);
        await(() -> ShadowToast.showedToast("已是最新版本"));
        // Passes either when the latest dialog is not an upgrade dialog or when it is one that is
        // not showing.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof UpgradeDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webpageOpensTheCommonWebScreen() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.tv_webpage).performClick();
        // Only the target class of the started intent is checked, not its extras.
        assertEquals(CommonWebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
