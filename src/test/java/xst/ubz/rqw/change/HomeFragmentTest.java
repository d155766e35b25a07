/*
 * Tests the home tab. The first-page answer fills a task list, a top-task strip, menu button
 * pages, a notice flipper and a quick-task amount. Each row or button opens its own screen or
 * dialog, and an empty answer shows the empty view. open() registers the answers before
 * MainActivity starts, because the fragment loads its first page on creation. The tests then
 * measure and lay out lists by hand so view holders exist before they are clicked.
 */
package xst.ubz.rqw.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.change.MainActivityTest.menu;
import static xst.ubz.rqw.change.MainActivityTest.record;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SysConfigInfo;
import xst.ubz.rqw.ui.HomeBtnFragment;
import xst.ubz.rqw.ui.task.TaskSearchActivity;
import xst.ubz.rqw.widget.dialog.SimpleTaskDialog;
import xst.ubz.rqw.ui.MoreWelfareActivity;

/** The home tab of MainActivity with its pages of menu buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends BackendTest {

    private MainActivity activity;
    private HomeFragment home;

    /**
     * The payload has two page tasks, one top task, five menus, one notice and an amount. The
     * later assertions depend on these exact counts.
     */
    private void open() throws Exception {
        Map<String, Object> tasks = new HashMap<>();
        tasks.put("records", Arrays.asList(record("11", "关注公众号"), record("12", "下载体验")));
        Map<String, Object> page = new HashMap<>();
        page.put("pageTaskList", tasks);
        page.put("topTaskList", Collections.singletonList(record("10", "置顶任务")));
        page.put("menuList", Arrays.asList(menu("sign", "签到"), menu("lucky", "转盘"), menu("newTask", "新人榜"),
                menu("article", "资源区"), menu("more", "更多福利")));
        page.put("noticeList", Collections.singletonList(menu("notice", "恭喜用户提现10元")));
        // The amount is shown as whole units: 1999 becomes 19 in the button text at the assertion
        // below, i.e. 1999 / 100 with the remainder dropped.
        page.put("fstAmount", 1999);
        backend.answer(ApiUrl.HOME_FIRSTPAGE, page).answer(ApiUrl.SYS_CONFIG, new SysConfigInfo());
        // The static config is given a non-null value directly as well as through the SYS_CONFIG
        // answer.
        Constants.sysConfig = new SysConfigInfo();
        activity = MainActivityTest.start();
        home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The adapter's data holds only the two records. Its item count also includes a leading
        // row and a trailing "more" row, which the other tests rely on.
        await(() -> home.taskAdapter.getData().size() == 2);
    }

    @Test
    public void firstPageShowsTasksTopTasksNoticesAndQuickTaskAmount() throws Exception {
        open();
        assertEquals("关注公众号", home.taskAdapter.getData().get(0).getTitle());
        home.menuRecy.measure(0, 0);
        home.menuRecy.layout(0, 0, 1000, 500);
        // Position 0 of menuRecy is the single top task.
        View top = home.menuRecy.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("置顶任务", ((TextView) top.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, home.noticeFlipper.getAdapter().getCount());
        assertEquals("立赚19元", home.btn_task_simple.getText().toString());
        // Five menus split into two button pages. The second page holds one button, so a page
        // holds four.
        assertEquals(2, home.btnPager.getAdapter().getCount());
    }

    @Test
    public void menuButtonSearchAndQuickTaskOpenTheirScreens() throws Exception {
        loginAs(4, "tk");
        open();
        home.recyTaskList.measure(0, 0);
        home.recyTaskList.layout(0, 0, 1000, 5000);
        // Switching to the second page makes its child fragment create a view; idling lets that
        // happen before the search below.
        home.btnPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        HomeBtnFragment second = null;
        for (Object fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeBtnFragment && ((HomeBtnFragment) fragment).getView() != null) {
                RecyclerView buttons = ((HomeBtnFragment) fragment).getView().findViewById(R.id.rcy_btn);
                // Only the second page has exactly one button, the "more" menu, and that is how it
                // is told apart from the first page.
                if (buttons.getAdapter().getItemCount() == 1) {
                    second = (HomeBtnFragment) fragment;
                }
            }
        }
        RecyclerView buttons = second.getView().findViewById(R.id.rcy_btn);
        buttons.measure(0, 0);
        buttons.layout(0, 0, 1000, 200);
        buttons.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreWelfareActivity.class.getName(), more.getComponent().getClassName());
        // The started screen receives the menu's name as its title extra.
        assertEquals("更多福利", more.getStringExtra("title"));

        // Each click is preceded by an idle, so pending main-thread work from the previous click
        // is done first.
        shadowOf(Looper.getMainLooper()).idle();
        home.getView().findViewById(R.id.btn_search).performClick();
        assertEquals(TaskSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        home.getView().findViewById(R.id.ll_task_simple).performClick();
        // The quick-task area opens a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SimpleTaskDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void taskRowOpensTheTaskDetail() throws Exception {
        open();
        home.recyTaskList.measure(0, 0);
        home.recyTaskList.layout(0, 0, 1000, 5000);
        // Position 1 is the first record ("11") because position 0 is taken by the leading row.
        home.recyTaskList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra(Constants.TASK_ID_KEY));
    }

    @Test
    public void moreUnderTheListSwitchesToTheHall() throws Exception {
        open();
        home.recyTaskList.measure(0, 0);
        home.recyTaskList.layout(0, 0, 1000, 5000);
        // The last position is the trailing row that carries the tv_more view.
        int last = home.taskAdapter.getItemCount() - 1;
        home.recyTaskList.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.tv_more).performClick();
        assertEquals(MainActivity.TAB_MAKE_MONEY, activity.viewPager.getCurrentItem());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() throws Exception {
        // An empty map means the first page has no lists at all.
        backend.answer(ApiUrl.HOME_FIRSTPAGE, new HashMap<>());
        activity = MainActivityTest.start();
        home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // A reload is asked for explicitly, so a load runs against the empty answer.
        home.getPresenter().loadFirstPage(true);
        await(() -> home.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) home.emptyView.findViewById(R.id.tv_empty)).getText().toString());
    }
}
