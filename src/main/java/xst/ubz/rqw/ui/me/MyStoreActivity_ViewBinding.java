/*
 * Binds MyStoreActivity's view fields and click handlers to a view tree and releases them again.
 * The constructor looks up each required view by id and type and assigns it to the activity's
 * field. It also wires tv_followed, btn_contact, btn_black and btn_left to toClick through
 * debouncing listeners, keeping those views so their listeners can be detached later. unbind
 * clears the target, nulls every bound field and removes the four listeners. Because the target is
 * then null, a second unbind throws.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class MyStoreActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private MyStoreActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them; btn_left is reachable only
     * through this field because the activity has no field for it.
     */
    private View viewTvFollowed;
    private View viewBtnContact;
    private View viewBtnBlack;
    private View viewBtnLeft;

    /**
     * Binds against the window's decor view, so the content view must already be set when this
     * runs.
     */
    @UiThread
    public MyStoreActivity_ViewBinding(MyStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails when the id is missing or the view has the wrong type, and the quoted text
     * names the field or method in that error.
     */
    @UiThread
    public MyStoreActivity_ViewBinding(final MyStoreActivity target, View source) {
        this.target = target;

        View view;
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.tvMeUsername = Utils.findRequiredViewAsType(source, R.id.tv_me_username, "field 'tvMeUsername'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvPubTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_pub_task_count, "field 'tvPubTaskCount'", TextView.class);
        target.tvTotalBill = Utils.findRequiredViewAsType(source, R.id.tv_total_bill, "field 'tvTotalBill'", TextView.class);
        target.tvCompleteBill = Utils.findRequiredViewAsType(source, R.id.tv_complete_bill, "field 'tvCompleteBill'", TextView.class);
        target.tvApplyBill = Utils.findRequiredViewAsType(source, R.id.tv_apply_bill, "field 'tvApplyBill'", TextView.class);
        target.tvComplainteds = Utils.findRequiredViewAsType(source, R.id.tv_complainteds, "field 'tvComplainteds'", TextView.class);
        target.tvAppeals = Utils.findRequiredViewAsType(source, R.id.tv_appeals, "field 'tvAppeals'", TextView.class);
        // tv_followed is both a field and a click source, so it is looked up once, cast to
        // TextView and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_followed, "field 'tvFollowed' and method 'toClick'");
        target.tvFollowed = Utils.castView(view, R.id.tv_followed, "field 'tvFollowed'", TextView.class);
        viewTvFollowed = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not reach
        // toClick twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        target.rclyTask = Utils.findRequiredViewAsType(source, R.id.rcly_task, "field 'rclyTask'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_bound_count = Utils.findRequiredViewAsType(source, R.id.tv_bound_count, "field 'tv_bound_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btn_contact' and method 'toClick'");
        target.btn_contact = Utils.castView(view, R.id.btn_contact, "field 'btn_contact'", TextView.class);
        viewBtnContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_black, "field 'btn_black' and method 'toClick'");
        target.btn_black = Utils.castView(view, R.id.btn_black, "field 'btn_black'", TextView.class);
        viewBtnBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        target.tv_identity_status = Utils.findRequiredViewAsType(source, R.id.tv_identity_status, "field 'tv_identity_status'", TextView.class);
        target.tv_follow_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tv_follow_count'", TextView.class);
        target.iv_member = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'iv_member'", ImageView.class);
        target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        target.task_rat_bar = Utils.findRequiredViewAsType(source, R.id.task_rat_bar, "field 'task_rat_bar'", RatingBar.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
        target.tv_bag_name = Utils.findRequiredViewAsType(source, R.id.tv_bag_name, "field 'tv_bag_name'", TextView.class);
        // btn_left only routes clicks to toClick, which finishes the activity.
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'toClick'");
        viewBtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second call fails at the null check
        // instead of working on views that were already released.
        MyStoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivUserIcon = null;
        target.tvMeUsername = null;
        target.tvUserId = null;
        target.tvPubTaskCount = null;
        target.tvTotalBill = null;
        target.tvCompleteBill = null;
        target.tvApplyBill = null;
        target.tvComplainteds = null;
        target.tvAppeals = null;
        target.tvFollowed = null;
        target.rclyTask = null;
        target.swipeRefreshLayout = null;
        target.tvTitle = null;
        target.tv_bound_count = null;
        target.btn_contact = null;
        target.btn_black = null;
        target.tv_identity_status = null;
        target.tv_follow_count = null;
        target.iv_member = null;
        target.tv_integral = null;
        target.task_rat_bar = null;
        target.tv_score = null;
        target.tv_update = null;
        target.tv_bag_name = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity through the bound views.
        viewTvFollowed.setOnClickListener(null);
        viewTvFollowed = null;
        viewBtnContact.setOnClickListener(null);
        viewBtnContact = null;
        viewBtnBlack.setOnClickListener(null);
        viewBtnBlack = null;
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
    }
}
