/*
 * Fills RefreshFeqDialog's recyclerView and tvTitle from the layout and wires no clicks. unbind
 * nulls both fields and may run only once.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class RefreshFeqDialog_ViewBinding implements Unbinder {
  private RefreshFeqDialog target;

  @UiThread
  public RefreshFeqDialog_ViewBinding(RefreshFeqDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or the view does not have the expected type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshFeqDialog target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
  }
}
