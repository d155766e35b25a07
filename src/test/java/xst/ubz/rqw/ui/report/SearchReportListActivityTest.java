/*
 * Checks the customer-side report search. Typing a number first searches by user number; choosing
 * 任务编号 in the type popup repeats the search by task number. The second test runs two searches and
 * checks that the reporter control of the later, handled record starts no screen.
 */
package xst.ubz.rqw.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class SearchReportListActivityTest extends BackendTest {

    @Test
    public void searchesReportsByUserNumberOrByTaskNumber() throws Exception {
        loginAs(7, "tok");
        // Marks the signed-in user as a customer before the screen starts.
        AppHelper.setCustomerFlag(true);
        backend.answer(ApiUrl.IM_REPORT_CUSTLIST, Map.of("total", 1, "records", List.of(Map.of("id", "r1",
                "alias", "小王", "typeName", "诈骗", "reason", "骗钱", "status", 1))));
        SearchReportListActivity activity = Robolectric.buildActivity(SearchReportListActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.report_search_et_task)).setText("1031");
        RecyclerView list = activity.findViewById(R.id.rcy_report_record);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("骗钱", ((TextView) row(list, 0).findViewById(R.id.report_reason)).getText().toString());
        // The first request carries the typed text as userNo.
        assertTrue(backend.requests(ApiUrl.IM_REPORT_CUSTLIST).get(0).getBody().readUtf8().contains("\"userNo\":\"1031\""));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.report_record_tv_type).performClick();
        // The type control opens a PopupWindow, which the application shadow keeps as the latest
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // 用户ID, 任务编号
        row(popup.getContentView().findViewById(R.id.recyclerView), 1).performClick();
        // After the pick the label reads 任务编号 and a second request follows with the same text as
        // taskNo.
        assertEquals("任务编号", ((TextView) activity.findViewById(R.id.report_record_tv_type)).getText().toString());
        await(() -> backend.requests(ApiUrl.IM_REPORT_CUSTLIST).size() == 2);
        assertTrue(backend.requests(ApiUrl.IM_REPORT_CUSTLIST).get(1).getBody().readUtf8().contains("\"taskNo\":\"1031\""));
    }

    @Test
    public void aHandledReportFoundByALaterSearchDoesNotOpenAReporterList() throws Exception {
        loginAs(7, "tok");
        AppHelper.setCustomerFlag(true);
        // This answer has status 0 and the later one status 1; the test name calls the later one
        // handled.
        backend.answer(ApiUrl.IM_REPORT_CUSTLIST, Map.of("total", 1, "records", List.of(Map.of("id", "r1",
                "alias", "小王", "reason", "骗钱", "applyId", "u31", "status", 0))));
        SearchReportListActivity activity = Robolectric.buildActivity(SearchReportListActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.report_search_et_task);
        search.setText("1031");
        RecyclerView list = activity.findViewById(R.id.rcy_report_record);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("骗钱", ((TextView) row(list, 0).findViewById(R.id.report_reason)).getText().toString());

        // Registering a new answer before typing again makes the second search return r2 in place
        // of r1.
        backend.answer(ApiUrl.IM_REPORT_CUSTLIST, Map.of("total", 1, "records", List.of(Map.of("id", "r2",
                "alias", "小李", "reason", "骂人", "applyId", "u32", "status", 1))));
        search.setText("1032");
        // Waits for the row to show the new reason, so the click below hits a row bound to r2.
        await(() -> "骂人".equals(((TextView) row(list, 0).findViewById(R.id.report_reason)).getText().toString()));
        row(list, 0).findViewById(R.id.reporter).performClick();
        // Null means the click started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
