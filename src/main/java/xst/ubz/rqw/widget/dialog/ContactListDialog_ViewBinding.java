package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class ContactListDialog_ViewBinding implements Unbinder {
  private ContactListDialog target;

  @UiThread
  public ContactListDialog_ViewBinding(ContactListDialog target, View source) {
    // If tv_cancel is absent, findRequiredView puts the field and click-method names in its error.
    // castView then checks that the view really is a TextView.
    TextView cancelView = Utils.castView(Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTv' and method 'cancelOnclick'"), R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
