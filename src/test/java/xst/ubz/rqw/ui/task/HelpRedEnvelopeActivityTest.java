/*
 * Runs the help-open red envelope screen from an envelope passed in as the "data" extra, logged in
 * as user 11. What the help tap does depends on the owner id and the status. A friend's active
 * envelope sends a help request and shows either the result or the newcomer panel. One's own
 * envelope asks friends to help without any request, and a finished one shows a toast and moves to
 * the web red packet page.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.task.HelpRedInfo;
import xst.ubz.rqw.ui.H5WebActivity;

@RunWith(RobolectricTestRunner.class)
public class HelpRedEnvelopeActivityTest extends BackendTest {

    /**
     * Builds the envelope from JSON, starts the screen, checks that the total of 880 cents is
     * shown as 8.8元, then taps the help button; the owner id passed in decides whether that tap
     * treats the envelope as the user's own.
     */
    private HelpRedEnvelopeActivity open(String ownerId, int status) {
        loginAs(11, "tok-11");
        HelpRedInfo info = new Gson().fromJson("{\"id\":\"H1\",\"userId\":\"" + ownerId + "\",\"alias\":\"好友\","
                + "\"status\":" + status + ",\"totalAmout\":880}", HelpRedInfo.class);
        Intent intent = new Intent().putExtra("data", info);
        HelpRedEnvelopeActivity activity = Robolectric.buildActivity(HelpRedEnvelopeActivity.class, intent).setup().get();
        assertEquals("帮我拆8.8元", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        activity.findViewById(R.id.btn_help_our).performClick();
        return activity;
    }

    private static String text(HelpRedEnvelopeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void helpingOpensTheEnvelopeAndShowsTheProgress() throws Exception {
        Map<String, Object> result = new HashMap<>();
        result.put("news", 0);
        // Amounts in the help reply are in cents: 120 shows as 1.2 opened now, and 560 shows as
        // 5.6元 opened so far.
        result.put("amout", 120);
        result.put("totalAmout", 560);
        backend.answer(ApiUrl.TASK_HELP_DO_HELP, result);
        HelpRedEnvelopeActivity activity = open("99", 1);
        await(() -> activity.findViewById(R.id.ll_open_result).getVisibility() == View.VISIBLE);
        assertEquals("1.2", text(activity, R.id.tv_open_money));
        assertEquals("当前好友累计已拆5.6元", text(activity, R.id.tv_our_money));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_open_red).getVisibility());
        assertTrue(backend.requests(ApiUrl.TASK_HELP_DO_HELP).get(0).getBody().readUtf8().contains("\"helpId\":\"H1\""));
    }

    @Test
    public void newUserGetsTheNewcomerPanel() throws Exception {
        Map<String, Object> result = new HashMap<>();
        // news set to 1 switches the result to the newcomer panel, where 300 cents shows as 3.
        result.put("news", 1);
        result.put("amout", 300);
        result.put("totalAmout", 700);
        backend.answer(ApiUrl.TASK_HELP_DO_HELP, result);
        HelpRedEnvelopeActivity activity = open("99", 1);
        await(() -> activity.findViewById(R.id.ll_new_people).getVisibility() == View.VISIBLE);
        assertEquals("3", text(activity, R.id.tv_new_people_money));
    }

    @Test
    public void ownEnvelopeAsksFriendsInsteadOfOpening() {
        HelpRedEnvelopeActivity activity = open("11", 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_help_our).getVisibility());
        // Owner id 11 equals the logged-in user, and the backend sees no request at all.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void finishedEnvelopeLeadsToTheRedPacketPage() {
        HelpRedEnvelopeActivity activity = open("99", 2);
        assertEquals("红包已拆完，送你一个红包", ShadowToast.getTextOfLatestToast());
        // The move to the web page happens after a delay, so the clock is advanced two seconds
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(8001, web.getIntExtra(Constants.INTENT_TYPE_KEY, 0));
        assertTrue(activity.isFinishing());
    }
}
