/*
 * Connects XsHallFragment's annotated fields and its click handler to the views under a given
 * root, and disconnects them again. The constructor looks up four required views and stores them
 * in the fragment. It then attaches debounced listeners to both filter icons, and these forward to
 * the fragment's onClick. unbind clears the view fields and removes both listeners; a second call
 * throws IllegalStateException.
 */
package xst.ubz.rqw.change.xstop;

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

public class XsHallFragment_ViewBinding implements Unbinder {
    private XsHallFragment target;

    /**
     * The two icon views are kept here so that unbind can remove their listeners.
     */
    private View view2131230921;
    private View view2131230918;

    @UiThread
    public XsHallFragment_ViewBinding(final XsHallFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type, so the layout must contain all four ids.
        target.recyTaskList = Utils.findRequiredViewAsType(source, R.id.recyTaskList, "field 'recyTaskList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.tv_filter_tab_1 = Utils.findRequiredViewAsType(source, R.id.tv_filter_tab_1, "field 'tv_filter_tab_1'", TextView.class);
        target.tv_filter_tab_2 = Utils.findRequiredViewAsType(source, R.id.tv_filter_tab_2, "field 'tv_filter_tab_2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_filter_tab_1, "method 'onClick'");
        view2131230921 = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so one
        // fast double tap does not toggle a popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_filter_tab_2, "method 'onClick'");
        view2131230918 = view;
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
        XsHallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above catches a repeated unbind.
        this.target = null;

        target.recyTaskList = null;
        target.swipeRefreshLayout = null;
        target.tv_filter_tab_1 = null;
        target.tv_filter_tab_2 = null;

        view2131230921.setOnClickListener(null);
        view2131230921 = null;
        view2131230918.setOnClickListener(null);
        view2131230918 = null;
    }
}
