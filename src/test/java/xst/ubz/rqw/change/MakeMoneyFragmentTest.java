/*
 * Tests the task hall tab. Server groups become tabs after a leading "all" tab. Sort tabs and a
 * type filter change the list request, and paging stops once the total has been loaded. A failed
 * group query shows a retry view, and IntHolder events from other tabs select a sort or group.
 * Assertions check the JSON bodies of the recorded list requests, and the backend answers are
 * registered before start because the hall asks for groups and its first page as soon as it opens.
 */
package xst.ubz.rqw.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.change.MainActivityTest.record;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.IntHolder;
import okhttp3.mockwebserver.RecordedRequest;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

/** The task hall tab of MainActivity: group pages, sort tabs, type filter and paging. */
@RunWith(RobolectricTestRunner.class)
public class MakeMoneyFragmentTest extends BackendTest {

    private MainActivity activity;
    private MakeMoneyFragment hall;

    /**
     * Builds one page of records with ids from to from+count-1; for example, tasks(15, 10, 5)
     * gives ids 10 to 14 and reports a total of 15.
     */
    private static Map<String, Object> tasks(int total, int from, int count) {
        List<Object> records = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            records.add(record(String.valueOf(i), "任务" + i));
        }
        Map<String, Object> page = new HashMap<>();
        page.put("records", records);
        page.put("total", total);
        return page;
    }

    /**
     * One server group with value "1" and one task type with id "5". Together with the fixed "all"
     * tab this gives two tabs.
     */
    private void answerGroups() {
        Map<String, Object> group = new HashMap<>();
        group.put("label", "简单");
        group.put("value", "1");
        Map<String, Object> type = new HashMap<>();
        type.put("id", "5");
        type.put("name", "下载");
        type.put("groupCode", "全部");
        Map<String, Object> groups = new HashMap<>();
        groups.put("groupList", Collections.singletonList(group));
        groups.put("taskTypes", Collections.singletonList(type));
        backend.answer(ApiUrl.TASK_QUERY_GROUP_NAMES, groups);
    }

    private MakeMoneyContentFragment openHall() throws Exception {
        answerGroups();
        // The first list page returns 10 of 15 tasks. The pool-tags answer supplies 3 records,
        // shown as top tasks.
        backend.answer(ApiUrl.TASK_HOME_LIST, tasks(15, 0, 10)).answer(ApiUrl.TASK_POOL_TAGS, tasks(3, 90, 3));
        activity = MainActivityTest.start();
        activity.findViewById(R.id.ll_make_money).performClick();
        hall = (MakeMoneyFragment) activity.getSupportFragmentManager().getFragments().get(1);
        await(() -> hall.commonTabLayout.getChildCount() == 2);
        // Child fragment 0 is the page for the "all" tab.
        MakeMoneyContentFragment all = (MakeMoneyContentFragment) hall.getChildFragmentManager().getFragments().get(0);
        await(() -> rows(all) == 10);
        return all;
    }

    private static int rows(MakeMoneyContentFragment page) {
        // One adapter item is not a task row, so it is subtracted: 10 records give a count of 11.
        return page.recyTaskList.getAdapter().getItemCount() - 1;
    }

    private List<String> listBodies() {
        List<String> bodies = new ArrayList<>();
        for (RecordedRequest request : backend.requests(ApiUrl.TASK_HOME_LIST)) {
            // The body buffer is cloned because readUtf8 consumes it; lastBody() is called several
            // times on the same request.
            bodies.add(request.getBody().clone().readUtf8());
        }
        return bodies;
    }

    private String lastBody() {
        List<String> bodies = listBodies();
        return bodies.get(bodies.size() - 1);
    }

    @Test
    public void groupsBecomeTabsAndTheFirstPageListsAllTasks() throws Exception {
        openHall();
        assertEquals("全部", hall.commonTabLayout.getTitleView(0).getText().toString());
        assertEquals("简单", hall.commonTabLayout.getTitleView(1).getText().toString());
        // The first request asks for group "0", page 1 and order "0".
        assertTrue(lastBody(), lastBody().contains("\"groupCode\":\"0\"") && lastBody().contains("\"page\":1")
                && lastBody().contains("\"orderBy\":\"0\""));

        MakeMoneyContentFragment all = (MakeMoneyContentFragment) hall.getChildFragmentManager().getFragments().get(0);
        await(() -> all.topTaskAdapter.getData().size() == 3);
        all.topTaskView.measure(0, 0);
        all.topTaskView.layout(0, 0, 1000, 500);
        // Position 2 having a holder means all three top tasks were laid out.
        assertTrue(all.topTaskView.findViewHolderForAdapterPosition(2) != null);

        hall.commonTabLayout.getTitleView(1).performClick();
        // The second tab asks for the group's server value, "1".
        await(() -> lastBody().contains("\"groupCode\":\"1\""));
    }

    @Test
    public void sortTabsReloadFromTheFirstPage() throws Exception {
        MakeMoneyContentFragment all = openHall();
        all.getView().findViewById(R.id.tv_filter_3).performClick();
        // This sort tab sends order "1" and restarts at page 1.
        await(() -> lastBody().contains("\"orderBy\":\"1\""));
        assertTrue(lastBody().contains("\"page\":1"));
        assertTrue(all.getView().findViewById(R.id.tv_filter_3).isSelected());
    }

    @Test
    public void loadingMoreAsksForTheNextPageUntilTheTotalIsShown() throws Exception {
        MakeMoneyContentFragment all = openHall();
        // The next answer is ids 10 to 14, which completes the total of 15.
        backend.answer(ApiUrl.TASK_HOME_LIST, tasks(15, 10, 5));
        all.swipeRefreshLayout.autoLoadMore();
        // Two virtual seconds let the load-more call go out before the poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> rows(all) == 15);
        assertTrue(lastBody(), lastBody().contains("\"page\":2"));

        // With 15 of 15 loaded, one more load-more request must send nothing: the request count
        // stays the same.
        int sent = listBodies().size();
        all.swipeRefreshLayout.finishLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        all.swipeRefreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(sent, listBodies().size());
    }

    @Test
    public void typeFilterSendsTheChosenTypes() throws Exception {
        MakeMoneyContentFragment all = openHall();
        all.getView().findViewById(R.id.ll_filter_type).performClick();
        assertTrue(all.filterPopup.isShowing());
        RecyclerView types = all.filterPopup.getContentView().findViewById(R.id.type_recycler);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 500);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        all.filterPopup.getContentView().findViewById(R.id.confirm).performClick();
        // Choosing the one type and confirming sends its id, "5", in typeIds.
        await(() -> lastBody().contains("\"typeIds\":[\"5\"]"));
    }

    @Test
    public void failedGroupQueryShowsRetryWhichAsksAgain() throws Exception {
        // No group answer is registered yet, and the test expects the group query to fail and the
        // error view to show.
        activity = MainActivityTest.start();
        activity.findViewById(R.id.ll_make_money).performClick();
        hall = (MakeMoneyFragment) activity.getSupportFragmentManager().getFragments().get(1);
        await(() -> hall.llGetDataError.getVisibility() == View.VISIBLE);

        answerGroups();
        // The answer is registered and main-thread work is drained before retry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        hall.getView().findViewById(R.id.retry_btn).performClick();
        await(() -> hall.commonTabLayout.getChildCount() == 2);
        // After a successful retry the error view is gone and the two tabs are built.
        assertEquals(View.GONE, hall.llGetDataError.getVisibility());
    }

    @Test
    public void hallRequestsFromElsewhereShowAllByNewestOrTheFirstServerGroup() throws Exception {
        MakeMoneyContentFragment all = openHall();
        activity.findViewById(R.id.ll_home).performClick();
        // Posting 4 from another tab opens the hall, reloads with order "2" and marks the second
        // sort tab as selected.
        EventBus.getDefault().post(new IntHolder(4));
        assertEquals(MainActivity.TAB_MAKE_MONEY, activity.viewPager.getCurrentItem());
        await(() -> lastBody().contains("\"orderBy\":\"2\""));
        assertTrue(all.getView().findViewById(R.id.tv_filter_2).isSelected());

        activity.findViewById(R.id.ll_home).performClick();
        // Posting 101 opens the hall on pager page 1, the first server group's page.
        EventBus.getDefault().post(new IntHolder(101));
        assertEquals(MainActivity.TAB_MAKE_MONEY, activity.viewPager.getCurrentItem());
        assertEquals(1, hall.viewPager.getCurrentItem());
    }
}
