/*
 * Connects CollectionActivity's bound fields to views found by id under a root view, and routes
 * back-icon clicks to toOnckick through a debouncing listener. unbind reverses this once.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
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

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    /**
     * Keeps the clicked view so that unbind can detach its listener after the field itself is
     * cleared.
     */
    private View view2131231413;

    @UiThread
    public CollectionActivity_ViewBinding(CollectionActivity target) {
        // The one-argument form searches the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeftBtn' and method 'toOnckick'");
        target.ivLeftBtn = Utils.castView(view, R.id.iv_left, "field 'ivLeftBtn'", ImageView.class);
        view2131231413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnckick(v);
            }
        });
        target.recyFollowList = Utils.findRequiredViewAsType(source, R.id.recy_collection_list, "field 'recyFollowList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionActivity target = this.target;
        // A second unbind fails here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLeftBtn = null;
        target.recyFollowList = null;
        target.swipeRefreshLayout = null;

        // The listener is removed through this saved reference, since the activity's field was
        // nulled just above.
        view2131231413.setOnClickListener(null);
        view2131231413 = null;
    }
}
