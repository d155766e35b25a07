package xst.ubz.rqw.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import app.util.AppHelper;
import app.util.AppUpdater;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

/** The update prompt that AppUpdater shows when the server offers a newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest extends BackendTest {

    private FragmentActivity host;

    private Dialog check(int forceUpdate, boolean manual) throws Exception {
        Map<String, Object> version = new HashMap<>();
        version.put("numVersion", 25);
        version.put("version", "2.0");
        version.put("forceUpdate", forceUpdate);
        version.put("url", System.getProperty("rqw.baseUrl") + "apk/update.apk");
        backend.answer(ApiUrl.SYS_APPVERSION, version);
        if (host == null) {
            host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        }
        // Counting the requests made before this check lets a second check in the same test wait
        // for its own request, not the earlier one.
        int before = backend.requests(ApiUrl.SYS_APPVERSION).size();
        new AppUpdater().checkUpdate(host, null, manual);
        await(() -> backend.requests(ApiUrl.SYS_APPVERSION).size() > before);
        // A recorded request does not mean the answer has reached the main thread yet. The short
        // sleep gives the io thread time to hand it over before idling.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof UpgradeDialog && latest.isShowing() ? latest : null;
    }

    @Test
    public void ignoredVersionIsOfferedAgainOnlyWhenAskedFor() throws Exception {
        // A non-forced offer shows the ignore/update pair in ll_bottom and hides the single forced
        // button.
        Dialog offer = check(0, false);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.btn_update).getVisibility());
        offer.findViewById(R.id.btn_ignore).performClick();
        assertFalse(offer.isShowing());
        // Ignoring stores the offered version 25 under versionCode.
        assertEquals(25, AppHelper.getIntPref("versionCode", 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Resetting keeps the dismissed dialog from being returned as the latest one.
        ShadowDialog.reset();
        // An automatic check skips the ignored version, but a manual one offers it again.
        assertEquals(null, check(0, false));
        assertTrue(check(0, true).isShowing());
    }

    @Test
    public void downloadedUpdateOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.answer("apk/update.apk", "apk bytes");
        check(0, false).findViewById(R.id.btn_update_2).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets the apk through the app's FileProvider authority.
        assertEquals(AppHelper.getFileProviderAuthority(), install.getData().getAuthority());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        Dialog offer = check(1, false);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.btn_update).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.ll_bottom).getVisibility());
        // With forceUpdate 1, only the update button shows, and the back key leaves the dialog
        // open.
        offer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(offer.isShowing());
    }
}
