/*
 * Tests that MessageActivity shows public notices for type 0 and the user's own notifications for
 * type 1. Both backend answers are set up before either screen is opened. The helper open builds
 * the screen from a type and title and checks the title. It returns the list once it has its
 * single row, and the test reads each type's row from its own view id.
 */
package xst.ubz.rqw.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends BackendTest {

    /**
     * Waits for exactly one row because each answer below holds one record, so a wrong count also
     * fails the test.
     */
    private RecyclerView open(int type, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("type", type).putExtra("title", title);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_message);
        await(() -> list.getAdapter().getItemCount() == 1);
        return list;
    }

    @Test
    public void showsTheNoticesAndTheUsersOwnNotifications() throws Exception {
        loginAs(7, "tok");
        // Both list URLs are answered up front, as each screen requests only the one for its type.
        backend.answer(ApiUrl.MESSAGE_PUBLIC, Map.of("total", 1, "records", List.of(Map.of("title", "停机维护", "content", "今晚维护"))))
                .answer(ApiUrl.MESSAGE_PRIVATE, Map.of("total", 1, "records", List.of(Map.of("title", "提现到账", "content", "已到账"))));
        RecyclerView notices = open(0, "系统公告");
        assertEquals("停机维护", ((TextView) row(notices, 0).findViewById(R.id.tv_message_title)).getText().toString());

        RecyclerView mine = open(1, "系统通知");
        // Notification rows use a different title view id than notice rows.
        assertEquals("提现到账", ((TextView) row(mine, 0).findViewById(R.id.tvSystemTitle)).getText().toString());
        // The private list is asked for with the logged-in user's id, 7 from loginAs.
        assertTrue(backend.requests(ApiUrl.MESSAGE_PRIVATE).get(0).getBody().readUtf8().contains("\"id\":7"));
    }
}
