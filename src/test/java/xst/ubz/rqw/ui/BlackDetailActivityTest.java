/*
 * Covers the screen shown to a banned user. open logs in and stubs the ban info, the unban session
 * and the send count. It then waits until the info is shown and the count has been asked for, so
 * each test starts from a loaded screen. The first test follows the unban button into the reason
 * form. A reason under five characters is refused with a toast. A longer reason is sent as a
 * message to the stored session, and the chat opens. The second test confirms logout and checks
 * the login is cleared at once, while the logout request is awaited afterwards.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.util.AppHelper;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.MainActivity;
import xst.ubz.rqw.ui.message.ChatActivity;
import xst.ubz.rqw.ui.message.ChatBlackOrFrozenModelActivity;

@RunWith(RobolectricTestRunner.class)
public class BlackDetailActivityTest extends BackendTest {

    private BlackDetailActivity open() throws Exception {
        loginAs(7, "tok");
        // Stubs the ban info, an unban session with no messages and a send count of zero. All
        // three are chained on the same backend.
        backend.answer(ApiUrl.USER_BACK_INFO, Map.of("custQQ", "10086", "reason", "刷单", "userId", "1007", "expiredTime", 0))
                .answer(ApiUrl.IM_APPLY_BLACK, Map.of("sessionId", "s8", "msgList", List.of()))
                .answer(ApiUrl.IM_SESSION_GETSENDCOUNT, 0);
        BlackDetailActivity activity = Robolectric.buildActivity(BlackDetailActivity.class).setup().get();
        // The button label is checked as well as the contact value, so the wait covers both the
        // info reply and the session reply.
        await(() -> "10086".equals(((TextView) activity.findViewById(R.id.tv_qq)).getText().toString())
                && "申请解封".equals(((TextView) activity.findViewById(R.id.btn_apply_frozen)).getText().toString())
                // the count is asked for once the session is stored
                && !backend.requests(ApiUrl.IM_SESSION_GETSENDCOUNT).isEmpty());
        return activity;
    }

    @Test
    public void showsTheBanAndAsksForUnbanWithAReason() throws Exception {
        BlackDetailActivity activity = open();
        // The tip text embeds the ban reason from the stubbed info.
        assertTrue(((TextView) activity.findViewById(R.id.tv_black_tip)).getText().toString().contains("刷单"));

        activity.findViewById(R.id.btn_apply_frozen).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatBlackOrFrozenModelActivity.class.getName(), apply.getComponent().getClassName());
        // The session id from the unban-session reply is passed on to the reason form as an extra.
        assertEquals("s8", apply.getStringExtra("sessionId"));

        ChatBlackOrFrozenModelActivity model = Robolectric.buildActivity(ChatBlackOrFrozenModelActivity.class, apply).setup().get();
        EditText reason = model.findViewById(R.id.ed_reason);
        // Idles the main looper so tasks posted during setup have run before the first click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        reason.setText("太短");
        model.findViewById(R.id.btn_send).performClick();
        await(() -> ShadowToast.showedToast("请输入申请解封原因（最少5个字）"));
        // The refused reason sends nothing, and the only recorded request is still the one made
        // while opening.
        assertEquals(1, backend.requests(ApiUrl.IM_APPLY_BLACK).size());

        // Idles again so the work queued by the refused click has run before the second click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        reason.setText("我没有刷单，请核实");
        model.findViewById(R.id.btn_send).performClick();
        await(model::isFinishing);
        // Index 1 is the second request to this endpoint, after the one open made.
        String body = backend.requests(ApiUrl.IM_APPLY_BLACK).get(1).getBody().readUtf8();
        // The sent message must carry type 4, session s8 and the typed reason.
        assertTrue(body, body.contains("\"msgType\":4") && body.contains("\"sessionId\":\"s8\"")
                && body.contains("\"content\":\"我没有刷单，请核实\""));
        Intent chat = shadowOf(model).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheLoginAfterConfirming() throws Exception {
        BlackDetailActivity activity = open();
        backend.answer(ApiUrl.USER_LOGOUT, null);
        activity.findViewById(R.id.tvLogout).performClick();
        // The first click only shows the confirmation dialog, and the activity stays open until it
        // is confirmed.
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AppHelper.isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The logout request is sent asynchronously, so it is awaited only after the local state
        // has been checked.
        await(() -> backend.requests(ApiUrl.USER_LOGOUT).size() == 1);
    }
}
