/*
 * Exercises the taken-task list, the to-do hub and the single-submission screen under Robolectric,
 * against the request-recording backend inherited from BackendTest. Each test registers canned
 * replies with backend.answer before the build or tap that sends the request. It then polls with
 * await until the asynchronous load shows on screen. Finally it checks what a tap leads to: the
 * next started intent, the latest toast, the result code, or the body of a request the backend
 * recorded. setUp logs in before every test, so each screen starts with a session.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.click;
import static xst.ubz.rqw.ScreenActions.confirm;
import static xst.ubz.rqw.ScreenActions.row;
import static xst.ubz.rqw.ScreenActions.rows;
import static xst.ubz.rqw.ScreenActions.text;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;

/** My taken tasks (TaskActivity with OrderTaskFragment) and one submission (OrderTaskDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends BackendTest {

    @Before
    public void setUp() {
        loginAs(7, "tok");
    }

    /**
     * Builds one record of the TASK_ORDER page. The status goes under the key checkStaus exactly
     * as spelled, and id and submitId are kept apart, so the assertions can tell which of the two
     * a screen forwards.
     */
    static Map<String, Object> order(String id, String submitId, int status) {
        Map<String, Object> o = new HashMap<>();
        o.put("id", id);
        o.put("submitId", submitId);
        o.put("title", "下载注册");
        o.put("checkStaus", status);
        o.put("amount", 150);
        return o;
    }

    @Test
    public void takenTasksListAndAreGivenUpOrSubmitted() throws Exception {
        Map<String, Object> page = new HashMap<>();
        page.put("total", 1);
        page.put("records", Arrays.asList(order("t1", "s1", 0)));
        // Registered before the activity is built, because TaskActivity requests the first page
        // while it is being set up.
        backend.answer(ApiUrl.TASK_ORDER, page);
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // The list fills only after the reply is parsed, so this polls rather than checking right
        // away.
        await(() -> rows(activity, R.id.recy_order_task) == 1);
        String query = backend.requests(ApiUrl.TASK_ORDER).get(0).getBody().readUtf8();
        // The default tab must send all as 0 and leave out any status field; the failure message
        // shows the whole body.
        assertTrue(query, query.contains("\"all\":0") && !query.contains("status"));

        row(activity, R.id.recy_order_task, 0).findViewById(R.id.btn_commit).performClick();
        Intent commit = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), commit.getComponent().getClassName());
        // The commit screen receives the record's submitId s1, not its id t1.
        assertEquals("s1", commit.getStringExtra(Constants.SUBMIT_ID_KEY));

        // The give-up call is answered with an empty body before the tap, so the request finds a
        // reply.
        backend.answer(ApiUrl.TASK_APPLY_GIVEUP, null);
        row(activity, R.id.recy_order_task, 0).findViewById(R.id.tv_give_up).performClick();
        // Giving up goes through a confirmation dialog; without confirm no request is sent.
        confirm();
        // A successful give-up reloads the list, so a second TASK_ORDER request is the sign that
        // it finished.
        await(() -> backend.requests(ApiUrl.TASK_ORDER).size() == 2);
        assertTrue(backend.requests(ApiUrl.TASK_APPLY_GIVEUP).get(0).getBody().readUtf8().contains("\"submitId\":\"s1\""));

        // the "不合格" tab asks for status 3
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vpTask)).setCurrentItem(3);
        // anyMatch searches every recorded query, because the tab switch adds a request after the
        // earlier ones.
        await(() -> backend.requests(ApiUrl.TASK_ORDER).stream().anyMatch(r -> r.getBody().readUtf8().contains("\"status\":3")));
    }

    @Test
    public void aBatchBagOrderOpensTheBatchCommitLikeItsDetail() throws Exception {
        Map<String, Object> bag = order("t2", "s2", 0);
        // typeId 60 together with batchSubType 1 is the record shape whose btn_bag_commit row
        // control this test taps.
        bag.put("typeId", "60");
        bag.put("batchSubType", 1);
        Map<String, Object> page = new HashMap<>();
        page.put("total", 1);
        page.put("records", Arrays.asList(bag));
        backend.answer(ApiUrl.TASK_ORDER, page);
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        await(() -> rows(activity, R.id.recy_order_task) == 1);
        row(activity, R.id.recy_order_task, 0).findViewById(R.id.btn_bag_commit).performClick();
        Intent commit = shadowOf(activity).getNextStartedActivity();
        assertEquals(BagBatchCommitActivity.class.getName(), commit.getComponent().getClassName());
        assertEquals("s2", commit.getStringExtra(Constants.SUBMIT_ID_KEY));
    }

    @Test
    public void aSubmissionShowsAndCanBeAbandonedOrRedone() throws Exception {
        Map<String, Object> detail = new HashMap<>();
        detail.put("id", "s1");
        detail.put("taskId", "t1");
        detail.put("examineText", "截图不清晰");
        detail.put("remarker", "小王");
        // taskAmout is spelled as the screen's key; 150 is expected to show as +1.5, which is 150
        // divided by 100.
        detail.put("taskAmout", 150);
        Map<String, Object> task = new HashMap<>();
        task.put("taskNo", "N1");
        task.put("title", "下载注册");
        detail.put("taskDetail", task);
        Map<String, Object> pic = new HashMap<>();
        pic.put("url", "https://img.example/p1.jpg");
        // The same picture map is listed twice, so the verification list must show 2 rows.
        detail.put("checkPics", Arrays.asList(pic, pic));
        // subPics is a JSON array inside a string rather than a list; its one URL gives the single
        // reject row.
        detail.put("subPics", "[\"https://img.example/r1.jpg\"]");
        Map<String, Object> user = new HashMap<>();
        user.put("alias", "小王");
        user.put("userId", "9009");
        detail.put("userDetail", user);
        backend.answer(ApiUrl.TASK_APPLY_DETAIL, detail);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderTaskDetailActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "t1").putExtra(Constants.SUBMIT_ID_KEY, "s1");
        OrderTaskDetailActivity activity = Robolectric.buildActivity(OrderTaskDetailActivity.class, open).setup().get();
        // The fail reason comes from examineText, and it is used as the sign that the asynchronous
        // detail load has been applied.
        await(() -> "截图不清晰".equals(text(activity, R.id.tv_fail_reason)));
        // The title joins taskNo and title with a hyphen: N1 and the task title give N1-下载注册.
        assertEquals("N1-下载注册", text(activity, R.id.tv_task_title));
        assertEquals("+1.5", text(activity, R.id.tv_money));
        assertEquals("文字验证: 小王", text(activity, R.id.tv_verify_text));
        assertEquals("小王（ID: 9009）", text(activity, R.id.tv_user_name));
        assertEquals(2, rows(activity, R.id.rcly_verification_pic));
        assertEquals(1, rows(activity, R.id.rcly_reject_pic));

        backend.answer(ApiUrl.TASK_APPLY_GIVEUP, null);
        click(activity, R.id.abandon_task);
        confirm();
        await(activity::isFinishing);
        assertEquals("放弃任务成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(backend.requests(ApiUrl.TASK_APPLY_GIVEUP).get(0).getBody().readUtf8().contains("\"submitId\":\"s1\""));

        // A second instance is built with the same intent, because the first one has finished
        // after abandoning.
        OrderTaskDetailActivity again = Robolectric.buildActivity(OrderTaskDetailActivity.class, open).setup().get();
        click(again, R.id.restart_upload);
        Intent redo = shadowOf(again).getNextStartedActivity();
        assertEquals(RestartUploadActivity.class.getName(), redo.getComponent().getClassName());
        // This screen reads the literal extra key submitId, not Constants.SUBMIT_ID_KEY.
        assertEquals("s1", redo.getStringExtra("submitId"));
    }

    @Test
    public void toDoHubListsPendingItemsAndLeadsToThem() throws Exception {
        Map<String, Object> taken = new HashMap<>();
        taken.put("code", 0);
        taken.put("name", "我的接单");
        taken.put("unReadCount", 2);
        // answer returns the backend, so both replies are chained; the hub lists one entry with an
        // unread count of 2.
        backend.answer(ApiUrl.IM_FIRST_MSG_LIST, Arrays.asList(taken)).answer(ApiUrl.USER_NEED_QUEST, 0);
        TaskDealActivity activity = Robolectric.buildActivity(TaskDealActivity.class).setup().get();
        await(() -> rows(activity, R.id.rcy) == 1);
        row(activity, R.id.rcy, 0).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.publish);
        // The publish start does not happen at once, so this polls with peek, which leaves the
        // intent queued for getNextStartedActivity.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewAddTaskActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(publish.getBooleanExtra("isNewTask", false));
    }
}
