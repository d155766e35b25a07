/*
 * Binds PromotionHomeFragment's view fields and click handlers to a view tree, and later clears
 * them. The constructor looks up each view by id, assigns the fragment's fields, and routes clicks
 * on six views to the fragment's onClick through debounced listeners. It keeps those six views so
 * that unbind can remove their listeners. unbind also nulls the fragment's fields, so fragment
 * code that may run afterwards must check them for null.
 */
package xst.ubz.rqw.ui.promotion;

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

/**
 * Built with the fragment and its root view. unbind may run only once, because a second call
 * throws.
 */
public class PromotionHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private PromotionHomeFragment target;

  /**
   * The click views are kept only so that unbind can detach their listeners.
   */
  private View payFilterView;

  private View settleFilterView;

  private View publishView;

  private View refreshFilterView;

  private View thirdView;

  private View searchView;

  @UiThread
  public PromotionHomeFragment_ViewBinding(final PromotionHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The description
    // string names the field or method in that error.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tv_order_by = Utils.findRequiredViewAsType(source, R.id.tv_order_by, "field 'tv_order_by'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tv_space = Utils.findRequiredView(source, R.id.tv_space, "field 'tv_space'");
    // Debounced listeners drop a click that arrives before the main thread has handled the
    // previous one, so a double tap does not open two screens or popups.
    view = Utils.findRequiredView(source, R.id.btn_pb, "method 'onClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh_filter, "method 'onClick'");
    refreshFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_filter, "method 'onClick'");
    payFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settle_filter, "method 'onClick'");
    settleFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_third, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionHomeFragment target = this.target;
    // Throws on a second call instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.swipeRefreshLayout = null;
    target.tv_order_by = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;
    target.tv_space = null;

    // With the listeners removed, clicks no longer reach the fragment after unbind.
    publishView.setOnClickListener(null);
    publishView = null;
    refreshFilterView.setOnClickListener(null);
    refreshFilterView = null;
    payFilterView.setOnClickListener(null);
    payFilterView = null;
    settleFilterView.setOnClickListener(null);
    settleFilterView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
