/*
 * Binds UserReportActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the category, task, back and submit views to the activity's onClick. Each click view
 * is kept in a field so that unbind can detach its listener and clear every reference. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package xst.ubz.rqw.ui.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class UserReportActivity_ViewBinding implements Unbinder {

    private UserReportActivity target;
    private View backClickView;
    private View submitClickView;
    private View reportTypeClickView;
    private View reportTaskClickView;

    @UiThread
    public UserReportActivity_ViewBinding(UserReportActivity target) {
        // This form binds against the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserReportActivity_ViewBinding(final UserReportActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, naming
        // the field in its message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rcy_img = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcy_img'", RecyclerView.class);
        target.ed_report_reason = Utils.findRequiredViewAsType(source, R.id.ed_report_reason, "field 'ed_report_reason'", EditText.class);
        target.ed_user_id = Utils.findRequiredViewAsType(source, R.id.ed_user_id, "field 'ed_user_id'", TextView.class);
        target.ed_task_no = Utils.findRequiredViewAsType(source, R.id.ed_task_no, "field 'ed_task_no'", TextView.class);
        // The category view is both a bound field and a click source, so one lookup serves both.
        View viewSource = Utils.findRequiredView(source, R.id.tv_report_type, "field 'tv_report_type' and method 'onClick'");
        target.tv_report_type = Utils.castView(viewSource, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
        reportTypeClickView = viewSource;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // reach onClick twice.
        reportTypeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_report_id = Utils.findRequiredView(source, R.id.ll_report_id, "field 'll_report_id'");
        View viewSource1 = Utils.findRequiredView(source, R.id.ll_report_task, "field 'll_report_task' and method 'onClick'");
        target.ll_report_task = viewSource1;
        reportTaskClickView = viewSource1;
        reportTaskClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Back and submit are click sources only and have no field in the activity.
        View viewSource2 = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backClickView = viewSource2;
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewSource3 = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        submitClickView = viewSource3;
        submitClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserReportActivity target = this.target;
        // Clearing target first makes any later unbind fail at this check instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rcy_img = null;
        target.ed_report_reason = null;
        target.ed_user_id = null;
        target.ed_task_no = null;
        target.tv_report_type = null;
        target.ll_report_id = null;
        target.ll_report_task = null;

        // Removing the listeners stops these views from holding the anonymous listeners that
        // reference the activity.
        reportTypeClickView.setOnClickListener(null);
        reportTypeClickView = null;
        reportTaskClickView.setOnClickListener(null);
        reportTaskClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
