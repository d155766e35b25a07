/*
 * Connects PromotionHomeActivity's annotated fields and its onClick method to views in the
 * inflated layout, and undoes this on unbind. The constructor looks up each view by id and assigns
 * the six view fields. For the six clickable ids it attaches a debouncing listener that forwards
 * to target.onClick, and it keeps those views so unbind can detach the listeners. unbind clears
 * everything once and throws if it is called again.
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

public class PromotionHomeActivity_ViewBinding implements Unbinder {
  private PromotionHomeActivity target;

  private View viewPb;
  private View viewRefresh;
  private View viewPay;
  private View viewSettle;
  private View viewBack;
  private View viewSearch;

  @UiThread
  public PromotionHomeActivity_ViewBinding(PromotionHomeActivity target) {
    // When only the activity is given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionHomeActivity_ViewBinding(final PromotionHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout must contain all of these ids.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tv_order_by = Utils.findRequiredViewAsType(source, R.id.tv_order_by, "field 'tv_order_by'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pb, "method 'onClick'");
    viewPb = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just accepted, so
    // a double tap does not open two screens or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'onClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settle, "method 'onClick'");
    viewSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionHomeActivity target = this.target;
    // A second unbind fails this check, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is the case its dismiss checks for.
    target.rcy = null;
    target.swipeRefreshLayout = null;
    target.tv_order_by = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivRight = null;

    // The listeners are removed so the views no longer point back at the target through this
    // binding.
    viewPb.setOnClickListener(null);
    viewPb = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewSettle.setOnClickListener(null);
    viewSettle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
