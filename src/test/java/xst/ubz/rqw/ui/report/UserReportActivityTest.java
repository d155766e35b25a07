/*
 * Drives the user report screen under Robolectric against a scripted backend. It checks that the
 * screen refuses to send until each required piece is present, then posts one report. The first
 * test opens it as the chat screen does, with a target user and session, and walks the checks in
 * order: type, reason length, pictures. Sub-screens started for a result (the type list and the
 * task search) are built by hand from the captured intent, and their result intents are fed back
 * through receiveResult. The second test opens it in report-centre mode, where a task found by its
 * number takes the place of the target user.
 */
package xst.ubz.rqw.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class UserReportActivityTest extends BackendTest {

    /**
     * Runs everything queued on the main looper first, so work posted by earlier text changes or
     * results is applied before the click. It then clicks submit and polls until the newest toast
     * is the expected one, which fits both the validation prompts and the success message.
     */
    private void submitExpecting(UserReportActivity activity, String toast) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_submit).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReportNeedsATypeAReasonOfFiveCharactersAndPicturesThenIsSent() throws Exception {
        // User id 7 matters later: the uploaded image's URL is expected under the image base URL
        // followed by 7/.
        loginAs(7, "tok");
        // One report type, whose value 3 must come back as reasonCode in the sent body.
        backend.answer(ApiUrl.SYS_SELECTS, List.of(Map.of("label", "诈骗", "value", 3)));
        // as the chat screen's report button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserReportActivity.class)
                .putExtra(Constants.USER_ID_EXTRA_KEY, "m31").putExtra(Constants.INTENT_TYPE_KEY, 2)
                .putExtra("user_no", "1031").putExtra("sessionId", "s1");
        UserReportActivity activity = Robolectric.buildActivity(UserReportActivity.class, intent).setup().get();
        // Nothing is chosen yet, so the first check to fail is the report type.
        submitExpecting(activity, "请选择举报类型");

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_report_type).performClick();
        // The type field starts ReportTypeActivity for a result. Robolectric does not run it, so
        // the test builds it from the captured intent and passes its result back itself.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ReportTypeActivity.class.getName(), pick.intent.getComponent().getClassName());
        ReportTypeActivity types = Robolectric.buildActivity(ReportTypeActivity.class, pick.intent).setup().get();
        RecyclerView list = types.findViewById(R.id.rcy_report_type);
        // Waits for the type list to load before tapping its only row.
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // Tapping the row closes the list with RESULT_OK, and its result intent carries the label
        // the report screen then shows.
        assertTrue(types.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("诈骗", ((TextView) activity.findViewById(R.id.tv_report_type)).getText().toString());

        EditText reason = activity.findViewById(R.id.ed_report_reason);
        reason.setText("骗子");
        // The two-character reason is under the five-character minimum. The six-character one
        // below passes, so the next missing piece is a picture.
        submitExpecting(activity, "举报原因最少5个字");
        reason.setText("他骗了我的钱");
        submitExpecting(activity, "请添加图片");
        // No report is posted while any check fails.
        assertTrue(backend.requests(ApiUrl.IM_REPORT_ADD).isEmpty());

        // The upload credentials point the storage endpoint at the port of the test backend's base
        // URL, read from the rqw.baseUrl system property, so the picture upload is served locally.
        // The report endpoint answers with no data.
        backend.answer(ApiUrl.GET_CREDENTIALS, Map.of("accessKeyId", "k", "accessKeySecret", "s",
                        "securityToken", "t", "bucketName", "bucket",
                        "endpoint", "http://localhost:" + new URL(System.getProperty("rqw.baseUrl")).getPort()))
                .answer(ApiUrl.IM_REPORT_ADD, null);
        RecyclerView pictures = activity.findViewById(R.id.rcy_img);
        // The first picture row opens the picker for a result; one picked file brings the grid to
        // two rows.
        row(pictures, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // A three-byte temp file is returned as the picked image, set as both its path and its
        // compressed path.
        File shot = File.createTempFile("shot", ".jpg");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        media.setCompressPath(shot.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        await(() -> pictures.getAdapter().getItemCount() == 2);
        submitExpecting(activity, "举报成功");
        assertTrue(activity.isFinishing());
        // The body must carry the typed reason, the type value 3 as reasonCode, the target user
        // m31 as reportId, the session s1, and an image URL under the base URL plus the user id 7.
        String body = backend.requests(ApiUrl.IM_REPORT_ADD).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"reason\":\"他骗了我的钱\"") && body.contains("\"reasonCode\":3")
                && body.contains("\"reportId\":\"m31\"") && body.contains("\"sessionId\":\"s1\"")
                && body.contains(Constants.IMAGE_BASE_URL + "7/"));
    }

    @Test
    public void aReportFromMyReportsNeedsATaskFoundByItsNumber() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.SYS_SELECTS, List.of(Map.of("label", "诈骗", "value", 3)))
                .answer(ApiUrl.IM_REPORT_QUERY_TASK, List.of(Map.of("id", "t88", "taskNo", "88",
                        "alias", "小王", "userNo", "1031", "userId", "u31")));
        // Only the report-centre mode is set, with no target user or session, so the target has to
        // come from a task.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserReportActivity.class)
                .putExtra(Constants.INTENT_TYPE_KEY, UserReportActivity.REPORT_TYPE_CENTRE);
        UserReportActivity activity = Robolectric.buildActivity(UserReportActivity.class, intent).setup().get();
        // The type result is built by hand with the keys the report screen reads, skipping the
        // type list entirely.
        Intent typeResult = new Intent().putExtra("reportName", "诈骗").putExtra("reportId", 3);
        activity.findViewById(R.id.tv_report_type).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, typeResult);
        // With a type chosen but no task, the task prompt appears.
        submitExpecting(activity, "请选择任务");

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_report_task).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchReportTaskActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Typing the number 88 into the search field triggers the task query, and that query's
        // body must carry 88 as taskNo.
        SearchReportTaskActivity search = Robolectric.buildActivity(SearchReportTaskActivity.class, pick.intent).setup().get();
        ((EditText) search.findViewById(R.id.report_search_et_task)).setText("88");
        RecyclerView tasks = search.findViewById(R.id.rcy_task_search);
        await(() -> tasks.getAdapter().getItemCount() == 1);
        assertTrue(backend.requests(ApiUrl.IM_REPORT_QUERY_TASK).get(0).getBody().readUtf8().contains("\"taskNo\":\"88\""));
        row(tasks, 0).performClick();
        assertTrue(search.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The picked task fills the task number and, from its userNo, the user number 1031.
        assertEquals("88", ((TextView) activity.findViewById(R.id.ed_task_no)).getText().toString());
        assertEquals("1031", ((TextView) activity.findViewById(R.id.ed_user_id)).getText().toString());
        // With type and task set, the next prompt is for pictures.
        submitExpecting(activity, "请添加图片");
    }
}
