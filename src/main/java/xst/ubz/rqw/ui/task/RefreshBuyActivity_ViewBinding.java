/*
 * Connects RefreshBuyActivity's title, back icon, price grid and refresh-count views to views
 * found under a root view, the window's decor view by default. Clicks on ll_back, btn_back and
 * tv_buy go to toClick through debouncing listeners. unbind may run once: it nulls the four view
 * fields, removes the three click listeners and drops its own references, and a second call throws
 * IllegalStateException.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class RefreshBuyActivity_ViewBinding implements Unbinder {
  private RefreshBuyActivity target;

  /**
   * The click-bound views are kept so unbind can detach exactly the listeners set in the
   * constructor.
   */
  private View toClickView1;

  private View toClickView2;

  private View toClickView3;

  @UiThread
  public RefreshBuyActivity_ViewBinding(RefreshBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshBuyActivity_ViewBinding(final RefreshBuyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_refresh_count = Utils.findRequiredViewAsType(source, R.id.tv_refresh_count, "field 'tv_refresh_count'", TextView.class);
    // These three views are only click targets, not fields, so they are found without a type cast.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'toClick'");
    toClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'toClick'");
    toClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'toClick'");
    toClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets is what makes a repeated unbind fail the null check
    // above.
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
    target.recyclerView = null;
    target.tv_refresh_count = null;

    toClickView1.setOnClickListener(null);
    toClickView1 = null;
    toClickView2.setOnClickListener(null);
    toClickView2 = null;
    toClickView3.setOnClickListener(null);
    toClickView3 = null;
  }
}
