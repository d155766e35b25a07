/*
 * Butter Knife binding that looks up the fragment's list and refresh layout in the inflated view
 * and assigns them to its fields. It throws if either id is missing or of the wrong type. unbind
 * clears those fields and the stored target, so a second unbind throws.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class SignDayHistoryFragment_ViewBinding implements Unbinder {
  private SignDayHistoryFragment target;

  @UiThread
  public SignDayHistoryFragment_ViewBinding(SignDayHistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDayHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
