/*
 * Exercises the code-entry screen that follows phone login. First, the resend control counts down
 * sixty seconds on the paused main looper. Next, a six-character code, but not a five-character
 * one, sends the login request, stores the returned token and user id, and closes the login
 * screens behind it. A 402 login reply leads to the WeChat binding screen carrying the code. With
 * bindType 1, the code goes to the verify endpoint with the order number instead of logging in.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.util.AppHelper;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationCodeActivityTest extends BackendTest {

    private PhoneVerificationCodeActivity open(int bindType) {
        // Saves null under loginInfo before each open, so no stored login carries over from an
        // earlier test.
        AppHelper.saveObjectPref(org.robolectric.RuntimeEnvironment.getApplication(), null, "loginInfo");
        Intent intent = new Intent().putExtra("phone", "13812345678").putExtra("bindType", bindType)
                .putExtra("orderNo", "O1");
        return Robolectric.buildActivity(PhoneVerificationCodeActivity.class, intent).setup().get();
    }

    private static void typeCode(PhoneVerificationCodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.passwordInputView)).setText(code);
    }

    @Test
    public void resendWaitsSixtySeconds() throws Exception {
        backend.answer(ApiUrl.SYS_SMS_SEND, null);
        PhoneVerificationCodeActivity activity = open(0);
        TextView resend = activity.findViewById(R.id.tv_verificationCode);
        // The countdown is already running after setup. One second in, the resend view is not
        // clickable and shows the sent-countdown text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(resend.isClickable());
        assertTrue(resend.getText().toString().startsWith("验证码已发,"));

        // Sixty more seconds makes sixty-one in all, which is past the end of the countdown. The
        // view is then clickable again and reads the retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isClickable());
        assertEquals("重新获取验证码", resend.getText().toString());
        resend.performClick();
        // Clicking resend makes the view unclickable again, starting a new wait.
        await(() -> !resend.isClickable());
        assertTrue(backend.requests(ApiUrl.SYS_SMS_SEND).get(0).getBody().readUtf8().contains("\"mobile\":\"13812345678\""));
    }

    @Test
    public void sixDigitsLogInAndStoreTheLogin() throws Exception {
        Map<String, Object> login = new HashMap<>();
        login.put("userId", 9);
        login.put("token", "tok-9");
        backend.answer(ApiUrl.LOGIN_URL, login);
        // The login and phone-login screens are created first so the test can check that a
        // successful code login finishes both. They are destroyed by hand at the end.
        org.robolectric.android.controller.ActivityController<LoginActivity> gate = Robolectric.buildActivity(LoginActivity.class).setup();
        org.robolectric.android.controller.ActivityController<PhoneLoginActivity> number = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        PhoneVerificationCodeActivity activity = open(0);
        typeCode(activity, "12345");
        // A five-character code must send nothing. The short sleep gives a stray request time to
        // reach the backend before the check.
        Thread.sleep(100);
        assertTrue(backend.requests(ApiUrl.LOGIN_URL).isEmpty());
        typeCode(activity, "123456");
        // The screen finishing marks that the login reply has been handled and the login stored.
        await(activity::isFinishing);
        String body = backend.requests(ApiUrl.LOGIN_URL).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"verifyCode\":\"123456\"") && body.contains("\"mobile\":\"13812345678\""));
        assertEquals("tok-9", AppHelper.getToken());
        // userId 9 from the reply is read back as the long 9L.
        assertEquals(9L, AppHelper.getUserId());
        // the whole login flow closes behind it
        assertTrue(gate.get().isFinishing() && number.get().isFinishing());
        gate.destroy();
        number.destroy();
    }

    @Test
    public void numberWithoutWechatGoesToBindIt() throws Exception {
        // Login is answered with 402, the reply the test treats as "number has no WeChat binding".
        backend.answer(ApiUrl.LOGIN_URL, 402, "请绑定微信", null);
        PhoneVerificationCodeActivity activity = open(0);
        typeCode(activity, "123456");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindWxActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("123456", bind.getStringExtra("verification_code"));
        // On this path the bind screen gets the code but no isCheckWx flag. The bindType 1 path
        // below sets that flag.
        assertFalse(bind.hasExtra("isCheckWx"));
    }

    @Test
    public void wechatChangeChecksTheCodeFirst() throws Exception {
        // With bindType 1, the code is sent to the verify endpoint together with the orderNo extra
        // O1. Login must never be called.
        backend.answer(ApiUrl.SYS_SMS_VERIFY_CODE, null);
        PhoneVerificationCodeActivity activity = open(1);
        typeCode(activity, "654321");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindWxActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isCheckWx", false));
        String body = backend.requests(ApiUrl.SYS_SMS_VERIFY_CODE).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"code\":\"654321\"") && body.contains("\"orderNo\":\"O1\""));
        assertTrue(backend.requests(ApiUrl.LOGIN_URL).isEmpty());
    }
}
