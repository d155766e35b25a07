/*
 * Butter Knife binding that looks up the list and the refresh layout in the inflated view and
 * stores them in the fragment's package-visible fields. The constructor must run before those
 * fields are used. unbind nulls both fields and throws IllegalStateException if it is called a
 * second time.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderTaskFragment_ViewBinding implements Unbinder {
  private OrderTaskFragment target;

  @UiThread
  public OrderTaskFragment_ViewBinding(OrderTaskFragment target, View source) {
    this.target = target;

    target.recyOrderTask = Utils.findRequiredViewAsType(source, R.id.recy_order_task, "field 'recyOrderTask'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOrderTask = null;
    target.swipeRefreshLayout = null;
  }
}
