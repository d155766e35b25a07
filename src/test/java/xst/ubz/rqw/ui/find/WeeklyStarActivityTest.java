/*
 * Checks the weekly star screen, which puts the first three ranked users on a podium and lists the
 * rest below. ranking(size) fakes users u1 up to u{size} with falling amounts and counts. The
 * default tab ranks order takers from the week-sub endpoint. Tapping the income tab reloads from
 * the task-salary endpoint, shows earnings in the podium's sales slot and hides the third place
 * when fewer than three users come back.
 */
package xst.ubz.rqw.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class WeeklyStarActivityTest extends BackendTest {

    private static List<Map<String, Object>> ranking(int size) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= size; i++) {
            // For i = 1 this gives amount 10000, doTaskCount "99" and totalAmout 4900. For i = 2
            // it gives 5000, "98" and 4800.
            list.add(Map.of("userId", "u" + i, "alias", "用户" + i, "amount", 10000 / i,
                    "doTaskCount", String.valueOf(100 - i), "totalAmout", 5000 - i * 100));
        }
        return list;
    }

    private WeeklyStarActivity open() throws Exception {
        // TYPE_ONE is a static field, so it is reset before each open to keep one test's value out
        // of the next.
        Constants.TYPE_ONE = 0;
        backend.answer(ApiUrl.MENU_LIST, List.of()).answer(ApiUrl.WEEK_SUB, ranking(5));
        WeeklyStarActivity activity = Robolectric.buildActivity(WeeklyStarActivity.class,
                new Intent().putExtra("title", "每周之星")).setup().get();
        // The first podium name being filled shows the ranking reply was applied.
        await(() -> activity.tvName1.getText().length() > 0);
        return activity;
    }

    @Test
    public void takerRankingPutsTheTopThreeOnThePodium() throws Exception {
        WeeklyStarActivity activity = open();
        assertEquals("接单能手排行榜", activity.tvRankTitle.getText().toString());
        assertEquals("用户1", activity.tvName1.getText().toString());
        // Amount 10000 is shown as 奖100元, so the podium amount is divided by 100.
        assertEquals("奖100元", activity.tvAmount1.getText().toString());
        // doTaskCount "99" is shown as 99单.
        assertEquals("99单", activity.tvSales1.getText().toString());
        assertEquals("ID:u3", activity.tvUserId3.getText().toString());
        // Five users minus three on the podium leaves two list rows, starting at u4.
        assertEquals(2, activity.mAdapter.getData().size());
        assertEquals("u4", activity.mAdapter.getItem(0).getUserId());
    }

    @Test
    public void incomeTabRanksByEarningsAndAShortListLeavesNoRows() throws Exception {
        WeeklyStarActivity activity = open();
        backend.answer(ApiUrl.WEEK_TASKSALA, ranking(2));
        activity.tvTaskIncome.performClick();
        await(() -> "用户2".equals(activity.tvName2.getText().toString()) && activity.tvSales1.getText().toString().endsWith("元"));
        assertEquals("接单赚钱排行榜", activity.tvRankTitle.getText().toString());
        // The income tab shows totalAmout: the first user's 4900 appears as 49元.
        assertEquals("49元", activity.tvSales1.getText().toString());
        // With only two users, the third podium slot is INVISIBLE and no list rows remain.
        assertEquals(View.INVISIBLE, activity.rlNb3.getVisibility());
        assertTrue(activity.mAdapter.getData().isEmpty());
    }
}
