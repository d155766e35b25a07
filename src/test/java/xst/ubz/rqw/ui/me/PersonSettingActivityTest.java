/*
 * Tests the settings screen for logout, nickname edit, WeChat change and account cancellation,
 * each after logging in as user 3 with token "tok-3". Logout is confirmed in a dialog, sends the
 * token header and returns an OK result. It also clears the login, so a later update check goes
 * out without a token header. The WeChat change shows the yearly change count from the check
 * answer, and confirming opens PhoneLoginActivity with bindType 1 and the answer's orderNo.
 * Cancelling the account is confirmed in a dialog and clears the token.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppHelper;
import app.util.AppUpdater;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class PersonSettingActivityTest extends BackendTest {

    @Test
    public void logoutClearsTheLoginAndItsTokenHeader() throws Exception {
        loginAs(3, "tok-3");
        // SYS_APPVERSION is answered for the update check made at the end of this test.
        backend.answer(ApiUrl.USER_LOGOUT, null).answer(ApiUrl.ACCOUNT_DETAIL, null).answer(ApiUrl.SYS_APPVERSION, null);
        PersonSettingActivity activity = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        activity.findViewById(R.id.logout).performClick();
        // The latest dialog is the logout confirmation opened by the click above.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(activity::isFinishing);
        assertEquals("tok-3", backend.requests(ApiUrl.USER_LOGOUT).get(0).getHeader("token"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(AppHelper.getLoginInfo());

        // Starts a fresh request after logout so the absence of the token header can be checked.
        new AppUpdater().checkUpdate(activity, null, false);
        await(() -> !backend.requests(ApiUrl.SYS_APPVERSION).isEmpty());
        assertNull(backend.requests(ApiUrl.SYS_APPVERSION).get(0).getHeader("token"));
    }

    @Test
    public void nicknameEditOpensWithTheCurrentName() {
        loginAs(3, "tok-3");
        PersonSettingActivity activity = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        activity.findViewById(R.id.edit_nick_name).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditNickNameActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra(app.util.Constants.NICK_NAME_KEY));
    }

    @Test
    public void accountShowsTheBoundWechatAndChangingItStartsWithThePhoneCheck() throws Exception {
        loginAs(3, "tok-3");
        Map<String, Object> wx = new HashMap<>();
        wx.put("alias", "微信昵称");
        Map<String, Object> account = new HashMap<>();
        account.put("wxAccoutVO", wx);
        Map<String, Object> check = new HashMap<>();
        check.put("canChange", 1);
        check.put("changeTimes", 0);
        // totalTimes 3 shows up in the dialog text as "每年提供3次".
        check.put("totalTimes", 3);
        check.put("mobile", "13812345678");
        check.put("orderNo", "O9");
        backend.answer(ApiUrl.ACCOUNT_DETAIL, account).answer(ApiUrl.USER_CHECK_CHANGE, check);
        PersonSettingActivity activity = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        await(() -> "微信昵称".equals(((TextView) activity.findViewById(R.id.tv_weixin)).getText().toString()));
        activity.findViewById(R.id.change_wechat).performClick();
        // Waits until the confirm dialog is showing with its button, since it appears only after
        // the change check answers.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm) != null);
        assertEquals("每年提供3次更换机会，更换微信,请确认是否继续更换？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        Intent phone = shadowOf(activity).getNextStartedActivity();
        assertEquals(xst.ubz.rqw.ui.PhoneLoginActivity.class.getName(), phone.getComponent().getClassName());
        // bindType 1 and orderNo "O9" are passed on from the confirmed check.
        assertEquals(1, phone.getIntExtra("bindType", 0));
        assertEquals("O9", phone.getStringExtra("orderNo"));
    }

    @Test
    public void cancellingTheAccountClearsTheLogin() throws Exception {
        loginAs(3, "tok-3");
        backend.answer(ApiUrl.USER_CANCLE, null);
        PersonSettingActivity activity = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        activity.findViewById(R.id.cancel_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(activity::isFinishing);
        assertEquals("注销成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Cancelling the account leaves no token stored.
        assertNull(AppHelper.getToken());
    }
}
