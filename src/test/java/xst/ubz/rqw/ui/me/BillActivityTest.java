/*
 * Tests BillActivity's monthly bill list: the totals line, paging by the last row's time, type
 * filtering, cancelling a withdrawal and an empty further page. open answers the bills URL with
 * totals and two rows and waits until both rows are in the adapter. lastBody reads the newest
 * bills request, so each check sees the parameters of the query just made.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class BillActivityTest extends BackendTest {

    /**
     * Every row has amount 1250 and balance 5000. Only id, time, inFlag and status differ, and
     * these decide the paging cursor and whether cancel is offered.
     */
    private static Map<String, Object> trans(String id, long subTime, int inFlag, int status) {
        return Map.of("id", id, "amount", 1250, "balance", 5000, "inFlag", inFlag, "status", status,
                "statusName", "审核中", "subTime", subTime, "typeName", "提现");
    }

    @Before
    public void login() {
        loginAs(7, "tk");
    }

    private BillActivity open() throws Exception {
        // Amounts are in cents, so 10000 and 1250 read as ￥100 and ￥12.5. t2, with subTime 1000,
        // is the last row.
        backend.answer(ApiUrl.ACCOUT_NEW_BILLS, Map.of("totalIncome", 10000, "totalWithdraw", 1250, "totalCharge", 0,
                "details", List.of(trans("t1", 2000L, 1, 1), trans("t2", 1000L, 0, 0))));
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        await(() -> activity.mAdapter.getData().size() == 2);
        return activity;
    }

    private String lastBody() {
        List<okhttp3.mockwebserver.RecordedRequest> list = backend.requests(ApiUrl.ACCOUT_NEW_BILLS);
        // Earlier requests stay in the list, so the newest one is taken from its end.
        return list.get(list.size() - 1).getBody().readUtf8();
    }

    @Test
    public void showsTheMonthsTotalsAndRows() throws Exception {
        BillActivity activity = open();
        assertEquals("收入 ￥100  提现￥12.5  充值 ￥0", activity.tv_bill_money.getText().toString());
        String body = lastBody();
        // The first query carries only the month, with no type filter and no paging cursor.
        assertTrue(body, body.contains("\"queryMonth\":\"" + activity.queryMonth + "\"") && !body.contains("billType")
                && !body.contains("lastSubtime"));
    }

    @Test
    public void loadMoreContinuesAfterTheLastRowAndTypeFilterStartsOver() throws Exception {
        BillActivity activity = open();
        backend.answer(ApiUrl.ACCOUT_NEW_BILLS, Map.of("details", List.of(trans("t3", 500L, 1, 1))));
        activity.initData(true);
        await(() -> activity.mAdapter.getData().size() == 3);
        // The cursor is the subTime of the last loaded row, which is t2's 1000.
        assertTrue(lastBody().contains("\"lastSubtime\":1000"));

        activity.findViewById(R.id.btn_sel_type).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bill_type_income).performClick();
        // Picking a type replaces the list instead of appending to it, so the count drops from 3
        // to the single row of the answer still set up for load-more.
        await(() -> activity.mAdapter.getData().size() == 1);
        assertEquals("收入交易类型", activity.btn_sel_type.getText().toString());
        String body = lastBody();
        // Starting over with a filter also drops the paging cursor.
        assertTrue(body, body.contains("\"billType\":1") && !body.contains("lastSubtime"));
    }

    @Test
    public void cancellingAPendingWithdrawalMarksTheRow() throws Exception {
        backend.answer(ApiUrl.ACCOUT_CANCEL, "");
        BillActivity activity = open();
        // Measuring and laying out the list creates the view holders, so rows can be found by
        // adapter position.
        activity.recyBillList.measure(0, 0);
        activity.recyBillList.layout(0, 0, 500, 2000);
        // only the pending expense (status 0, inFlag 0) offers the cancel button
        assertFalse(activity.recyBillList.findViewHolderForAdapterPosition(0).itemView.findViewById(2131230883).isShown());
        activity.recyBillList.findViewHolderForAdapterPosition(1).itemView.findViewById(2131230883).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        // A successful cancel changes row t2 in place to status 3 rather than reloading the list.
        await(() -> activity.mAdapter.getItem(1).getStatus() == 3);
        assertTrue(backend.requests(ApiUrl.ACCOUT_CANCEL).get(0).getBody().readUtf8().contains("\"id\":\"t2\""));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFurtherPageWithoutRowsKeepsTheList() throws Exception {
        BillActivity activity = open();
        // The result is compared with an empty list, so any throwable collected during the block
        // fails the test and shows its details.
        List<Throwable> crashes = crashesWhile(() -> {
            backend.answer(ApiUrl.ACCOUT_NEW_BILLS, Map.of("totalIncome", 0));
            activity.swipeRefreshLayout.autoLoadMore(0);
            await(() -> {
                // Each poll advances the main looper by 500 ms, so the load-more can finish and
                // return to RefreshState.None.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return backend.requests(ApiUrl.ACCOUT_NEW_BILLS).size() == 2
                        && activity.swipeRefreshLayout.getState() == RefreshState.None;
            });
        });
        assertEquals(List.of(), crashes);
        // The further page has no details field, and the two rows already loaded remain.
        assertEquals(2, activity.mAdapter.getData().size());
    }
}
