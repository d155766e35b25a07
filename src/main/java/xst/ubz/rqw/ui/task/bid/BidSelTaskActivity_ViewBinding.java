/*
 * Connects BidSelTaskActivity's title, back icon, refresh layout and list fields, and its
 * back-layout click, to views found under a root view, and clears them again in unbind. The
 * one-argument constructor takes the window's decor view as that root. Each lookup throws when a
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

public class BidSelTaskActivity_ViewBinding implements Unbinder {
  private BidSelTaskActivity target;

  private View clickView;

  @UiThread
  public BidSelTaskActivity_ViewBinding(BidSelTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidSelTaskActivity_ViewBinding(final BidSelTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onclick'");
    clickView = view;
    // Debounced so a quick second tap doesn't call onclick again.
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
    BidSelTaskActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    // After this, swipeRefreshLayout is null, which disRefresh checks for.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Detaching the click listener releases its reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
