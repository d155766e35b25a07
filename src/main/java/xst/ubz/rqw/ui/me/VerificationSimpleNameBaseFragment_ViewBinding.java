/*
 * Binds the two input fields and sends clicks on the reason link and the apply button to the
 * fragment's single onClick, which tells them apart by view id. unbind clears the fields and
 * detaches both listeners.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class VerificationSimpleNameBaseFragment_ViewBinding implements Unbinder {
  private VerificationSimpleNameBaseFragment target;

  /**
   * These two fields keep the reason and apply views so unbind can remove their listeners.
   */
  private View view2131230925;

  private View view2131230892;

  @UiThread
  public VerificationSimpleNameBaseFragment_ViewBinding(final VerificationSimpleNameBaseFragment target,
      View source) {
    this.target = target;

    View view;
    target.ed_user_name = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'ed_user_name'", EditText.class);
    target.ed_id_cd = Utils.findRequiredViewAsType(source, R.id.ed_id_cd, "field 'ed_id_cd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reason, "method 'onClick'");
    view2131230925 = view;
    // A debouncing listener, so a quick double tap on apply sends one click, not two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationSimpleNameBaseFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_user_name = null;
    target.ed_id_cd = null;

    // Listeners are removed before the references are dropped, so the views no longer refer to the
    // fragment.
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
  }
}
