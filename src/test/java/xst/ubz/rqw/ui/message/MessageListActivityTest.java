/*
 * Tests MessageListActivity, which lists one session type's entries from SESSION_LIST. The answer
 * mixes a chat session (itemType 1) and a task entry (itemType 3), and each kind has its own row
 * layout and click target. A session row opens ChatActivity with the SessionList and its create
 * time, and a task row opens the task appeal list by task number.
 */
package xst.ubz.rqw.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.content.Intent;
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
import xst.ubz.rqw.customer.CutMsgTaskAppealListActivity;
import xst.ubz.rqw.info.SessionList;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest extends BackendTest {

    @Test
    public void listsTheSessionsOfATypeAndOpensThem() throws Exception {
        loginAs(7, "tok");
        AppHelper.setCustomerFlag(false);
        // The two records use different fields: the session has an id, title, last content and
        // create time, and the task has a task number, title and count.
        backend.answer(ApiUrl.SESSION_LIST, Map.of("total", 2, "records", List.of(
                Map.of("id", "s1", "sessionType", 1, "sessionTitle", "任务申诉", "lastContent", "请看截图",
                        "createTime", "2026-01-02 10:00:00", "itemType", 1),
                Map.of("taskNo", "T88", "title", "下载注册", "times", 4, "itemType", 3))));
        // as the message centre opens a session type
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra("sessionType", 1).putExtra("title", "申诉");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The session type from the intent is forwarded in the list request.
        assertTrue(backend.requests(ApiUrl.SESSION_LIST).get(0).getBody().readUtf8().contains("\"sessionType\":1"));
        assertEquals("请看截图", ((TextView) row(list, 0).findViewById(R.id.text_msg)).getText().toString());
        // A task row's title is its title, a dash, and its task number: "下载注册" and "T88" give
        // "下载注册-T88".
        assertEquals("下载注册-T88", ((TextView) row(list, 1).findViewById(R.id.tvTitle)).getText().toString());

        row(list, 0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("s1", ((SessionList) chat.getSerializableExtra("data")).getId());
        // The create time travels as its own string extra next to the SessionList.
        assertEquals("2026-01-02 10:00:00", chat.getStringExtra("createTime"));

        row(list, 1).performClick();
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutMsgTaskAppealListActivity.class.getName(), task.getComponent().getClassName());
        // The task row passes only its task number on to the appeal list.
        assertEquals("T88", task.getStringExtra(Constants.TASK_NO_KEY));
    }
}
