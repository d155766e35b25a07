package xst.ubz.rqw.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;

@RunWith(RobolectricTestRunner.class)
public class TransferDialogTest extends BackendTest {

    private Activity chat;
    private TransferDialog transfer;

    /** Opened from a chat session, as ChatActivity does. */
    @Before
    public void open() throws Exception {
        // Logging in first lets the dialog's requests carry a login.
        loginAs(7, "tk");
        backend.answer(ApiUrl.TASK_BATCH_FEE, 10);
        chat = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity stands in for ChatActivity, and "sess-1" is the session id that must
        // reach the request body.
        transfer = new TransferDialog(chat, "sess-1");
        transfer.show();
        await(() -> "服务费10%".equals(String.valueOf(transfer.feeView.getHint())));
    }

    private void confirmAmount(String amount, String remark) {
        transfer.amountInput.setText(amount);
        transfer.remarkInput.setText(remark);
        // Runs what the dialog posted after the typing before the send button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        transfer.dialog.findViewById(R.id.tv_reply).performClick();
    }

    @Test
    public void addsTheFeeAndSendsTheAmountAfterConfirming() throws Exception {
        backend.answer(ApiUrl.TASK_BATCH_SEND_AMOUNT, "");
        confirmAmount("100", "辛苦费");
        // With the 10% rate, 100 gives a fee of 10 and a total of 110, and the confirmation asks
        // for 110.
        assertEquals("10", transfer.feeView.getText().toString());
        assertEquals("110元", transfer.totalView.getText().toString());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认划拨110元佣金吗？", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        confirm.findViewById(R.id.action_confirm).performClick();
        await(() -> !transfer.isShowing());
        String body = backend.requests(ApiUrl.TASK_BATCH_SEND_AMOUNT).get(0).getBody().readUtf8();
        // Only the typed amount is sent, in hundredths: 100 becomes "10000". The fee is not
        // included.
        assertTrue(body, body.contains("\"amount\":\"10000\"") && body.contains("\"remarker\":\"辛苦费\"")
                && body.contains("\"sessionId\":\"sess-1\""));
    }

    @Test
    public void needsAnAmountAndALowBalanceLeadsToRecharge() throws Exception {
        confirmAmount("", "x");
        assertEquals("请输入佣金金额", ShadowToast.getTextOfLatestToast());

        // A refusal with code 500 and errorCode 601 must open the recharge screen. The transfer
        // dialog stays open so the user can retry.
        backend.answer(ApiUrl.TASK_BATCH_SEND_AMOUNT, 500, "余额不足", null).errorCode(ApiUrl.TASK_BATCH_SEND_AMOUNT, 601);
        confirmAmount("5", "x");
        // The first check is refused locally with a toast, so this confirmation belongs to the
        // amount 5.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals(TaskMoneyRechargeActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(transfer.isShowing());
        assertFalse(backend.requests(ApiUrl.TASK_BATCH_SEND_AMOUNT).isEmpty());
    }

    @Test
    public void theConfirmationAsksForTheTotalOfTheAmountJustTyped() throws Exception {
        confirmAmount("100", "辛苦费");
        ShadowDialog.getLatestDialog().dismiss();
        // Retyping without idling shows that the confirmation computes from the amount just typed:
        // 200 plus 10% gives 220, not the 110 of the earlier amount.
        transfer.amountInput.setText("200");
        transfer.dialog.findViewById(R.id.tv_reply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认划拨220元佣金吗？", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
    }
}
