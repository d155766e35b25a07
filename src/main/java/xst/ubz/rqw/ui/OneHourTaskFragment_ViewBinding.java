/*
 * Finds the task RecyclerView and the refresh layout in the inflated fragment view and assigns
 * them to the fragment's fields. unbind nulls those fields, and a second call throws because the
 * target is already cleared.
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

public class OneHourTaskFragment_ViewBinding implements Unbinder {
  private OneHourTaskFragment target;

  @UiThread
  public OneHourTaskFragment_ViewBinding(OneHourTaskFragment target, View source) {
    this.target = target;

    target.recyTaskList = Utils.findRequiredViewAsType(source, R.id.recy_task_list, "field 'recyTaskList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneHourTaskFragment target = this.target;
    // Clearing target first makes any later unbind fail immediately instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyTaskList = null;
    target.swipeRefreshLayout = null;
  }
}
