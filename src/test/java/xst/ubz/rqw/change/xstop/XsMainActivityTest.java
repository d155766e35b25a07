/*
 * Tests the other home screen, shown while the view status is 1: its home list, switching tabs by
 * button or by event, the order tab with and without login, leaving for the main screen when the
 * status is 0, and exiting on a second back press. task and page build list answers that the hall
 * test also uses. start serves the status and a one-task page, then builds the activity. tab finds
 * a shown fragment by its class.
 */
package xst.ubz.rqw.change.xstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.config.api.ApiConstants;
import app.model.IntHolder;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.MainActivity;
import xst.ubz.rqw.ui.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class XsMainActivityTest extends BackendTest {

    static Map<String, Object> task(String id, String title) {
        Map<String, Object> task = new HashMap<>();
        task.put("id", id);
        task.put("title", title);
        // The key is spelled as the server sends it.
        task.put("amout", 150);
        return task;
    }

    static Map<String, Object> page(Object... records) {
        Map<String, Object> page = new HashMap<>();
        page.put("records", Arrays.asList(records));
        // total is the number of records passed in.
        page.put("total", records.length);
        return page;
    }

    private XsMainActivity start(int status) {
        // The preset is 1 whatever status is served, so a status of 0 from the server has to be
        // what makes the activity leave.
        Constants.TYPE_ONE = 1;
        backend.answer(ApiUrl.TASK_VIEW_STATUS, status)
                .answer(ApiConstants.XS_TASK_LIST, page(task("7", "街景拍照")));
        return Robolectric.buildActivity(XsMainActivity.class).setup().get();
    }

    private static <T> T tab(XsMainActivity activity, Class<T> type) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test when no fragment of that class is attached.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void homeTabListsTheTasksAndTabsSwitchPages() throws Exception {
        XsMainActivity activity = start(1);
        XsHomeFragment home = tab(activity, XsHomeFragment.class);
        await(() -> home.mAdapter.getData().size() == 1);
        assertEquals("街景拍照", home.mAdapter.getData().get(0).getTitle());
        String body = backend.requests(ApiConstants.XS_TASK_LIST).get(0).getBody().readUtf8();
        // The home list asks for page 1 with 50 rows.
        assertTrue(body, body.contains("\"page\":1") && body.contains("\"pageSize\":50"));
        assertTrue(activity.findViewById(R.id.iv_home).isSelected());

        activity.findViewById(R.id.ll_make_money).performClick();
        // The ll_make_money button moves the pager to page 1 and marks its own label as selected
        // instead of the home label.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_make_money).isSelected());
        assertFalse(activity.findViewById(R.id.tv_home).isSelected());
    }

    @Test
    public void intHolderPostsSwitchTabs() {
        XsMainActivity activity = start(1);
        // The checks run right after each post, so the tab switch must already be done when post
        // returns.
        EventBus.getDefault().post(new IntHolder(1));
        assertEquals(1, activity.viewPager.getCurrentItem());
        EventBus.getDefault().post(new IntHolder(0));
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void orderTabAsksForLoginFirst() {
        XsMainActivity activity = start(1);
        activity.findViewById(R.id.ll_find).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With no login, the order tab opens LoginActivity and never asks for the order list.
        assertTrue(backend.requests(ApiConstants.SUB_LIST_KEY).isEmpty());
    }

    @Test
    public void orderTabListsTheTakenTasksOfTheChosenStatus() throws Exception {
        loginAs(5, "tk");
        Map<String, Object> order = new HashMap<>();
        order.put("taskId", "9");
        order.put("title", "录音任务");
        backend.answer(ApiConstants.SUB_LIST_KEY, page(order));
        XsMainActivity activity = start(1);
        activity.findViewById(R.id.ll_find).performClick();
        XsOrderFragment orders = tab(activity, XsOrderFragment.class);
        await(() -> orders.mAdapter.getData().size() == 1);
        // The order tab first loads status 0.
        assertTrue(backend.requests(ApiConstants.SUB_LIST_KEY).get(0).getBody().readUtf8()
                .contains("\"subStatus\":0"));

        orders.recyTaskList.measure(0, 0);
        orders.recyTaskList.layout(0, 0, 1000, 2000);
        orders.recyTaskList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(XsTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra(Constants.TASK_ID_KEY));

        // The third tab title asks for status 2, as a second request.
        orders.commonTabLayout.getTitleView(2).performClick();
        await(() -> backend.requests(ApiConstants.SUB_LIST_KEY).size() == 2);
        assertTrue(backend.requests(ApiConstants.SUB_LIST_KEY).get(1).getBody().readUtf8()
                .contains("\"subStatus\":2"));
    }

    @Test
    public void resumeSwitchesToTheRealHomeWhenStatusTurnsOff() throws Exception {
        XsMainActivity activity = start(0);
        // A status of 0 makes the activity finish and open MainActivity.
        await(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeStaysWhileStatusIsOn() throws Exception {
        XsMainActivity activity = start(1);
        await(() -> !backend.requests(ApiUrl.TASK_VIEW_STATUS).isEmpty());
        await(() -> !backend.requests(ApiConstants.XS_TASK_LIST).isEmpty());
        assertFalse(activity.isFinishing());
        // With status 1, both requests finish and no other screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void secondBackPressLeaves() {
        XsMainActivity activity = start(1);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows a toast and leaves the activity open. The second press
        // finishes it.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
