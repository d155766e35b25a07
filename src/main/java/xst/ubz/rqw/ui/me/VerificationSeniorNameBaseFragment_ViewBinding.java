/*
 * Assigns web_layout from the given source view when the fragment's views are bound, and clears it
 * on unbind; a second unbind throws IllegalStateException.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class VerificationSeniorNameBaseFragment_ViewBinding implements Unbinder {
  private VerificationSeniorNameBaseFragment target;

  @UiThread
  public VerificationSeniorNameBaseFragment_ViewBinding(VerificationSeniorNameBaseFragment target,
      View source) {
    this.target = target;

    // web_layout must be set before initAllMembersView adds the WebView to it; a layout without
    // this id fails here.
    target.web_layout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'web_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationSeniorNameBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared, because no click listeners are bound for this fragment.
    target.web_layout = null;
  }
}
