/*
 * Checks the unban request list for a customer service login. The screen is opened the way the
 * message centre opens it, with session type 8, fed one session and clicked through to chat.
 * Switching tabs then reloads the list with another status.
 */
package xst.ubz.rqw.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.ui.message.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class BlackOrFrozenMessageActivityTest extends BackendTest {

    @Test
    public void customerServiceListsUnbanRequestsByStatusAndOpensThem() throws Exception {
        loginAs(7, "tok");
        // Both the login and the customer flag are set before the screen is built.
        AppHelper.setCustomerFlag(true);
        // The answer is a page with total and records, holding one session.
        backend.answer(ApiUrl.IM_SESSION_BLACKLIST, Map.of("total", 1, "records", List.of(
                Map.of("id", "s8", "sessionType", 8, "sessionTitle", "申请解封", "lastContent", "求解封", "itemType", 1))));
        // as the message centre's 解封 entry opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlackOrFrozenMessageActivity.class)
                .putExtra("sessionType", 8).putExtra("title", "解封");
        BlackOrFrozenMessageActivity activity = Robolectric.buildActivity(BlackOrFrozenMessageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list answer is asynchronous, so the adapter count is polled.
        await(() -> list.getAdapter().getItemCount() == 1);
        String first = backend.requests(ApiUrl.IM_SESSION_BLACKLIST).get(0).getBody().readUtf8();
        // The first tab asks for status 0, along with the session type from the intent.
        assertTrue(first, first.contains("\"sessionType\":8") && first.contains("\"status\":0"));

        row(list, 0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The clicked row's session is passed to chat as a serializable SessionList under data.
        assertEquals("s8", ((SessionList) chat.getSerializableExtra("data")).getId());

        CommonTabLayout tabs = activity.findViewById(R.id.commonTabLayout);
        tabs.getTitleView(1).performClick();
        // Clicking the second tab sends a second request, with status 5.
        await(() -> backend.requests(ApiUrl.IM_SESSION_BLACKLIST).size() == 2);
        assertTrue(backend.requests(ApiUrl.IM_SESSION_BLACKLIST).get(1).getBody().readUtf8().contains("\"status\":5"));
    }
}
