/*
 * Tests the task detail screen against the mock backend: what it shows, signing up, sending text
 * or image proof, the time limit, saving to favourites, following the owner, and its links. detail
 * builds the server's task map from a status and optional step maps made by step. open serves that
 * map from all three detail endpoints, starts the activity for task t1 and waits for its title.
 * setUp logs in as user 7 before each test, and that id shows up in request bodies and upload
 * paths.
 */
package xst.ubz.rqw.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.click;
import static xst.ubz.rqw.ScreenActions.confirm;
import static xst.ubz.rqw.ScreenActions.confirmWord;
import static xst.ubz.rqw.ScreenActions.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.answer.AnswerGuideActivity;
import xst.ubz.rqw.ui.me.MyStoreActivity;
import xst.ubz.rqw.ui.report.UserReportActivity;
import xst.ubz.rqw.ui.task.TaskCommentActivity;
import xst.ubz.rqw.ui.task.UploadVerificationSuccessActivity;

@RunWith(RobolectricTestRunner.class)
public class NewTaskDetailActivityTest extends BackendTest {

    @Before
    public void setUp() {
        loginAs(7, "tok");
        // Saves the tip preference as 1 before every test, so each activity starts with it already
        // set.
        AppHelper.saveIntPref(Constants.IS_MAKE_TASK_TIP_KEY, 1);
    }

    /**
     * indexNo is set to dtype, so each step in a test has its own index as long as every dtype
     * differs.
     */
    static Map<String, Object> step(int dtype, String title) {
        Map<String, Object> step = new HashMap<>();
        step.put("dtype", dtype);
        step.put("indexNo", dtype);
        step.put("title", title);
        return step;
    }

    /**
     * status goes into checkStaus. Only status 0, a task already taken, gets submitId s1. For
     * every other status it is null. The screen shows amount 150 as 1.5, and shows 100 − 20 − 30 =
     * 50 places left from the total, apply and complete counts.
     */
    public static Map<String, Object> detail(int status, Object... steps) {
        Map<String, Object> d = new HashMap<>();
        d.put("id", "t1");
        d.put("title", "下载注册");
        d.put("amount", 150);
        d.put("totalAcount", 100);
        d.put("applyCount", 20);
        d.put("completeCount", 30);
        d.put("checkStaus", status);
        d.put("collected", 0);
        d.put("submitId", status == 0 ? "s1" : null);
        d.put("typeId", "1");
        d.put("deviceType", 0);
        List<Object> list = new ArrayList<>();
        for (Object s : steps) {
            list.add(s);
        }
        d.put("stepDetails", list);
        Map<String, Object> user = new HashMap<>();
        user.put("id", "u9");
        user.put("userId", "9009");
        user.put("followed", 0);
        d.put("userDetail", user);
        return d;
    }

    private NewTaskDetailActivity open(Map<String, Object> detail) throws Exception {
        // The same map answers all three detail endpoints, so the test passes whichever of them
        // the activity asks for.
        backend.answer(ApiUrl.TASK_HIS_DETAIL, detail).answer(ApiUrl.TASK_DETAIL2, detail)
                .answer(ApiUrl.TASK_APPLY_TASK_DETAIL, detail);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTaskDetailActivity.class);
        intent.putExtra(Constants.TASK_ID_KEY, "t1");
        NewTaskDetailActivity activity = Robolectric.buildActivity(NewTaskDetailActivity.class, intent).setup().get();
        await(() -> "下载注册".equals(text(activity, R.id.tv_task_title)));
        return activity;
    }

    @Test
    public void detailShowsWhatTheServerSends() throws Exception {
        // every kind of step the list draws, and three recommended tasks for a task not yet taken
        backend.answer(ApiUrl.TASK_POOL_TAGS, xst.ubz.rqw.ui.TaskRankListsTest.page(3, 3));
        NewTaskDetailActivity activity = open(detail(-1, step(0, "说明"), step(1, "打开应用"), step(2, "打开链接"),
                step(3, "示例图"), step(4, "复制口令"), step(5, "上传截图"), step(6, "填写昵称")));
        androidx.recyclerview.widget.RecyclerView recommended = activity.findViewById(R.id.rcy_recommend);
        await(() -> recommended.getAdapter().getItemCount() == 3);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ll_recommend).getVisibility());
        // One child view per step; the seven steps cover dtype 0 to 6.
        assertEquals(7, activity.stepRcView.getChildCount());
        assertEquals("1.5", text(activity, R.id.tv_money));
        assertEquals("50", text(activity, R.id.tv_reminding_num));
        assertEquals("点击报名", text(activity, R.id.tv_grab));
        assertTrue(backend.requests(ApiUrl.TASK_HIS_DETAIL).get(0).getBody().readUtf8().contains("\"id\":\"t1\""));
        assertTrue(backend.requests(ApiUrl.TASK_DETAIL2).get(0).getBody().readUtf8().contains("\"id\":\"t1\""));
    }

    @Test
    public void signUpTakesTheTaskAndReloadsItsDetail() throws Exception {
        NewTaskDetailActivity activity = open(detail(-1, step(1, "打开应用")));
        Map<String, Object> grab = new HashMap<>();
        grab.put("id", "s5");
        // A quiz flag of 0 lets the sign-up go through, and APPLY_FIRST hands back the new
        // submission id s5.
        backend.answer(ApiUrl.USER_NEED_APPLY_QUEST, 0).answer(ApiUrl.APPLY_FIRST, grab);
        click(activity, R.id.tv_grab);
        await(() -> !backend.requests(ApiUrl.TASK_APPLY_TASK_DETAIL).isEmpty());
        String body = backend.requests(ApiUrl.APPLY_FIRST).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"taskId\":\"t1\"") && body.contains("\"userId\":7"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // After a sign-up the detail is reloaded with the new submission id s5, not the s1 from
        // the first load.
        assertTrue(backend.requests(ApiUrl.TASK_APPLY_TASK_DETAIL).get(0).getBody().readUtf8().contains("\"submitId\":\"s5\""));
    }

    @Test
    public void signUpLimits() throws Exception {
        NewTaskDetailActivity activity = open(detail(-1));
        // a user who must first pass the quiz is sent to it and nothing is taken
        backend.answer(ApiUrl.USER_NEED_APPLY_QUEST, 1);
        click(activity, R.id.tv_grab);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AnswerGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.requests(ApiUrl.APPLY_FIRST).isEmpty());

        // the server's refusal 1101 (new users' tasks first) asks to do those
        backend.answer(ApiUrl.USER_NEED_APPLY_QUEST, 0).answerError(ApiUrl.APPLY_FIRST, 500, 1101, "请先完成新手任务");
        click(activity, R.id.tv_grab);
        // Error code 1101 opens a confirm dialog, found here by its confirm word.
        await(() -> "去完成".equals(confirmWord()));
        Dialog refusal = ShadowDialog.getLatestDialog();

        // 609: a superior task must be done first; the dialog leads to it
        refusal.dismiss();
        Map<String, Object> withSuperior = detail(-1);
        Map<String, Object> superior = new HashMap<>();
        superior.put("id", "t0");
        withSuperior.put("taskSuperiorInfo", superior);
        // The task map now carries a superior task t0. Confirming the 609 dialog opens the detail
        // screen for t0.
        backend.answer(ApiUrl.TASK_HIS_DETAIL, withSuperior).answer(ApiUrl.TASK_DETAIL2, withSuperior)
                .answerError(ApiUrl.APPLY_FIRST, 500, 609, "");
        NewTaskDetailActivity second = open(withSuperior);
        click(second, R.id.tv_grab);
        await(() -> "去完成".equals(confirmWord()) && ShadowDialog.getLatestDialog() != refusal);
        confirm();
        Intent superiorDetail = shadowOf(second).getNextStartedActivity();
        assertEquals("t0", superiorDetail.getStringExtra(Constants.TASK_ID_KEY));

        // any other refusal is shown as it comes
        backend.answer(ApiUrl.APPLY_FIRST, 700, "任务已抢完", null);
        click(second, R.id.tv_grab);
        await(() -> ShadowToast.showedToast("任务已抢完"));
    }

    @Test
    public void textProofIsRequiredThenSubmitted() throws Exception {
        NewTaskDetailActivity activity = open(detail(0, step(6, "填写昵称")));
        // Only the first four characters are checked, because a taken task with a time limit adds
        // the remaining time after the label.
        assertEquals("提交验证", text(activity, R.id.tv_grab).substring(0, 4));
        click(activity, R.id.tv_grab);
        // With the text field empty, the submit is refused with a toast naming step 1, and no
        // request is sent.
        assertEquals("第1步骤需求提交信息", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.APPLY_SUBMIT2).isEmpty());

        ((EditText) activity.findViewById(R.id.ed_content)).setText("小王");
        click(activity, R.id.tv_grab);
        // The answer is queued after the click but before confirm, because confirm is what sends
        // the submit.
        backend.answer(ApiUrl.APPLY_SUBMIT2, null);
        confirm();
        await(() -> activity.isFinishing());
        String body = backend.requests(ApiUrl.APPLY_SUBMIT2).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"submitId\":\"s1\"") && body.contains("小王"));
        assertEquals(UploadVerificationSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imageProofIsUploadedThroughOssThenSubmitted() throws Exception {
        NewTaskDetailActivity activity = open(detail(0, step(5, "上传截图")));
        click(activity, R.id.tv_grab);
        // With no picture yet, the submit is refused with a toast naming step 1.
        assertEquals("第1步需要提交截图或提交失败重新选图片", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.btn_add_img);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File shot = File.createTempFile("shot", ".jpg");
        // A three-byte file is enough to upload. Both the path and the compressed path point to
        // it.
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        media.setCompressPath(shot.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Map<String, Object> credentials = new HashMap<>();
        credentials.put("accessKeyId", "k");
        credentials.put("accessKeySecret", "s");
        credentials.put("securityToken", "t");
        credentials.put("bucketName", "bucket");
        // The upload endpoint uses the mock backend's port, taken from the rqw.baseUrl property,
        // so the storage PUT is recorded with the other requests.
        credentials.put("endpoint", "http://localhost:" + new java.net.URL(System.getProperty("rqw.baseUrl")).getPort());
        backend.answer(ApiUrl.GET_CREDENTIALS, credentials);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The upload runs off the main thread, so this waits until the step holds a non-empty URL.
        await(() -> !activity.stepAdapter.getItem(0).getUploadUrl().isEmpty());
        // The object key starts with the logged-in user id 7.
        assertTrue(backend.requests().stream().anyMatch(r -> "PUT".equals(r.getMethod()) && r.getPath().startsWith("/7/")));

        backend.answer(ApiUrl.APPLY_SUBMIT2, null);
        click(activity, R.id.tv_grab);
        confirm();
        await(() -> !backend.requests(ApiUrl.APPLY_SUBMIT2).isEmpty());
        String body = backend.requests(ApiUrl.APPLY_SUBMIT2).get(0).getBody().readUtf8();
        // The submitted proof is the image base URL followed by the 7/ key prefix.
        assertTrue(body, body.contains(Constants.IMAGE_BASE_URL + "7/"));
    }

    @Test
    public void takenTaskCountsDownAndFallsBackToSignUpWhenExpired() throws Exception {
        Map<String, Object> taken = detail(0);
        // 90000 ms ahead. The range check below leaves room for the time spent loading, so the
        // timer starts with between 85000 and 90000 ms.
        taken.put("expiredTime", System.currentTimeMillis() + 90000);
        NewTaskDetailActivity activity = open(taken);
        ShadowCountDownTimer timer = shadowOf(activity.countDownTimer);
        assertTrue(timer.hasStarted());
        assertTrue(timer.getMillisInFuture() > 85000 && timer.getMillisInFuture() <= 90000);
        // A tick of 61000 ms left shows as 01 minute 01 second.
        timer.invokeTick(61000);
        assertEquals("提交验证(01分01秒)", text(activity, R.id.tv_grab));

        // the limit running out on the open screen reloads the taken task, now expired
        backend.answer(ApiUrl.TASK_APPLY_TASK_DETAIL, detail(100));
        timer.invokeFinish();
        await(() -> "点击报名".equals(text(activity, R.id.tv_grab)));
        assertTrue(backend.requests(ApiUrl.TASK_APPLY_TASK_DETAIL).get(0).getBody().readUtf8().contains("\"submitId\":\"s1\""));

        Map<String, Object> expired = detail(0);
        // Already one second past its limit, so a pause and resume shows the sign-up label even
        // though the status is 0.
        expired.put("expiredTime", System.currentTimeMillis() - 1000);
        backend.answer(ApiUrl.TASK_HIS_DETAIL, expired).answer(ApiUrl.TASK_DETAIL2, expired);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTaskDetailActivity.class);
        intent.putExtra(Constants.TASK_ID_KEY, "t1");
        ActivityController<NewTaskDetailActivity> controller =
                Robolectric.buildActivity(NewTaskDetailActivity.class, intent).setup();
        await(() -> "下载注册".equals(text(controller.get(), R.id.tv_task_title)));
        controller.pause().resume();
        assertEquals("点击报名", text(controller.get(), R.id.tv_grab));

        // a taken task without a time limit stays taken across a resume
        backend.answer(ApiUrl.TASK_HIS_DETAIL, detail(0)).answer(ApiUrl.TASK_DETAIL2, detail(0))
                .answer(ApiUrl.TASK_APPLY_TASK_DETAIL, detail(0));
        ActivityController<NewTaskDetailActivity> unlimited =
                Robolectric.buildActivity(NewTaskDetailActivity.class, intent).setup();
        await(() -> "下载注册".equals(text(unlimited.get(), R.id.tv_task_title)));
        unlimited.pause().resume();
        assertEquals("提交验证", text(unlimited.get(), R.id.tv_grab).substring(0, 4));
    }

    @Test
    public void collectionTurnsOnAndOffAndFollowGoesToItsOwnEndpoint() throws Exception {
        NewTaskDetailActivity activity = open(detail(-1));
        backend.answer(ApiUrl.APPLY_COLLECT, null).answer(ApiUrl.USER_OPINTREST, null);
        // The first round turns favourite on (flag 1) and the second turns it off (flag 0). The
        // last toast checked below is therefore the one for turning it off.
        for (String expected : new String[]{"\"flag\":1", "\"flag\":0"}) {
            click(activity, R.id.ll_right);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.ll_weituo).performClick();
            // The request count expected after this round: 1 in the first round and 2 in the
            // second. Each round must also add exactly one toast.
            int sent = backend.requests(ApiUrl.APPLY_COLLECT).size() + 1;
            await(() -> backend.requests(ApiUrl.APPLY_COLLECT).size() == sent);
            await(() -> ShadowToast.shownToastCount() == sent);
            String body = backend.requests(ApiUrl.APPLY_COLLECT).get(sent - 1).getBody().readUtf8();
            assertTrue(body, body.contains(expected) && body.contains("\"taskId\":\"t1\""));
        }
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_attention);
        await(() -> !backend.requests(ApiUrl.USER_OPINTREST).isEmpty());
        String body = backend.requests(ApiUrl.USER_OPINTREST).get(0).getBody().readUtf8();
        // The follow request uses the owner's id u9 from userDetail, not its userId 9009.
        assertTrue(body, body.contains("\"toUserId\":\"u9\"") && body.contains("\"flag\":1"));
    }

    @Test
    public void detailActionsLeadToCommentsStoreReportAnotherTaskAndTheRequirementsLink() throws Exception {
        NewTaskDetailActivity activity = open(detail(-1));
        click(activity, R.id.btn_more_comment);
        assertEquals(TaskCommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.img_user_header);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyStoreActivity.class.getName(), store.getComponent().getClassName());
        // The store screen is also opened with the owner's id u9.
        assertEquals("u9", store.getStringExtra(Constants.USER_ID_EXTRA_KEY));

        click(activity, R.id.ll_right);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_upload).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("t1", report.getStringExtra(Constants.TASK_ID_KEY));

        backend.answer(ApiUrl.TASK_BATCH_STEP_SHARE, "https://h5.example/req");
        click(activity, R.id.btn_step_share);
        // The share link from the server is copied to the clipboard. The clipboard is read off the
        // main thread, so this waits for it.
        await(() -> "https://h5.example/req".equals(String.valueOf(
                ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getText())));

        // "换一个": the server picks another task, shown in place
        Map<String, Object> other = detail(-1);
        other.put("id", "t2");
        other.put("title", "关注公众号");
        backend.answer(ApiUrl.TASK_CHANGE_DETAIL, other);
        click(activity, R.id.btn_change_task);
        await(() -> "关注公众号".equals(text(activity, R.id.tv_task_title)));
        // The change request names the current task t1, and the task the server returns takes its
        // place on the same screen.
        assertTrue(backend.requests(ApiUrl.TASK_CHANGE_DETAIL).get(0).getBody().readUtf8().contains("\"taskId\":\"t1\""));
    }
}
