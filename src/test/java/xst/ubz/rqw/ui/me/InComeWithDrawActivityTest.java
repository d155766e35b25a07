/*
 * Tests the income withdrawal screen for Alipay and WeChat. @Before logs in and stubs the amount
 * options, the account detail (balance, an unbound WeChat flag and an Alipay account) and the
 * withdrawal note. open() launches with the chosen method and type 4 and waits until the amounts,
 * the account field and the tip are filled. The Alipay test submits the second amount and lands on
 * the feedback page. The WeChat test hits two validation toasts and never reaches the withdraw
 * endpoint. @After destroys the activity each test built.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class InComeWithDrawActivityTest extends BackendTest {

    /**
     * Set by open(), which every test calls first, so close() always has a controller to destroy.
     */
    private ActivityController<InComeWithDrawActivity> controller;

    /** The screen stays registered with EventBus until destroyed. */
    @After
    public void close() {
        controller.destroy();
    }

    @Before
    public void answers() {
        loginAs(7, "tk");
        // Two amount options with values 100 and 1000; the Alipay test selects index 1 and expects
        // amount 1000 in the request.
        backend.answer(ApiUrl.SYS_SELECTS, List.of(Map.of("label", "1元", "value", 100), Map.of("label", "10元", "value", 1000)))
                .answer(ApiUrl.ACCOUNT_DETAIL, Map.of("balance", 5000, "bindWx", 0,
                        "alipayAccoutVO", Map.of("alipayNo", "a@b.cn", "truename", "张三")))
                .answer(ApiUrl.ACCOUNT_WITHDRAW_DETAIL, Map.of("note", "提现说明"));
    }

    /** Opened by WithdrawalMethodActivity for the income account (type 4). */
    private InComeWithDrawActivity open(int method) throws Exception {
        Intent intent = new Intent().putExtra(Constants.WITHDRAWAL_METHOD_KEY, method).putExtra("type", 4);
        controller = Robolectric.buildActivity(InComeWithDrawActivity.class, intent).setup();
        InComeWithDrawActivity activity = controller.get();
        // Waits for all three stubbed answers to show on screen before a test touches the form.
        await(() -> activity.mAdapter.getData().size() == 2 && activity.etAccount.getText().length() > 0
                && activity.tv_tip.getText().length() > 0);
        return activity;
    }

    @Test
    public void withdrawsTheChosenAmountToAlipay() throws Exception {
        backend.answer(ApiUrl.MEMBERWITHDRAW, "");
        InComeWithDrawActivity activity = open(Constants.STATUS_ONE);
        assertEquals("支付宝提现", activity.tvTitle.getText().toString());
        // The Alipay method asks for the account detail with accoutType "1003".
        assertTrue(backend.requests(ApiUrl.ACCOUNT_DETAIL).get(0).getBody().readUtf8().contains("\"accoutType\":\"1003\""));
        activity.mAdapter.setSelPosition(1);
        // Pauses before the submit click, the same pause the member-center purchase tests use
        // before their buy clicks.
        Thread.sleep(610);
        activity.tvSubmit.performClick();
        await(activity::isFinishing);
        String body = backend.requests(ApiUrl.MEMBERWITHDRAW).get(0).getBody().readUtf8();
        // The amount sent is the option's value, not its label; the account number comes from the
        // stubbed Alipay detail and the type from the launch extra.
        assertTrue(body, body.contains("\"amount\":1000") && body.contains("\"accoutNo\":\"a@b.cn\"") && body.contains("\"type\":4"));
        assertEquals(FeedBackSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatWithdrawalAsksForTheRealNameAndABoundWeChat() throws Exception {
        InComeWithDrawActivity activity = open(Constants.STATUS_TWO);
        assertEquals("微信提现", activity.tvTitle.getText().toString());
        activity.tvSubmit.performClick();
        // With the real-name field empty, the first submit is refused by this toast.
        assertEquals("请输入微信实名的姓名", ShadowToast.getTextOfLatestToast());
        activity.ed_wx_name.setText("张三");
        // Drains the previous toast and the text change before submitting again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.tvSubmit.performClick();
        // With a name entered, the stubbed bindWx of 0 leads to this toast.
        assertEquals("请关联微信", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.MEMBERWITHDRAW).isEmpty());
    }
}
