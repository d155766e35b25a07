/*
 * Drives the chat screen over canned IM replies for contact, unban and appeal sessions, seen
 * either by a plain user or by customer service. The screen opens with a SessionList in the "data"
 * extra. The reply to its first request supplies the session id, title and messages, and later
 * sends reuse that id. AppHelper's customer flag is global state, so every test sets it before
 * building the screen. Image messages go through an OSS upload whose endpoint points at the test
 * backend. The appeal tests check which buttons each role sees, and that revoking reloads the
 * session without sending the typed draft.
 */
package xst.ubz.rqw.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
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
import okhttp3.mockwebserver.RecordedRequest;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SessionList;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends BackendTest {

    /** Opens a session the way the store's contact button does, as a user or as customer service. */
    private ChatActivity open(int sessionType, String sessionId, boolean customerService) throws Exception {
        loginAs(7, "tok");
        AppHelper.setCustomerFlag(customerService);
        // This endpoint both opens and sends in contact sessions, so this one reply answers every
        // call. It names session s1, titles it and holds one message from user 31.
        backend.answer(ApiUrl.IM_SEND_MSG, Map.of("sessionId", "s1", "title", "小王",
                "msgList", List.of(Map.of("id", "m1", "senderId", "31", "msgType", 1, "content", "你好"))));
        backend.answer(ApiUrl.TASK_TYPE_ITEMS, List.of(Map.of("label", "请稍等", "value", 1)));
        SessionList session = new SessionList();
        session.setSessionType(sessionType);
        session.setToUserId("31");
        session.setId(sessionId);
        // sessionId may be null, as in the first test; the id then comes from the opening reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("data", session);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static String body(RecordedRequest request) {
        // Reads a clone so the recorded body stays readable. The streams below read the same
        // request more than once, and reading the original would drain it.
        return request.getBody().clone().readUtf8();
    }

    @Test
    public void opensTheSessionShowsItsMessagesAndSendsAText() throws Exception {
        ChatActivity activity = open(ChatActivity.CHAT_SESSION_TYPE_CONTACT, null, false);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The message list is filled from the reply asynchronously.
        await(() -> list.getAdapter().getItemCount() >= 1);
        assertEquals("小王", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The row's message view is found by a raw resource id rather than an R constant.
        assertEquals("你好", ((TextView) row(list, 0).findViewById(2131231975)).getText().toString());
        String first = body(backend.requests(ApiUrl.IM_SEND_MSG).get(0));
        // The opening request targets user 31 with msgType 1.
        assertTrue(first, first.contains("\"toUserId\":\"31\"") && first.contains("\"msgType\":1"));

        EditText text = activity.findViewById(R.id.etText);
        text.setText("在吗");
        activity.findViewById(R.id.tv_send).performClick();
        // Every recorded send is searched by content, because the opening request is in the same
        // list.
        await(() -> backend.requests(ApiUrl.IM_SEND_MSG).stream().anyMatch(r -> body(r).contains("\"content\":\"在吗\"")));
        RecordedRequest sent = backend.requests(ApiUrl.IM_SEND_MSG).stream()
                .filter(r -> body(r).contains("在吗")).findFirst().get();
        // The send reuses the s1 id from the opening reply, even though the session was opened
        // without an id.
        assertTrue(body(sent).contains("\"sessionId\":\"s1\""));
        // The input is cleared once the send has gone through.
        await(() -> text.getText().length() == 0);
    }

    @Test
    public void sendsAPickedImageThroughOss() throws Exception {
        ChatActivity activity = open(ChatActivity.CHAT_SESSION_TYPE_CONTACT, "s1", false);
        await(() -> backend.requests(ApiUrl.IM_SEND_MSG).size() == 1);
        // The endpoint uses the backend's own port, read from the rqw.baseUrl property, so the OSS
        // upload is served by the test backend. The credentials are answered only after the
        // session has opened.
        backend.answer(ApiUrl.GET_CREDENTIALS, Map.of("accessKeyId", "k", "accessKeySecret", "s",
                "securityToken", "t", "bucketName", "bucket",
                "endpoint", "http://localhost:" + new URL(System.getProperty("rqw.baseUrl")).getPort()));
        activity.findViewById(R.id.iv_send).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // 188 is the request code the screen uses for the picture picker.
        assertEquals(188, picker.requestCode);

        // A three-byte temp file is enough for the upload, and it serves as both the original and
        // the compressed path.
        File shot = File.createTempFile("shot", ".jpg");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        media.setCompressPath(shot.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the picker result as RESULT_OK carrying the selection list under the library's
        // extra key.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The image message's picUrl starts with the image base URL followed by 7, the id passed
        // to loginAs.
        await(() -> backend.requests(ApiUrl.IM_SEND_MSG).stream()
                .anyMatch(r -> body(r).contains("\"picUrl\":\"" + Constants.IMAGE_BASE_URL + "7/")));
        // The upload appears as a PUT among all recorded requests.
        assertTrue(backend.requests().stream().anyMatch(r -> "PUT".equals(r.getMethod())));
        // msgType 2 marks the image message.
        assertTrue(backend.requests(ApiUrl.IM_SEND_MSG).stream().anyMatch(r -> body(r).contains("\"msgType\":2")));
    }

    @Test
    public void anEmptyMessageIsRefused() throws Exception {
        ChatActivity activity = open(ChatActivity.CHAT_SESSION_TYPE_CONTACT, null, false);
        await(() -> backend.requests(ApiUrl.IM_SEND_MSG).size() == 1);
        activity.findViewById(R.id.tv_send).performClick();
        // The empty send is refused with a toast.
        await(() -> ShadowToast.showedToast("请输发送内容"));
        // Apart from the opening request, no send with empty content is made for session s1.
        assertTrue(backend.requests(ApiUrl.IM_SEND_MSG).stream().noneMatch(r -> body(r).contains("\"content\":\"\"") && body(r).contains("s1")));
    }

    @Test
    public void customerServiceSendsACommonWord() throws Exception {
        ChatActivity activity = open(ChatActivity.CHAT_SESSION_TYPE_CONTACT, "s1", true);
        await(() -> backend.requests(ApiUrl.IM_SEND_MSG).size() == 1);
        activity.findViewById(R.id.btn_common_word).performClick();
        // The dialog's list is built from the TASK_TYPE_ITEMS reply.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView words = dialog.findViewById(R.id.recyclerView);
        row(words, 0).performClick();
        // Tapping the first word sends its label as the message content.
        await(() -> backend.requests(ApiUrl.IM_SEND_MSG).stream().anyMatch(r -> body(r).contains("\"content\":\"请稍等\"")));
        // The word-list request carries 20002 in its body.
        assertTrue(backend.requests(ApiUrl.TASK_TYPE_ITEMS).stream().anyMatch(r -> body(r).contains("20002")));
    }

    @Test
    public void customerServiceRejectsAnUnbanRequestAfterConfirming() throws Exception {
        // Unban sessions open through IM_APPLY_BLACK, not IM_SEND_MSG.
        backend.answer(ApiUrl.IM_APPLY_BLACK, Map.of("sessionId", "s8", "msgList", List.of()));
        backend.answer(ApiUrl.SESSION_CMP, null);
        ChatActivity activity = open(ChatActivity.CHAT_SESSION_TYPE_JIE_FEN, "s8", true);
        await(() -> backend.requests(ApiUrl.IM_APPLY_BLACK).size() == 1);
        activity.findViewById(R.id.tv_reject).performClick();
        // Reject first asks for confirmation, and confirming leads to the completion request.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(() -> ShadowToast.showedToast("操作成功"));
        String cmp = body(backend.requests(ApiUrl.SESSION_CMP).get(0));
        // Rejecting an unban request sends status 10 for session s8.
        assertTrue(cmp, cmp.contains("\"status\":10") && cmp.contains("\"sessionId\":\"s8\""));
    }

    @Test
    public void theMerchantRevokesTheirAppealAfterConfirming() throws Exception {
        // Giving the stored login userNo 1007 and saving it again lets it match the session member
        // listed with userId 1007 and userType 1.
        LoginInfo me = loginAs(7, "tok");
        me.setUserNo("1007");
        AppHelper.saveLoginInfo(me, RuntimeEnvironment.getApplication());
        AppHelper.setCustomerFlag(false);
        // Appeal sessions open through IM_SEND_SENDSH.
        backend.answer(ApiUrl.IM_SEND_SENDSH, Map.of("sessionId", "s1", "msgList", List.of()))
                .answer(ApiUrl.SESSION_USERLIST, List.of(Map.of("id", "m7", "userId", "1007", "userType", 1)))
                .answer(ApiUrl.SESSION_CMP, null);
        SessionList session = new SessionList();
        session.setSessionType(ChatActivity.CHAT_SESSION_TYPE_APPEAL);
        session.setId("s1");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("data", session)).setup().get();
        // The revoke button becoming visible is taken as the sign that the screen has loaded.
        await(() -> activity.findViewById(R.id.tv_revoke).getVisibility() == android.view.View.VISIBLE);

        activity.findViewById(R.id.tv_revoke).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        String cmp = body(backend.requests(ApiUrl.SESSION_CMP).get(0));
        // Revoking an appeal sends status 3 for session s1.
        assertTrue(cmp, cmp.contains("\"status\":3") && cmp.contains("\"sessionId\":\"s1\""));
        // the session is read again half a second later
        int sends = backend.requests(ApiUrl.IM_SEND_SENDSH).size();
        // The send count is taken after the revoke, and advancing the looper by 600 ms lets the
        // delayed reload run, so a new request can be told apart.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        await(() -> backend.requests(ApiUrl.IM_SEND_SENDSH).size() > sends);
    }

    @Test
    public void theMerchantEditsTheirOwnAppealReasonFromItsRowAndSeesNoServiceButtons() throws Exception {
        LoginInfo me = loginAs(7, "tok");
        me.setUserNo("1007");
        AppHelper.saveLoginInfo(me, RuntimeEnvironment.getApplication());
        AppHelper.setCustomerFlag(false);
        // The one message is the user's own (senderId 7), of msgType 4, with content that is a
        // JSON object holding the reason text.
        backend.answer(ApiUrl.IM_SEND_SENDSH, Map.of("sessionId", "s1", "msgList", List.of(Map.of("id", "m1",
                        "senderId", "7", "msgType", 4, "content", "{\"content\":\"没做完\"}"))))
                .answer(ApiUrl.SESSION_USERLIST, List.of(Map.of("id", "m7", "userId", "1007", "userType", 1)));
        SessionList session = new SessionList();
        session.setSessionType(ChatActivity.CHAT_SESSION_TYPE_APPEAL);
        session.setId("s1");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("data", session)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> activity.findViewById(R.id.tv_revoke).getVisibility() == android.view.View.VISIBLE
                && list.getAdapter().getItemCount() >= 1);
        // pass-and-pay, hang-up and the other service buttons stay hidden from a plain user
        for (int id : new int[]{R.id.btn_appeal_pass, R.id.tv_pass, R.id.tv_reject, R.id.btn_up, R.id.btn_to_money}) {
            assertEquals(android.view.View.GONE, activity.findViewById(id).getVisibility());
        }

        // The row's edit button is visible on the user's own appeal message.
        android.view.View modify = row(list, 0).findViewById(R.id.btn_restart_msg);
        assertEquals(android.view.View.VISIBLE, modify.getVisibility());
        modify.performClick();
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChatMsgAppealModelActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals("修改申诉理由", editor.intent.getStringExtra("title"));
        // The reason editor is started for a result with request code 176 and a title extra.
        assertEquals(176, editor.requestCode);
    }

    @Test
    public void revokingAnAppealRefreshesTheChatWithoutSendingTheUnfinishedDraft() throws Exception {
        LoginInfo me = loginAs(7, "tok");
        me.setUserNo("1007");
        AppHelper.saveLoginInfo(me, RuntimeEnvironment.getApplication());
        AppHelper.setCustomerFlag(false);
        backend.answer(ApiUrl.IM_SEND_SENDSH, Map.of("sessionId", "s1", "msgList", List.of()))
                .answer(ApiUrl.SESSION_USERLIST, List.of(Map.of("id", "m7", "userId", "1007", "userType", 1)))
                .answer(ApiUrl.SESSION_CMP, null);
        SessionList session = new SessionList();
        session.setSessionType(ChatActivity.CHAT_SESSION_TYPE_APPEAL);
        session.setId("s1");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("data", session)).setup().get();
        await(() -> activity.findViewById(R.id.tv_revoke).getVisibility() == android.view.View.VISIBLE);
        ((EditText) activity.findViewById(R.id.etText)).setText("还没写完的话");

        // The draft typed into etText stays in the field while the revoke goes through.
        activity.findViewById(R.id.tv_revoke).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        int sends = backend.requests(ApiUrl.IM_SEND_SENDSH).size();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        await(() -> backend.requests(ApiUrl.IM_SEND_SENDSH).size() > sends);
        // No recorded request, whether before or after the reload, carries the draft text.
        assertTrue(backend.requests(ApiUrl.IM_SEND_SENDSH).stream().noneMatch(r -> body(r).contains("还没写完的话")));
    }
}
