/*
 * Checks the red-packet adjust screen and the pushed red-packet screen. The open helper starts the
 * adjust screen with a task's number, its current packet count and how many are already sent;
 * confirm clicks the button and drains the main looper so any toast or request it causes is in
 * place before the assertions. The push test follows the two links of the pushed screen.
 */
package xst.ubz.rqw.ui.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;

/** Adjusting a red-packet task, and the pushed red-packet screen. */
@RunWith(RobolectricTestRunner.class)
public class AdjustPacketActivityTest extends BackendTest {

    private AdjustPacketActivity open(int number, int bonusCount, int sent) {
        loginAs(41, "tok-41");
        Intent intent = new Intent().putExtra(Constants.TASK_ID_KEY, "T5").putExtra("number", number)
                .putExtra("bonusCount", bonusCount).putExtra("bonusSended", sent);
        return Robolectric.buildActivity(AdjustPacketActivity.class, intent).setup().get();
    }

    private static void confirm(AdjustPacketActivity activity) {
        activity.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedPacketsAreCheckedThenUpdated() throws Exception {
        backend.answer(ApiUrl.BONUS_UPDATE, null);
        AdjustPacketActivity activity = open(100, 80, 30);
        // 100 − 80 + 30 = 50, matching number − bonusCount + bonusSended.
        assertEquals("可发红包数量50个", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        confirm(activity);
        // With neither field filled, confirming only shows this prompt.
        assertEquals("请输入红包单价或者添加红包个数", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_count)).setText("51");
        confirm(activity);
        // 51 is one more than the 50 available, so it is refused and no update request goes out.
        assertEquals("发红包数过大", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.BONUS_UPDATE).isEmpty());

        ((EditText) activity.findViewById(R.id.ed_count)).setText("50");
        confirm(activity);
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel) != null);
        String body = backend.requests(ApiUrl.BONUS_UPDATE).get(0).getBody().readUtf8();
        // Adding 50 to the existing 80 gives totalNum 130, and since no price was typed the body
        // carries no price field.
        assertTrue(body, body.contains("\"totalNum\":130") && body.contains("\"taskId\":\"T5\"") && !body.contains("price"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        // Even the cancel button of the dialog shown after the update ends the screen with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullTaskOnlyAllowsAPriceChange() {
        AdjustPacketActivity activity = open(50, 80, 30);
        // 50 − 80 + 30 leaves 0 packets, and the count field is expected to be disabled, leaving
        // only the price editable.
        assertEquals("可发红包数量0个", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        assertFalse(activity.findViewById(R.id.ed_count).isEnabled());
    }

    @Test
    public void pushedPacketLeadsToItsTaskOrRecord() {
        // The push screen reads the bag id, sender alias and task id from the intent; its task
        // link should pass T3 on and its record link B3.
        Intent intent = new Intent().putExtra("bagId", "B3").putExtra("alias", "发包人").putExtra(Constants.TASK_ID_KEY, "T3");
        RedPackPushActivity push = Robolectric.buildActivity(RedPackPushActivity.class, intent).setup().get();
        assertEquals("发包人", ((TextView) push.findViewById(R.id.tv_user_name)).getText().toString());
        push.findViewById(R.id.tv_task_detail).performClick();
        Intent task = shadowOf(push).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("T3", task.getStringExtra(Constants.TASK_ID_KEY));
        // Lets work left by the first click run before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        push.findViewById(R.id.tv_see_red).performClick();
        Intent record = shadowOf(push).getNextStartedActivity();
        assertEquals(RedPacketRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("B3", record.getStringExtra(Constants.BONUS_ID_KEY));
    }
}
