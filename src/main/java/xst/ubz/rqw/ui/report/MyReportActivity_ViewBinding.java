/*
 * Binds views from the my-report layout into fields of MyReportActivity and sends clicks on the
 * back icon and the user-report icon to its onclick method. The back icon is both a field and a
 * click source. The user-report icon is only a click source and is kept in a stored view field.
 * unbind nulls the bound fields and detaches both debounced listeners, and it may run only once
 * per instance.
 */
package xst.ubz.rqw.ui.report;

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

public class MyReportActivity_ViewBinding implements Unbinder {
  private MyReportActivity target;

  private View view2131231413;

  private View view2131231554;

  @UiThread
  public MyReportActivity_ViewBinding(MyReportActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReportActivity_ViewBinding(final MyReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // ImageView before assigning ivBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rcyReport = Utils.findRequiredViewAsType(source, R.id.rcy_report, "field 'rcyReport'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // This view has no activity field, so the stored view field is the only way unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.iv_user_report, "method 'onclick'");
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ivBack = null;
    target.rcyReport = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners releases their reference to the activity held through target.
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
  }
}
