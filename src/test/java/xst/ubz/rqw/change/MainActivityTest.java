/*
 * Tests MainActivity itself: tab switching and selection marks, IntHolder events posted on
 * EventBus, the two-press exit, the floating task button, and the feed tab. It also supplies the
 * record(), menu() and start() helpers that the other tab tests import. Every test goes through
 * start(), so the activity is fully set up before events or clicks reach it; whether the user is
 * logged in depends on an earlier loginAs call.
 */
package xst.ubz.rqw.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.IntHolder;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.LoginActivity;
import xst.ubz.rqw.ui.friend.FriendActivity;
import xst.ubz.rqw.ui.task.TaskDealActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    static Map<String, Object> record(String id, String title) {
        Map<String, Object> record = new HashMap<>();
        record.put("id", id);
        record.put("title", title);
        record.put("typeId", 1);
        return record;
    }

    /**
     * Builds a menu entry with only a code and a display name.
     */
    static Map<String, Object> menu(String code, String name) {
        Map<String, Object> menu = new HashMap<>();
        menu.put("code", code);
        menu.put("name", name);
        return menu;
    }

    /**
     * Starts MainActivity with no intent extras and runs it to resumed. It is used by every test
     * class of the tab fragments.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Calls onKeyDown directly with a single down event, skipping view dispatch.
     */
    private static void back(MainActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchPagesAndMarkTheChosenTab() {
        MainActivity activity = start();
        assertTrue(activity.findViewById(R.id.tv_home).isSelected());
        activity.findViewById(R.id.ll_my).performClick();
        assertEquals(MainActivity.TAB_MY, activity.viewPager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.iv_my).isSelected());
        assertFalse(activity.findViewById(R.id.iv_home).isSelected());
        // The started activity is registered in the application's shared activity list.
        assertTrue(MainApplication.activities.contains(activity));
    }

    @Test
    public void intHolderPostsPickTabsOrOpenTheInvitePage() {
        MainActivity activity = start();
        // IntHolder values that match a tab index select that tab; here 4 selects the task hall
        // and 0 the home tab.
        EventBus.getDefault().post(new IntHolder(MainActivity.TAB_FIND));
        assertEquals(MainActivity.TAB_FIND, activity.viewPager.getCurrentItem());
        EventBus.getDefault().post(new IntHolder(4));
        assertEquals(MainActivity.TAB_MAKE_MONEY, activity.viewPager.getCurrentItem());
        EventBus.getDefault().post(new IntHolder(0));
        assertEquals(MainActivity.TAB_HOME, activity.viewPager.getCurrentItem());

        // 100 starts LoginActivity for a guest.
        EventBus.getDefault().post(new IntHolder(100));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        loginAs(2, "tk");
        // After login, the same value starts FriendActivity instead.
        EventBus.getDefault().post(new IntHolder(100));
        assertEquals(FriendActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Neither 100 post changes the selected tab.
        assertEquals(MainActivity.TAB_HOME, activity.viewPager.getCurrentItem());
    }

    @Test
    public void secondBackPressWithinTwoSecondsLeaves() {
        MainActivity activity = start();
        back(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The virtual clock does not move between the presses, so the second one falls inside the
        // two-second window.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatingButtonShowsWaitingCountAndOpensTheTaskList() throws Exception {
        loginAs(2, "tk");
        // The waiting count answer of 3 is expected to appear as the badge text.
        backend.answer(ApiUrl.IM_FIRST_MSG_COUNT, 3);
        MainActivity activity = start();
        TextView badge = activity.findViewById(R.id.tv_float_task_count);
        await(() -> "3".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        View button = activity.findViewById(R.id.fl_float_task);
        // A down at 0 ms and an up at 50 ms on the same point, with no movement between. The
        // assertion shows this pair opens the task list.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(TaskDealActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFeedTabListsTheFeed() throws Exception {
        loginAs(7, "tok");
        // One feed item and no shops. The list is expected to hold two rows, and the item is in
        // row 1.
        backend.answer(ApiUrl.TASK_DY_LIST, Map.of("shopLists", List.of(), "itemsList", List.of(Map.of(
                "userId", 31, "alias", "小王", "taskId", "t1", "taskTitle", "下载注册", "followed", 0))));
        MainActivity activity = start();
        activity.findViewById(R.id.ll_dynamic).performClick();
        assertEquals(MainActivity.TAB_DYNAMIC, activity.viewPager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_dynamic).isSelected());
        assertEquals("动态", ((TextView) activity.findViewById(R.id.tv_dynamic)).getText().toString());

        View root = activity.getWindow().getDecorView();
        // Layout runs inside the poll because the feed fragment's view and list may not exist
        // until the pager lays the page out. instantiateItem returns the fragment already attached
        // for that position.
        await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            RecyclerView list = ((Fragment) activity.viewPager.getAdapter()
                    .instantiateItem(activity.viewPager, MainActivity.TAB_DYNAMIC)).getView().findViewById(R.id.rcy);
            return list != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = ((Fragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, MainActivity.TAB_DYNAMIC)).getView().findViewById(R.id.rcy);
        // Row 1's task title view is found by a raw resource id.
        assertEquals("下载注册", ((TextView) row(list, 1).findViewById(2131232309)).getText().toString());
    }
}
