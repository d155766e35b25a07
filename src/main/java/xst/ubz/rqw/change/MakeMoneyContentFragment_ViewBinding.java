/*
 * Binds the fragment's annotated fields to views found by id and routes clicks on the four tabs
 * and the filter-type row to toOnclick. unbind reverses all of this, and both steps go through the
 * single stored target.
 */
package xst.ubz.rqw.change;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class MakeMoneyContentFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a second unbind throws.
     */
    private MakeMoneyContentFragment target;

    /**
     * Clicked views are kept only so that unbind can remove their listeners.
     */
    private View tvFilter1View;
    private View tvFilter2View;
    private View tvFilter3View;
    private View tvFilter4View;
    private View llFilterTypeView;

    /**
     * findRequiredView throws when an id is missing from source; the description string names the
     * field and method in that error.
     */
    @UiThread
    public MakeMoneyContentFragment_ViewBinding(final MakeMoneyContentFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_filter_1, "field 'tvFilter1' and method 'toOnclick'");
        target.tvFilter1 = Utils.castView(view, R.id.tv_filter_1, "field 'tvFilter1'", TextView.class);
        tvFilter1View = view;
        // Butter Knife's debouncing listener suppresses rapid repeated clicks before they reach
        // toOnclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter_2, "field 'tvFilter2' and method 'toOnclick'");
        target.tvFilter2 = Utils.castView(view, R.id.tv_filter_2, "field 'tvFilter2'", TextView.class);
        tvFilter2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter_3, "field 'tvFilter3' and method 'toOnclick'");
        target.tvFilter3 = Utils.castView(view, R.id.tv_filter_3, "field 'tvFilter3'", TextView.class);
        tvFilter3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter_4, "field 'tvFilter4' and method 'toOnclick'");
        target.tvFilter4 = Utils.castView(view, R.id.tv_filter_4, "field 'tvFilter4'", TextView.class);
        tvFilter4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnclick(v);
            }
        });
        // The list and the refresh layout are only bound to fields and get no click handler.
        target.recyTaskList = Utils.findRequiredViewAsType(source, R.id.recy_task_list, "field 'recyTaskList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_filter_type, "field 'll_filter_type' and method 'toOnclick'");
        target.ll_filter_type = view;
        llFilterTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnclick(v);
            }
        });
        // These are bound as plain View with no cast, matching their field types.
        target.tv_filter_type = Utils.findRequiredView(source, R.id.tv_filter_type, "field 'tv_filter_type'");
        target.img_filter_type = Utils.findRequiredView(source, R.id.img_filter_type, "field 'img_filter_type'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeMoneyContentFragment target = this.target;
        // Calling unbind twice fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is dropped first, then each bound field on the fragment is nulled,
        // including the views the fragment's null checks rely on.
        this.target = null;

        target.tvFilter1 = null;
        target.tvFilter2 = null;
        target.tvFilter3 = null;
        target.tvFilter4 = null;
        target.recyTaskList = null;
        target.swipeRefreshLayout = null;
        target.ll_filter_type = null;
        target.tv_filter_type = null;
        target.img_filter_type = null;

        // Removing the listeners means the views no longer hold references back to the fragment.
        tvFilter1View.setOnClickListener(null);
        tvFilter1View = null;
        tvFilter2View.setOnClickListener(null);
        tvFilter2View = null;
        tvFilter3View.setOnClickListener(null);
        tvFilter3View = null;
        tvFilter4View.setOnClickListener(null);
        tvFilter4View = null;
        llFilterTypeView.setOnClickListener(null);
        llFilterTypeView = null;
    }
}
