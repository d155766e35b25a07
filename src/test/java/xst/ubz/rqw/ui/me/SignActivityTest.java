/*
 * Drives the weekly sign-in screen with a seven-day list built by open. In that list currentIndex
 * marks today, earlier days count as signed and cmpItem is the streak shown. Tests tap views
 * inside RecyclerView rows and read the dialogs the screen raises through ShadowDialog. They cover
 * the streak display, signing today, opening a day's tasks, refusing the seventh-day draw before
 * the week is complete, and reaching the summary after a draw without sending a second reward
 * request.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.task.SignTaskListActivity;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest extends BackendTest {

    @Before
    public void login() {
        loginAs(7, "tk");
    }

    /** A week with today at currentIndex (1-based), the days before it signed; day 7 rewarded as given. */
    private SignActivity open(int currentIndex, int cmpItem, int rewarded) throws Exception {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // For currentIndex 3 this gives days 1 and 2 with status 1, day 3 with status 0 and
            // cmpCount 1 of toltal 3, and days 4 to 7 unsigned. Only day 7 carries the rewarded
            // value.
            days.add(Map.of("index", i, "signId", 100 + i, "status", i < currentIndex ? 1 : 0, "toltal", 3,
                    "cmpCount", i == currentIndex ? 1 : 0, "apply", 1, "reward", 88, "rewarded", i == 7 ? rewarded : 0));
        }
        // The menu and reward-user endpoints are answered with empty lists, so any call to them
        // returns no items.
        backend.answer(ApiUrl.SIGN_LIST, Map.of("currentIndex", currentIndex, "cmpItem", cmpItem, "curSubmit", 0, "itemList", days))
                .answer(ApiUrl.MENU_LIST, List.of())
                .answer(ApiUrl.TASK_SIGN_GET_REWARDSUSER, List.of());
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, new Intent().putExtra("title", "签到")).setup().get();
        // The adapter holds the seven days only after the reply is parsed. The forced measure and
        // layout that follow give the RecyclerView an 800 by 2000 area, so
        // findViewHolderForAdapterPosition finds holders for the rows.
        await(() -> activity.mAdapter.getData().size() == 7);
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 800, 2000);
        return activity;
    }

    private static View child(SignActivity activity, int position, int id) {
        // Positions are 0-based, so position 2 is day 3. If the row has no holder this throws a
        // NullPointerException rather than returning null.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String dialogText(int id) {
        // Reads a text view from the most recently shown dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWeekAndTheStreak() throws Exception {
        SignActivity activity = open(3, 2, 0);
        // With open(3, 2, 0), the count and the progress bar both show cmpItem's 2. Today's row
        // (position 2) shows the sign button and tomorrow's row (position 3) hides it.
        assertEquals("2", activity.tvFinishCount.getText().toString());
        assertEquals(2, activity.bar.getProgress());
        assertEquals("去签到", ((TextView) child(activity, 2, R.id.tv_sign)).getText().toString());
        assertEquals(View.GONE, child(activity, 3, R.id.tv_sign).getVisibility());
    }

    @Test
    public void signingTodayGoesToItsTaskAfterTheTip() throws Exception {
        backend.answer(ApiUrl.TASK_SIGN_POINT, Map.of());
        SignActivity activity = open(3, 2, 0);
        child(activity, 2, R.id.tv_sign).performClick();
        // The tip's 1/3 is today's cmpCount over its toltal.
        assertEquals("今日任务完成1/3，马上就可以领取奖励啦，继续加油！", dialogText(R.id.confirm_rules_View));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_sure_button).performClick();
        // Confirming the tip finishes the screen, and the sign request carries today's index 3
        // with repair 0.
        await(activity::isFinishing);
        String body = backend.requests(ApiUrl.TASK_SIGN_POINT).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"index\":3") && body.contains("\"repair\":0"));
    }

    @Test
    public void dayTasksOpenOnlyUpToToday() throws Exception {
        SignActivity activity = open(3, 2, 0);
        child(activity, 1, R.id.img_signin_gift).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignTaskListActivity.class.getName(), list.getComponent().getClassName());
        // Position 1 is day 2, so the task list opens with that day's signId 102 and day number 2.
        assertEquals(102, list.getIntExtra("sign_id", 0));
        assertEquals(2, list.getIntExtra("sign_day", 0));
        // Idling the main looper runs whatever the first tap posted before the second tap is made.
        shadowOf(Looper.getMainLooper()).idle();
        child(activity, 4, R.id.img_signin_gift).performClick();
        // Position 4 is day 5, which is after today, so a dialog refuses instead of opening tasks.
        assertEquals("未到签到时间！", dialogText(R.id.dialog_title));
    }

    @Test
    public void theDrawNeedsSevenDaysInARow() throws Exception {
        // A streak of 4 is short of seven. Tapping the day-7 gift at position 6 therefore only
        // shows a dialog, and no reward request is sent.
        SignActivity activity = open(5, 4, 0);
        child(activity, 6, R.id.img_yellow_bg).performClick();
        assertEquals("连续签到7天，才能参与抽奖哦！", dialogText(R.id.dialog_title));
        assertTrue(backend.requests(ApiUrl.SIGN_REWARD).isEmpty());
    }

    @Test
    public void aFullWeekDrawsTheRewardAndLeadsToTheSummary() throws Exception {
        backend.answer(ApiUrl.SIGN_REWARD, Map.of("amount", 8800));
        // currentIndex 8 marks all seven days as signed and cmpItem 7 completes the streak, so the
        // day-7 gift makes a reward request.
        SignActivity activity = open(8, 7, 0);
        child(activity, 6, R.id.img_yellow_bg).performClick();
        // The draw dialog appears only after the reply arrives, so the test waits for a dialog
        // that has the amount field.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sign_dialog_time) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog reports 88, and its detail button opens the summary.
        assertEquals("88", dialogText(R.id.sign_dialog_time));
        dialog.findViewById(R.id.sign_dialog_detail).performClick();
        assertEquals(SignSummaryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // once drawn, the gift leads to the summary without a second draw
        shadowOf(Looper.getMainLooper()).idle();
        child(activity, 6, R.id.img_yellow_bg).performClick();
        assertEquals(SignSummaryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A single reward request across both taps confirms that the second tap went straight to
        // the summary.
        assertEquals(1, backend.requests(ApiUrl.SIGN_REWARD).size());
    }
}
