/*
 * Binds HomeFragment's views from the inflated layout. Four required views are looked up by id and
 * cast into its fields. The search button and the simple-task area get debouncing click listeners
 * that forward to onclick. unbind sets the fields to null and removes both listeners, and it may
 * run only once.
 */
package xst.ubz.rqw.change;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View viewSearch;
    private View viewTaskSimple;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each lookup fails, naming the field, if the id is missing or has another type.
        target.recyTaskList = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyTaskList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.btn_task_simple = Utils.findRequiredViewAsType(source, R.id.btn_task_simple, "field 'btn_task_simple'", TextView.class);
        target.img_gold = Utils.findRequiredViewAsType(source,R.id.img_gold,"field 'img_gold'",ImageView.class);
        View view;
        // The view is only required to exist; no cast is needed because it is used just for its
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onclick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view =Utils.findRequiredView(source, R.id.ll_task_simple, "method 'onclick'");
        viewTaskSimple = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyTaskList = null;
        target.swipeRefreshLayout = null;
        target.btn_task_simple = null;
        target.img_gold = null;
        // Removing the listeners stops later clicks from reaching a fragment whose views are gone.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewTaskSimple.setOnClickListener(null);
        viewTaskSimple = null;
    }
}
