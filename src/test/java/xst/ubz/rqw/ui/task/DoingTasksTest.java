/*
 * Covers the screens around working on a task, each started with a stubbed backend reply and
 * checked through the request bodies it sends. Comments load in pages keyed by the last row's
 * time, and rating needs a chosen tag before it submits. A rejected proof is fetched and
 * resubmitted with new text, the post-submit page offers more tasks and leads home, and the newbie
 * list opens task details for a result. Every test runs after logging in as user 7 in setUp.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.click;
import static xst.ubz.rqw.ScreenActions.row;
import static xst.ubz.rqw.ScreenActions.rows;
import static xst.ubz.rqw.ScreenActions.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.MainActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.ui.TaskRankListsTest;

/** Around doing a task: its comments, rating it, redoing a rejected proof, after submitting, newbie tasks. */
@RunWith(RobolectricTestRunner.class)
public class DoingTasksTest extends BackendTest {

    /**
     * Runs before every test so that each activity is built with user 7 already logged in.
     */
    @Before
    public void setUp() {
        loginAs(7, "tok");
    }

    /**
     * Builds one comment row as the comment endpoint returns it; only the text and the time differ
     * between rows, and the time is what the next page request is keyed on.
     */
    static Map<String, Object> comment(String text, long updateTime) {
        Map<String, Object> c = new HashMap<>();
        c.put("comment", text);
        c.put("alias", "小王");
        c.put("score", 5);
        c.put("updateTime", updateTime);
        return c;
    }

    @Test
    public void commentsPageOnFromTheLastOnesTime() throws Exception {
        backend.answer(ApiUrl.TASK_QUERY_COMMENT, Arrays.asList(comment("好做", 5000L), comment("秒审", 4000L)));
        TaskCommentActivity activity = Robolectric.buildActivity(TaskCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskCommentActivity.class).putExtra(Constants.TASK_ID_KEY, "t1")).setup().get();
        await(() -> rows(activity, R.id.rcyComment) == 2);
        String first = backend.requests(ApiUrl.TASK_QUERY_COMMENT).get(0).getBody().readUtf8();
        // The first page is requested with only the task id; no lastTime is sent because there is
        // no earlier row yet.
        assertTrue(first, first.contains("\"id\":\"t1\"") && !first.contains("lastTime"));

        backend.answer(ApiUrl.TASK_QUERY_COMMENT, Arrays.asList(comment("一般", 3000L)));
        ((SmartRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).autoLoadMore();
        // The load-more gesture finishes through delayed main-thread work, so the clock is moved
        // forward two seconds before waiting for the new row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> rows(activity, R.id.rcyComment) == 3);
        // The second request carries 4000, the updateTime of the last row shown (the older of the
        // two), not 5000 from the first row.
        assertTrue(backend.requests(ApiUrl.TASK_QUERY_COMMENT).get(1).getBody().readUtf8().contains("\"lastTime\":4000"));
    }

    @Test
    public void ratingATaskNeedsATagAndSendsScoreAndSubmission() throws Exception {
        Map<String, Object> tag = new HashMap<>();
        tag.put("label", "审核快");
        tag.put("value", 3);
        backend.answer(ApiUrl.SYS_SELECTS, Arrays.asList(tag));
        EvaluateTaskActivity activity = Robolectric.buildActivity(EvaluateTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateTaskActivity.class)
                        .putExtra(Constants.SUBMIT_ID_KEY, "s1").putExtra(Constants.TASK_NAME_KEY, "下载注册")
                        .putExtra(Constants.TASK_NO_KEY, "N1").putExtra("money", 150L).putExtra("commentId", "-1")).setup().get();
        // The money extra is in cents: 150 becomes +1.5元.
        assertEquals("+1.5元", text(activity, R.id.tv_task_money));
        ViewGroup tags = activity.findViewById(R.id.recommend_view_ll);
        await(() -> tags.getChildCount() == 1);
        // Submitting before any tag is tapped must stop at a toast.
        click(activity, R.id.btn_commit);
        assertEquals("选择评论语", ShadowToast.getTextOfLatestToast());

        tags.getChildAt(0).performClick();
        backend.answer(ApiUrl.TASK_ADD_COMMENT, null);
        click(activity, R.id.btn_commit);
        await(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String body = backend.requests(ApiUrl.TASK_ADD_COMMENT).get(0).getBody().readUtf8();
        // The tag's value 3 is sent as the string code "3", and its label is sent as the comment
        // text, together with the submit id from the intent.
        assertTrue(body, body.contains("\"code\":\"3\"") && body.contains("\"submitId\":\"s1\"") && body.contains("\"comment\":\"审核快\""));
    }

    @Test
    public void aRejectedProofIsRedoneWithItsText() throws Exception {
        Map<String, Object> redo = new HashMap<>();
        redo.put("submitId", "s2");
        redo.put("applyText", "小王");
        redo.put("applyTextIndex", 2);
        redo.put("checkPics", Arrays.asList());
        backend.answer(ApiUrl.TASK_APPLY_REDO2, redo);
        RestartUploadActivity activity = Robolectric.buildActivity(RestartUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RestartUploadActivity.class).putExtra("submitId", "s1")).setup().get();
        // The verification field is only looked up once the redo reply has been applied, so the
        // test waits for it to exist before using it.
        await(() -> activity.findViewById(R.id.ed_verification) != null);
        assertTrue(backend.requests(ApiUrl.TASK_APPLY_REDO2).get(0).getBody().readUtf8().contains("\"submitId\":\"s1\""));
        EditText text = activity.findViewById(R.id.ed_verification);
        text.setText("");
        click(activity, R.id.btn_submit);
        assertEquals("请输入验证文字", ShadowToast.getTextOfLatestToast());

        text.setText("小李");
        backend.answer(ApiUrl.APPLY_SUBMIT2, null);
        click(activity, R.id.btn_submit);
        await(activity::isFinishing);
        String body = backend.requests(ApiUrl.APPLY_SUBMIT2).get(0).getBody().readUtf8();
        // The redo request uses the submit id s1 from the intent, but the resubmission uses s2
        // from the server's reply, together with the newly typed text.
        assertTrue(body, body.contains("\"submitId\":\"s2\"") && body.contains("小李"));
        assertEquals(UploadVerificationSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterSubmittingMoreTasksAreOfferedAndBackLeadsHome() throws Exception {
        backend.answer(ApiUrl.TASK_HOME_LIST, TaskRankListsTest.page(12, 12));
        UploadVerificationSuccessActivity activity = Robolectric.buildActivity(UploadVerificationSuccessActivity.class).setup().get();
        // The stub is built with the rank-list test's page helper; this screen is expected to show
        // ten rows and to ask for group code 1.
        await(() -> rows(activity, R.id.recy_task) == 10);
        assertTrue(backend.requests(ApiUrl.TASK_HOME_LIST).get(0).getBody().readUtf8().contains("\"groupCode\":\"1\""));
        row(activity, R.id.recy_task, 0).performClick();
        assertEquals(NewTaskDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening a task from this page also closes the page itself.
        assertTrue(activity.isFinishing());

        // A fresh instance is used for the back button because the first one is already finishing.
        UploadVerificationSuccessActivity alone = Robolectric.buildActivity(UploadVerificationSuccessActivity.class).setup().get();
        click(alone, R.id.back_view);
        assertEquals(MainActivity.class.getName(), shadowOf(alone).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newbieTasksList() throws Exception {
        backend.answer(ApiUrl.TASK_HOME_LIST, TaskRankListsTest.page(1, 1));
        NewHandTaskActivity activity = Robolectric.buildActivity(NewHandTaskActivity.class).setup().get();
        await(() -> rows(activity, R.id.rcy_common) >= 1);
        assertTrue(backend.requests(ApiUrl.TASK_HOME_LIST).get(0).getBody().readUtf8().contains("\"newFlag\":1"));
        row(activity, R.id.rcy_common, 0).performClick();
        // The detail screen is started for a result, so it is read from the started-for-result
        // record rather than from the plain next-started queue.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", detail.getStringExtra(Constants.TASK_ID_KEY));
    }

    @Test
    public void newbieTasksBackCloses() {
        NewHandTaskActivity activity = Robolectric.buildActivity(NewHandTaskActivity.class).setup().get();
        // Tapping the left header area closes the screen; this test stubs no reply and awaits
        // nothing.
        activity.findViewById(R.id.ll_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
