/*
 * Connects XsSystemMsgActivity to its layout. It finds the back icon and title by id and type, and
 * sends clicks on the back view to the no-argument onClick. The one-argument constructor uses the
 * window's decor view as the root. unbind clears the fields and the listener, and throws on a
 * second call.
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

public class XsSystemMsgActivity_ViewBinding implements Unbinder {
  private XsSystemMsgActivity target;

  /**
   * Kept so that unbind can remove the listener installed on it.
   */
  private View backView;

  @UiThread
  public XsSystemMsgActivity_ViewBinding(XsSystemMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XsSystemMsgActivity_ViewBinding(final XsSystemMsgActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because the target's onClick takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XsSystemMsgActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
