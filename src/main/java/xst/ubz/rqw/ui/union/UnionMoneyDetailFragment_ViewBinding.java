/*
 * Binds the fragment's refresh layout and RecyclerView fields from the inflated view when
 * constructed, and clears them in unbind. findRequiredViewAsType throws if a view id is missing or
 * has the wrong type. unbind works once; a second call throws IllegalStateException.
 */
package xst.ubz.rqw.ui.union;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class UnionMoneyDetailFragment_ViewBinding implements Unbinder {
  private UnionMoneyDetailFragment target;

  @UiThread
  public UnionMoneyDetailFragment_ViewBinding(UnionMoneyDetailFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionMoneyDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what lets a second unbind call be detected.
    this.target = null;

    // After these fields are set to null, fragment code such as disRefresh must check them before
    // use.
    target.smartRefreshLayout = null;
    target.recy = null;
  }
}
