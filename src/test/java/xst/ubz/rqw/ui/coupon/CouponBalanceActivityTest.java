/*
 * Checks the coupon balance and bill screens. The balance screen shows the reply divided by 100,
 * and its two links open the bill list and the refresh purchase. The bill test stubs two rows and
 * checks an outgoing row's sign and amount. It then triggers load-more and checks that the next
 * request pages from the last loaded row's pay time.
 */
package xst.ubz.rqw.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.task.RefreshBuyActivity;

@RunWith(RobolectricTestRunner.class)
public class CouponBalanceActivityTest extends BackendTest {

    @Before
    public void login() {
        // Every test here runs as logged-in user 7.
        loginAs(7, "tk");
    }

    @Test
    public void showsTheBalanceAndOpensTheBillAndTheRefreshPurchase() throws Exception {
        backend.answer(ApiUrl.ACCOUT_COUPON_GET_BAL, Map.of("balance", 1250));
        CouponBalanceActivity activity = Robolectric.buildActivity(CouponBalanceActivity.class).setup().get();
        TextView money = activity.findViewById(R.id.tv_coupon_money);
        // A balance of 1250 is shown as 12.5, the value over 100 without trailing zeros.
        await(() -> "12.5".equals(money.getText().toString()));

        activity.findViewById(R.id.tv_statement).performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponBillActivity.class.getName(), bill.getComponent().getClassName());
        // Runs pending main-looper work before the second click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_recharge).performClick();
        assertEquals(RefreshBuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void billListsRowsAndLoadsMoreAfterTheLastPayTime() throws Exception {
        backend.answer(ApiUrl.ACCOUT_COUPON_QUERY_LIST, List.of(
                Map.of("remarker", "充值赠送", "amout", 500, "inflag", 1, "payTime", 2000),
                Map.of("remarker", "置顶抵扣", "amout", 200, "inflag", 0, "payTime", 1000)));
        CouponBillActivity activity = Robolectric.buildActivity(CouponBillActivity.class).setup().get();
        await(() -> activity.mAdapter.getData().size() == 2);
        activity.rcyBill.measure(0, 0);
        activity.rcyBill.layout(0, 0, 500, 2000);
        // Row 1 has inflag 0 and amout 200, so it reads -2元: inflag 0 gives the minus sign and the
        // amount is divided by 100.
        TextView money = activity.rcyBill.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvMoney);
        assertEquals("-2元", money.getText().toString());

        // The stub is replaced so the next request returns one more row, with an earlier pay time.
        backend.answer(ApiUrl.ACCOUT_COUPON_QUERY_LIST, List.of(Map.of("remarker", "x", "amout", 1, "inflag", 1, "payTime", 500)));
        // autoLoadMore(0) triggers the load-more path without a scroll.
        activity.swipeRefreshLayout.autoLoadMore(0);
        await(() -> activity.mAdapter.getData().size() == 3);
        String body = backend.requests(ApiUrl.ACCOUT_COUPON_QUERY_LIST).get(1).getBody().readUtf8();
        // The second request carries lastPayTime 1000, the payTime of the last loaded row rather
        // than the first (2000).
        assertTrue(body, body.contains("\"lastPayTime\":1000"));
    }
}
