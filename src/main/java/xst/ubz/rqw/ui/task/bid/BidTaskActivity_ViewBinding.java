/*
 * Connects BidTaskActivity's title, back icon, refresh layout and list fields, and its back-layout
 * click handler onClick, to views found under a root view, and clears them in unbind. The
 * one-argument constructor uses the window's decor view as that root. Each lookup throws when a
 * required id is missing or has another type, so the layout has to contain all five ids.
 */
package xst.ubz.rqw.ui.task.bid;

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

public class BidTaskActivity_ViewBinding implements Unbinder {
  private BidTaskActivity target;

  private View clickView;

  @UiThread
  public BidTaskActivity_ViewBinding(BidTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidTaskActivity_ViewBinding(final BidTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    clickView = view;
    // Debounced so a quick repeat tap doesn't call onClick twice.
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
    BidTaskActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    // disRefresh checks for this null before touching the layout.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Detaching the click listener releases its reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
