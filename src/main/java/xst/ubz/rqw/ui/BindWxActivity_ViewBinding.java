/*
 * Connects BindWxActivity to its layout. The constructor fills ivLeft and tvTitle and sends clicks
 * on ivClose and ivWx to OnClick through debouncing listeners, and unbind undoes all of this. The
 * single-argument constructor uses the window's decor view as the root, so it needs the content
 * view to be set already. Any required view that is missing from the layout causes an exception.
 */
package xst.ubz.rqw.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class BindWxActivity_ViewBinding implements Unbinder {
  private BindWxActivity target;

  /**
   * Keeps the ivClose view so unbind can detach its listener.
   */
  private View view2131231508;

  /**
   * Keeps the ivWx view for the same reason.
   */
  private View view2131231075;

  @UiThread
  public BindWxActivity_ViewBinding(BindWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWxActivity_ViewBinding(final BindWxActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'OnClick'");
    view2131231508 = view;
    // The debouncing listener ignores a second rapid tap, so a double tap cannot send two auth
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWx, "method 'OnClick'");
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWxActivity target = this.target;
    // Unbinding works only once; a second call throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
  }
}
