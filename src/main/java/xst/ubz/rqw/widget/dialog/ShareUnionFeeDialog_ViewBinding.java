/*
 * Binds ShareUnionFeeDialog's ed_fee field and sends clicks on the cancel and copy views to its
 * onclick method; unbind undoes both. Each view is looked up by id under the source view, and a
 * lookup throws an exception naming the field or method if that id is absent.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class ShareUnionFeeDialog_ViewBinding implements Unbinder {
  private ShareUnionFeeDialog target;

  private View viewCancel;

  private View viewCopy;

  @UiThread
  public ShareUnionFeeDialog_ViewBinding(final ShareUnionFeeDialog target, View source) {
    this.target = target;

    View view;
    target.ed_fee = Utils.findRequiredViewAsType(source, R.id.ed_fee, "field 'ed_fee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    viewCancel = view;
    // The debouncing listener drops any click that arrives before the re-enable step posted by the
    // last click has run, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onclick'");
    viewCopy = view;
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
    ShareUnionFeeDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_fee = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
