/*
 * Connects TaskMoneyRechargeActivity's view fields and clicks to a view hierarchy and reverses
 * this in unbind. Each required view is looked up by id and written into the activity. iv_left_btn
 * is both a field and a click target, so it is found once, cast into ivLeftBtn and also kept here;
 * tv_submit is click-only. Both clicks go through debounced listeners to onclick. A second unbind
 * throws because target is cleared on the first.
 */
package xst.ubz.rqw.ui.me;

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
import xst.ubz.rqw.widget.ClearEditText;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class TaskMoneyRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private TaskMoneyRechargeActivity target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View viewLeftBtn;

  private View viewSubmit;

  @UiThread
  public TaskMoneyRechargeActivity_ViewBinding(TaskMoneyRechargeActivity target) {
    // Binds against the window's decor view, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskMoneyRechargeActivity_ViewBinding(final TaskMoneyRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both uses; castView then checks the type, and the description names the
    // field and the method for its error message.
    view = Utils.findRequiredView(source, R.id.iv_left_btn, "field 'ivLeftBtn' and method 'onclick'");
    target.ivLeftBtn = Utils.castView(view, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
    viewLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The layout must hold a ClearEditText and a CommonTabLayout at these ids, or the typed lookup
    // throws.
    target.edAmont = Utils.findRequiredViewAsType(source, R.id.ed_amont, "field 'edAmont'", ClearEditText.class);
    target.tvChargeTip = Utils.findRequiredViewAsType(source, R.id.tv_charge_tip, "field 'tvChargeTip'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.rcy_recharge_coupon = Utils.findRequiredViewAsType(source, R.id.rcy_recharge_coupon, "field 'rcy_recharge_coupon'", RecyclerView.class);
    // These two fields are declared as plain View, so no type check is made.
    target.ll_normal_recharge = Utils.findRequiredView(source, R.id.ll_normal_recharge, "field 'll_normal_recharge'");
    target.ll_recharger_coupon = Utils.findRequiredView(source, R.id.ll_recharger_coupon, "field 'll_recharger_coupon'");
    target.rcyPayMethod = Utils.findRequiredViewAsType(source, R.id.rcyPayMethod, "field 'rcyPayMethod'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskMoneyRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target right after the check makes any later unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.ivLeftBtn = null;
    target.edAmont = null;
    target.tvChargeTip = null;
    target.commonTabLayout = null;
    target.rcy_recharge_coupon = null;
    target.ll_normal_recharge = null;
    target.ll_recharger_coupon = null;
    target.rcyPayMethod = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // callbacks.
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
