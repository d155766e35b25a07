/*
 * Exercises the settings screen's three actions, each guarded by a confirm dialog: logging out
 * other devices, cancelling the account and logging out. open logs in before building the screen,
 * and confirm clicks the confirm button of whichever dialog was shown last.
 */
package xst.ubz.rqw.change.xstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppHelper;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

/** Cover settings: log out other devices, cancel the account, log out. */
@RunWith(RobolectricTestRunner.class)
public class XsSystemSetActivityTest extends BackendTest {

    private XsSystemSetActivity open() {
        loginAs(6, "tk");
        return Robolectric.buildActivity(XsSystemSetActivity.class).setup().get();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.action_confirm).performClick();
    }

    @Test
    public void logoutOtherDevicesAsksThenSends() throws Exception {
        backend.answer(ApiUrl.USER_LOGOUT_OTHERS, null);
        XsSystemSetActivity activity = open();
        activity.findViewById(R.id.tv_out_login).performClick();
        // The first click only shows the dialog; no request goes out before confirm.
        assertTrue(backend.requests(ApiUrl.USER_LOGOUT_OTHERS).isEmpty());
        confirm();
        await(() -> ShadowToast.showedToast("操作成功"));
        assertEquals(1, backend.requests(ApiUrl.USER_LOGOUT_OTHERS).size());
        // Logging out other devices leaves this device logged in.
        assertTrue(AppHelper.isLoggedIn());
    }

    @Test
    public void cancellingTheAccountLogsOutOnlyWhenTheServerAccepts() throws Exception {
        // The first cancel answer is a 500 with a message, which must leave the user logged in and
        // the screen open.
        backend.answer(ApiUrl.USER_CANCLE, 500, "有未完成的提现", null);
        XsSystemSetActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_cancel_account).getVisibility());
        activity.findViewById(R.id.btn_cancel_account).performClick();
        confirm();
        await(() -> backend.requests(ApiUrl.USER_CANCLE).size() == 1);
        assertFalse(activity.isFinishing());
        assertTrue(AppHelper.isLoggedIn());

        backend.answer(ApiUrl.USER_CANCLE, null);
        // The second attempt calls userCancel directly, skipping the dialog, after the stub has
        // been switched to a success answer.
        activity.userCancel();
        await(activity::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHelper.isLoggedIn());
    }

    @Test
    public void logoutClearsTheLogin() {
        XsSystemSetActivity activity = open();
        activity.findViewById(R.id.layout_out_login).performClick();
        confirm();
        // This is checked right after confirm with no await, so logging out clears the login and
        // finishes the screen without waiting on the backend.
        assertTrue(activity.isFinishing());
        assertFalse(AppHelper.isLoggedIn());
    }
}
