/*
 * Checks the send-packet screen for a task with a given number left: a typed price and count are
 * priced by the calculate endpoint and then published, and bad input is refused with a toast
 * before any publish request. fill types both fields; pay clicks the pay button and drains the
 * main looper so its toast or request is in place.
 */
package xst.ubz.rqw.ui.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class SendPacketActivityTest extends BackendTest {

    private SendPacketActivity open(int remaining) {
        loginAs(6, "tok-6");
        Intent intent = new Intent().putExtra(Constants.TASK_ID_KEY, "T9").putExtra("number", remaining);
        return Robolectric.buildActivity(SendPacketActivity.class, intent).setup().get();
    }

    private static void fill(SendPacketActivity activity, String price, String count) {
        ((EditText) activity.findViewById(R.id.ed_money)).setText(price);
        ((EditText) activity.findViewById(R.id.ed_count)).setText(count);
    }

    private static void pay(SendPacketActivity activity) {
        activity.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedPacketIsPricedThenPublished() throws Exception {
        Map<String, Object> total = new HashMap<>();
        // totalPrice 150 is expected to show as 1.5, an answer in cents; commonPrice and maxPrice
        // are not checked here.
        total.put("totalPrice", 150);
        total.put("commonPrice", 50);
        total.put("maxPrice", 80);
        backend.answer(ApiUrl.BONUS_CAL, total).answer(ApiUrl.BONUS_PUB, null);
        SendPacketActivity activity = open(5);
        fill(activity, "0.5", "3");
        // Moves the main looper clock 800 ms ahead so any work the screen delays after typing can
        // run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        await(() -> "1.5".equals(((TextView) activity.findViewById(R.id.tv_total_money)).getText().toString()));
        String cal = backend.requests(ApiUrl.BONUS_CAL).get(0).getBody().readUtf8();
        // The price goes out as the string "50", 0.5 yuan in cents, and the count as the string
        // "3", both with task T9.
        assertTrue(cal, cal.contains("\"price\":\"50\"") && cal.contains("\"totalNum\":\"3\"") && cal.contains("\"taskId\":\"T9\""));

        pay(activity);
        await(() -> !backend.requests(ApiUrl.BONUS_PUB).isEmpty() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        // Confirming the done dialog should set RESULT_OK and start the hall.
        done.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(RedPacketHallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void priceAndCountAreCheckedBeforePaying() throws Exception {
        SendPacketActivity activity = open(5);
        // The checks come in a fixed order, one message per click: price missing, price under 0.1,
        // count missing, then a count of 6 above the 5 left.
        pay(activity);
        assertEquals("请输入红包单价", ShadowToast.getTextOfLatestToast());
        fill(activity, "0.09", "");
        pay(activity);
        assertEquals("红包最低单价0.1元", ShadowToast.getTextOfLatestToast());
        fill(activity, "0.1", "");
        pay(activity);
        assertEquals("请输入红包个数", ShadowToast.getTextOfLatestToast());
        fill(activity, "0.1", "6");
        pay(activity);
        assertEquals("红包个数不能大于任务剩余数", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.BONUS_PUB).isEmpty());
    }

    @Test
    public void aPriceWrittenWithItsUnitGetsThePriceMessage() {
        SendPacketActivity activity = open(5);
        // A price with its unit attached, 0.5元, gets the minimum-price message instead of being
        // accepted, and nothing is published.
        fill(activity, "0.5元", "3");
        pay(activity);
        assertEquals("红包最低单价0.1元", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.BONUS_PUB).isEmpty());
    }
}
