/*
 * Walks ContactServiceActivity: it lists the help topics and fetches a config value. A topic tap
 * opens QuestionsDetailActivity for that topic, and the contact button opens ChatActivity with a
 * service session. The captured question intent is fed straight into a new
 * QuestionsDetailActivity, so the topic id can be checked as typeId in the questions request.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.ui.message.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactServiceActivityTest extends BackendTest {

    @Test
    public void listsHelpTopicsOpensTheirQuestionsAndTheServiceChat() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.USER_QUESTIONS_TYPELIST, Map.of("total", 1,
                        "records", List.of(Map.of("id", "q1", "name", "提现问题", "remarker", "到账时间"))))
                .answer(ApiUrl.GET_CONFIG, "123456")
                .answer(ApiUrl.USER_QUESTIONS, Map.of("total", 1,
                        "records", List.of(Map.of("question", "多久到账？", "answer", "两小时内"))));
        ContactServiceActivity activity = Robolectric.buildActivity(ContactServiceActivity.class).setup().get();
        RecyclerView topics = activity.findViewById(2131231734);
        // the topics, then the official QQ group row
        await(() -> topics.getAdapter().getItemCount() == 2 && backend.requests(ApiUrl.GET_CONFIG).size() == 1);
        // The first row holds the topic from the answer; the group row follows it.
        assertEquals("提现问题", ((TextView) row(topics, 0).findViewById(2131231110)).getText().toString());

        row(topics, 0).performClick();
        Intent questions = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionsDetailActivity.class.getName(), questions.getComponent().getClassName());
        // Building the detail screen from the captured intent is what carries the topic id "q1"
        // into its request.
        QuestionsDetailActivity detail = Robolectric.buildActivity(QuestionsDetailActivity.class, questions).setup().get();
        RecyclerView list = detail.findViewById(2131231760);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("两小时内", ((TextView) row(list, 0).findViewById(R.id.tv_answer)).getText().toString());
        assertTrue(backend.requests(ApiUrl.USER_QUESTIONS).get(0).getBody().readUtf8().contains("\"typeId\":\"q1\""));

        // Runs main-thread work still pending before the contact button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_contact_btn).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries a serialized SessionList, and the service chat uses session type
        // 5.
        assertEquals(5, ((SessionList) chat.getSerializableExtra("data")).getSessionType());
    }
}
