/*
 * Binds CommonWordDialog's list and title views from a root view and clears them again on unbind.
 * The constructor throws if either id is missing or the view has another type. A second unbind
 * throws instead of running twice.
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

public class CommonWordDialog_ViewBinding implements Unbinder {
  private CommonWordDialog target;

  @UiThread
  public CommonWordDialog_ViewBinding(CommonWordDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
  }
}
