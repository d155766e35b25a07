/*
 * Binds the title, back icon, list and refresh layout of CustomerUserReportListActivity from the
 * given root view, throwing on any missing id. Clicks on the left container go to the activity's
 * onClick, which closes the screen. unbind clears those four fields and detaches the click
 * listener, and it throws if called a second time.
 */
package xst.ubz.rqw.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class CustomerUserReportListActivity_ViewBinding implements Unbinder {
  private CustomerUserReportListActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View backClickView;

  @UiThread
  public CustomerUserReportListActivity_ViewBinding(final CustomerUserReportListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rcyReport = Utils.findRequiredViewAsType(source, R.id.rcyReport, "field 'rcyReport'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    backClickView = view;
    // A debounced listener that forwards each accepted click to the activity's annotated handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerUserReportListActivity target = this.target;
    // The first call sets target to null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rcyReport = null;
    target.swipeRefreshLayout = null;

    // Detach before dropping the reference so the view stops holding the anonymous listener, which
    // captures target.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
