/*
 * Binds ReportTypeActivity's title text, back image and report-type list to its layout, and sends
 * clicks on the iv_about view to the activity's onclick(). The constructor fills the activity's
 * fields and installs the listener. unbind() reverses both and may run only once.
 */
package xst.ubz.rqw.ui.report;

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

public class ReportTypeActivity_ViewBinding implements Unbinder {
    private ReportTypeActivity target;

    private View view7f080314;

    @UiThread
    public ReportTypeActivity_ViewBinding(ReportTypeActivity target) {
        // With no source given, views are searched under the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportTypeActivity_ViewBinding(final ReportTypeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
        target.rcyReportType = Utils.findRequiredViewAsType(source, R.id.rcy_report_type, "field 'rcyReportType'", RecyclerView.class);
        // The clicked view is kept in a field so unbind() can take its listener off again.
        view = Utils.findRequiredView(source, R.id.iv_about, "method 'onclick'");
        view7f080314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind() fail at the check above
        // instead of touching fields that are already null.
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rcyReportType = null;

        view7f080314.setOnClickListener(null);
        view7f080314 = null;
    }
}
