/*
 * Connects CouponBillActivity to its layout. The constructor looks up the title, back icon,
 * refresh layout and list under the root view, and wires llBack to the activity's no-argument
 * onClick through a debouncing listener. unbind nulls those fields, detaches the listener and
 * throws if called twice. mAdapter is not touched here; the activity creates it itself.
 */
package xst.ubz.rqw.ui.coupon;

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

public class CouponBillActivity_ViewBinding implements Unbinder {
  private CouponBillActivity target;

  private View view2131231508;

  @UiThread
  public CouponBillActivity_ViewBinding(CouponBillActivity target) {
    // By default the views are searched under the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponBillActivity_ViewBinding(final CouponBillActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another type, so the activity's fields are
    // never left null after binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.rcyBill = Utils.findRequiredViewAsType(source, R.id.rcyBill, "field 'rcyBill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onClick'");
    // Kept only so unbind can remove the click listener.
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponBillActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.swipeRefreshLayout = null;
    target.rcyBill = null;

    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
