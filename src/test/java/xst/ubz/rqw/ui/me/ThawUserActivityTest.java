/*
 * Covers the unfreeze screen. The frozen-detail reply fills one reason row and puts the fee on the
 * button. Paying sends the undo request, and an error reply leads to a recharge offer instead.
 * open answers the detail request with a single item of the given total and waits for that row.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class ThawUserActivityTest extends BackendTest {

    @Before
    public void login() {
        loginAs(7, "tk");
    }

    private ThawUserActivity open(long total) throws Exception {
        backend.answer(ApiUrl.SYS_FROZEN_DETAIL, Map.of("totalAmout", total,
                "itemList", List.of(Map.of("reason", "违规提交", "amout", total))));
        ThawUserActivity activity = Robolectric.buildActivity(ThawUserActivity.class).setup().get();
        await(() -> activity.mAdapter.getData().size() == 1);
        return activity;
    }

    @Test
    public void paysTheFeeToUnfreeze() throws Exception {
        backend.answer(ApiUrl.SYS_FROZEN_UNDO, "");
        ThawUserActivity activity = open(1000);
        // A total of 1000 shows as 10 on the button.
        assertEquals("自助解冻 支付10元", activity.btnThaw.getText().toString());
        activity.btnThaw.performClick();
        // A successful undo finishes the screen and shows a toast.
        await(activity::isFinishing);
        assertEquals("解冻成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowBalanceOffersARecharge() throws Exception {
        // The undo call is answered as an error with code 601 and a balance message, and the
        // screen responds with a dialog.
        backend.answer(ApiUrl.SYS_FROZEN_UNDO, 500, "余额不足", null).errorCode(ApiUrl.SYS_FROZEN_UNDO, 601);
        ThawUserActivity activity = open(1000);
        activity.btnThaw.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        // Confirming the dialog opens the recharge screen, while the unfreeze screen stays open.
        assertEquals(TaskMoneyRechargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void nothingToPayHidesTheButton() throws Exception {
        ThawUserActivity activity = open(0);
        // With a zero total there is nothing to pay, so the button is hidden.
        assertEquals(View.GONE, activity.btnThaw.getVisibility());
    }
}
