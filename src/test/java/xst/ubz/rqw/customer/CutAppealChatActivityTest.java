/*
 * Drives a customer-service appeal from the list to its close against the stubbed backend. The
 * session list, send and completion endpoints are all answered up front. The appeal list for one
 * task loads its single row, and clicking it starts the appeal chat. The chat is then built from
 * that exact intent, and a typed reply is sent. Confirming the close then sends the completion
 * call. Each step checks the recorded request bodies, so the steps must run in this order.
 */
package xst.ubz.rqw.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import app.util.Constants;
import okhttp3.mockwebserver.RecordedRequest;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SessionList;

@RunWith(RobolectricTestRunner.class)
public class CutAppealChatActivityTest extends BackendTest {

    /**
     * Reads a clone of the body buffer, so a recorded request can be read again, as the polling
     * send check does on every pass.
     */
    private static String body(RecordedRequest request) {
        return request.getBody().clone().readUtf8();
    }

    @Test
    public void customerServiceOpensATasksAppealRepliesAndAcceptsIt() throws Exception {
        loginAs(7, "tok");
        // Set before any activity is built, so the screens see the customer-service flag during
        // setup.
        AppHelper.setCustomerFlag(true);
        backend.answer(ApiUrl.SESSION_LIST, Map.of("total", 1, "records", List.of(Map.of("id", "s1",
                        "sessionType", 1, "sessionTitle", "任务申诉", "lastContent", "请看截图", "itemType", 1))))
                .answer(ApiUrl.IM_SEND_SENDSH, Map.of("sessionId", "s1", "title", "任务申诉",
                        "msgList", List.of(Map.of("id", "m1", "senderId", "31", "msgType", 1, "content", "截图是真的"))))
                .answer(ApiUrl.SESSION_CMP, null);
        // as the session list opens a task's appeals
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutMsgTaskAppealListActivity.class)
                .putExtra(Constants.TASK_NO_KEY, "T88").putExtra("title", "下载注册");
        CutMsgTaskAppealListActivity appeals = Robolectric.buildActivity(CutMsgTaskAppealListActivity.class, intent).setup().get();
        RecyclerView list = appeals.findViewById(R.id.recy_view);
        // The stubbed list reply holds one record, so a count of one means it has reached the
        // adapter.
        await(() -> list.getAdapter().getItemCount() == 1);
        // The first session-list request must carry the task number given as an intent extra.
        assertTrue(body(backend.requests(ApiUrl.SESSION_LIST).get(0)).contains("\"taskNo\":\"T88\""));
        row(list, 0).performClick();
        Intent next = shadowOf(appeals).getNextStartedActivity();
        assertEquals(CutAppealChatActivity.class.getName(), next.getComponent().getClassName());

        // Builds the chat from the intent the row click started, so the extras the list put there
        // reach the chat unchanged.
        CutAppealChatActivity chat = Robolectric.buildActivity(CutAppealChatActivity.class, next).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recy_view);
        await(() -> messages.getAdapter().getItemCount() >= 1);
        // The first row shows the content of the single message in the stubbed send reply. Its
        // text view is looked up by a numeric resource id.
        assertEquals("截图是真的", ((TextView) row(messages, 0).findViewById(2131231975)).getText().toString());

        ((EditText) chat.findViewById(R.id.et_text)).setText("请补充截图");
        chat.findViewById(R.id.tv_send).performClick();
        // Sending is asynchronous, so the test polls the recorded send requests until one body
        // holds the typed text. The earlier send call that loaded the chat does not match.
        await(() -> backend.requests(ApiUrl.IM_SEND_SENDSH).stream().anyMatch(r -> body(r).contains("\"content\":\"请补充截图\"")));

        // Runs the main-looper tasks left by the send before the close button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.tv_deal).performClick();
        // The close button only opens a confirmation dialog, and the completion call is made after
        // confirming it.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(() -> ShadowToast.showedToast("操作成功"));
        String cmp = body(backend.requests(ApiUrl.SESSION_CMP).get(0));
        // The body is the assertion message, so a failure shows it. It must name session s1 with
        // status 1.
        assertTrue(cmp, cmp.contains("\"sessionId\":\"s1\"") && cmp.contains("\"status\":1"));
    }
}
