/*
 * Binds XsSystemSetActivity to its layout. The title, back icon, version label and cancel-account
 * button are looked up by id and stored in the activity's fields. Five views get debounced click
 * listeners that all forward the clicked view to the same Onclick(View), where its id selects the
 * action. Each clickable view is kept in its own field so unbind can detach its listener, and
 * unbind clears target first so that a second call throws.
 */
package xst.ubz.rqw.change.xstop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class XsSystemSetActivity_ViewBinding implements Unbinder {
  private XsSystemSetActivity target;

  private View view2131230884;

  private View view2131231508;

  private View view2131231032;

  private View view2131230937;

  private View view2131231585;

  @UiThread
  public XsSystemSetActivity_ViewBinding(XsSystemSetActivity target) {
    // Views are searched under the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XsSystemSetActivity_ViewBinding(final XsSystemSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    // btn_cancel_account is both a bound field and a click source, so it is found once and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn_cancel_account, "field 'btn_cancel_account' and method 'Onclick'");
    target.btn_cancel_account = Utils.castView(view, R.id.btn_cancel_account, "field 'btn_cancel_account'", TextView.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets Onclick switch on its id.
        target.Onclick(v);
      }
    });
    // Reusing the local variable is fine because each view is saved into its own field before the
    // next lookup.
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'Onclick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_out_login, "method 'Onclick'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out_login, "method 'Onclick'");
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'Onclick'");
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XsSystemSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // findRequiredView throws rather than returning null, so after a successful constructor all
    // five listener fields below are non-null.
    target.tvTitle = null;
    target.ivBack = null;
    target.tv_version_name = null;
    target.btn_cancel_account = null;

    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
  }
}
