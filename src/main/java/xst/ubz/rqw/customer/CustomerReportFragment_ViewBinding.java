/*
 * Looks up the fragment's list and refresh layout in the given root view and assigns them to its
 * fields, throwing if either id is absent; unbind clears both fields and can run only once.
 */
package xst.ubz.rqw.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class CustomerReportFragment_ViewBinding implements Unbinder {
  private CustomerReportFragment target;

  @UiThread
  public CustomerReportFragment_ViewBinding(CustomerReportFragment target, View source) {
    this.target = target;

    target.rcyReport = Utils.findRequiredViewAsType(source, R.id.rcyReport, "field 'rcyReport'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerReportFragment target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyReport = null;
    target.swipeRefreshLayout = null;
  }
}
