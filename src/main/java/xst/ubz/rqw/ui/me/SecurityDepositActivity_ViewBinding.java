/*
 * Fills SecurityDepositActivity's four view fields and sends clicks on both rl_left and
 * cl_recharge to the single OnClick(View) method. It passes the clicked view so the activity can
 * switch on its id. unbind clears the fields and both listeners, and throws if it is called a
 * second time.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class SecurityDepositActivity_ViewBinding implements Unbinder {
  private SecurityDepositActivity target;

  /**
   * Held together with the next field so unbind can remove the listeners set on these views.
   */
  private View view7f080314;

  private View view7f080498;

  @UiThread
  public SecurityDepositActivity_ViewBinding(SecurityDepositActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityDepositActivity_ViewBinding(final SecurityDepositActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ivBond = Utils.findRequiredViewAsType(source, R.id.iv_bond, "field 'ivBond'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'OnClick'");
    view7f080314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The local variable is reused, but each view gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.cl_recharge, "method 'OnClick'");
    view7f080498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvBalance = null;
    target.ivBond = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the released activity.
    view7f080314.setOnClickListener(null);
    view7f080314 = null;
    view7f080498.setOnClickListener(null);
    view7f080498 = null;
  }
}
