/*
 * Connects MeFragment to its inflated view. The constructor looks up each view in source and
 * stores it in the matching MeFragment field, then attaches one shared click listener to every id
 * in CLICK_IDS, which forwards the clicked view to target.toClick. unbind undoes both steps and
 * may run only once per binding. Several ids, such as iv_member, btn_bid and ll_msg, are both a
 * field and a click target, so the same view is looked up twice.
 */
package xst.ubz.rqw.change;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import xst.ubz.rqw.R;

/**
 * Binds MeFragment's view fields and sends the clicks of its entries to toClick.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /** The views of the @OnClick list of MeFragment.toClick, in its order. */
    private static final int[] CLICK_IDS = {
            R.id.btn_me_recharge, R.id.btn_me_bill, R.id.btn_fan_attention, R.id.btn_collection,
            R.id.tv_my_store, R.id.tv_me_username, R.id.img_me_user_icon, R.id.tv_user_level,
            R.id.btn_me_deposit, R.id.btn_about_us, R.id.btn_task, R.id.btn_invite,
            R.id.btn_black_list, R.id.btn_public_manager, R.id.tv_member_open, R.id.iv_member,
            R.id.btn_service, R.id.btn_verification, R.id.btn_me_friend, R.id.btn_refresh_count,
            R.id.btn_bid, R.id.btn_black_contact, R.id.btn_union, R.id.btn_task_amount,
            R.id.btn_bonus, R.id.btn_bond_Amount, R.id.btn_integral, R.id.btn_task_reward,
            R.id.btn_me_coupon, R.id.btn_headline, R.id.btn_paying_money, R.id.btn_platform,
            R.id.btn_bid_recommend, R.id.ll_msg};
    /**
     * The target doubles as the bound flag: it is non-null from construction until unbind clears
     * it.
     */
    private MeFragment target;
    /**
     * Entry i holds the view found for CLICK_IDS[i], so unbind can detach each listener it set.
     */
    private final View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        // The target is stored before any lookup.
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view is not of the
        // given type, and the quoted description names the field in that error.
        target.iv_member = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'iv_member'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.btn_bid = Utils.findRequiredViewAsType(source, R.id.btn_bid, "field 'btn_bid'", View.class);
        target.btn_bid_recommend = Utils.findRequiredViewAsType(source, R.id.btn_bid_recommend, "field 'btn_bid_recommend'", View.class);
        target.btn_union = Utils.findRequiredViewAsType(source, R.id.btn_union, "field 'btn_union'", View.class);
        target.btn_headline = Utils.findRequiredViewAsType(source, R.id.btn_headline, "field 'btn_headline'", View.class);
        target.btn_platform = Utils.findRequiredViewAsType(source, R.id.btn_platform, "field 'btn_platform'", View.class);
        target.img_new_recommend = Utils.findRequiredViewAsType(source, R.id.img_new_recommend, "field 'img_new_recommend'", View.class);
        target.tv_me_reward = Utils.findRequiredViewAsType(source, R.id.tv_me_reward, "field 'tv_me_reward'", TextView.class);
        target.tvRefreshCount = Utils.findRequiredViewAsType(source, R.id.tv_refresh_count, "field 'tvRefreshCount'", TextView.class);
        target.tv_msg_red = Utils.findRequiredViewAsType(source, R.id.tv_msg_red, "field 'tv_msg_red'", View.class);
        target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", View.class);
        target.tv_identity_status = Utils.findRequiredViewAsType(source, R.id.tv_identity_status, "field 'tv_identity_status'", TextView.class);
        target.img_identity_arrow = Utils.findRequiredViewAsType(source, R.id.img_identity_arrow, "field 'img_identity_arrow'", ImageView.class);
        target.tv_paying_money = Utils.findRequiredViewAsType(source, R.id.tv_paying_money, "field 'tv_paying_money'", TextView.class);
        target.btn_paying_money = Utils.findRequiredViewAsType(source, R.id.btn_paying_money, "field 'btn_paying_money'", View.class);
        target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_me_username, "field 'tvUserName'", TextView.class);
        target.tvTaskAmount = Utils.findRequiredViewAsType(source, R.id.tv_me_taskAmount, "field 'tvTaskAmount'", TextView.class);
        target.tvBondAmount = Utils.findRequiredViewAsType(source, R.id.tv_me_bondAmount, "field 'tvBondAmount'", TextView.class);
        target.tvBonusAmount = Utils.findRequiredViewAsType(source, R.id.tv_me_bonusAmount, "field 'tvBonusAmount'", TextView.class);
        target.tv_integral_title = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tv_integral_title'", TextView.class);
        target.tv_integral_count = Utils.findRequiredViewAsType(source, R.id.tv_integral_count, "field 'tv_integral_count'", TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.btn_service, "field 'tvService'", TextView.class);
        target.imgMeUserIcon = Utils.findRequiredViewAsType(source, R.id.img_me_user_icon, "field 'imgMeUserIcon'", ImageView.class);
        target.imgInviteArrow = Utils.findRequiredViewAsType(source, R.id.img_invite_arrow, "field 'imgInviteArrow'", ImageView.class);
        target.imgInviteUserHeader = Utils.findRequiredViewAsType(source, R.id.img_invite_user_header, "field 'imgInviteUserHeader'", ImageView.class);
        target.tvInviteUserName = Utils.findRequiredViewAsType(source, R.id.tv_invite_user_name, "field 'tvInviteUserName'", TextView.class);
        target.ll_member_layout = Utils.findRequiredViewAsType(source, R.id.ll_member_layout, "field 'll_member_layout'", View.class);
        target.tv_member_open = Utils.findRequiredViewAsType(source, R.id.tv_member_open, "field 'tv_member_open'", TextView.class);
        target.ll_verification = Utils.findRequiredViewAsType(source, R.id.ll_verification, "field 'll_verification'", View.class);
        // A single debouncing listener serves every entry, so quick repeat clicks are dropped
        // before they reach toClick.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        };
        for (int i = 0; i < CLICK_IDS.length; i++) {
            // These lookups also fail for a missing id, naming toClick in the error.
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'toClick'");
            clickViews[i].setOnClickListener(listener);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the target while the field is cleared.
        MeFragment target = this.target;
        if (target == null) {
            // A second unbind finds the field already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the views, so the binding counts as unbound from this
        // point.
        this.target = null;

        // Nulling every bound field drops the fragment's references to views of a destroyed
        // layout.
        target.iv_member = null;
        target.banner = null;
        target.btn_bid = null;
        target.btn_bid_recommend = null;
        target.btn_union = null;
        target.btn_headline = null;
        target.btn_platform = null;
        target.img_new_recommend = null;
        target.tv_me_reward = null;
        target.tvRefreshCount = null;
        target.tv_msg_red = null;
        target.ll_msg = null;
        target.tv_identity_status = null;
        target.img_identity_arrow = null;
        target.tv_paying_money = null;
        target.btn_paying_money = null;
        target.tvUserLevel = null;
        target.tvUserName = null;
        target.tvTaskAmount = null;
        target.tvBondAmount = null;
        target.tvBonusAmount = null;
        target.tv_integral_title = null;
        target.tv_integral_count = null;
        target.tvService = null;
        target.imgMeUserIcon = null;
        target.imgInviteArrow = null;
        target.imgInviteUserHeader = null;
        target.tvInviteUserName = null;
        target.ll_member_layout = null;
        target.tv_member_open = null;
        target.ll_verification = null;
        for (int i = 0; i < clickViews.length; i++) {
            // Each listener is detached and the reference dropped, in CLICK_IDS order.
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
