/*
 * Drives the reviewer's side of a published task: MyPublishDetailActivity shows one submission,
 * then leads on to pass, reject through TaskTurnDownActivity, step to the next or previous one, or
 * open a past rejection in RejectDetailActivity. open() loads the SUBMISSION reply for
 * TASK_CMP_CHECK and a sub-list with one reject log for TASK_SUBLIST. It waits until the submitter
 * name appears, and every later step relies on that loaded state. Follow-up screens are built from
 * the intent the review screen started, so data passed through extras is checked end to end.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.task.RejectRecordInfo;

/** Reviewing the submissions of one's own task: pass, reject with a reason, step through, reject history. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishDetailActivityTest extends BackendTest {

    /**
     * Lenient JSON (single quotes, unquoted keys) that JsonParser accepts. preId -1 marks the
     * first submission and nextId s2 is where a pass moves on to. unCheckAccout 2 becomes the
     * pending count, and the single checkPics entry becomes one proof picture.
     */
    private static final String SUBMISSION = "{taskId:'t1',submitId:'s1',submitTime:'2024-01-02 10:00',checkedAccount:'4',"
            + "unCheckAccout:'2',applyText:'acc01',nextId:'s2',preId:'-1',checkPics:[{url:'http://p/1.jpg'}],"
            + "userDetailVO:{alias:'张三',userId:'9',id:'9'}}";

    /**
     * Set by open() or by a test that builds the screen itself; click() always taps on this
     * instance.
     */
    private MyPublishDetailActivity activity;

    /**
     * Both replies are registered before the build, because the screen requests them while it is
     * being set up. money travels as a long, 150L, which the reject screen later shows as +1.5元.
     */
    private void open() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_CMP_CHECK, JsonParser.parseString(SUBMISSION))
                .answer(ApiUrl.TASK_SUBLIST, JsonParser.parseString(
                        "{details:{records:[{id:'s1',alias:'张三',status:1}]},rejectLogs:[{reason:'截图不对',pics:'[\"http://p/r.jpg\"]',rejectTime:1700000000000}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPublishDetailActivity.class)
                .putExtra("taskId", "t1").putExtra("title", "下载注册").putExtra("money", 150L);
        activity = Robolectric.buildActivity(MyPublishDetailActivity.class, intent).setup().get();
        TextView user = activity.findViewById(R.id.tv_user_name);
        // A non-empty submitter name is the sign that the TASK_CMP_CHECK reply has been applied.
        await(() -> user.getText().length() > 0);
    }

    private void click(int id) throws Exception {
        // pass and reject ignore taps within 600 ms of the last one
        Thread.sleep(650);
        // Idling runs queued main-thread work before the tap, so the screen reacts to the latest
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void submissionShowsWithItsProofAndRejectHistory() throws Exception {
        open();
        // The name line is built from alias and userId as alias(ID: userId).
        assertEquals("张三(ID: 9)", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("待审核: 2个", ((TextView) activity.findViewById(R.id.tv_pending_review)).getText().toString());
        assertEquals("文字验证: acc01", ((TextView) activity.findViewById(R.id.tv_verify_text)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recy_ver_pic)).getAdapter().getItemCount());
        // The first check request identifies the task by taskId t1.
        assertTrue(backend.requests(ApiUrl.TASK_CMP_CHECK).get(0).getBody().readUtf8().contains("\"taskId\":\"t1\""));
        RecyclerView rejects = activity.findViewById(R.id.rcy_reject);
        // Reject logs come from the separate TASK_SUBLIST reply, so they are awaited on their own.
        await(() -> rejects.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would be null.
        rejects.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rejects.layout(0, 0, 1000, 2000);
        rejects.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RejectDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The whole reject record travels as the serializable extra data.
        assertEquals("截图不对", ((RejectRecordInfo) detail.getSerializableExtra("data")).getReason());
        // The detail screen is built from the started intent itself, so it shows exactly what was
        // passed. The pics string with one URL gives one picture.
        RejectDetailActivity rejected = Robolectric.buildActivity(RejectDetailActivity.class, detail).setup().get();
        assertEquals("截图不对", ((TextView) rejected.findViewById(R.id.tv_fail_reason)).getText().toString());
        assertEquals(1, ((RecyclerView) rejected.findViewById(R.id.recy_ver_pic)).getAdapter().getItemCount());
    }

    @Test
    public void passingSendsThePassAndLoadsTheNext() throws Exception {
        open();
        // The examine call is answered before the tap so the request finds a reply.
        backend.answer(ApiUrl.CMP_EXAMINE, null);
        click(R.id.tv_pass);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        // After a pass the screen loads the next submission, so a second check request is the sign
        // that the pass went through.
        await(() -> backend.requests(ApiUrl.TASK_CMP_CHECK).size() == 2);
        String pass = backend.requests(ApiUrl.CMP_EXAMINE).get(0).getBody().readUtf8();
        assertTrue(pass, pass.contains("\"pass\":1") && pass.contains("\"submitId\":\"s1\""));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        // The follow-up request names the next submission by taskSubmitId s2, taken from nextId,
        // not by taskId.
        assertTrue(backend.requests(ApiUrl.TASK_CMP_CHECK).get(1).getBody().readUtf8().contains("\"taskSubmitId\":\"s2\""));
    }

    @Test
    public void previousIsRefusedAtTheFirstSubmission() throws Exception {
        open();
        click(R.id.tv_up);
        assertEquals("没有上一个任务", ShadowToast.getTextOfLatestToast());
        // preId -1 means there is no previous submission, so a toast is shown and no further check
        // request is sent; the count stays at 1.
        assertEquals(1, backend.requests(ApiUrl.TASK_CMP_CHECK).size());
    }

    @Test
    public void rejectingNeedsAReasonAndSendsIt() throws Exception {
        open();
        click(R.id.tv_turn_down);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskTurnDownActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s1", intent.getStringExtra("submitId"));

        // Both replies are set before the reject screen is built, so the requests it makes while
        // building or committing find an answer.
        backend.answer(ApiUrl.GET_CREDENTIALS, JsonParser.parseString(
                "{accessKeyId:'k',accessKeySecret:'s',securityToken:'t',bucketName:'b',endpoint:'http://oss.local'}"))
                .answer(ApiUrl.CMP_EXAMINE, null);
        TaskTurnDownActivity reject = Robolectric.buildActivity(TaskTurnDownActivity.class, intent).setup().get();
        assertEquals("下载注册", ((TextView) reject.findViewById(R.id.tv_task_name)).getText().toString());
        // The reward 150 from the money extra shows as 1.5 with the currency sign.
        assertEquals("+1.5元", ((TextView) reject.findViewById(R.id.tv_task_money)).getText().toString());
        reject.findViewById(R.id.commit).performClick();
        // Committing with an empty reason stops at a toast, and no confirmation dialog is opened.
        assertEquals("请输入任务驳回原因", ShadowToast.getTextOfLatestToast());

        ((EditText) reject.findViewById(R.id.ed_reply_content)).setText("截图不清");
        // Idling lets the main-thread work queued by setText run before the second commit.
        shadowOf(Looper.getMainLooper()).idle();
        reject.findViewById(R.id.commit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.action_confirm).performClick();
        await(reject::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reject).getResultCode());
        String body = backend.requests(ApiUrl.CMP_EXAMINE).get(0).getBody().readUtf8();
        // A rejection is the same examine call as a pass, with pass 0 and the typed reason in
        // examineText.
        assertTrue(body, body.contains("\"pass\":0") && body.contains("\"submitId\":\"s1\"") && body.contains("\"examineText\":\"截图不清\""));
    }

    @Test
    public void aPickedPictureOfTheRejectionCanBeDeleted() throws Exception {
        open();
        click(R.id.tv_turn_down);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TaskTurnDownActivity reject = Robolectric.buildActivity(TaskTurnDownActivity.class, intent).setup().get();
        RecyclerView pictures = reject.findViewById(R.id.recy_view);
        // Before any pick, row 0 is the item whose tap starts the picture picker for a result.
        row(pictures, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(reject).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setCompressPath("/sdcard/shot.jpg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked image is handed back the way the picker library returns it, as a parcelable
        // list under EXTRA_RESULT_SELECTION.
        shadowOf(reject).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertEquals(2, pictures.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        // After the pick, row 0 carries the delete control; deleting brings the count back to 1
        // and shows tv_tip.
        row(pictures, 0).findViewById(R.id.ll_del).performClick();
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, reject.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void aSubmissionWithoutSubmitterDetailsOpensNoStore() throws Exception {
        loginAs(7, "tok");
        // The reply is SUBMISSION with userDetailVO cut out, and the sub-list is empty.
        backend.answer(ApiUrl.TASK_CMP_CHECK, JsonParser.parseString(SUBMISSION.replace(",userDetailVO:{alias:'张三',userId:'9',id:'9'}", "")))
                .answer(ApiUrl.TASK_SUBLIST, JsonParser.parseString("{details:{records:[]},rejectLogs:[]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPublishDetailActivity.class)
                .putExtra("taskId", "t1").putExtra("title", "下载注册").putExtra("money", 150L);
        activity = Robolectric.buildActivity(MyPublishDetailActivity.class, intent).setup().get();
        TextView time = activity.findViewById(R.id.tv_submit_time);
        // The user name stays empty in this case, so the submit time is the sign that loading
        // finished.
        await(() -> time.getText().toString().contains("2024-01-02"));
        click(R.id.ll_user_info);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The pending count still comes from unCheckAccout even without submitter details.
        assertEquals("待审核: 2个", ((TextView) activity.findViewById(R.id.tv_pending_review)).getText().toString());
    }
}
