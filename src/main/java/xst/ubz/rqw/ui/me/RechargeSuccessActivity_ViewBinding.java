/*
 * Connects RechargeSuccessActivity's title and back icon to the views under a root view, and sends
 * back-icon clicks to toOnckick. unbind clears the fields and detaches the listener, and it can
 * run only once.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeSuccessActivity_ViewBinding implements Unbinder {
  private RechargeSuccessActivity target;

  private View ivLeftBtnView;

  @UiThread
  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSuccessActivity_ViewBinding(final RechargeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the ivLeftBtn field and the click handler; castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeftBtn' and method 'toOnckick'");
    target.ivLeftBtn = Utils.castView(view, R.id.iv_left, "field 'ivLeftBtn'", ImageView.class);
    ivLeftBtnView = view;
    // The debouncing listener drops rapid repeated clicks before toOnckick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOnckick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSuccessActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeftBtn = null;

    // Detaching the listener drops the view's reference to the activity.
    ivLeftBtnView.setOnClickListener(null);
    ivLeftBtnView = null;
  }
}
