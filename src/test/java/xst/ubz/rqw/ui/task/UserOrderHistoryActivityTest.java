/*
 * Tests that customer service can reach a taker's order history from an appeal chat. The test sets
 * the customer flag, opens ChatActivity with an appeal session and presses its history button. It
 * then builds the history screen from the very intent the chat started, so only the extras the
 * chat put in reach the screen. The list is queried with the session's sub id, and tapping a row
 * opens that order's detail.
 */
package xst.ubz.rqw.ui.task;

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

import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.ui.message.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class UserOrderHistoryActivityTest extends BackendTest {

    @Test
    public void customerServiceSeesTheTakersOrdersFromAnAppeal() throws Exception {
        loginAs(7, "tok");
        // The customer flag is set before the chat is built.
        AppHelper.setCustomerFlag(true);
        backend.answer(ApiUrl.IM_SEND_SENDSH, Map.of("sessionId", "s1", "msgList", List.of()))
                .answer(ApiUrl.TASK_QUERY_TAG_SUB, Map.of("total", 1, "records", List.of(Map.of("id", "t5",
                        "title", "关注公众号", "amount", 200, "submitId", "sub5"))));
        // The id matches the scripted sessionId, and sub9 is the value expected in the history
        // query.
        SessionList session = new SessionList();
        session.setSessionType(ChatActivity.CHAT_SESSION_TYPE_APPEAL);
        session.setId("s1");
        session.setSubId("sub9");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("data", session)).setup().get();
        // Drains the main looper so the chat's startup work runs before the history click.
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.btn_history).performClick();
        Intent history = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserOrderHistoryActivity.class.getName(), history.getComponent().getClassName());

        UserOrderHistoryActivity activity = Robolectric.buildActivity(UserOrderHistoryActivity.class, history).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy_order_task);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The query carries the session's sub id, sub9.
        assertTrue(backend.requests(ApiUrl.TASK_QUERY_TAG_SUB).get(0).getBody().readUtf8().contains("\"subId\":\"sub9\""));
        assertEquals("关注公众号", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());

        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the row's own submitId, sub5, not the session's sub9.
        assertEquals("sub5", detail.getStringExtra(Constants.SUBMIT_ID_KEY));
    }
}
