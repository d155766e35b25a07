/*
 * Binds SearchReportListActivity's search field, result list and mode label to its layout. Clicks
 * on the mode label and on the back arrow both go to the activity's click(View), which tells them
 * apart by id. unbind() clears the fields and both listeners, and a second call throws.
 */
package xst.ubz.rqw.ui.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class SearchReportListActivity_ViewBinding implements Unbinder {
    private SearchReportListActivity target;

    private View view7f080661;
    private View view7f0804e4;

    @UiThread
    public SearchReportListActivity_ViewBinding(SearchReportListActivity target) {
        // With no source given, views are searched under the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchReportListActivity_ViewBinding(final SearchReportListActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.report_search_et_task, "field 'etSearch'", EditText.class);
        target.rcyReport = Utils.findRequiredViewAsType(source, R.id.rcy_report_record, "field 'rcyReport'", RecyclerView.class);
        // The mode label is looked up once and serves both as the tv_type field and as a click
        // target. The cast fails if that view is not a TextView.
        view = Utils.findRequiredView(source, R.id.report_record_tv_type, "field 'tv_type' and method 'click'");
        target.tv_type = Utils.castView(view, R.id.report_record_tv_type, "field 'tv_type'", TextView.class);
        // Kept so unbind() can remove this listener.
        view7f080661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so click() can switch on its id.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "method 'click'");
        // The back arrow is bound only for clicks; no field holds it.
        view7f0804e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchReportListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rcyReport = null;
        target.tv_type = null;

        view7f080661.setOnClickListener(null);
        view7f080661 = null;
        view7f0804e4.setOnClickListener(null);
        view7f0804e4 = null;
    }
}
