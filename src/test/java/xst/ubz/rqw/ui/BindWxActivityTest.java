/*
 * Checks the screen that links a WeChat account. With no WeChat installed, its button only shows a
 * toast. In rebind mode, a login result posted on the default EventBus sends the code, the
 * verification code and the order number from the intent to the change-binding endpoint, not to
 * login. Each test opens the screen through open, and the After method ends its lifecycle.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.WxLoginResultBean;

@RunWith(RobolectricTestRunner.class)
public class BindWxActivityTest extends BackendTest {

    /**
     * Kept so the After method can take the same activity through pause, stop and destroy.
     */
    private ActivityController<BindWxActivity> controller;

    /**
     * Fills in the extras the screen reads. isCheckWx picks between the plain and the rebind mode.
     */
    private BindWxActivity open(boolean isCheckWx) {
        Intent intent = new Intent().putExtra("phone", "13812345678").putExtra("verification_code", "123456")
                .putExtra("isCheckWx", isCheckWx).putExtra("orderNo", "O7");
        controller = Robolectric.buildActivity(BindWxActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void wechatButtonAnswersNotInstalled() {
        open(false).findViewById(R.id.ivWx).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authorisedCodeChangesTheBoundWechat() throws Exception {
        backend.answer(ApiUrl.USER_CHANGE_WX, 200, "换绑成功", null);
        BindWxActivity activity = open(true);
        // The result is built through Gson, as JSON from the app would be, and posted to the
        // screen already subscribed on the default bus.
        EventBus.getDefault().post(new Gson().fromJson("{\"code\":\"c1\"}", WxLoginResultBean.class));
        await(activity::isFinishing);
        assertEquals("换绑成功", ShadowToast.getTextOfLatestToast());
        // Only one change request is expected, so the first recorded one is read.
        String body = backend.requests(ApiUrl.USER_CHANGE_WX).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"wxCode\":\"c1\"") && body.contains("\"orderNo\":\"O7\"")
                && body.contains("\"verifyCode\":\"123456\""));
        // In rebind mode, the code must not reach the login endpoint.
        assertTrue(backend.requests(ApiUrl.LOGIN_URL).isEmpty());
    }
}
