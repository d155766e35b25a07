/*
 * Walks customer service through reports: the grouped list of reported users, one user's reports
 * and the deal dialog, then the rejected tab and the search entry. All answers are stubbed before
 * the screen is built. The tab fragments in the activity's fragments array are awaited because
 * they come up after setup. Dealing fetches the choices, fills the result from the picked one and
 * refuses a blank description before sending.
 */
package xst.ubz.rqw.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.report.SearchReportListActivity;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

@RunWith(RobolectricTestRunner.class)
public class CustomerReportActivityTest extends BackendTest {

    @Test
    public void customerServiceHandlesAReportedUsersReport() throws Exception {
        loginAs(7, "tok");
        AppHelper.setCustomerFlag(true);
        backend.answer(ApiUrl.IM_REPORT_CUST_GROUP_LIST,
                        List.of(Map.of("userId", "u31", "alias", "小王", "userNo", "1031", "times", "2")))
                .answer(ApiUrl.IM_REPORT_CUSTLIST, Map.of("total", 1, "records", List.of(Map.of("id", "r1",
                        "alias", "小王", "typeName", "诈骗", "reason", "骗钱", "applyNo", "1007", "status", 0,
                        "picList", "[\"http://img/1.jpg\"]"))))
                .answer(ApiUrl.SYS_SELECTS, List.of(Map.of("label", "已封号处理", "value", 1)))
                .answer(ApiUrl.IM_REPORT_DOWITHRESULT, null);
        CustomerReportActivity activity = Robolectric.buildActivity(CustomerReportActivity.class).setup().get();
        // fragments[0] and its view appear after setup returns, so both are polled before the list
        // is looked up.
        await(() -> activity.fragments[0] != null && activity.fragments[0].getView() != null);
        RecyclerView users = activity.fragments[0].getView().findViewById(R.id.rcyReport);
        await(() -> users.getAdapter().getItemCount() == 1);
        // times arrives as the string 2 and is shown after a label.
        assertEquals("举报次数：2", ((TextView) row(users, 0).findViewById(R.id.tv_times)).getText().toString());

        row(users, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerUserReportListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u31", next.getStringExtra(Constants.USER_ID_EXTRA_KEY));
        CustomerUserReportListActivity reports = Robolectric.buildActivity(CustomerUserReportListActivity.class, next).setup().get();
        RecyclerView list = reports.findViewById(R.id.rcyReport);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("诈骗", ((TextView) row(list, 0).findViewById(R.id.report_type)).getText().toString());
        // picList is a JSON array string with one image, so the image grid is shown.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.nine_grid_view).getVisibility());

        row(list, 0).findViewById(R.id.deal).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Opening the deal dialog first loads its choices, sending id 211 in that request.
        assertTrue(backend.requests(ApiUrl.SYS_SELECTS).get(0).getBody().readUtf8().contains("\"id\":211"));
        // Picking the first choice copies its label into the result box.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).performClick();
        Dialog deal = ShadowDialog.getLatestDialog();
        EditText result = deal.findViewById(R.id.tv_reply_content);
        assertEquals("已封号处理", result.getText().toString());

        // A single space counts as blank: a toast is shown and nothing is sent.
        result.setText(" ");
        deal.findViewById(R.id.tv_send).performClick();
        await(() -> ShadowToast.showedToast("请输入处理结果描述"));
        assertTrue(backend.requests(ApiUrl.IM_REPORT_DOWITHRESULT).isEmpty());

        result.setText("已封号处理");
        deal.findViewById(R.id.tv_send).performClick();
        // A successful deal removes the report from the list.
        await(() -> list.getAdapter().getItemCount() == 0);
        String body = backend.requests(ApiUrl.IM_REPORT_DOWITHRESULT).get(0).getBody().readUtf8();
        // The body carries status 1, the value of the picked choice, along with report id r1 and
        // the result text.
        assertTrue(body, body.contains("\"status\":1") && body.contains("\"id\":\"r1\"") && body.contains("已封号处理"));
    }

    @Test
    public void theRejectedTabListsRejectedReportsWithTheirResult() throws Exception {
        loginAs(7, "tok");
        AppHelper.setCustomerFlag(true);
        // The group list answer is empty here; this test checks only the report list.
        backend.answer(ApiUrl.IM_REPORT_CUST_GROUP_LIST, List.of())
                .answer(ApiUrl.IM_REPORT_CUSTLIST, Map.of("total", 1, "records", List.of(Map.of("id", "r2",
                        "alias", "小李", "typeName", "辱骂", "reason", "骂人", "status", 2, "doneResult", "证据不足"))));
        CustomerReportActivity activity = Robolectric.buildActivity(CustomerReportActivity.class).setup().get();
        ((CommonTabLayout) activity.findViewById(R.id.commonTabLayout)).getTitleView(2).performClick();
        // The third tab asks for status 2. Bodies are cloned because this poll reads them
        // repeatedly and readUtf8 drains them.
        await(() -> backend.requests(ApiUrl.IM_REPORT_CUSTLIST).stream()
                .anyMatch(r -> r.getBody().clone().readUtf8().contains("\"status\":2")));
        RecyclerView list = activity.fragments[2].getView().findViewById(R.id.rcyReport);
        await(() -> list.getAdapter().getItemCount() == 1);
        View report = row(list, 0);
        assertEquals("证据不足", ((TextView) report.findViewById(R.id.deal_result)).getText().toString());
        // A rejected report shows its doneResult and hides the deal controls; with no picList, the
        // image grid is hidden too.
        assertEquals(View.GONE, report.findViewById(R.id.deal_lay).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.nine_grid_view).getVisibility());
    }

    @Test
    public void searchOpensTheReportSearch() {
        loginAs(7, "tok");
        AppHelper.setCustomerFlag(true);
        CustomerReportActivity activity = Robolectric.buildActivity(CustomerReportActivity.class).setup().get();
        // The right-hand button opens the report search.
        activity.findViewById(R.id.ll_right).performClick();
        assertEquals(SearchReportListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
