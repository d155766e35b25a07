/*
 * Connects OrderTaskDetailActivity's view fields and its onClick handler to the views of a layout.
 * The constructor finds each view by id under a root view and assigns it to the activity field.
 * For each of the eleven clickable ids it installs a DebouncingOnClickListener that forwards to
 * the activity's onClick, and it keeps the clickable view in a field here. unbind reverses all of
 * this: it clears the activity fields, removes each listener and drops the references. A second
 * call to unbind throws.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class OrderTaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value is how a repeated unbind call is detected.
     */
    private OrderTaskDetailActivity target;

    /**
     * These references let unbind detach the listeners even though the activity fields are cleared
     * first. Several of the clicked ids, such as iv_close and restart_upload, have no field in the
     * activity at all.
     */
    private View tvRightView;
    private View tvRightTwoView;
    private View imgTypeView;
    private View btnPassView;
    private View closeView;
    private View restartView;
    private View abandonView;
    private View appealView;
    private View userStoreView;
    private View chatView;
    private View replyView;

    @UiThread
    public OrderTaskDetailActivity_ViewBinding(OrderTaskDetailActivity target) {
        // Uses the window's decor view as the search root. The activity's content view must
        // therefore already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderTaskDetailActivity_ViewBinding(final OrderTaskDetailActivity target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes the lookup throw. The quoted text
        // names the field in that error.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // An id that is both a field and a click target is looked up once, cast for the field,
        // stored for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The debouncing listener drops any further click on a debounced view until a posted reset
        // runs on the main thread. This stops a fast double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_two, "field 'tvRightTwo' and method 'onClick'");
        target.tvRightTwo = Utils.castView(view, R.id.tv_right_two, "field 'tvRightTwo'", TextView.class);
        tvRightTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
        target.rclyVerificationPic = Utils.findRequiredViewAsType(source, R.id.rcly_verification_pic, "field 'rclyVerificationPic'", RecyclerView.class);
        target.rclyRejectPic = Utils.findRequiredViewAsType(source, R.id.rcly_reject_pic, "field 'rclyRejectPic'", RecyclerView.class);
        target.tvVerifyText = Utils.findRequiredViewAsType(source, R.id.tv_verify_text, "field 'tvVerifyText'", TextView.class);
        // Bound as a plain View, because the activity only toggles its visibility.
        target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_submit_time = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tv_submit_time'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_type, "field 'img_type' and method 'onClick'");
        target.img_type = Utils.castView(view, R.id.img_type, "field 'img_type'", ImageView.class);
        imgTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", TextView.class);
        target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
        target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pass, "field 'btn_pass' and method 'onClick'");
        target.btn_pass = Utils.castView(view, R.id.btn_pass, "field 'btn_pass'", TextView.class);
        btnPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Ids from here on carry only the click handler. They are located and given a listener,
        // but no activity field is set.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.restart_upload, "method 'onClick'");
        restartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.abandon_task, "method 'onClick'");
        abandonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.appeal_task, "method 'onClick'");
        appealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_store_ll, "method 'onClick'");
        userStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_layout, "method 'onClick'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The reply button shares onClick with tv_right, and both open the same task screen.
        view = Utils.findRequiredView(source, R.id.btn_reply_task, "method 'onClick'");
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTaskDetailActivity target = this.target;
        // Guards against a second unbind. Otherwise the listener fields below, already null, would
        // throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared so that it holds no views after unbinding.
        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvRightTwo = null;
        target.tvFailReason = null;
        target.rclyVerificationPic = null;
        target.rclyRejectPic = null;
        target.tvVerifyText = null;
        target.ll_bottom = null;
        target.iv_user_icon = null;
        target.tv_user_name = null;
        target.tv_submit_time = null;
        target.tv_money = null;
        target.img_type = null;
        target.tv_task_title = null;
        target.tv_project_name = null;
        target.tv_type_name = null;
        target.btn_pass = null;

        // Each stored view loses its listener before its reference is dropped, so a late click can
        // no longer reach the activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvRightTwoView.setOnClickListener(null);
        tvRightTwoView = null;
        imgTypeView.setOnClickListener(null);
        imgTypeView = null;
        btnPassView.setOnClickListener(null);
        btnPassView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        restartView.setOnClickListener(null);
        restartView = null;
        abandonView.setOnClickListener(null);
        abandonView = null;
        appealView.setOnClickListener(null);
        appealView = null;
        userStoreView.setOnClickListener(null);
        userStoreView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        replyView.setOnClickListener(null);
        replyView = null;
    }
}
