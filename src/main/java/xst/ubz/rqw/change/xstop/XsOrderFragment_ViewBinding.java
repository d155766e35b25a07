/*
 * Binds XsOrderFragment's tab layout, list and refresh layout from an inflated view tree, and
 * clears them on unbind. The constructor looks up each view by id and checks its type. unbind
 * nulls the target fields and may run only once.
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
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class XsOrderFragment_ViewBinding implements Unbinder {
  private XsOrderFragment target;

  @UiThread
  public XsOrderFragment_ViewBinding(XsOrderFragment target, View source) {
    this.target = target;

    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.recyTaskList = Utils.findRequiredViewAsType(source, R.id.recy_task_list, "field 'recyTaskList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XsOrderFragment target = this.target;
    // A second unbind finds target already null and throws. It never clears fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, which is why dismiss checks
    // swipeRefreshLayout before using it.
    target.commonTabLayout = null;
    target.recyTaskList = null;
    target.swipeRefreshLayout = null;
  }
}
