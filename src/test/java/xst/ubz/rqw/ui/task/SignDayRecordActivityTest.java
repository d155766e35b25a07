/*
 * Tests the two-tab record screen. The history tab requests past days one page at a time. The
 * personal tab shows the user's own totals and a list of stakes. fragment searches the screen's
 * attached fragments by class. It returns null until one of that class exists, so the waits check
 * for null before reading an adapter. The second test checks that a further personal page with no
 * details neither crashes nor empties the list.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class SignDayRecordActivityTest extends BackendTest {

    /**
     * Returns the first attached fragment that is an instance of type, or null if none is attached
     * yet. Callers inside await run it again on every poll.
     */
    private static <T> T fragment(SignDayRecordActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void historyTabListsPastDaysAndMyTabShowsMyRecord() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.CARD_HIS_DATA, Map.of("total", 1, "records", List.of(
                        Map.of("settleDate", 0, "totalCmp", 7, "totalCount", 9, "rewardCount", 6, "perAmout", 150))))
                .answer(ApiUrl.CARD_PERSONAL_DATA, Map.of("days", 4, "totalPay", 800, "totalReward", 1250,
                        "details", List.of(Map.of("id", "r1", "amout", 100, "reward", 150, "staus", 1))));
        SignDayRecordActivity activity = Robolectric.buildActivity(SignDayRecordActivity.class).setup().get();
        // The history fragment may not be attached right after setup, so null is ruled out before
        // its adapter is read.
        await(() -> fragment(activity, SignDayHistoryFragment.class) != null
                && fragment(activity, SignDayHistoryFragment.class).mAdapter.getData().size() == 1);
        String body = backend.requests(ApiUrl.CARD_HIS_DATA).get(0).getBody().readUtf8();
        // The first history request asks for page 1 with 20 rows.
        assertTrue(body, body.contains("\"page\":1") && body.contains("\"pageSize\":20"));

        activity.viewPager.setCurrentItem(1);
        SignDayMyFragment mine = fragment(activity, SignDayMyFragment.class);
        await(() -> mine.myAdapter.getData().size() == 1);
        // Totals are in hundredths: totalPay 800 shows as 8, totalReward 1250 as 12.5, and days 4
        // as 4.
        assertEquals("8", mine.tv_total_money.getText().toString());
        assertEquals("12.5", mine.tv_get_money.getText().toString());
        assertEquals("4", mine.tv_sign_day.getText().toString());
    }

    @Test
    public void aFurtherPageOfMyRecordWithoutDetailsKeepsTheList() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.CARD_HIS_DATA, Map.of("total", 0, "records", List.of()))
                .answer(ApiUrl.CARD_PERSONAL_DATA, Map.of("days", 4,
                        "details", List.of(Map.of("id", "r1", "amout", 100, "reward", 150, "staus", 1))));
        SignDayRecordActivity activity = Robolectric.buildActivity(SignDayRecordActivity.class).setup().get();
        activity.viewPager.setCurrentItem(1);
        SignDayMyFragment mine = fragment(activity, SignDayMyFragment.class);
        await(() -> mine.myAdapter.getData().size() == 1);
        // Advances the main looper two seconds so delayed work from the first load runs before the
        // next page is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // crashesWhile gathers what the block throws. The test expects that list to be empty.
        List<Throwable> crashes = crashesWhile(() -> {
            // This answer has days but no details list.
            backend.answer(ApiUrl.CARD_PERSONAL_DATA, Map.of("days", 5));
            // SmartRefreshLayout's autoLoadMore with a delay of 0 starts loading the next page at
            // once.
            mine.swipeRefreshLayout.autoLoadMore(0);
            // The day count changing to 5 marks the further page as handled.
            await(() -> "5".equals(mine.tv_sign_day.getText().toString()));
        });
        assertEquals(List.of(), crashes);
        // The row from the first page is kept.
        assertEquals(1, mine.myAdapter.getData().size());
    }
}
