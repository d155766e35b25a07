/*
 * Drives the main activity's me tab under Robolectric against the stubbed backend from
 * BackendTest. openMe stubs the main screen's two requests, builds the activity, switches to the
 * me tab and returns the tab's root view. opened then clicks one entry of that view and reports
 * which activity the click started. The tests cover a logged-in user, a logged-out user, and an
 * account answer that arrives after the screen is gone.
 */
package xst.ubz.rqw.change.xstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.api.ApiConstants;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.LoginActivity;
import xst.ubz.rqw.ui.me.AlipayWithDrawActivity;

/** The me tab of XsMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class XsMeFragmentTest extends BackendTest {

    private ActivityController<XsMainActivity> screen;
    private XsMainActivity activity;

    private View openMe() {
        Constants.TYPE_ONE = 1;
        backend.answer(ApiUrl.TASK_VIEW_STATUS, 1)
                .answer(ApiConstants.XS_TASK_LIST, XsMainActivityTest.page());
        screen = Robolectric.buildActivity(XsMainActivity.class).setup();
        activity = screen.get();
        activity.findViewById(R.id.ll_my).performClick();
        // This relies on the me fragment being at index 3 in the fragment manager's list once its
        // tab is clicked; a different tab order would return the wrong view.
        return activity.getSupportFragmentManager().getFragments().get(3).getView();
    }

    /**
     * Pending main-thread work runs before the click so the view is settled.
     * getNextStartedActivity removes the intent it returns, so each call sees only what this click
     * started, and null means nothing was started.
     */
    private String opened(View me, int entry) {
        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(entry).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedInShowsTheAccountAndOpensItsEntries() throws Exception {
        loginAs(8, "tk");
        Map<String, Object> balance = new HashMap<>();
        balance.put("typeCode", "1000");
        // The raw balance 1234 must appear as 12.34, so the fragment divides by 100 and keeps two
        // decimals.
        balance.put("balance", 1234);
        Map<String, Object> center = new HashMap<>();
        center.put("alias", "小王");
        center.put("accoutDetailList", Collections.singletonList(balance));
        backend.answer(ApiUrl.USER_MY_CENTER, center);
        View me = openMe();
        TextView name = me.findViewById(R.id.tv_user_name);
        // The account answer arrives asynchronously, so the name is polled until the alias lands
        // instead of being read at once.
        await(() -> "小王".contentEquals(name.getText()));
        assertEquals("12.34", ((TextView) me.findViewById(R.id.tv_money)).getText().toString());

        assertEquals(XsMsgActivity.class.getName(), opened(me, R.id.ll_msg));
        assertEquals(AlipayWithDrawActivity.class.getName(), opened(me, R.id.ll_withdraw));
        assertEquals(XsContactActivity.class.getName(), opened(me, R.id.ll_contact));
        assertEquals(XsAboutActivity.class.getName(), opened(me, R.id.ll_about));
        assertEquals(XsSystemSetActivity.class.getName(), opened(me, R.id.ll_system_set));
        assertEquals(XsPublicTipActivity.class.getName(), opened(me, R.id.ll_public_tip));
    }

    @Test
    public void anAccountAnswerArrivingAfterTheScreenClosedIsDropped() throws Exception {
        loginAs(8, "tk");
        Map<String, Object> center = new HashMap<>();
        center.put("alias", "小王");
        backend.answer(ApiUrl.USER_MY_CENTER, center);
        openMe();
        shadowOf(Looper.getMainLooper()).idle();
        // the answer is left waiting on the main thread while the screen closes
        long end = System.currentTimeMillis() + 10000;
        // This waits up to ten seconds for the account request to reach the backend, then half a
        // second more so its answer can queue. Destroying the screen before idling means that
        // queued answer is handled only after the fragment is gone.
        while (backend.requests(ApiUrl.USER_MY_CENTER).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Thread.sleep(500);
        screen.pause().stop().destroy();
        // The test passes only if handling the late answer throws nothing.
        assertEquals(List.of(), crashesWhile(() -> shadowOf(Looper.getMainLooper()).idle()));
    }

    @Test
    public void loggedOutAsksForLoginExceptForContact() {
        View me = openMe();
        assertEquals("立即登录", ((TextView) me.findViewById(R.id.tv_user_name)).getText().toString());
        // With no login, the account is never requested.
        assertTrue(backend.requests(ApiUrl.USER_MY_CENTER).isEmpty());
        assertEquals(LoginActivity.class.getName(), opened(me, R.id.ll_msg));
        assertEquals(LoginActivity.class.getName(), opened(me, R.id.ll_withdraw));
        assertEquals(LoginActivity.class.getName(), opened(me, R.id.tv_user_name));
        assertEquals(XsContactActivity.class.getName(), opened(me, R.id.ll_contact));
    }
}
