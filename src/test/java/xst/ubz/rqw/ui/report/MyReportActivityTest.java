/*
 * Lists the user's reports, cancels a pending one and opens a new report. The list answer has one
 * status-0 record; its cancel button raises a confirm dialog, and confirming should send the
 * record's id and toast 撤销成功.
 */
package xst.ubz.rqw.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.content.Intent;
import android.os.Looper;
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

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class MyReportActivityTest extends BackendTest {

    @Test
    public void listsMyReportsCancelsAPendingOneAndOpensANewReport() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.IM_REPORT_LIST, Map.of("total", 1, "records", List.of(Map.of("id", "r1",
                        "alias", "小王", "typeName", "诈骗", "reason", "骗钱", "status", 0))))
                .answer(ApiUrl.IM_REPORT_CANCEL, null);
        // The list loads when the screen starts, so both stubs are registered before the activity
        // is built.
        MyReportActivity activity = Robolectric.buildActivity(MyReportActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_report);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("诈骗", ((TextView) row(list, 0).findViewById(R.id.tv_type)).getText().toString());

        row(list, 0).findViewById(R.id.btn_cancel).performClick();
        // The latest dialog is the confirmation raised by the cancel button.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(() -> ShadowToast.showedToast("撤销成功"));
        assertTrue(backend.requests(ApiUrl.IM_REPORT_CANCEL).get(0).getBody().readUtf8().contains("\"id\":\"r1\""));

        // Drains the main looper after the cancel flow so the next click starts from a settled
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_user_report).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserReportActivity.class.getName(), report.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so reading 1 shows the new-report intent set the type
        // extra itself.
        assertEquals(1, report.getIntExtra(Constants.INTENT_TYPE_KEY, 0));
    }
}
