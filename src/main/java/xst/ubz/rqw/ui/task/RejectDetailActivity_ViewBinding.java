/*
 * Binds RejectDetailActivity's title, back icon, reason text and picture list to its fields, and
 * wires the ll_left view to the activity's no-argument onClick. The click view is stored so unbind
 * can detach its listener. unbind also nulls the four fields and throws if called twice.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RejectDetailActivity_ViewBinding implements Unbinder {
  private RejectDetailActivity target;

  private View view2131231508;

  @UiThread
  public RejectDetailActivity_ViewBinding(RejectDetailActivity target) {
    // Searches the whole window from its decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RejectDetailActivity_ViewBinding(final RejectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvReason'", TextView.class);
    target.rcy_ver_pic = Utils.findRequiredViewAsType(source, R.id.recy_ver_pic, "field 'rcy_ver_pic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view2131231508 = view;
    // The clicked view p0 is dropped because onClick takes no parameter; the debouncing listener
    // filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvReason = null;
    target.rcy_ver_pic = null;

    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
