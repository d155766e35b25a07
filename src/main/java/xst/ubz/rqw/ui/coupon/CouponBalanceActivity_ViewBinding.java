/*
 * Connects CouponBalanceActivity to its layout. The constructor finds the three field views under
 * a root view and stores them on the activity. It also wires llBack, tv_statement and tv_recharge
 * to the activity's onClick through debouncing listeners and keeps each of those views so unbind
 * can detach it. unbind may run once: it nulls the activity's fields and listeners, and a second
 * call throws.
 */
package xst.ubz.rqw.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class CouponBalanceActivity_ViewBinding implements Unbinder {
  private CouponBalanceActivity target;

  private View view2131231508;

  private View view2131230875;

  private View view2131230926;

  @UiThread
  public CouponBalanceActivity_ViewBinding(CouponBalanceActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponBalanceActivity_ViewBinding(final CouponBalanceActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw if the id is missing or the view has the wrong type, so a
    // layout change fails here instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tv_coupon_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onClick'");
    // Keeps the clicked view so unbind can remove its listener later.
    view2131231508 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement, "method 'onClick'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view2131230926 = view;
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
    CouponBalanceActivity target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before tearing down, so the binding holds no reference to the activity
    // afterwards.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tv_coupon_money = null;

    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
  }
}
