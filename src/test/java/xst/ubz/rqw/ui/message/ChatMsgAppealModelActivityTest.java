/*
 * Tests a merchant filing an appeal from an appeal chat. The user is logged in as user number
 * 1007, which the member-list answer marks as userType 1. The credentials answer points the upload
 * endpoint at the local test backend so the picture upload stays in the test. The chat's "添加申诉理由"
 * control starts ChatMsgAppealModelActivity for a result. The send button then rejects, in turn,
 * an empty reason, a reason shorter than five characters and a missing picture. With a picked
 * picture, the appeal is sent as a type-4 message carrying the image URL, and the screen finishes
 * with RESULT_OK.
 */
package xst.ubz.rqw.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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

import app.model.personalCenter.LoginInfo;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SessionList;

@RunWith(RobolectricTestRunner.class)
public class ChatMsgAppealModelActivityTest extends BackendTest {

    /**
     * Compares against the latest toast rather than any toast shown, so each step checks the
     * newest message and not one from an earlier attempt.
     */
    private void submitExpecting(Activity activity, String toast) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_send).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theMerchantAppealsWithAReasonOfFiveCharactersAndAPicture() throws Exception {
        LoginInfo me = loginAs(7, "tok");
        me.setUserNo("1007");
        AppHelper.saveLoginInfo(me, RuntimeEnvironment.getApplication());
        AppHelper.setCustomerFlag(false);
        // The endpoint reuses the port of the rqw.baseUrl system property, so uploads made with
        // these credentials reach the same local backend.
        backend.answer(ApiUrl.IM_SEND_SENDSH, Map.of("sessionId", "s1", "title", "任务申诉", "msgList", List.of()))
                .answer(ApiUrl.SESSION_USERLIST, List.of(Map.of("id", "m7", "userId", "1007", "userType", 1),
                        Map.of("id", "m31", "userId", "1031", "userType", 2)))
                .answer(ApiUrl.GET_CREDENTIALS, Map.of("accessKeyId", "k", "accessKeySecret", "s",
                        "securityToken", "t", "bucketName", "bucket",
                        "endpoint", "http://localhost:" + new URL(System.getProperty("rqw.baseUrl")).getPort()));
        SessionList session = new SessionList();
        session.setSessionType(ChatActivity.CHAT_SESSION_TYPE_APPEAL);
        session.setId("s1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("data", session)).setup().get();
        // The label is awaited because it only reads "添加申诉理由" once the session data has loaded.
        await(() -> "添加申诉理由".equals(((android.widget.TextView) chat.findViewById(R.id.tv_message_model)).getText().toString()));

        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.tv_message_model).performClick();
        // The compose screen is started for a result, so the chat can receive RESULT_OK when it
        // finishes.
        ShadowActivity.IntentForResult compose = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ChatMsgAppealModelActivity.class.getName(), compose.intent.getComponent().getClassName());
        ChatMsgAppealModelActivity activity = Robolectric.buildActivity(ChatMsgAppealModelActivity.class, compose.intent).setup().get();

        // Nothing typed yet, so the empty-reason message comes first.
        submitExpecting(activity, "请输入申诉理由（最少5个字）");
        EditText reason = activity.findViewById(R.id.ed_reason);
        // Three characters: a reason is present but below five, which gives a different message
        // than the empty case.
        reason.setText("没做完");
        submitExpecting(activity, "申诉理由（最少5个字）");
        // Ten characters passes the length rule, so the remaining check is the picture.
        reason.setText("截图是假的，没有完成");
        submitExpecting(activity, "请添加图片");

        RecyclerView pictures = activity.findViewById(R.id.rcy_img);
        // Clicking the first picture row starts the picker for a result, which the test answers by
        // hand below.
        row(pictures, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File shot = File.createTempFile("shot", ".jpg");
        // The file only needs readable content for the upload; three bytes are enough.
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        // Path and compress path both point at the temp file, so whichever one the screen reads
        // resolves to a real file.
        media.setCompressPath(shot.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The picture list rising from one row to two shows the picked media was taken from the
        // result.
        await(() -> pictures.getAdapter().getItemCount() == 2);

        // Requests to IM_SEND_SENDSH made when the chat opened are already in the list, so the
        // count taken now indexes the appeal's own request.
        int sendsBefore = backend.requests(ApiUrl.IM_SEND_SENDSH).size();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_send).performClick();
        await(activity::isFinishing);
        String body = backend.requests(ApiUrl.IM_SEND_SENDSH).get(sendsBefore).getBody().readUtf8();
        assertTrue(body, body.contains("\"msgType\":4") && body.contains("\"sessionId\":\"s1\"")
                && body.contains("截图是假的，没有完成") && body.contains(Constants.IMAGE_BASE_URL + "7/"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
