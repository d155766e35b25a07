/*
 * Checks the two bag task lists: the public hall and the user's own list. The hall asks the quick
 * search for type 60 and puts an explanation row above the tasks; the user's own list has no such
 * row. Both tests reuse one two-task reply, and in both, clicking a row opens the task detail with
 * that task's id.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;

/** The bag task hall and the user's own bag tasks. */
@RunWith(RobolectricTestRunner.class)
public class BagListActivityTest extends BackendTest {

    /**
     * Two tasks, t1 and t2, shared by both tests.
     */
    private static final String TASKS = "{total:2,records:[{id:'t1',title:'批量注册',amount:150},{id:'t2',title:'批量关注',amount:80}]}";

    /**
     * Gives the list a size so its rows are created; 3000 pixels leaves room for the header and
     * both tasks.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
    }

    @Test
    public void bagTasksListOpensATaskAndTheForemanApplication() throws Exception {
        loginAs(7, "tok");
        backend.answer("/task/view/quickSearch", JsonParser.parseString(TASKS));
        BagListActivity activity = Robolectric.buildActivity(BagListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy_task_list);
        // the explanation header plus two tasks
        await(() -> list.getAdapter().getItemCount() == 3);
        String body = backend.requests("/task/view/quickSearch").get(0).getBody().readUtf8();
        // The hall limits its search to type 60, the same type the bag generator sends as typeId.
        assertTrue(body, body.contains("\"typeIds\":[\"60\"]"));
        layOut(list);
        // Child 0 is the header, so child 2 is the second task, t2.
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t2", detail.getStringExtra(Constants.TASK_ID_KEY));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The apply button opens the foreman application screen.
        activity.findViewById(R.id.fl_apply_bag).performClick();
        assertEquals(ApplyBagActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownBagTasksListAndOpen() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_BATCH_QUERYMYBATCHLIST, JsonParser.parseString(TASKS));
        BagOwnActivity activity = Robolectric.buildActivity(BagOwnActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_rcy);
        await(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        // There is no header here, so child 0 is the first task, t1.
        list.getChildAt(0).performClick();
        assertEquals("t1", shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.TASK_ID_KEY));
    }
}
