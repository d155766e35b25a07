/*
 * Follows the complaint flow for customer service, from the complaint list to one user's sessions
 * and into the appeal chat. All three endpoints are stubbed up front. Each screen is built from
 * the intent the previous one started, and the test only waits for its list to fill.
 */
package xst.ubz.rqw.customer;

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

import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SessionList;

@RunWith(RobolectricTestRunner.class)
public class CustomerAppealActivityTest extends BackendTest {

    @Test
    public void listsComplaintsThenTheUsersSessionsAndAcceptsThemAll() throws Exception {
        loginAs(7, "tok");
        AppHelper.setCustomerFlag(true);
        backend.answer(ApiUrl.IM_SESSION_GET_TS_LIST, List.of(Map.of("userId", "u31", "sessionTitle", "投诉商家",
                        "alias", "小王", "lastContent", "不给结算", "times", 2)))
                .answer(ApiUrl.IM_SESSION_GET_USER_TS_LIST, List.of(Map.of("id", "s3", "sessionType", 3,
                        "sessionTitle", "投诉", "lastContent", "不给结算", "itemType", 1)))
                .answer(ApiUrl.IM_SESSION_CMP_USER_TS, null);
        CustomerAppealActivity activity = Robolectric.buildActivity(CustomerAppealActivity.class).setup().get();
        RecyclerView complaints = activity.findViewById(R.id.recy_message);
        await(() -> complaints.getAdapter().getItemCount() == 1);
        // A complaint row shows the alias after a label prefix, and its times value 2 in the new
        // message counter.
        assertEquals("用户昵称：小王", ((TextView) row(complaints, 0).findViewById(R.id.ivSex)).getText().toString());
        assertEquals("2", ((TextView) row(complaints, 0).findViewById(R.id.tvNewMessageNum)).getText().toString());

        row(complaints, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutMessageAppealListActivity.class.getName(), next.getComponent().getClassName());
        // The session list is built from the captured intent, so the user id extra reaches it.
        CutMessageAppealListActivity sessions = Robolectric.buildActivity(CutMessageAppealListActivity.class, next).setup().get();
        RecyclerView list = sessions.findViewById(R.id.recy_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The session list is loaded with the complaint's userId u31, sent as id.
        assertTrue(backend.requests(ApiUrl.IM_SESSION_GET_USER_TS_LIST).get(0).getBody().readUtf8().contains("\"id\":\"u31\""));

        // The right-hand action accepts all of the user's complaints, sending u31 as id, and the
        // session list is requested a second time, which is why two requests are awaited.
        sessions.findViewById(R.id.ll_right).performClick();
        await(() -> backend.requests(ApiUrl.IM_SESSION_GET_USER_TS_LIST).size() == 2);
        assertTrue(backend.requests(ApiUrl.IM_SESSION_CMP_USER_TS).get(0).getBody().readUtf8().contains("\"id\":\"u31\""));

        row(list, 0).performClick();
        Intent chat = shadowOf(sessions).getNextStartedActivity();
        assertEquals(CutAppealChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("s3", ((SessionList) chat.getSerializableExtra("data")).getId());
        // Chat receives both the session and the complaining user's id.
        assertEquals("u31", chat.getStringExtra(Constants.USER_ID_EXTRA_KEY));
    }
}
