/*
 * Covers the task detail screen and the submission screens it opens. detail builds a detail answer
 * whose subStatus, trained and step typeId fields pick the branch. open stubs that answer, starts
 * the screen with task id t8 and waits until dataInfo is filled. Across the tests, subStatus -1
 * shows the apply label, 0 the submit label, and 1 only a review toast. Step type 4 leads to the
 * voice recorder, type 2 to the image page, and trained 1 to the wait page.
 */
package xst.ubz.rqw.change.xstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.config.api.ApiConstants;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.ui.LoginActivity;

/** The cover task detail with its submission screens (voice, wait). */
@RunWith(RobolectricTestRunner.class)
public class XsTaskDetailActivityTest extends BackendTest {

    /**
     * Builds a fresh detail answer with a single step, so step lists always hold one entry; subId
     * s1 is what later submissions from the detail must carry.
     */
    private static Map<String, Object> detail(int subStatus, int trained, int stepType) {
        Map<String, Object> offer = new HashMap<>();
        offer.put("title", "朗读一段话");
        offer.put("amout", 250);
        offer.put("totalCount", 10);
        offer.put("applyCount", 4);
        offer.put("reminderCount", 6);
        offer.put("trained", trained);
        Map<String, Object> step = new HashMap<>();
        step.put("title", "读出：今天天气很好");
        step.put("typeId", stepType);
        Map<String, Object> detail = new HashMap<>();
        detail.put("offerTask", offer);
        detail.put("stepList", Collections.singletonList(step));
        detail.put("subStatus", subStatus);
        detail.put("subId", "s1");
        return detail;
    }

    private XsTaskDetailActivity open(Map<String, Object> detail) throws Exception {
        backend.answer(ApiConstants.XS_TASK_DETAIL, detail);
        Intent intent = new Intent().putExtra(Constants.TASK_ID_KEY, "t8");
        XsTaskDetailActivity activity = Robolectric.buildActivity(XsTaskDetailActivity.class, intent).setup().get();
        // The detail answer arrives asynchronously, so the screen is returned only once dataInfo
        // is set.
        await(() -> activity.dataInfo != null);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheTask() throws Exception {
        XsTaskDetailActivity activity = open(detail(-1, 0, 4));
        // The task id from the intent extra is sent as taskId in the detail request.
        assertTrue(backend.requests(ApiConstants.XS_TASK_DETAIL).get(0).getBody().readUtf8().contains("\"taskId\":\"t8\""));
        assertEquals("朗读一段话", text(activity, R.id.tv_task_title));
        assertEquals("10", text(activity, R.id.tv_total_count));
        // Of the offer counts, totalCount 10 and reminderCount 6 are shown as given; applyCount 4
        // is not checked.
        assertEquals("6", text(activity, R.id.tv_reminder_count));
        assertEquals("立即报名", text(activity, R.id.tvApply));
        // The list is laid out by hand so that a view holder exists for the single step.
        activity.rcy_step.measure(0, 0);
        activity.rcy_step.layout(0, 0, 1000, 2000);
        View step = activity.rcy_step.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("读出：今天天气很好", ((TextView) step.findViewById(R.id.tv_titile)).getText().toString());
    }

    @Test
    public void applyNeedsLogin() throws Exception {
        XsTaskDetailActivity activity = open(detail(-1, 0, 4));
        activity.findViewById(R.id.tvApply).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Without a login, the apply request is never sent.
        assertTrue(backend.requests(ApiConstants.XS_TASK_APPLY).isEmpty());
    }

    @Test
    public void applyingAVoiceTaskOpensTheRecorderAndItsResultMarksItPending() throws Exception {
        loginAs(3, "tk");
        Map<String, Object> apply = new HashMap<>();
        apply.put("id", "sub9");
        backend.answer(ApiConstants.XS_TASK_APPLY, apply);
        XsTaskDetailActivity activity = open(detail(-1, 0, 4));
        activity.findViewById(R.id.tvApply).performClick();
        // Apply goes through the backend, so the test waits until the recorder has been started.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("去提交", text(activity, R.id.tvApply));
        Intent voice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(XsCommitVoiceActivity.class.getName(), voice.getComponent().getClassName());
        // The recorder gets the submission id sub9 from the apply answer, not the detail's subId
        // s1, plus the step title as data.
        assertEquals("sub9", voice.getStringExtra(Constants.TASK_ID_KEY));
        assertEquals("读出：今天天气很好", voice.getStringExtra("data"));

        // Feeding back RESULT_OK for the recorder's intent moves the label on to pending review.
        shadowOf(activity).receiveResult(voice, Activity.RESULT_OK, null);
        assertEquals("待审核", text(activity, R.id.tvApply));
    }

    @Test
    public void trainedTaskGoesStraightToTheWaitPageWhichSubmits() throws Exception {
        loginAs(3, "tk");
        XsTaskDetailActivity activity = open(detail(0, 1, 1));
        assertEquals("去提交", text(activity, R.id.tvApply));
        activity.findViewById(R.id.tvApply).performClick();
        // The label switches to pending as soon as the wait page is started, before anything is
        // submitted.
        Intent wait = shadowOf(activity).getNextStartedActivity();
        assertEquals(XsCommitWaitActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals("待审核", text(activity, R.id.tvApply));

        backend.answer(ApiConstants.SIGN_KEY, null);
        // Building the wait page from that intent is enough to make it submit, and it sends the
        // detail's subId s1 as id.
        Robolectric.buildActivity(XsCommitWaitActivity.class, wait).setup();
        await(() -> !backend.requests(ApiConstants.SIGN_KEY).isEmpty());
        assertTrue(backend.requests(ApiConstants.SIGN_KEY).get(0).getBody().readUtf8().contains("\"id\":\"s1\""));
    }

    @Test
    public void taskWithoutAVoiceStepGoesToTheImageSubmission() throws Exception {
        loginAs(3, "tk");
        XsTaskDetailActivity activity = open(detail(0, 0, 2));
        activity.findViewById(R.id.tvApply).performClick();
        Intent image = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(XsCommitImgActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("s1", image.getStringExtra(Constants.TASK_ID_KEY));
        // The image page receives the detail's step list, here one step, as a serializable extra.
        assertEquals(1, ((java.util.List<?>) image.getSerializableExtra("data")).size());
    }

    @Test
    public void pendingTaskOnlyTellsItIsUnderReview() throws Exception {
        loginAs(3, "tk");
        XsTaskDetailActivity activity = open(detail(1, 0, 4));
        activity.findViewById(R.id.tvApply).performClick();
        assertEquals("审核中...", ShadowToast.getTextOfLatestToast());
        // A task under review starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void voiceScreenSubmitsOnlyAfterARecording() throws Exception {
        backend.answer(ApiConstants.SIGN_KEY, null);
        Intent intent = new Intent().putExtra(Constants.TASK_ID_KEY, "sub9").putExtra("data", "读出：你好");
        XsCommitVoiceActivity voice = Robolectric.buildActivity(XsCommitVoiceActivity.class, intent).setup().get();
        assertEquals("读出：你好", text(voice, R.id.tv_tip));
        voice.findViewById(R.id.btn_submit).performClick();
        // With no recording, submit is refused before any request is sent.
        assertEquals("请按要求录制语言", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiConstants.SIGN_KEY).isEmpty());

        // Setting filePath is what lets submit proceed; pending main-thread work runs before the
        // click.
        voice.filePath = "/voice/xstop.mp4";
        shadowOf(android.os.Looper.getMainLooper()).idle();
        voice.findViewById(R.id.btn_submit).performClick();
        await(voice::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit finishes the screen with RESULT_OK, which is the result the detail
        // screen reacts to.
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
        assertTrue(backend.requests(ApiConstants.SIGN_KEY).get(0).getBody().readUtf8().contains("\"id\":\"sub9\""));
    }
}
