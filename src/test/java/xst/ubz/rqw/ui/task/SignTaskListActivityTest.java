/*
 * Tests the task list for one day of a check-in. The screen opens with the sign id and day extras
 * and requests the day's tasks. Commit on a row opens the task detail as a sign task. Give up
 * sends the row's submit id and loads the list again.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import xst.ubz.rqw.change.NewTaskDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class SignTaskListActivityTest extends BackendTest {

    @Test
    public void listsTheDaysTasksOpensOneAndGivesOneUp() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.SIGN_LIST_TASK, List.of(Map.of("id", "t1", "submitId", "s1", "checkStaus", 0, "title", "关注公众号")))
                .answer(ApiUrl.TASK_APPLY_GIVEUP, "");
        // as SignActivity opens it for a past day of the week
        Intent intent = new Intent().putExtra("sign_id", 102).putExtra("sign_day", 2).putExtra("current_sign_day", 3);
        SignTaskListActivity activity = Robolectric.buildActivity(SignTaskListActivity.class, intent).setup().get();
        await(() -> activity.mAdapter.getData().size() == 1);
        // The list request carries the sign id from the extras.
        assertTrue(backend.requests(ApiUrl.SIGN_LIST_TASK).get(0).getBody().readUtf8().contains("\"signId\":102"));

        // Measuring and laying out the list creates the row views, so
        // findViewHolderForAdapterPosition can return the first row.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 500, 2000);
        android.view.View row = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.btn_commit).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", detail.getStringExtra(Constants.TASK_ID_KEY));
        // The detail screen is told it was opened from a sign task with type 1.
        assertEquals(1, detail.getIntExtra("sign_type", -1));

        // Drains the main looper before the second click on the same row.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        row.findViewById(R.id.tv_give_up).performClick();
        // A second list request shows the list is reloaded after giving up.
        await(() -> backend.requests(ApiUrl.SIGN_LIST_TASK).size() == 2);
        assertTrue(backend.requests(ApiUrl.TASK_APPLY_GIVEUP).get(0).getBody().readUtf8().contains("\"submitId\":\"s1\""));
    }
}
