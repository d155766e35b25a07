/*
 * Tests the screens a customer-service user opens from an unban chat: the member list, the banned
 * user's history and the ban reason. openUnbanChat logs in as user number 1007, sets the customer
 * flag, answers the chat and member-list requests, and opens ChatActivity on an unban session
 * "s8". It returns only once the chat adapter holds the member list, because the links below pass
 * a member's id. Both tests then use click to press a view on the chat and read the Intent it
 * started. They go on to build that target screen and check what it loads from the backend.
 */
package xst.ubz.rqw.ui.message;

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
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.model.personalCenter.LoginInfo;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.customer.BlackOrFrozenHistoryActivity;
import xst.ubz.rqw.customer.ChatReasonDetailActivity;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.ui.me.MyStoreActivity;

/** The screens that customer service opens from an unban chat: members, ban history, the reason. */
@RunWith(RobolectricTestRunner.class)
public class ChatCaseScreensTest extends BackendTest {

    /**
     * Builds a logged-in customer-service chat on unban session "s8". The caller's user number,
     * 1007, matches member "m7" in the member list answer, so "m31" (user 1031) is the other party
     * that the case screens refer to.
     */
    private ChatActivity openUnbanChat() throws Exception {
        LoginInfo me = loginAs(7, "tok");
        me.setUserNo("1007");
        AppHelper.saveLoginInfo(me, RuntimeEnvironment.getApplication());
        AppHelper.setCustomerFlag(true);
        // Both answers are chained on backend before the activity is built, because the chat
        // requests them while it is being set up.
        backend.answer(ApiUrl.IM_APPLY_BLACK, Map.of("sessionId", "s8", "title", "申请解封", "msgList", List.of()))
                .answer(ApiUrl.SESSION_USERLIST, List.of(
                        Map.of("id", "m31", "userId", "1031", "userType", 1, "alias", "小王"),
                        Map.of("id", "m7", "userId", "1007", "userType", 3, "alias", "客服小美")));
        SessionList session = new SessionList();
        // The unban session type is what gives the chat the member, history and reason controls
        // clicked in the tests.
        session.setSessionType(ChatActivity.CHAT_SESSION_TYPE_JIE_FEN);
        session.setId("s8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("data", session);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // The member list landing in the ChatAdapter is the point where the chat can resolve the
        // other party's member id, which every click below depends on.
        await(() -> ((ChatAdapter) messages.getAdapter()).getMemberInfoList() != null);
        return chat;
    }

    /**
     * Drains the main looper first so work the chat posted is done before the click. Returns the
     * next started Intent, or null if the click started nothing, in which case the caller's
     * getComponent() fails the test.
     */
    private Intent click(ChatActivity chat, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(id).performClick();
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void membersOfTheSessionOpenTheirStores() throws Exception {
        ChatActivity chat = openUnbanChat();
        Intent members = click(chat, R.id.ll_member);
        // The intent is consumed from the shadow's queue here, so a later click reads only its own
        // started activity.
        assertEquals(AppealMemberActivity.class.getName(), members.getComponent().getClassName());
        AppealMemberActivity activity = Robolectric.buildActivity(AppealMemberActivity.class, members).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows are expected, one per entry in the SESSION_USERLIST answer, in the same order.
        await(() -> list.getAdapter().getItemCount() == 2);
        // userType 1 is expected to show as "接单人" and userType 3 as "客服".
        assertEquals("接单人", ((TextView) row(list, 0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("客服", ((TextView) row(list, 1).findViewById(R.id.tv_type)).getText().toString());

        row(list, 0).findViewById(R.id.iv_user).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyStoreActivity.class.getName(), store.getComponent().getClassName());
        // The store is opened with the member id "m31", not the user id "1031".
        assertEquals("m31", store.getStringExtra(Constants.USER_ID_EXTRA_KEY));
    }

    @Test
    public void theBannedUsersHistoryAndReason() throws Exception {
        ChatActivity chat = openUnbanChat();
        // Registered only after the chat is open, because only the history and reason screens
        // request these URLs.
        backend.answer(ApiUrl.USER_BACK_LOGS, List.of(Map.of("alias", "小王", "userId", "1031", "reason", "刷单")))
                .answer(ApiUrl.IM_SESSION_REASON, "我没有刷单");

        Intent history = click(chat, R.id.tv_history);
        assertEquals(BlackOrFrozenHistoryActivity.class.getName(), history.getComponent().getClassName());
        // Both the history link and the reason link carry the other party's member id.
        // INTENT_TYPE_KEY tells the screen which list to show, and the 0 default makes a missing
        // extra fail.
        assertEquals("m31", history.getStringExtra(Constants.USER_ID_EXTRA_KEY));
        assertEquals(1, history.getIntExtra(Constants.INTENT_TYPE_KEY, 0));
        BlackOrFrozenHistoryActivity logs = Robolectric.buildActivity(BlackOrFrozenHistoryActivity.class, history).setup().get();
        RecyclerView list = logs.findViewById(R.id.rcy_history);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("刷单", ((TextView) row(list, 0).findViewById(R.id.tv_reason)).getText().toString());

        Intent reason = click(chat, R.id.btn_reason);
        assertEquals(ChatReasonDetailActivity.class.getName(), reason.getComponent().getClassName());
        // The reason screen gets type 2 here and sends the same value back as typeId in its
        // request, checked at the end.
        assertEquals(2, reason.getIntExtra(Constants.INTENT_TYPE_KEY, 0));
        ChatReasonDetailActivity detail = Robolectric.buildActivity(ChatReasonDetailActivity.class, reason).setup().get();
        await(() -> "我没有刷单".equals(((TextView) detail.findViewById(R.id.tv_detail)).getText().toString()));
        // The reason request must carry both the other party's member id and the type from the
        // intent.
        String body = backend.requests(ApiUrl.IM_SESSION_REASON).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"userId\":\"m31\"") && body.contains("\"typeId\":2"));
    }
}
