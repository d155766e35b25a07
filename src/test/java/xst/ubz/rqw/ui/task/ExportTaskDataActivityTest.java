/*
 * Checks the export form's validation order and the task activity log. The export test taps submit
 * after each missing choice: start time, then data type, then format, and each produces its own
 * toast. Only when all three are set does the request go out, and the returned link is then opened
 * with a view intent. Picking a time opens a picker dialog whose confirm button is found by its
 * text. The log test serves two lenient-JSON records and checks that the list shows both and that
 * the first page was requested.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

/** Exporting a task's submission data for a time range, and the task's full activity log. */
@RunWith(RobolectricTestRunner.class)
public class ExportTaskDataActivityTest extends BackendTest {

    /**
     * Searches a view tree depth-first for the first TextView whose whole text equals the given
     * string; returns null when no view in the tree matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(ExportTaskDataActivity activity, int id) {
        // Pending main-looper work, such as a dismissed dialog or a reply being applied, is run
        // first so the click lands on the screen's current state.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static void pickTime(ExportTaskDataActivity activity, int row) {
        click(activity, row);
        // The picker's confirm button is looked up by its label in the dialog's decor view, since
        // the test holds no id for it.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void rangeTypeAndFormatAreCheckedThenTheExportOpens() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.EXPORT_URL, "http://export.local/t1.xlsx");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportTaskDataActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "t1");
        ExportTaskDataActivity activity = Robolectric.buildActivity(ExportTaskDataActivity.class, intent).setup().get();
        click(activity, R.id.tv_submit);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        pickTime(activity, R.id.btn_start_time);
        pickTime(activity, R.id.btn_end_time);
        assertTrue(((TextView) activity.findViewById(R.id.tv_end_time)).getText().length() > 0);
        click(activity, R.id.tv_submit);
        assertEquals("请选择数据类型", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.type_finish);
        click(activity, R.id.tv_submit);
        assertEquals("请选择导出格式", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.export_web);
        click(activity, R.id.tv_submit);

        // Peeking leaves the intent in the queue so the next line can take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://export.local/t1.xlsx", view.getDataString());
        String body = backend.requests(ApiUrl.EXPORT_URL).get(0).getBody().readUtf8();
        // Choosing the finished type maps to dataType "2", and the web format maps to formatType
        // 2.
        assertTrue(body, body.contains("\"dataType\":\"2\"") && body.contains("\"formatType\":2") && body.contains("\"taskId\":\"t1\""));
    }

    @Test
    public void activityLogListsTheTaskDynamics() throws Exception {
        loginAs(7, "tok");
        // Gson's lenient parser accepts the unquoted keys and single-quoted strings used here.
        backend.answer(ApiUrl.TASK_CMP_QUERYLOGS, JsonParser.parseString(
                "{total:2,records:[{typeName:'调价',opTime:1700000000000,remarker:'单价'},{typeName:'暂停',opTime:1700000000000,remarker:'任务'}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDynamicListActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "t1");
        TaskDynamicListActivity activity = Robolectric.buildActivity(TaskDynamicListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_recy);
        await(() -> list.getAdapter().getItemCount() == 2);
        String body = backend.requests(ApiUrl.TASK_CMP_QUERYLOGS).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"taskId\":\"t1\"") && body.contains("\"page\":\"1\""));
    }
}
