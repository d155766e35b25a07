/*
 * Looks up recyTaskRecord and swipeRefreshLayout by id in the given root and stores them in a
 * PbMangerListFragment. The lookup fails at once if either view is missing or has the wrong type.
 * unbind nulls both fields.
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

public class PbMangerListFragment_ViewBinding implements Unbinder {
  private PbMangerListFragment target;

  @UiThread
  public PbMangerListFragment_ViewBinding(PbMangerListFragment target, View source) {
    this.target = target;

    target.recyTaskRecord = Utils.findRequiredViewAsType(source, R.id.recy_task_record, "field 'recyTaskRecord'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbMangerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call finds null and throws.
    this.target = null;

    target.recyTaskRecord = null;
    target.swipeRefreshLayout = null;
  }
}
