/*
 * Walks AccountRechargeActivity, opened with type 1, through loading the account-type settings,
 * toggling the agreement and submitting a deposit. The pay key and an encrypted pay string come
 * from the backend. No Alipay app is there to take the order, so the run ends in the "支付失败" toast
 * with no activity started. The controller is kept in a field so the @After method can destroy the
 * screen.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class AccountRechargeActivityTest extends BackendTest {

    /**
     * Each test must assign this before it ends, because close destroys it unconditionally.
     */
    private ActivityController<AccountRechargeActivity> controller;

    /** The screen stays registered with EventBus until destroyed. */
    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void depositRechargeNeedsTheAgreementAndStaysUnpaidWithoutAlipay() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.ACCOUNT_ACCOUNT_TYPE, Map.of("cnote", "保证金说明",
                        "payMethods", List.of(Map.of("method", 1, "name", "支付宝"))))
                .answer(ApiUrl.ACCOUT_SERET, Map.of("serNo", "S9", "payString",
                        TaskMoneyRechargeActivityTest.encrypt("alipay-order")))
                .answer(ApiUrl.ACCOUT_PAY_KEY, TaskMoneyRechargeActivityTest.KEY);
        // as SecurityDepositActivity opens it
        controller = Robolectric.buildActivity(AccountRechargeActivity.class, new Intent().putExtra("type", 1)).setup();
        AccountRechargeActivity activity = controller.get();
        await(() -> activity.methodAdapter.getData().size() == 1);
        assertEquals("保证金说明", activity.tvTips.getText().toString());
        // The type extra 1 is sent as code 1001 in the account-type request.
        assertTrue(backend.requests(ApiUrl.ACCOUNT_ACCOUNT_TYPE).get(0).getBody().readUtf8().contains("\"code\":1001"));

        // The agreement starts accepted: the first click disables recharge, and the second, after
        // the looper has run, enables it again.
        activity.llAgree.performClick();
        assertFalse(activity.tvRecharge.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        activity.llAgree.performClick();
        assertTrue(activity.tvRecharge.isEnabled());

        activity.edAmont.setText("200");
        // Sleeping a little past 600 ms and then idling lets any work posted with a delay after
        // the text change run before the click.
        Thread.sleep(610);
        shadowOf(Looper.getMainLooper()).idle();
        activity.tvRecharge.performClick();
        await(() -> ShadowToast.showedToast("支付失败"));
        String body = backend.requests(ApiUrl.ACCOUT_SERET).get(0).getBody().readUtf8();
        // 200 yuan is sent in cents as "20000", with transType 105 and pay method 1, the only
        // method the answer offered.
        assertTrue(body, body.contains("\"amount\":\"20000\"") && body.contains("\"transType\":105") && body.contains("\"payMethod\":1"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
