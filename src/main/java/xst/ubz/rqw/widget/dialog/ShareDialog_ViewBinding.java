package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

/**
 * Looks up a view with id tv_wechat and casts it to TextView, using ButterKnife's required-view
 * helpers.
 */
public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    // findRequiredView throws if the id is absent, and castView then checks the view type and
    // names the field in any error.
    TextView weChat = Utils.castView(Utils.findRequiredView(source, R.id.tv_wechat,
        "field 'weChat' and method 'sureOnclick'"), R.id.tv_wechat, "field 'weChat'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
