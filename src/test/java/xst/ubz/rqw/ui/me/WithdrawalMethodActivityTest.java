/*
 * Checks how withdrawals are routed. The income button on the withdraw screen opens the method
 * list with type 2. The method list loads pay methods and opens a withdrawal screen chosen by its
 * type extra, passing on the picked method and the type. pick builds the list, lays out its
 * RecyclerView so the rows can be clicked, taps one row and returns the intent it started.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalMethodActivityTest extends BackendTest {

    @Before
    public void answers() {
        loginAs(7, "tk");
        // Position 0 is method 1 and position 1 is method 2.
        backend.answer(ApiUrl.ACCOUNT_PAY_METHODS, List.of(Map.of("method", 1, "name", "支付宝"), Map.of("method", 2, "name", "微信")));
    }

    private Intent pick(int type, int position) throws Exception {
        WithdrawalMethodActivity activity = Robolectric.buildActivity(WithdrawalMethodActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        // The rows exist only after the pay-methods reply has filled the adapter.
        await(() -> activity.methodAdapter.getData().size() == 2);
        activity.rcyPayMethod.measure(0, 0);
        activity.rcyPayMethod.layout(0, 0, 500, 1000);
        activity.rcyPayMethod.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withdrawEntryOpensTheMethodsForTheChosenAccount() {
        // No reply is needed, because the test only follows the button's intent.
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        activity.findViewById(R.id.btn_withdraw_income).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawalMethodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void taskAccountMethodOpensTheAlipayWithdrawal() throws Exception {
        Intent next = pick(1, 1);
        // The pay-methods request is sent with flag 2.
        assertTrue(backend.requests(ApiUrl.ACCOUNT_PAY_METHODS).get(0).getBody().readUtf8().contains("\"flag\":2"));
        // With type 1, the second method (2) leads to the Alipay withdrawal screen, which receives
        // both the method and the type.
        assertEquals(AlipayWithDrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(Constants.WITHDRAWAL_METHOD_KEY, 0));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void incomeAccountMethodOpensTheIncomeWithdrawal() throws Exception {
        Intent next = pick(4, 0);
        // With type 4, the first method (1) leads to the income withdrawal screen.
        assertEquals(InComeWithDrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(Constants.WITHDRAWAL_METHOD_KEY, 0));
        assertEquals(4, next.getIntExtra("type", 0));
    }
}
