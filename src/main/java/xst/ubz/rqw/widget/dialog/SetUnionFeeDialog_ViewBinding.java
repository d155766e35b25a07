/*
 * Binds SetUnionFeeDialog's fee input and tip text and sends clicks on ll_close and ll_sure to
 * onclick. unbind clears the fields and listeners, and it may run only once.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class SetUnionFeeDialog_ViewBinding implements Unbinder {
  private SetUnionFeeDialog target;

  private View viewClose;

  private View viewSure;

  @UiThread
  public SetUnionFeeDialog_ViewBinding(final SetUnionFeeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if ed_fee is not an EditText or tv_fee_tip is not a TextView, or if either is
    // missing.
    target.ed_fee = Utils.findRequiredViewAsType(source, R.id.ed_fee, "field 'ed_fee'", EditText.class);
    target.tv_fee_tip = Utils.findRequiredViewAsType(source, R.id.tv_fee_tip, "field 'tv_fee_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onclick'");
    viewClose = view;
    // Both buttons use one onclick handler, and debouncing drops rapid repeat taps so one tap runs
    // one validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure, "method 'onclick'");
    viewSure = view;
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
    SetUnionFeeDialog target = this.target;
    // Target is cleared first, so a second unbind throws instead of acting again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_fee = null;
    target.tv_fee_tip = null;

    // Detaching the listeners stops later clicks from reaching a dialog that has been unbound.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
