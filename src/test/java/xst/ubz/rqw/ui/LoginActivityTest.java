/*
 * Covers the login screen. Phone and WeChat login start nothing until the agreement is ticked. A
 * WeChat code delivered through the SDK's entry activity logs in and stores the token, which later
 * requests send as a header. An unbound account is sent to the phone-binding screen with its
 * WeChat data. A code that arrives while the shared counter says another screen is waiting is
 * ignored. Each test opens the screen through open, which clears stored login first, and the After
 * method ends its lifecycle.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.model.personalCenter.LoginInfo;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

    /**
     * Raw view ids of the screen's buttons, used only through click.
     */
    private static final int PHONE_LOGIN = 2131230989;
    private static final int WX_LOGIN = 2131231075;
    private static final int AGREE = 2131231400;

    private ActivityController<LoginActivity> controller;

    private LoginActivity open() {
        // Clears any stored login info, so each test starts logged out.
        AppHelper.saveObjectPref(org.robolectric.RuntimeEnvironment.getApplication(), null, "loginInfo");
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** WeChat's sign-in answer once the user has authorised the app: it opens the app's declared entry screen. */
    private static void wechatAnswers(String code) throws Exception {
        // Builds the response as the SDK would. The response fields and the token key the SDK
        // looks for go into one bundle, and send starts the target package's entry activity with
        // it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "xst.ubz.rqw";
        args.content = "weixin://sendresp";
        args.bundle = answer;
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The entry activity must be exported so WeChat can reach it from outside the app. It is
        // then built and set up so it handles the answer.
        assertTrue(app.getPackageManager().getActivityInfo(intent.getComponent(), 0).exported);
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Clicks go through ButterKnife's debouncing, which a main-looper post re-enables. */
    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneLoginOpensOnlyOnceTheAgreementIsAccepted() {
        LoginActivity activity = open();
        click(activity, PHONE_LOGIN);
        assertEquals("您还未同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // Nothing is started while the agreement is unticked.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, AGREE);
        click(activity, PHONE_LOGIN);
        assertEquals(PhoneLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatLoginAnswersNotInstalled() {
        LoginActivity activity = open();
        click(activity, AGREE);
        click(activity, WX_LOGIN);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The missing install is reported before anything is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wechatCodeLogsInAndTheTokenGoesWithLaterRequests() throws Exception {
        Map<String, Object> login = new HashMap<>();
        login.put("userId", 7);
        login.put("token", "tok-7");
        backend.answer(ApiUrl.LOGIN_URL, login).answer(ApiUrl.SYS_APPVERSION, null);
        LoginActivity activity = open();
        wechatAnswers("wx-code");
        // The login screen finishes once the login reply has been handled.
        await(activity::isFinishing);
        assertTrue(backend.requests(ApiUrl.LOGIN_URL).get(0).getBody().readUtf8().contains("\"wxCode\":\"wx-code\""));
        LoginInfo stored = AppHelper.getLoginInfo();
        assertEquals(7L, (long) stored.getUserId());
        assertEquals("tok-7", AppHelper.getToken());

        // The update check stands for any later request. Its token header shows the stored login
        // is attached.
        new app.util.AppUpdater().checkUpdate(activity, null, false);
        await(() -> !backend.requests(ApiUrl.SYS_APPVERSION).isEmpty());
        assertEquals("tok-7", backend.requests(ApiUrl.SYS_APPVERSION).get(0).getHeader("token"));
    }

    @Test
    public void unknownWechatUserIsSentToBindAPhone() throws Exception {
        Map<String, Object> wx = new HashMap<>();
        wx.put("wxopenId", "open-1");
        wx.put("alias", "微信用户");
        // The 401 reply carries the WeChat data the binding screen needs.
        backend.answer(ApiUrl.LOGIN_URL, 401, "未绑定手机", wx);
        LoginActivity activity = open();
        wechatAnswers("wx-code");
        // peek leaves the intent in place, so the next get still returns it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isBind", false));
        assertEquals("open-1", ((app.model.WxLoginInfo) bind.getSerializableExtra("wx_data")).getWxopenId());
        // No token is stored for an unbound account.
        assertNull(AppHelper.getToken());
    }

    @Test
    public void wechatCodeIsIgnoredWhileAnotherScreenWaitsForIt() throws Exception {
        open();
        // With the shared counter at 2, the code belongs to the other waiting screen, so this
        // screen must not log in with it.
        Constants.counter = 2;
        wechatAnswers("wx-code");
        // There is nothing to await when the expected result is no request, so a fixed sleep gives
        // a wrongly sent request time to arrive.
        Thread.sleep(200);
        assertTrue(backend.requests().isEmpty());
    }
}
