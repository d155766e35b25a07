/*
 * Binds the list screen's views and its two click targets. The constructor finds the back icon,
 * the task list, the refresh layout, the title and the apply text by id and stores them on the
 * activity. It then attaches debounced listeners to the back and apply containers, both of which
 * call onClick with the tapped view. unbind clears the fields and listeners once; a second call
 * throws.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class BagListActivity_ViewBinding implements Unbinder {
    private BagListActivity target;

    private View view7f080314;
    private View view7f080342;

    @UiThread
    public BagListActivity_ViewBinding(BagListActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BagListActivity_ViewBinding(final BagListActivity target, View source) {
        this.target = target;

        View view;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
        target.recyTaskList = Utils.findRequiredViewAsType(source, R.id.recy_task_list, "field 'recyTaskList'", RecyclerView.class);
        // The layout must have a SmartRefreshLayout under this id, or binding throws.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvApplyBag = Utils.findRequiredViewAsType(source, R.id.tv_apply_bag, "field 'tvApplyBag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        // Held so that unbind can remove this listener later.
        view7f080314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_apply_bag, "method 'onClick'");
        view7f080342 = view;
        // The debouncing listener collapses rapid repeated taps on the apply container into one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners share onClick, which tells the back and apply containers apart by
                // view id.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BagListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of touching fields that are
        // already null.
        this.target = null;

        target.imgBack = null;
        target.recyTaskList = null;
        // Once this is null, the activity's dismiss skips its refresh-layout calls because of its
        // null check.
        target.swipeRefreshLayout = null;
        target.tv_title = null;
        target.tvApplyBag = null;

        view7f080314.setOnClickListener(null);
        view7f080314 = null;
        // Detaching both listeners drops their references to the activity.
        view7f080342.setOnClickListener(null);
        view7f080342 = null;
    }
}
