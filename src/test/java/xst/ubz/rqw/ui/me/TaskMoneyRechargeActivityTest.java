/*
 * Exercises the task-money recharge screen. Coupons and pay methods load from two canned replies,
 * and a typed or coupon amount is validated and then sent as an order request. The order reply's
 * pay string is decrypted with a key fetched by its serial number. encrypt builds that pay string
 * in the form the screen reads. Submit taps go through submit, which waits out the screen's tap
 * guard, and open stores the controller so close can destroy the screen after each test.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class TaskMoneyRechargeActivityTest extends BackendTest {

    /**
     * This value is 32 UTF-8 bytes, so encrypt runs AES with a 256-bit key and uses its first 16
     * bytes as the IV. The pay-key endpoint returns the same value.
     */
    static final String KEY = "0123456789abcdef0123456789abcdef";

    /**
     * Set by open and read by close. Every test calls open, so it is set by the time close runs.
     */
    private ActivityController<TaskMoneyRechargeActivity> controller;

    /** The screen stays registered with EventBus until destroyed. */
    @After
    public void close() {
        controller.destroy();
    }

    @Before
    public void answers() {
        loginAs(7, "tk");
        // Amounts are in cents: coupon c1 is 10000 with a 500 gift, and c2 is 50000 with a 3000
        // gift.
        backend.answer(ApiUrl.ACCOUT_COUPON_CHARGE_LIST, List.of(
                        Map.of("id", "c1", "amout", 10000, "giftAmout", 500),
                        Map.of("id", "c2", "amout", 50000, "giftAmout", 3000)))
                .answer(ApiUrl.ACCOUNT_ACCOUNT_TYPE, Map.of("cnote", "充值说明",
                        "payMethods", List.of(Map.of("method", 1, "name", "支付宝"), Map.of("method", 2, "name", "微信"))));
    }

    private TaskMoneyRechargeActivity open() throws Exception {
        controller = Robolectric.buildActivity(TaskMoneyRechargeActivity.class).setup();
        TaskMoneyRechargeActivity activity = controller.get();
        // Both adapters must be filled before tests select from them: the coupons from one reply
        // and the pay methods from the other.
        await(() -> activity.payTaskAdapter.getData().size() == 2 && activity.mAdapter.getData().size() == 2);
        return activity;
    }

    /** Submit drops a tap within 600 ms (wall clock) of the last one. */
    private static void submit(TaskMoneyRechargeActivity activity) throws InterruptedException {
        // Sleeping 610 ms clears the 600 ms window with a small margin, so each call in a loop is
        // accepted. Idling then runs any work posted to the main looper.
        Thread.sleep(610);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_submit).performClick();
    }

    /** The order string as the server sends it: AES-CBC under the pay key, padded to 32, base64. */
    static String encrypt(String order) throws Exception {
        byte[] plain = order.getBytes(StandardCharsets.UTF_8);
        // Pads to a whole number of 32-byte blocks, with every pad byte equal to the pad count.
        // The 12-byte "alipay-order" gets 20 bytes of value 20, and a length that is already a
        // multiple of 32 gets a full 32 more.
        int pad = 32 - plain.length % 32;
        byte[] padded = Arrays.copyOf(plain, plain.length + pad);
        Arrays.fill(padded, plain.length, padded.length, (byte) pad);
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        // NoPadding works because the padded length is a multiple of 32, and therefore of the
        // 16-byte AES block.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(key, 16)));
        return Base64.encodeToString(cipher.doFinal(padded), Base64.NO_WRAP);
    }

    @Test
    public void showsCouponsPayMethodsAndNote() throws Exception {
        TaskMoneyRechargeActivity activity = open();
        assertEquals("充值说明", ((TextView) activity.findViewById(R.id.tv_charge_tip)).getText().toString());
        // Coupons keep the reply's order, so position 1 is c2.
        assertEquals("c2", activity.mAdapter.getItem(1).getId());
        // The account-type request asks for code 1000.
        assertTrue(backend.requests(ApiUrl.ACCOUNT_ACCOUNT_TYPE).get(0).getBody().readUtf8().contains("\"code\":1000"));
    }

    @Test
    public void typedAmountMustBeBetweenOneAndTenThousand() throws Exception {
        TaskMoneyRechargeActivity activity = open();
        activity.commonTabLayout.setCurrentTab(1);
        // Each case reads the toast left by its own submit. None of them reaches the order
        // endpoint, as the final assertion checks.
        String[][] cases = {{"", "请输入充值金额"}, {"0.5", "充值金额大于1元"}, {"10001", "充值金额不能大于10000元"}};
        for (String[] c : cases) {
            activity.edAmont.setText(c[0]);
            submit(activity);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(backend.requests(ApiUrl.ACCOUT_SERET).isEmpty());
    }

    @Test
    public void typedAmountIsSentInCentsAndAnUnpaidAlipayOrderFails() throws Exception {
        backend.answer(ApiUrl.ACCOUT_SERET, Map.of("serNo", "S1", "payString", encrypt("alipay-order")))
                .answer(ApiUrl.ACCOUT_PAY_KEY, KEY);
        TaskMoneyRechargeActivity activity = open();
        activity.commonTabLayout.setCurrentTab(1);
        // "12.5" yuan is sent as "1250" cents, with the default pay method 1 and transType 108.
        activity.edAmont.setText("12.5");
        submit(activity);
        await(() -> ShadowToast.showedToast("支付失败"));
        String body = backend.requests(ApiUrl.ACCOUT_SERET).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"amount\":\"1250\"") && body.contains("\"payMethod\":1") && body.contains("\"transType\":108"));
        // The pay-key request is keyed by the serNo S1 from the order reply.
        assertTrue(backend.requests(ApiUrl.ACCOUT_PAY_KEY).get(0).getBody().readUtf8().contains("\"serNo\":\"S1\""));
        // The payment ends with a failure toast and nothing is launched.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void couponOrderByWeChatFailsWhenWeChatIsMissing() throws Exception {
        backend.answer(ApiUrl.ACCOUT_SERET, Map.of("serNo", "S2", "payString", encrypt("{\"appid\":\"wx1\"}")))
                .answer(ApiUrl.ACCOUT_PAY_KEY, KEY);
        TaskMoneyRechargeActivity activity = open();
        // Selecting coupon position 1 makes the order c2's 50000. Clicking pay-method row 1 below
        // switches payMethod to 2.
        activity.mAdapter.setSelPosition(1);
        // The pay-method list needs a layout pass so that position 1 has a holder to click.
        activity.rcyPayMethod.measure(0, 0);
        activity.rcyPayMethod.layout(0, 0, 500, 1000);
        activity.rcyPayMethod.findViewHolderForAdapterPosition(1).itemView.performClick();
        submit(activity);
        // The decrypted order here is a JSON object with an appid, and the payment still ends with
        // the failure toast and no started activity.
        await(() -> ShadowToast.showedToast("支付失败"));
        String body = backend.requests(ApiUrl.ACCOUT_SERET).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"amount\":\"50000\"") && body.contains("\"couponId\":\"c2\"") && body.contains("\"payMethod\":2"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
