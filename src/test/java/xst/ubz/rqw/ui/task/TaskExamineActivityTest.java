/*
 * Tests a publisher's review screens, which both load SUBMISSIONS from the same list endpoint. The
 * pending list opens a submission's review and the export screen. The finished list shows each
 * taker, hides the release button for one record, and sends the release after a confirm dialog.
 * Its reclaim action opens a form, which reclaim drives in a separate activity built from the
 * started intent before the test goes back to the list. laidOut gives a list a fixed size so its
 * rows exist as child views.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/** The submissions of one's task by state, and the finished ones whose reward is held. */
@RunWith(RobolectricTestRunner.class)
public class TaskExamineActivityTest extends BackendTest {

    /**
     * Two records that differ in id, name and proStatus: s1 has 0 and s2 has 1. Gson's
     * JsonParser.parseString reads it leniently, which accepts the unquoted keys and single
     * quotes.
     */
    private static final String SUBMISSIONS = "{total:2,records:[{id:'s1',alias:'张三',userNo:'9',status:4,amount:150,proStatus:0},"
            + "{id:'s2',alias:'李四',userNo:'8',status:4,amount:150,proStatus:1}]}";

    /**
     * Measures the list at exactly 1000 by 5000 and lays it out, so both rows become children. It
     * returns the same list so calls can chain.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    @Test
    public void pendingSubmissionsListAndOpenTheReview() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_EXAMINE_LIST, JsonParser.parseString(SUBMISSIONS));
        // Detail key 4 matches the status 4 sent in the list request and the pending-review title.
        // money is a long and reaches the review intent unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskExamineActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "t1").putExtra(Constants.TASK_DETAIL_KEY, 4)
                .putExtra(Constants.TASK_NAME_KEY, "下载注册").putExtra("money", 150L);
        TaskExamineActivity activity = Robolectric.buildActivity(TaskExamineActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.examine_recy);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("待审核列表", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        String body = backend.requests(ApiUrl.TASK_EXAMINE_LIST).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"status\":4") && body.contains("\"taskId\":\"t1\""));

        // Child 1 is the second record, so the review opens for s2.
        laidOut(list).getChildAt(1).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPublishDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("s2", review.getStringExtra("taskSubmitId"));
        assertEquals(150L, review.getLongExtra("money", 0));

        // Drains the main looper before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_export).performClick();
        assertEquals(ExportTaskDataActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heldRewardIsReleasedOrReclaimed() throws Exception {
        loginAs(7, "tok");
        // The release endpoint answers with null data.
        backend.answer(ApiUrl.TASK_EXAMINE_LIST, JsonParser.parseString(SUBMISSIONS))
                .answer(ApiUrl.TASK_PRO_SEND_AMOUNT, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskExamineFinishActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "t1");
        TaskExamineFinishActivity activity = Robolectric.buildActivity(TaskExamineFinishActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.examine_recy);
        await(() -> list.getAdapter().getItemCount() == 2);
        View row = laidOut(list).getChildAt(0);
        // The name row is the alias followed by the user number in brackets.
        assertEquals("张三(ID:9)", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // Record s2, with proStatus 1, has no release button.
        assertEquals(View.GONE, laidOut(list).getChildAt(1).findViewById(R.id.tvProve).getVisibility());

        // The reclaim action on row s1 starts the form with that submit id.
        row.findViewById(R.id.tvreson).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskFinishBackMoneyActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("s1", back.getStringExtra(Constants.SUBMIT_ID_KEY));
        reclaim(back);

        // Release needs the dialog's confirm. Afterwards the first row's button is hidden and the
        // request names s1.
        row.findViewById(R.id.tvProve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(() -> laidOut(list).getChildAt(0).findViewById(R.id.tvProve).getVisibility() == View.GONE);
        assertTrue(backend.requests(ApiUrl.TASK_PRO_SEND_AMOUNT).get(0).getBody().readUtf8().contains("\"submitId\":\"s1\""));
    }

    /**
     * Runs the reclaim form on the intent the list started. It first checks that a short reason is
     * refused, then that a long one is sent.
     */
    private void reclaim(Intent intent) throws Exception {
        backend.answer(ApiUrl.TASK_PRO_APPLY, true);
        TaskFinishBackMoneyActivity activity = Robolectric.buildActivity(TaskFinishBackMoneyActivity.class, intent).setup().get();
        EditText reason = activity.findViewById(R.id.ed_reason);
        // "没做" has two characters, below the five the toast asks for. The only request recorded
        // carries the later reason, so this attempt sent nothing.
        reason.setText("没做");
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入追回佣金原因（最少5个字）", ShadowToast.getTextOfLatestToast());
        // This reason has eight characters, which passes.
        reason.setText("账号是重复注册的");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_send).performClick();
        // The form finishing marks the request as handled.
        await(activity::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        String body = backend.requests(ApiUrl.TASK_PRO_APPLY).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"submitId\":\"s1\"") && body.contains("\"reason\":\"账号是重复注册的\""));
    }
}
