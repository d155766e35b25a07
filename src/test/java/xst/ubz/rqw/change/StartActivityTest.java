/*
 * Tests the splash screen: which home screen it opens after asking the server for the view status,
 * and the privacy consent dialog on first run. start serves the status and config answers, sets
 * the consent preference and presets Constants.TYPE_ONE to the opposite of the expected status.
 * homeAfterSplash then waits until the activity has stored the server's status there, lets the
 * splash delay run out and returns the next screen.
 */
package xst.ubz.rqw.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.xstop.XsMainActivity;
import xst.ubz.rqw.info.StartConfigInfo;
import xst.ubz.rqw.info.SysConfigInfo;
import xst.ubz.rqw.widget.dialog.PrivateTipDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends BackendTest {

    private StartActivity start(int status, int privacyAccepted) {
        backend.answer(ApiUrl.TASK_VIEW_STATUS, status)
                .answer(ApiUrl.SYS_CONFIG, new SysConfigInfo())
                .answer(ApiUrl.SYS_MOBILE_APP, new StartConfigInfo());
        AppHelper.saveIntPref(Constants.IS_PRIVATE_KEY, privacyAccepted);
        // Status 1 presets 0 and status 0 presets 1. The wait in homeAfterSplash then passes only
        // once the activity has written the server's value.
        Constants.TYPE_ONE = 1 - status;
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private Intent homeAfterSplash(StartActivity activity, int status) throws Exception {
        await(() -> Constants.TYPE_ONE == status);
        // Three seconds of main-looper time covers the splash delay, after which the activity must
        // be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void statusOneOpensTheCoverHome() throws Exception {
        StartActivity activity = start(1, 1);
        Intent home = homeAfterSplash(activity, 1);
        assertEquals(XsMainActivity.class.getName(), home.getComponent().getClassName());
        // The system config is asked for exactly once during startup.
        assertEquals(1, backend.requests(ApiUrl.SYS_CONFIG).size());
    }

    @Test
    public void statusZeroOpensTheRealHome() throws Exception {
        StartActivity activity = start(0, 1);
        Intent home = homeAfterSplash(activity, 0);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void firstRunAsksForConsentBeforeAnyRequest() throws Exception {
        StartActivity activity = start(0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivateTipDialog);
        assertTrue(dialog.isShowing());
        // Consent not yet given, so no request goes out and the splash stays open even after the
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(backend.requests().isEmpty());
        assertFalse(activity.isFinishing());

        // Accepting stores 1 in the preference and carries on to the normal startup path.
        dialog.findViewById(R.id.ll_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, AppHelper.getIntPref(Constants.IS_PRIVATE_KEY, 0));
        assertEquals(MainActivity.class.getName(),
                homeAfterSplash(activity, 0).getComponent().getClassName());
    }

    @Test
    public void closingTheConsentDialogLeavesTheApp() {
        StartActivity activity = start(0, 0);
        // Closing ends the activity without storing consent or starting any screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, AppHelper.getIntPref(Constants.IS_PRIVATE_KEY, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
