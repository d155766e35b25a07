/*
 * Exercises the daily welfare screen. Four endpoints are stubbed before the activity starts, and
 * the test waits until the reward list, today's amount and the user line are all filled before it
 * checks the values and request bodies. Tapping a reward row either claims it, which sends its
 * detail id and reloads the list, or, for a reward not yet earned, closes the page without any
 * claim request. A second test checks that the share button opens the task type dialog.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.widget.dialog.SimpleTaskDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyTaskWelfareActivityTest extends BackendTest {

    @Test
    public void showsTheRewardsAndClaimsOneThatIsDue() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.USER_WELFARE_QUERYDETAILS, List.of(
                        Map.of("name", "做单3个", "amount", 100, "detailId", "d1", "reward", 0, "cmpCount", 3, "taskCount", 3),
                        Map.of("name", "做单10个", "amount", 500, "detailId", "d2", "reward", -1, "cmpCount", 3, "taskCount", 10)))
                .answer(ApiUrl.USER_WELFARE_TODAY_SEND, 150)
                .answer(ApiUrl.SYS_MSG_ROLL, List.of(Map.of("alias", "小红", "amout", 100)))
                .answer(ApiUrl.USER_WELFARE_REWARD, "");
        DailyTaskWelfareActivity activity = Robolectric.buildActivity(DailyTaskWelfareActivity.class).setup().get();
        await(() -> activity.mAdapter.getData().size() == 2 && activity.tvRewardMoney.getText().length() > 0
                && activity.tvUserName.getText().length() > 0);
        // Today's amount arrives as 150 and is shown divided by 100, so the text must contain 1.5;
        // likewise the rolling message amount of 100 becomes 1元 in the title line.
        assertTrue(activity.tvRewardMoney.getText().toString().contains("1.5"));
        assertEquals("刚刚领取每日福利1元", activity.tvTitleDes.getText().toString());
        String send = backend.requests(ApiUrl.USER_WELFARE_TODAY_SEND).get(0).getBody().readUtf8();
        assertTrue(send, send.contains("\"welType\":2"));

        activity.rcyPeople.measure(0, 0);
        activity.rcyPeople.layout(0, 0, 500, 2000);
        activity.rcyPeople.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A successful claim makes the screen query the details again, so a second request to that
        // endpoint signals that the claim round trip has finished.
        await(() -> backend.requests(ApiUrl.USER_WELFARE_QUERYDETAILS).size() == 2);
        assertTrue(backend.requests(ApiUrl.USER_WELFARE_REWARD).get(0).getBody().readUtf8().contains("\"id\":\"d1\""));

        // a reward still to be earned closes the page for the tasks
        activity.rcyPeople.layout(0, 0, 500, 2000);
        // Row 1 carries reward -1 with 3 of 10 done; the list was just reloaded, which is why it
        // was laid out again before this lookup.
        activity.rcyPeople.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, backend.requests(ApiUrl.USER_WELFARE_REWARD).size());
    }

    @Test
    public void theRightButtonShowsTheTaskTypeDialog() {
        loginAs(7, "tk");
        DailyTaskWelfareActivity activity = Robolectric.buildActivity(DailyTaskWelfareActivity.class).setup().get();
        activity.findViewById(R.id.btn_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SimpleTaskDialog);
    }
}
