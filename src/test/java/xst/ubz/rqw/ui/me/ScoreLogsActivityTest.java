/*
 * One test covers the score log's paging. The first page of two records is requested with userId 7
 * and no lastSubTime. Loading more sends the subTime of the last record shown, 1000, and appends
 * the next page, so three rows end up listed.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class ScoreLogsActivityTest extends BackendTest {

    @Test
    public void listsScoresAndLoadsMoreAfterTheLastOne() throws Exception {
        loginAs(7, "tk");
        // Records come newest first, with subTime 2000 then 1000; the last one's 1000 becomes the
        // cursor for the next page.
        backend.answer(ApiUrl.ACCOUNT_SCORE_LOG, List.of(Map.of("remarker", "签到", "scores", "10", "inFlag", 1, "subTime", 2000),
                Map.of("remarker", "兑换", "scores", "5", "inFlag", 0, "subTime", 1000)));
        ScoreLogsActivity activity = Robolectric.buildActivity(ScoreLogsActivity.class).setup().get();
        await(() -> activity.mAdapter.getData().size() == 2);
        String first = backend.requests(ApiUrl.ACCOUNT_SCORE_LOG).get(0).getBody().readUtf8();
        assertTrue(first, first.contains("\"userId\":7") && !first.contains("lastSubTime"));

        // The next request gets this one-record answer, so the list grows from two rows to three.
        backend.answer(ApiUrl.ACCOUNT_SCORE_LOG, List.of(Map.of("remarker", "签到", "scores", "10", "inFlag", 1, "subTime", 500)));
        // Triggers the list's load-more path directly instead of scrolling.
        activity.swipeRefreshLayout.autoLoadMore(0);
        await(() -> activity.mAdapter.getData().size() == 3);
        // The cursor is the last record's subTime (1000), not the first's (2000).
        assertTrue(backend.requests(ApiUrl.ACCOUNT_SCORE_LOG).get(1).getBody().readUtf8().contains("\"lastSubTime\":1000"));
    }
}
