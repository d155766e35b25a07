/*
 * Connects ThawUserActivity's annotated fields and its back-bar click handler to views, and undoes
 * that on unbind. The one-argument constructor searches the activity window's decor view. Each
 * required lookup fails with an exception that names the quoted field or method if the view is
 * missing or has the wrong type.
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

public class ThawUserActivity_ViewBinding implements Unbinder {
  private ThawUserActivity target;

  /**
   * Keeps the back-bar view so unbind can remove its listener.
   */
  private View view2131231508;

  @UiThread
  public ThawUserActivity_ViewBinding(ThawUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThawUserActivity_ViewBinding(final ThawUserActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivBack'", ImageView.class);
    target.rcyThaw = Utils.findRequiredViewAsType(source, R.id.rcy_thaw, "field 'rcyThaw'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left_btn_bar, "method 'onClick'");
    view2131231508 = view;
    // The debouncing listener suppresses rapid repeat taps before it forwards to target.onClick.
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
    ThawUserActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rcyThaw = null;

    // The listener is removed first so the view no longer refers to the activity.
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
