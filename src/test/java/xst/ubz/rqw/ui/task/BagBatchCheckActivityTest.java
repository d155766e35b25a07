/*
 * Follows the publisher's review of bag submissions across three screens: the waiting list for a
 * task, one submission's detail, and the pass and reject form. Each screen is opened with the
 * extra the previous one puts on its intent, so the tests chain by id. Task t1 lists submission
 * b2, and the detail of b2 opens the form for b2 with its count. The form derives the reject count
 * as the submitted count minus the pass count, and it asks for confirmation before sending.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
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

/** The publisher's batch review: waiting submissions, one submission's detail, the pass/reject form. */
@RunWith(RobolectricTestRunner.class)
public class BagBatchCheckActivityTest extends BackendTest {

    @Test
    public void waitingSubmissionsListAndOpenTheirDetail() throws Exception {
        loginAs(7, "tok");
        // The second record has only an id and an alias, which is enough to be clicked.
        backend.answer(ApiUrl.TASK_WEBBATCH_QUERYTASKCHECKLIST, JsonParser.parseString(
                "{total:2,records:[{id:'b1',alias:'张三',userId:'9',totalCount:20,cmpCount:5,subCount:5},{id:'b2',alias:'李四'}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BagBatchCheckActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "t1");
        BagBatchCheckActivity activity = Robolectric.buildActivity(BagBatchCheckActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_rcy);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The list query is scoped by the task id from the intent.
        assertTrue(backend.requests(ApiUrl.TASK_WEBBATCH_QUERYTASKCHECKLIST).get(0).getBody().readUtf8().contains("\"taskId\":\"t1\""));
        // Measuring and laying out makes the RecyclerView create row views; without this,
        // getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView first = list.getChildAt(0).findViewById(R.id.txt_task);
        // The row text joins totalCount 20, cmpCount 5 and subCount 5.
        assertEquals("任务基数：20/已完成：5/此次提交：5", first.getText().toString());

        // Clicking the second row opens its detail with that record's id, b2.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BagCheckDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b2", detail.getStringExtra(Constants.TASK_ID_KEY));
    }

    @Test
    public void detailShowsTheSubmissionAndOpensTheReviewForm() throws Exception {
        loginAs(7, "tok");
        // subCount 4 and remainderCount 10 make the count line. The file name shown is the last
        // path segment of subFile, and the single batchSubItems entry gives one log row.
        backend.answer(ApiUrl.TASK_WEBBATCH_GETSUBDETAIL, JsonParser.parseString(
                "{alias:'张三',userId:'9',subCount:4,remainderCount:10,userInfo:'账号列表',subFile:'http://f/a/list.xlsx',"
                        + "batchSubItems:[{subCount:4,passCount:0,failCount:0,subTime:1700000000000}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BagCheckDetailActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "b2");
        BagCheckDetailActivity activity = Robolectric.buildActivity(BagCheckDetailActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_count);
        await(() -> count.getText().length() > 0);
        assertEquals("待审核10单，共4单", count.getText().toString());
        // The user line is the alias followed by the userId in brackets.
        assertEquals("张三(9)", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("list.xlsx", ((TextView) activity.findViewById(R.id.tv_commit_file_name)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rcy_log)).getAdapter().getItemCount());

        // The review form receives the detail's id b2 under SUBMIT_ID_KEY and the submitted count
        // 4.
        activity.findViewById(R.id.btn_check).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(BagCheckTaskActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("b2", form.getStringExtra(Constants.SUBMIT_ID_KEY));
        assertEquals(4, form.getIntExtra("subCount", 0));
    }

    @Test
    public void reviewFormFillsTheRejectCountAndSendsPassRejectAndReason() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_WEBBATCH_CHECKTASK, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BagCheckTaskActivity.class)
                .putExtra(Constants.SUBMIT_ID_KEY, "b2").putExtra("subCount", 5);
        BagCheckTaskActivity activity = Robolectric.buildActivity(BagCheckTaskActivity.class, intent).setup().get();
        EditText pass = activity.findViewById(R.id.et_pass_count);
        TextView reject = activity.findViewById(R.id.et_reject_count);
        // With 5 submitted, passing 3 leaves 2 to reject. Passing 9 would leave -4, which shows as
        // 0.
        pass.setText("3");
        assertEquals("2", reject.getText().toString());
        pass.setText("9");
        assertEquals("0", reject.getText().toString());
        // 9 passed plus 0 rejected is not 5, so commit is refused.
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("通过数量+驳回数量不等于提交数量", ShadowToast.getTextOfLatestToast());

        pass.setText("3");
        ((EditText) activity.findViewById(R.id.et_reject_reason)).setText("截图不清");
        // With 3 passed, 2 rejected and a reason filled in, commit shows a confirmation dialog,
        // and its confirm button sends the request.
        activity.findViewById(R.id.btn_commit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.action_confirm).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The body sends passCount as a number but failCount as a string, alongside the reason and
        // the submission id.
        String body = backend.requests(ApiUrl.TASK_WEBBATCH_CHECKTASK).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"passCount\":3") && body.contains("\"failCount\":\"2\"")
                && body.contains("\"err\":\"截图不清\"") && body.contains("\"id\":\"b2\""));
    }
}
