/*
 * Connects XsHomeFragment's list and refresh layout fields to the views under a given root, and
 * clears them in unbind. No click listeners are attached here, because the fragment sets its
 * header clicks itself. Calling unbind a second time throws IllegalStateException.
 */
package xst.ubz.rqw.change.xstop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class XsHomeFragment_ViewBinding implements Unbinder {
    private XsHomeFragment target;

    @UiThread
    public XsHomeFragment_ViewBinding(XsHomeFragment target, View source) {
        this.target = target;

        target.recyTaskList = Utils.findRequiredViewAsType(source, R.id.recyTaskList, "field 'recyTaskList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XsHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a repeated unbind trips the guard above.
        this.target = null;

        target.recyTaskList = null;
        target.swipeRefreshLayout = null;
    }
}
