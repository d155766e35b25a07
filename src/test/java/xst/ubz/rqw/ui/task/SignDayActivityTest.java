/*
 * Tests the daily check-in challenge screen against a scripted backend. Each test logs in, then
 * calls open to script the card, balance and menu answers, build the screen and wait for its first
 * loads. It then presses buttons and checks the shown texts, toasts, dialogs and recorded request
 * bodies. The controller field carries the built screen from open to the @After step that destroys
 * it.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class SignDayActivityTest extends BackendTest {

    /**
     * Set only by open. Every test calls open, so close always finds a controller to destroy.
     */
    private ActivityController<SignDayActivity> controller;

    @Before
    public void login() {
        loginAs(7, "tk");
    }

    /** The screen stays registered with EventBus until destroyed. */
    @After
    public void close() {
        controller.destroy();
    }

    /**
     * The four arguments feed the scripted answers: balance goes to the account answer, and the
     * rest go to the card. Money is in hundredths: a balance of 500 is the 5元 stake, and a
     * lastReward of 250 shows as 2.5元.
     */
    private SignDayActivity open(long balance, int done, int rewarded, int lastReward) throws Exception {
        // Map.of gives an unmodifiable map, so it is copied into a HashMap before latestIcos is
        // added with put.
        Map<String, Object> card = new HashMap<>(Map.of("totalAmout", 123400, "ptAmout", 10000, "persons", 321, "fee", 10,
                "lastReward", lastReward, "expiredTime", 0, "taskCount", 3, "done", done, "rewarded", rewarded));
        card.put("latestIcos", List.of());
        backend.answer(ApiUrl.CARD_DETAIL, card)
                .answer(ApiUrl.ACCOUNT_DETAIL, Map.of("balance", balance))
                .answer(ApiUrl.MENU_LIST, List.of());
        controller = Robolectric.buildActivity(SignDayActivity.class).setup();
        SignDayActivity activity = controller.get();
        // Waits for two things: the participant text is filled from the card, and the balance has
        // been requested. A test never starts before both loads have begun.
        await(() -> activity.tv_join_people.getText().length() > 0 && !backend.requests(ApiUrl.ACCOUNT_DETAIL).isEmpty());
        return activity;
    }

    /** Confirms the challenge dialog that a pay button opened. */
    private static void confirm() {
        // Reads the newest dialog, so it must follow the click that opened the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_sure_button).performClick();
    }

    @Test
    public void showsThePoolAndOffersToJoin() throws Exception {
        SignDayActivity activity = open(500, 0, 0, 0);
        // 123400 divided by 100 is shown as 1234.
        assertEquals("1234", activity.tv_reward_money.getText().toString());
        assertEquals("...321人参与", activity.tv_join_people.getText().toString());
        assertEquals("10%", activity.tv_fee.getText().toString());
        assertEquals(View.VISIBLE, activity.btn_pay_one.getVisibility());
        assertEquals(View.GONE, activity.btn_reward.getVisibility());
        // The balance request names account type 1002.
        assertTrue(backend.requests(ApiUrl.ACCOUNT_DETAIL).get(0).getBody().readUtf8().contains("\"accoutType\":1002"));
    }

    @Test
    public void joiningPaysFromTheBalance() throws Exception {
        backend.answer(ApiUrl.CARD_PAY, Map.of("payType", 0));
        SignDayActivity activity = open(501, 0, 0, 0);
        // This button stakes 5元, as the dialog text below shows.
        activity.btn_pay_two.performClick();
        assertEquals("确认支付5元参与今日挑战？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_content_View)).getText().toString());
        confirm();
        await(() -> ShadowToast.showedToast("打卡成功"));
        String body = backend.requests(ApiUrl.CARD_PAY).get(0).getBody().readUtf8();
        // The pay request carries taskCount 5, not the card's 3, together with the scripted
        // payType 0.
        assertTrue(body, body.contains("\"payType\":0") && body.contains("\"taskCount\":5"));
        // A second card request shows the card is loaded again after paying.
        await(() -> backend.requests(ApiUrl.CARD_DETAIL).size() == 2);
    }

    @Test
    public void aBalanceBelowTheStakeCannotJoin() throws Exception {
        // the stake must stay below the balance
        SignDayActivity activity = open(500, 0, 0, 0);
        // A balance of 500 exactly equals the 5元 stake and is refused, while 501 in the previous
        // test passes. The request is never sent.
        activity.btn_pay_two.performClick();
        confirm();
        assertEquals("做单赏金余额不足，请完成1元做单后再打卡。", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.CARD_PAY).isEmpty());
    }

    @Test
    public void joinedTodayWaitsForTheTasks() throws Exception {
        // With done set to 1, the pay button is hidden and the tip names the card's taskCount of
        // 3.
        SignDayActivity activity = open(500, 1, 0, 0);
        assertEquals(View.GONE, activity.btn_pay_one.getVisibility());
        assertEquals("完成3任务后，才可以领奖", activity.btn_reward_tip.getText().toString());
    }

    @Test
    public void anUnclaimedRewardIsCollected() throws Exception {
        backend.answer(ApiUrl.CARD_REWARD, 250);
        // done 2 with rewarded 0 shows the reward button, and lastReward 250 becomes 2.5元 in the
        // dialog.
        SignDayActivity activity = open(500, 2, 0, 250);
        assertEquals(View.VISIBLE, activity.btn_reward.getVisibility());
        activity.btn_reward.performClick();
        await(() -> activity.btn_reward.getVisibility() == View.GONE);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals("恭喜获得打卡奖励2.5元", message.getText().toString());
    }

    @Test
    public void historyOpensTheRecords() throws Exception {
        SignDayActivity activity = open(500, 0, 0, 0);
        activity.findViewById(R.id.ll_right).performClick();
        assertEquals(SignDayRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
