/*
 * Connects PhoneLoginActivity to its layout. It finds eight views and assigns them to the
 * activity's fields, and it attaches debounced click listeners to the verification button and the
 * right title area, both calling onclick. It keeps those two views so unbind can remove their
 * listeners after nulling the fields. The one-argument constructor uses the window's decor view as
 * the search root, so setContentView must already have run.
 */
package xst.ubz.rqw.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View view7f080655;

  private View view7f080314;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // The decor view is the root that contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onclick'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    view7f080655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.userHeader, "field 'userHeader'", ImageView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // This view is only a click target, so it gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.title_layout_right, "method 'onclick'");
    view7f080314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvVerification = null;
    target.etPhone = null;
    target.tvTipTitle = null;
    target.tvDes = null;
    target.userHeader = null;
    target.tv_area = null;

    // Removing the listeners means the views no longer point back at the activity after unbind.
    view7f080655.setOnClickListener(null);
    view7f080655 = null;
    view7f080314.setOnClickListener(null);
    view7f080314 = null;
  }
}
