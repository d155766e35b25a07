/*
 * Covers AlipayWithDrawActivity's withdrawal, transfer and account-change paths. The answers
 * method primes a 5000-cent balance, an unbound WeChat and a bound Alipay account before every
 * test. open builds the screen with the method and type extras and waits until both the balance
 * and the tip have arrived. submit types an amount, lets delayed work run and clicks submit.
 * Successful paths finish the screen and start the next one, while a failed check shows a toast
 * and sends no withdrawal request.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.PhoneLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class AlipayWithDrawActivityTest extends BackendTest {

    /**
     * Kept so close can destroy the screen, and so one test can pause and resume it around another
     * screen.
     */
    private ActivityController<AlipayWithDrawActivity> controller;

    /** The screen stays registered with EventBus until destroyed. */
    @After
    public void close() {
        controller.destroy();
    }

    @Before
    public void answers() {
        // Tests that need more answers add them before calling open, on top of these.
        loginAs(7, "tk");
        backend.answer(ApiUrl.ACCOUNT_DETAIL, Map.of("balance", 5000, "bindWx", 0,
                        "alipayAccoutVO", Map.of("alipayNo", "a@b.cn", "truename", "张三")))
                .answer(ApiUrl.ACCOUNT_WITHDRAW_DETAIL, Map.of("note", "提现说明"));
    }

    /** Opened by WithdrawalMethodActivity with the chosen method and the caller's account type. */
    private AlipayWithDrawActivity open(int method, int type) throws Exception {
        Intent intent = new Intent().putExtra(Constants.WITHDRAWAL_METHOD_KEY, method).putExtra("type", type);
        controller = Robolectric.buildActivity(AlipayWithDrawActivity.class, intent).setup();
        AlipayWithDrawActivity activity = controller.get();
        // The 5000-cent balance displays containing "50"; waiting on the tip as well means both
        // detail replies have been applied.
        await(() -> activity.tvBalance.getText().toString().contains("50") && activity.tv_tip.getText().length() > 0);
        return activity;
    }

    private static void submit(AlipayWithDrawActivity activity, String amount) throws InterruptedException {
        activity.etAmount.setText(amount);
        Thread.sleep(610);
        shadowOf(Looper.getMainLooper()).idle();
        activity.tvSubmit.performClick();
    }

    @Test
    public void showsBalanceAndTheBoundAlipayAccount() throws Exception {
        AlipayWithDrawActivity activity = open(Constants.STATUS_ONE, 2);
        assertEquals("支付宝提现", activity.tvTitle.getText().toString());
        assertEquals("a@b.cn", activity.etAccount.getText().toString());
        // A bound account is shown read-only, with the change button offered instead.
        assertFalse(activity.etAccount.isFocusable());
        assertEquals(View.VISIBLE, activity.btn_change_alipay.getVisibility());
        assertEquals("提现说明", activity.tv_tip.getText().toString());
        // Type 2 is sent as accoutType "1002".
        assertTrue(backend.requests(ApiUrl.ACCOUNT_DETAIL).get(0).getBody().readUtf8().contains("\"accoutType\":\"1002\""));
    }

    @Test
    public void amountMustBeFromOneYuanToTheBalanceAndAtMostAThousand() throws Exception {
        AlipayWithDrawActivity activity = open(Constants.STATUS_ONE, 1);
        // With a 50-yuan balance, 0.5 is under the 1-yuan minimum, 1001 is over the 1000 cap and
        // 60 is over the balance. Each toast is checked before the next amount is tried.
        String[][] cases = {{"0.5", "输入金额不能小于1元"}, {"1001", "提现金额不能大于1000元"},
                {"60", "输入金额不能超过可提现余额"}};
        for (String[] c : cases) {
            submit(activity, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Blanking the name makes an otherwise valid 10-yuan amount fail on the missing Alipay
        // name.
        activity.etName.setText("");
        submit(activity, "10");
        assertEquals("请输入支付宝姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.MEMBERWITHDRAW).isEmpty());
    }

    @Test
    public void alipayWithdrawalSendsCentsAndOpensTheSuccessPage() throws Exception {
        backend.answer(ApiUrl.MEMBERWITHDRAW, "");
        AlipayWithDrawActivity activity = open(Constants.STATUS_ONE, 1);
        submit(activity, "12.5");
        await(activity::isFinishing);
        String body = backend.requests(ApiUrl.MEMBERWITHDRAW).get(0).getBody().readUtf8();
        // 12.5 yuan goes out in cents as "1250", together with the bound account, the real name,
        // pay method 1 and the type extra.
        assertTrue(body, body.contains("\"amount\":\"1250\"") && body.contains("\"accoutNo\":\"a@b.cn\"")
                && body.contains("\"realName\":\"张三\"") && body.contains("\"payMethod\":1") && body.contains("\"type\":1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("提现", next.getStringExtra("title"));
    }

    @Test
    public void dividendToTaskCoinsSendsOnlyTheAmount() throws Exception {
        backend.answer(ApiUrl.ACCOUT_TRANSFER, "");
        AlipayWithDrawActivity activity = open(Constants.STATUS_THREE, 2);
        assertEquals("收入分红转任务币", activity.tvTitle.getText().toString());
        submit(activity, "3");
        await(activity::isFinishing);
        String body = backend.requests(ApiUrl.ACCOUT_TRANSFER).get(0).getBody().readUtf8();
        // 3 yuan becomes "300" cents, and the transfer request carries no account number.
        assertTrue(body, body.contains("\"amount\":\"300\"") && !body.contains("accoutNo"));
        assertEquals("任务币", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void weChatWithdrawalNeedsABoundWeChatWhichNeedsTheApp() throws Exception {
        AlipayWithDrawActivity activity = open(Constants.STATUS_TWO, 1);
        assertEquals(View.VISIBLE, activity.ll_bind_wx.getVisibility());
        activity.ed_wx_name.setText("张三");
        submit(activity, "10");
        // A typed WeChat name alone is not enough: without a bound WeChat the submit is refused.
        assertEquals("请关联微信", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        activity.ll_bind_wx.performClick();
        // No WeChat app is installed in the Robolectric environment, so tapping bind only shows
        // this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.MEMBERWITHDRAW).isEmpty());
    }

    @Test
    public void changingTheAlipayAccountGoesThroughPhoneVerification() throws Exception {
        backend.answer(ApiUrl.USER_CHECK_ALIPAY, Map.of("canChange", 1, "changeTimes", 0, "totalTimes", 2,
                "mobile", "13800000000", "orderNo", "N1"));
        AlipayWithDrawActivity activity = open(Constants.STATUS_ONE, 1);
        activity.btn_change_alipay.performClick();
        // The dialog only appears after the check-Alipay reply, so the wait needs a dialog that
        // already holds the confirm button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.action_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        // The reply's orderNo is passed on to phone verification together with bindType 2.
        assertEquals(2, next.getIntExtra("bindType", 0));
        assertEquals("N1", next.getStringExtra("orderNo"));
    }

    @Test
    public void aChangedAlipayAccountIsReloadedOnReturn() throws Exception {
        backend.answer(ApiUrl.USER_CHANGE_ALIPAY, true);
        open(Constants.STATUS_ONE, 1);
        // Pausing here makes the later resume run the screen's resume handling as it would on
        // returning from the change screen.
        controller.pause();
        ChangeAlipayActivity change = Robolectric.buildActivity(ChangeAlipayActivity.class).setup().get();
        change.etAlipay.setText("new@b.cn");
        change.findViewById(R.id.btn_commit).performClick();
        await(change::isFinishing);
        controller.resume();
        // One account-detail request came from open and the second from the resume, which proves
        // the reload.
        await(() -> backend.requests(ApiUrl.ACCOUNT_DETAIL).size() == 2);
    }
}
