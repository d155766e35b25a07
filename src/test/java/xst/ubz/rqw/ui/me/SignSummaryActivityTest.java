/*
 * Checks the sign-in summary. It shows the days, total reward and task count from the result
 * reply. Its reset action, once confirmed in a dialog, sends one reset request and reports success
 * with a toast.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class SignSummaryActivityTest extends BackendTest {

    @Test
    public void showsTheRoundAndStartsANewOne() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.SIGN_RESULT, Map.of("signDays", 7, "signReward", 8850, "taskCount", 21))
                .answer(ApiUrl.RESET_SIGN, "");
        SignSummaryActivity activity = Robolectric.buildActivity(SignSummaryActivity.class).setup().get();
        await(() -> activity.tvMoney.getText().length() > 0);
        // A signReward of 8850 is shown as "88.5": divided by one hundred, with the trailing zero
        // dropped.
        assertEquals("88.5", activity.tvMoney.getText().toString());
        assertEquals("7", activity.tvDay.getText().toString());
        assertEquals("21", activity.tvTotalTask.getText().toString());

        activity.findViewById(R.id.tv_reset).performClick();
        // The reset is confirmed through the dialog before the test waits for the success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(() -> ShadowToast.showedToast("成功开启新一轮签到任务"));
        assertEquals(1, backend.requests(ApiUrl.RESET_SIGN).size());
    }
}
