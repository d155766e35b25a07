/*
 * Binds SearchReportTaskActivity's search field and task list to its layout, and sends clicks on
 * the back arrow to the activity's click(). unbind() clears both fields and the listener, and a
 * second call throws.
 */
package xst.ubz.rqw.ui.report;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class SearchReportTaskActivity_ViewBinding implements Unbinder {
    private SearchReportTaskActivity target;

    private View view7f0804e4;

    @UiThread
    public SearchReportTaskActivity_ViewBinding(SearchReportTaskActivity target) {
        // With no source given, views are searched under the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchReportTaskActivity_ViewBinding(final SearchReportTaskActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.report_search_et_task, "field 'etSearch'", EditText.class);
        target.rcyTaskSearch = Utils.findRequiredViewAsType(source, R.id.rcy_task_search, "field 'rcyTaskSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "method 'click'");
        // Kept so unbind() can detach the listener later.
        view7f0804e4 = view;
        // The debouncing listener ignores a second click that comes in quick succession, so one
        // double tap gives a single click().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchReportTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rcyTaskSearch = null;

        view7f0804e4.setOnClickListener(null);
        view7f0804e4 = null;
    }
}
