/*
 * Tests the user-side path from a customer-service chat to the question screen. The chat is opened
 * on session type 5 with no id, and the id comes back from the IM_SEND_MSG answer. The "人工客服"
 * control then opens ChatMessageModelActivity with that session id. There a question shorter than
 * five characters is rejected with a toast, and a longer one is sent as a type-4 message before
 * the screen finishes.
 */
package xst.ubz.rqw.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SessionList;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageModelActivityTest extends BackendTest {

    @Test
    public void aServiceQuestionNeedsFiveCharactersAndIsSentAsATemplate() throws Exception {
        loginAs(7, "tok");
        // With the customer flag off, the chat behaves as the user's side of the session.
        AppHelper.setCustomerFlag(false);
        backend.answer(ApiUrl.IM_SEND_MSG, Map.of("sessionId", "s5", "title", "在线客服", "msgList", List.of()));
        SessionList session = new SessionList();
        // The session has no id yet; the chat fills it from the "s5" in the IM_SEND_MSG answer,
        // which the await below waits for.
        session.setSessionType(5);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("data", session)).setup().get();
        await(() -> chat.sessionList.getId() != null);
        TextView model = chat.findViewById(R.id.tv_message_model);
        assertEquals("人工客服", model.getText().toString());
        model.performClick();
        Intent compose = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatMessageModelActivity.class.getName(), compose.getComponent().getClassName());
        // The session id handed to the question screen is the one the server assigned, not one
        // from the original intent.
        assertEquals("s5", compose.getStringExtra("sessionId"));

        ChatMessageModelActivity activity = Robolectric.buildActivity(ChatMessageModelActivity.class, compose).setup().get();
        EditText question = activity.findViewById(R.id.ed_reason);
        // Two characters, below the five-character minimum, so submit only shows the toast.
        question.setText("提现");
        activity.findViewById(R.id.btn_submit).performClick();
        await(() -> ShadowToast.showedToast("咨询内容（最少5个字）"));

        question.setText("提现两天还没到账");
        // Lets the first submit's posted work finish before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_submit).performClick();
        await(activity::isFinishing);
        // Earlier calls to IM_SEND_MSG, made when the chat opened, are in the same list. So the
        // check looks for any request whose body has msgType 4, the session and the typed text.
        assertTrue(backend.requests(ApiUrl.IM_SEND_MSG).stream().map(r -> r.getBody().readUtf8()).anyMatch(body ->
                body.contains("\"msgType\":4") && body.contains("\"sessionId\":\"s5\"") && body.contains("提现两天还没到账")));
    }
}
