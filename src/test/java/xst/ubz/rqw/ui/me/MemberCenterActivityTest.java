/*
 * Tests the membership center and its two tab fragments, publisher (PbMemberFragment) and taker
 * (SbMemberFragment). @Before stubs the level list, which holds a user of memberType 5, three fee
 * plans coded 0, 5 and 10, and two taker levels with ids 1 and 2. It also stubs the pay methods
 * and the share endpoint, then waits until both fragments' adapters hold that data. pb() and sb()
 * look the fragments up by class. payWith() works the PayModeDialog that a buy button opens. The
 * tests cover the displayed membership, the Alipay and WeChat purchases ending in "支付失败", and the
 * trial granted or refused after a share event.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.model.MemberShareSucceededEvent;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.widget.dialog.PayModeDialog;

@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest extends BackendTest {

    /**
     * Built in open() before every test so close() can destroy it.
     */
    private ActivityController<MemberCenterActivity> controller;
    private MemberCenterActivity activity;

    @Before
    public void open() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.USER_LEVEL_LIST, Map.of(
                        "user", Map.of("alias", "小明", "userId", "7", "memberType", 5, "levelExpired", 0, "subType", 0),
                        "memberFeeList", List.of(Map.of("code", 0, "fee", 1000, "name", "月卡"),
                                Map.of("code", 5, "fee", 2500, "name", "季卡"), Map.of("code", 10, "fee", 8800, "name", "年卡")),
                        "userLevelConfigs", List.of(),
                        "userSubmembers", List.of(Map.of("id", 1, "name", "黄金"), Map.of("id", 2, "name", "白金"))))
                .answer(ApiUrl.ACCOUNT_PAY_METHODS, List.of(Map.of("method", 1, "name", "支付宝"), Map.of("method", 2, "name", "微信")))
                .answer(ApiUrl.USER_LEVEL_SHARE, Map.of());
        controller = Robolectric.buildActivity(MemberCenterActivity.class).setup();
        activity = controller.get();
        // The adapters are null until each fragment creates them, hence the null checks before
        // reading sizes.
        await(() -> pb().mPBAdapter != null && pb().mPBAdapter.getData().size() == 3
                && sb().mSBAdapter != null && sb().mSBAdapter.getData().size() == 2);
    }

    /** The tab fragments stay registered with EventBus until destroyed. */
    @After
    public void close() {
        controller.destroy();
    }

    private PbMemberFragment pb() {
        return (PbMemberFragment) fragment(PbMemberFragment.class);
    }

    private SbMemberFragment sb() {
        return (SbMemberFragment) fragment(SbMemberFragment.class);
    }

    /**
     * Returns the first fragment in the activity's fragment manager that is an instance of the
     * class, or null; pb() and sb() cast the result unchecked, relying on open() having waited for
     * both.
     */
    private Fragment fragment(Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** Picks the pay method in the dialog that the buy button opened and confirms it. */
    private void payWith(int position) throws Exception {
        // The dialog can appear before its pay-method list is filled, so the wait also requires
        // both methods to be listed.
        await(() -> ShadowDialog.getLatestDialog() instanceof PayModeDialog && ((RecyclerView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.rcy_pay_method)).getAdapter().getItemCount() == 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView methods = dialog.findViewById(R.id.rcy_pay_method);
        // A RecyclerView creates view holders only after measure and layout, so without these two
        // calls findViewHolderForAdapterPosition would return null.
        methods.measure(0, 0);
        methods.layout(0, 0, 500, 1000);
        // Position 0 is method 1 (支付宝) and position 1 is method 2 (微信), in the order the stub
        // lists them.
        methods.findViewHolderForAdapterPosition(position).itemView.performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void publisherTabShowsTheMembershipAndItsFees() {
        assertEquals("季度会员", pb().tv_member_level.getText().toString());
        assertEquals("小明", pb().tv_user_name.getText().toString());
        assertEquals("ID:7", pb().tv_user_id.getText().toString());
        // The user's memberType 5 matches the fee entry with code 5, which the adapter preselects.
        assertEquals(5, pb().mPBAdapter.getSelItem().getCode());
    }

    @Test
    public void publisherPurchaseByAlipayStaysUnpaid() throws Exception {
        // With this pay string the purchase ends on the "支付失败" toast and starts no further
        // activity.
        backend.answer(ApiUrl.MEMBER_CHARGE, Map.of("payString", "alipay-order"));
        Thread.sleep(610);
        pb().getView().findViewById(R.id.btn_selected).performClick();
        payWith(0);
        await(() -> ShadowToast.showedToast("支付失败"));
        String body = backend.requests(ApiUrl.MEMBER_CHARGE).get(0).getBody().readUtf8();
        // memberType is the preselected fee code 5, and payMethod 1 is the first dialog row.
        assertTrue(body, body.contains("\"levelId\":\"2\"") && body.contains("\"memberType\":5") && body.contains("\"payMethod\":1"));
        // The publisher flow asks for pay methods with flag 1.
        assertTrue(backend.requests(ApiUrl.ACCOUNT_PAY_METHODS).get(0).getBody().readUtf8().contains("\"flag\":1"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void takerPurchaseByWeChatFailsWithoutWeChat() throws Exception {
        backend.answer(ApiUrl.SUB_MEMBER_CHARGE, Map.of("payString", "{\"appid\":\"wx1\"}"));
        Thread.sleep(610);
        sb().getView().findViewById(R.id.btn_open_member).performClick();
        payWith(1);
        await(() -> ShadowToast.showedToast("支付失败"));
        String body = backend.requests(ApiUrl.SUB_MEMBER_CHARGE).get(0).getBody().readUtf8();
        // the second taker level is selected by default for a user without one
        assertTrue(body, body.contains("\"memberType\":2") && body.contains("\"payMethod\":2"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSharedTakerLevelGrantsATrial() throws Exception {
        backend.answer(ApiUrl.USER_LEVEL_APPLYTY, true);
        // Posting the event is all it takes to make the screen apply for the trial.
        EventBus.getDefault().post(new MemberShareSucceededEvent());
        // Waits for the result dialog, the one that has a title view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals("恭喜您,分享成功，获得做单体验会员!", title.getText().toString());
        assertEquals(1, backend.requests(ApiUrl.USER_LEVEL_APPLYTY).size());
    }

    @Test
    public void aRefusedTrialIsNotReportedAsGranted() throws Exception {
        backend.answer(ApiUrl.USER_LEVEL_APPLYTY, false);
        EventBus.getDefault().post(new MemberShareSucceededEvent());
        // Right after the post, the latest dialog is the one shown while the trial request runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        // Once that dialog has closed and no newer dialog has appeared, a refused trial has shown
        // no success message.
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals(1, backend.requests(ApiUrl.USER_LEVEL_APPLYTY).size());
    }
}
