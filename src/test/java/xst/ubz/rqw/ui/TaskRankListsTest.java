/*
 * Covers the task ranking screens and the menu routes that open them. A shared page builder fakes
 * one page of task records. opensDetailOfRow clicks a list row and checks that the detail screen
 * starts with that row's task id. Each list test stubs the task-pool or home-list endpoint, waits
 * for the row count, checks the request's filter field and opens one detail. The last test calls
 * IntentNavigator.openMenu directly with each menu code.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.click;
import static xst.ubz.rqw.ScreenActions.row;
import static xst.ubz.rqw.ScreenActions.rows;
import static xst.ubz.rqw.ScreenActions.text;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.Constants;
import app.util.IntentNavigator;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.ui.task.NewTaskRankOwnActivity;

/** The task rankings opened from server menus: new tasks, share-to-earn tasks, one-hour tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskRankListsTest extends BackendTest {

    @Before
    public void setUp() {
        // Every test here runs as logged-in user 7.
        loginAs(7, "tok");
    }

    /** One page of task records ("t1".."tN"), as the task lists answer. */
    public static Map<String, Object> page(int total, int count) {
        // Builds count records, t1 up to t{count}, with amount 100 times the index. For example,
        // page(2, 2) gives t1 at 100 and t2 at 200. total is set apart from count.
        List<Object> records = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Map<String, Object> r = new HashMap<>();
            r.put("id", "t" + i);
            r.put("title", "任务" + i);
            r.put("amount", 100 * i);
            records.add(r);
        }
        Map<String, Object> page = new HashMap<>();
        page.put("total", total);
        page.put("records", records);
        return page;
    }

    /**
     * position is the adapter position and counts any rows above the tasks, so with one such row
     * the first task sits at 1.
     */
    static void opensDetailOfRow(Activity activity, int list, int position, String taskId) {
        row(activity, list, position).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(taskId, detail.getStringExtra(Constants.TASK_ID_KEY));
    }

    @Test
    public void newTaskRankListsTasksAndOpensTheirDetailAndMyNewTasks() throws Exception {
        backend.answer(ApiUrl.TASK_POOL_TAGS, page(2, 2));
        NewTaskRankActivity activity = Robolectric.buildActivity(NewTaskRankActivity.class).setup().get();
        // a header row above the tasks
        await(() -> rows(activity, R.id.recy_task_list) == 3);
        // Row 1 holds the first task, titled with index 1.
        assertEquals("任务1", ((TextView) row(activity, R.id.recy_task_list, 1).findViewById(R.id.tv_title)).getText().toString());
        // anyMatch is used because the screen may send more than one pool request; at least one
        // must filter by typeId 2.
        assertTrue(backend.requests(ApiUrl.TASK_POOL_TAGS).stream().anyMatch(r -> r.getBody().readUtf8().contains("\"typeId\":2")));
        opensDetailOfRow(activity, R.id.recy_task_list, 2, "t2");

        // ll_right must start the screen listing the user's own new tasks.
        click(activity, R.id.ll_right);
        assertEquals(NewTaskRankOwnActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareRankListsShareTasks() throws Exception {
        backend.answer(ApiUrl.TASK_POOL_TAGS, page(1, 1));
        ShareTaskRankActivity activity = Robolectric.buildActivity(ShareTaskRankActivity.class).setup().get();
        // One task gives two rows here too, so this list also has a row at position 0.
        await(() -> rows(activity, R.id.recyTaskList) == 2);
        assertTrue(backend.requests(ApiUrl.TASK_POOL_TAGS).stream().anyMatch(r -> r.getBody().readUtf8().contains("\"typeId\":4")));
        opensDetailOfRow(activity, R.id.recyTaskList, 1, "t1");
    }

    @Test
    public void oneHourTasksLoadForTheFirstTab() throws Exception {
        // The pool endpoint gets an empty page, so the single task row comes from the home list.
        backend.answer(ApiUrl.TASK_HOME_LIST, page(1, 1)).answer(ApiUrl.TASK_POOL_TAGS, page(0, 0));
        OneHourTaskActivity activity = Robolectric.buildActivity(OneHourTaskActivity.class).setup().get();
        await(() -> !backend.requests(ApiUrl.TASK_HOME_LIST).isEmpty());
        String body = backend.requests(ApiUrl.TASK_HOME_LIST).get(0).getBody().readUtf8();
        // The first home-list request must ask for one-hour tasks.
        assertTrue(body, body.contains("\"oneHour\":1"));
        await(() -> rows(activity, R.id.recy_task_list) == 2);
        opensDetailOfRow(activity, R.id.recy_task_list, 1, "t1");
    }

    @Test
    public void serverMenusOpenTheTaskScreens() {
        // A bare Activity hosts the calls, so only openMenu's routing is under test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] routes = {{"newTask", NewTaskRankActivity.class.getName()}, {"shareList", ShareTaskRankActivity.class.getName()},
                {"oneHour", OneHourTaskActivity.class.getName()}, {"task", NewTaskDetailActivity.class.getName()}};
        for (String[] route : routes) {
            // Gson's fromJson(String) parses leniently, which accepts the unquoted keys and single
            // quotes. params is itself a JSON string holding taskId t7, and every route gets it.
            MenuInfo menu = new Gson().fromJson("{code:'" + route[0] + "',params:'{\\'taskId\\':\\'t7\\'}'}", MenuInfo.class);
            IntentNavigator.openMenu(host, menu);
            Intent opened = shadowOf(host).getNextStartedActivity();
            // The menu code is the assertion message, naming the route that failed.
            assertEquals(route[0], route[1], opened.getComponent().getClassName());
        }
        // The task route is opened again because the loop already took its intent. This time the
        // taskId extra is checked.
        MenuInfo task = new Gson().fromJson("{code:'task',params:'{\\'taskId\\':\\'t7\\'}'}", MenuInfo.class);
        IntentNavigator.openMenu(host, task);
        assertEquals("t7", shadowOf(host).getNextStartedActivity().getStringExtra(Constants.TASK_ID_KEY));
    }
}
