/*
 * Tests the scheduled-top list of one task. schedule builds a record in which only id and status
 * vary. The flow lists two schedules, pauses and then deletes the running one, and meets a 602
 * error on start that leads to a recharge offer. Last, it checks that the add button opens the
 * setup screen with a refresh flag. Each action is sent only after the confirm dialog is accepted.
 */
package xst.ubz.rqw.ui.task.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.click;
import static xst.ubz.rqw.ScreenActions.confirm;
import static xst.ubz.rqw.ScreenActions.confirmWord;
import static xst.ubz.rqw.ScreenActions.row;
import static xst.ubz.rqw.ScreenActions.rows;
import static xst.ubz.rqw.ScreenActions.text;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;

@RunWith(RobolectricTestRunner.class)
public class TopAutoListActivityTest extends BackendTest {

    /**
     * Returns a mutable map with a fixed name, duration and start time. Callers pass only the id
     * and status.
     */
    static Map<String, Object> schedule(String id, int status) {
        Map<String, Object> s = new HashMap<>();
        s.put("id", id);
        s.put("name", "晚间置顶");
        s.put("status", status);
        s.put("hours", 2);
        s.put("startTime", "20:00");
        return s;
    }

    @Test
    public void scheduledTopsListAndAreStartedPausedAndDeleted() throws Exception {
        loginAs(7, "tok");
        // s1 has status 0 and s2 has status 1.
        backend.answer(ApiUrl.TASK_SCHEDULE_LIST, Arrays.asList(schedule("s1", 0), schedule("s2", 1)));
        TopAutoListActivity activity = Robolectric.buildActivity(TopAutoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopAutoListActivity.class)
                        .putExtra(Constants.TASK_ID_KEY, "t1").putExtra(Constants.INTENT_TYPE_KEY, 1)).setup().get();
        await(() -> rows(activity, R.id.commonRecy) == 2);
        assertEquals("定时置顶", text(activity, R.id.tv_title));
        String list = backend.requests(ApiUrl.TASK_SCHEDULE_LIST).get(0).getBody().readUtf8();
        // The list request carries the task id and the type extra as taskid and stype.
        assertTrue(list, list.contains("\"taskid\":\"t1\"") && list.contains("\"stype\":1"));

        backend.answer(ApiUrl.TASK_SCHEDULE_PAUSE, null).answer(ApiUrl.TASK_SCHEDULE_DEL, null);
        // Start on s2, which has status 1, followed by confirm, sends a pause request.
        row(activity, R.id.commonRecy, 1).findViewById(R.id.btn_start).performClick();
        confirm();
        await(() -> backend.requests(ApiUrl.TASK_SCHEDULE_PAUSE).size() == 1);
        row(activity, R.id.commonRecy, 1).findViewById(R.id.btn_del).performClick();
        confirm();
        // Three list requests in all: the first load and two reloads after the actions.
        await(() -> backend.requests(ApiUrl.TASK_SCHEDULE_DEL).size() == 1 && backend.requests(ApiUrl.TASK_SCHEDULE_LIST).size() == 3);
        assertTrue(backend.requests(ApiUrl.TASK_SCHEDULE_DEL).get(0).getBody().readUtf8().contains("\"id\":\"s2\""));

        // starting with too little balance (602) offers a recharge
        backend.answerError(ApiUrl.TASK_SCHEDULE_START, 500, 602, "余额不足");
        // Start on s1, which has status 0, goes to the start endpoint, whose scripted error is
        // code 602.
        row(activity, R.id.commonRecy, 0).findViewById(R.id.btn_start).performClick();
        confirm();
        // The confirm button reading "去购买" shows the recharge offer has replaced the start dialog.
        await(() -> "去购买".equals(confirmWord()));
        assertTrue(backend.requests(ApiUrl.TASK_SCHEDULE_START).get(0).getBody().readUtf8().contains("\"id\":\"s1\""));
        // Confirming the offer opens the recharge screen.
        confirm();
        assertEquals(TaskMoneyRechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.btn_add);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopAutoSetActivity.class.getName(), add.getComponent().getClassName());
        // The setup screen is opened with is_add_refresh set to true.
        assertTrue(add.getBooleanExtra("is_add_refresh", false));
    }
}
