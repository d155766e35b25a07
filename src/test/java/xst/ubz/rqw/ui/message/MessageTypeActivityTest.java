/*
 * Tests MessageTypeActivity, the message centre, for an ordinary user and for customer service.
 * USER_MY_ISCUST decides the role, and the role decides both the rows and which session list is
 * requested. For a user, the server's types are shown after two fixed system rows, and the service
 * type embeds its sessions in its own row. For customer service, fixed queue rows are shown, the
 * service row opens CustMessageListActivity, and its sessions come from SESSION_CUST_LIST. Unread
 * counts show as badges, over 99 shows "99+", and opening a session clears its badge.
 */
package xst.ubz.rqw.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SessionList;

@RunWith(RobolectricTestRunner.class)
public class MessageTypeActivityTest extends BackendTest {

    @Test
    public void listsTheMessageTypesWithUnreadBadgesAndOpensASession() throws Exception {
        loginAs(7, "tok");
        AppHelper.setCustomerFlag(false);
        // 0 marks the caller as an ordinary user.
        backend.answer(ApiUrl.USER_MY_ISCUST, 0)
                .answer(ApiUrl.SESSION_TYPELIST, List.of(
                        Map.of("id", 1, "name", "申诉", "unReadCount", 5),
                        Map.of("id", 2, "name", "反馈", "unReadCount", 1),
                        Map.of("id", 5, "name", "客服", "unReadCount", 1),
                        Map.of("id", 4, "name", "咨询", "unReadCount", 150)))
                .answer(ApiUrl.SESSION_LIST, Map.of("total", 1, "records", List.of(Map.of("id", "s5",
                        "sessionType", 5, "sessionTitle", "在线客服", "lastContent", "您好", "unRead", 3, "itemType", 1))));
        MessageTypeActivity activity = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        RecyclerView types = activity.findViewById(R.id.recyMessage);
        // the two system entries, then the server's types without feedback and, for a user, the service queue
        await(() -> types.getAdapter().getItemCount() == 5);
        assertEquals("系统公告", ((TextView) row(types, 0).findViewById(R.id.tvTitle)).getText().toString());
        // The system rows have no unread badge.
        assertEquals(View.GONE, row(types, 0).findViewById(R.id.text_count).getVisibility());
        assertEquals("申诉", ((TextView) row(types, 2).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("5", ((TextView) row(types, 2).findViewById(R.id.text_count)).getText().toString());
        // Row 3 holds the type with 150 unread, shown as "99+". So the service type (id 5), listed
        // third by the server, is moved to row 4.
        assertEquals("99+", ((TextView) row(types, 3).findViewById(R.id.text_count)).getText().toString());

        // The service row has its own RecyclerView, filled from the SESSION_LIST answer.
        RecyclerView sessions = row(types, 4).findViewById(R.id.recyclerView);
        await(() -> sessions.getAdapter().getItemCount() == 1);
        View session = row(sessions, 0);
        assertEquals("3", ((TextView) session.findViewById(R.id.text_count)).getText().toString());
        session.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("s5", ((SessionList) chat.getSerializableExtra("data")).getId());
        // Row 0 is looked up again after the click, because the badge is hidden on the rebound row
        // once the session is opened.
        assertEquals(View.GONE, row(sessions, 0).findViewById(R.id.text_count).getVisibility());
    }

    @Test
    public void customerServiceGetsItsQueuesAndOpensTheServiceSessions() throws Exception {
        loginAs(7, "tok");
        AppHelper.setCustomerFlag(false);
        // 1 marks the caller as customer service; the flag was set false just above, and the
        // assertion below shows this answer turns it on.
        backend.answer(ApiUrl.USER_MY_ISCUST, 1)
                .answer(ApiUrl.SESSION_TYPELIST, List.of(Map.of("id", 5, "name", "客服", "unReadCount", 2)))
                .answer(ApiUrl.SESSION_CUST_LIST, Map.of("total", 1, "records", List.of(Map.of("id", "s5",
                        "sessionType", 5, "sessionTitle", "用户咨询", "lastContent", "在吗", "itemType", 1))));
        MessageTypeActivity activity = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        RecyclerView types = activity.findViewById(R.id.recyMessage);
        // notices, notifications, reports, unban, unfreeze, then the service queue
        await(() -> types.getAdapter().getItemCount() == 7);
        assertTrue(AppHelper.isCustomerUser());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSearch).getVisibility());
        // Customer service never requests the user session list; its sessions come from
        // SESSION_CUST_LIST instead.
        assertTrue(backend.requests(ApiUrl.SESSION_LIST).isEmpty());

        // Row 2 is the reports entry in the customer-service layout.
        row(types, 2).performClick();
        assertEquals(xst.ubz.rqw.customer.CustomerReportActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(types, 5).performClick();
        Intent queue = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustMessageListActivity.class.getName(), queue.getComponent().getClassName());

        CustMessageListActivity sessions = Robolectric.buildActivity(CustMessageListActivity.class, queue).setup().get();
        RecyclerView list = sessions.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The queue asks for service sessions by type 5.
        assertTrue(backend.requests(ApiUrl.SESSION_CUST_LIST).get(0).getBody().readUtf8().contains("\"sessionType\":5"));
        row(list, 0).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(sessions).getNextStartedActivity().getComponent().getClassName());
    }
}
