/*
 * Tests the fourth tab of the main screen, reached through the ll_my button, for a logged-in user
 * and for a guest. openMe starts the activity, switches to the tab and keeps its root view in the
 * shared field me. text reads labels from that view, and tap clicks a view and returns the
 * activity it started. Every test needs openMe to run first, because both helpers read me and
 * activity.
 */
package xst.ubz.rqw.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.change.MainActivityTest.menu;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.LoginActivity;
import xst.ubz.rqw.ui.me.AboutActivity;
import xst.ubz.rqw.ui.me.ContactUserActivity;
import xst.ubz.rqw.ui.me.WithdrawalMethodActivity;
import xst.ubz.rqw.ui.task.TaskActivity;

/** The me tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends BackendTest {

    /**
     * Set by openMe; text and tap need it set, so they only work after openMe has run.
     */
    private MainActivity activity;
    private View me;

    /**
     * Builds one entry of the account list; the amount is given in cents, and the screen shows it
     * divided by 100.
     */
    private static Map<String, Object> balance(String typeCode, long cents) {
        Map<String, Object> balance = new HashMap<>();
        balance.put("typeCode", typeCode);
        balance.put("balance", cents);
        return balance;
    }

    private void openMe() {
        activity = MainActivityTest.start();
        activity.findViewById(R.id.ll_my).performClick();
        // The tab is the fragment at index 3 in the manager's list, so this index must change if
        // the tab order changes.
        me = activity.getSupportFragmentManager().getFragments().get(3).getView();
    }

    private String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    private Intent tap(int id) {
        // Runs queued main-thread work first, so the click reaches a view whose listeners and data
        // are set.
        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap checks only the
        // activity started by its own click.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void accountBalancesRefreshCountUnreadAndBannerShow() throws Exception {
        loginAs(123, "tk");
        Map<String, Object> center = new HashMap<>();
        center.put("alias", "小李");
        center.put("userId", "123");
        center.put("userType", 1);
        // The key is spelled as the server sends it. Each balance has its own value, so each label
        // can be matched to one entry: 500 gives 5, 300 gives 3 and 250 gives 2.5.
        center.put("accoutDetailList", Arrays.asList(balance("1000", 500), balance("1001", 300),
                balance("1002", 250), balance("1003", 100)));
        backend.answer(ApiUrl.USER_MY_CENTER, center)
                .answer(ApiUrl.REFRESH_TIMES, 7)
                .answer(ApiUrl.SESSION_CHECKUNREAD, true)
                .answer(ApiUrl.MENU_LIST, Collections.singletonList(menu("lucky", "转盘")));
        openMe();
        // The backend answers on another thread, so this waits until the name, refresh count,
        // unread dot and banner have all appeared before checking the rest.
        await(() -> "小李".equals(text(R.id.tv_me_username)) && "7".equals(text(R.id.tv_refresh_count))
                && me.findViewById(R.id.tv_msg_red).getVisibility() == View.VISIBLE
                && me.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        assertEquals("5", text(R.id.tv_me_taskAmount));
        assertEquals("3", text(R.id.tv_me_bondAmount));
        assertEquals("2.5", text(R.id.tv_me_bonusAmount));
        assertEquals("ID:123", text(R.id.tv_user_level));
        assertEquals("联系用户", text(R.id.btn_service));
        // The menu request must ask for page type 61, or the banner menu for this tab is not the
        // one being served.
        assertTrue(backend.requests(ApiUrl.MENU_LIST).get(0).getBody().readUtf8().contains("\"pageType\":\"61\""));

        assertEquals(ContactUserActivity.class.getName(), tap(R.id.btn_service).getComponent().getClassName());
        Intent orders = tap(R.id.btn_task);
        assertEquals(TaskActivity.class.getName(), orders.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching 0.
        assertEquals(0, orders.getIntExtra("toTabIndex", -1));
        Intent withdraw = tap(R.id.btn_bonus);
        assertEquals(WithdrawalMethodActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(2, withdraw.getIntExtra("type", 0));
    }

    @Test
    public void guestSeesDefaultsAndIsSentToLoginExceptForAbout() {
        // No loginAs call here, so the screen must show its defaults without asking the server for
        // account data.
        openMe();
        assertEquals("点击登录", text(R.id.tv_me_username));
        assertEquals("0", text(R.id.tv_me_taskAmount));
        assertTrue(backend.requests(ApiUrl.USER_MY_CENTER).isEmpty());
        // Task and bill need a login and lead to LoginActivity, while about opens without one.
        assertEquals(LoginActivity.class.getName(), tap(R.id.btn_task).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(R.id.btn_me_bill).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap(R.id.btn_about_us).getComponent().getClassName());
    }
}
