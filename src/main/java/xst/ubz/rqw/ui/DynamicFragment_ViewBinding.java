/*
 * Connects DynamicFragment to its layout: the constructor looks up the refresh layout and the list
 * by id, checks their types and stores them in the fragment's package-visible fields. unbind
 * clears them, and a second call throws.
 */
package xst.ubz.rqw.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class DynamicFragment_ViewBinding implements Unbinder
{
    private DynamicFragment target;

    @UiThread
    public DynamicFragment_ViewBinding(DynamicFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing or the view has a different
        // type, instead of leaving a null field.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DynamicFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any further unbind call hits the check above
        // and throws.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rcy = null;
    }
}
