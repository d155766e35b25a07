/*
 * Checks that ChangeAlipayActivity refuses an empty account with a toast and sends no request. It
 * then sends the new account with the phone, code and orderNo it was opened with. The backend
 * replies with code 200 and the message "更换成功", which the screen shows as a toast before
 * finishing.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class ChangeAlipayActivityTest extends BackendTest {

    @Test
    public void sendsTheNewAccountWithTheSmsCheck() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.USER_CHANGE_ALIPAY, 200, "更换成功", true);
        // as PhoneVerificationCodeActivity opens it after the SMS check
        Intent intent = new Intent().putExtra("phone", "13800000000").putExtra("verification_code", "1234")
                .putExtra("orderNo", "N1");
        ChangeAlipayActivity activity = Robolectric.buildActivity(ChangeAlipayActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        // An empty account is rejected before any network call is made.
        assertTrue(backend.requests(ApiUrl.USER_CHANGE_ALIPAY).isEmpty());

        activity.etAlipay.setText("new@b.cn");
        // Idling processes the text change before the second click.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_commit).performClick();
        await(activity::isFinishing);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        String body = backend.requests(ApiUrl.USER_CHANGE_ALIPAY).get(0).getBody().readUtf8();
        // The extras map onto request fields: phone becomes mobile, verification_code becomes
        // verifyCode and orderNo is passed unchanged, while the typed account goes out as
        // aplipayNo.
        assertTrue(body, body.contains("\"aplipayNo\":\"new@b.cn\"") && body.contains("\"verifyCode\":\"1234\"")
                && body.contains("\"mobile\":\"13800000000\"") && body.contains("\"orderNo\":\"N1\""));
    }
}
