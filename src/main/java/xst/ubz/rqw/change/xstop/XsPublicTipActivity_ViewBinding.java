/*
 * Connects XsPublicTipActivity to its layout. The one-argument constructor uses the window's decor
 * view as the root. The two-argument constructor finds the back icon and title by id and type, and
 * routes clicks on the back view to onClick. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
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

public class XsPublicTipActivity_ViewBinding implements Unbinder {
  private XsPublicTipActivity target;

  /**
   * Kept so that unbind can detach the listener it installed.
   */
  private View backView;

  @UiThread
  public XsPublicTipActivity_ViewBinding(XsPublicTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XsPublicTipActivity_ViewBinding(final XsPublicTipActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick, so a double
    // tap does not call finish twice.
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
    XsPublicTipActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    // Removing the listener drops its reference to the activity, so the view no longer calls into
    // a finished screen.
    backView.setOnClickListener(null);
    backView = null;
  }
}
