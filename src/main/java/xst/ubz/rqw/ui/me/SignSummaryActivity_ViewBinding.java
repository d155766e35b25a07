/*
 * Connects SignSummaryActivity's view fields and click handling to a view hierarchy and later
 * undoes it. The constructor looks up each required view by id and writes it into the activity's
 * fields. It then attaches debounced listeners on the back and reset views that forward to
 * toOnclick. unbind nulls those fields and detaches the listeners, and it may run only once.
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

public class SignSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private SignSummaryActivity target;

  /**
   * Click-only views are not stored in the activity, so they are kept here for unbind to detach.
   */
  private View viewBack;

  private View viewReset;

  @UiThread
  public SignSummaryActivity_ViewBinding(SignSummaryActivity target) {
    // Binds against the window's decor view, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignSummaryActivity_ViewBinding(final SignSummaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivBack'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvUserDes = Utils.findRequiredViewAsType(source, R.id.tv_user_des, "field 'tvUserDes'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTotalTask = Utils.findRequiredViewAsType(source, R.id.tv_total_task, "field 'tvTotalTask'", TextView.class);
    target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'toOnclick'");
    viewBack = view;
    // The debouncing wrapper filters rapid repeat clicks before forwarding to toOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'toOnclick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOnclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSummaryActivity target = this.target;
    // Because target is cleared right after this check, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvMoney = null;
    target.tvTotalMoney = null;
    target.tvUserDes = null;
    target.tvDay = null;
    target.tvTotalTask = null;
    target.img_user_header = null;

    // Listeners are removed so these views no longer hold the activity through the anonymous
    // callbacks.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
