/*
 * Binds BagRejectCheckActivity's back-icon and title fields and sends debounced back-icon clicks
 * to onClick, which takes no view argument. iv_back is looked up twice from the same source, once
 * for the ivBack field and once as the click source, so both refer to the same view. unbind clears
 * the fields and the listener, and throws if called again.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class BagRejectCheckActivity_ViewBinding implements Unbinder {
  private BagRejectCheckActivity target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View view2131231508;

  @UiThread
  public BagRejectCheckActivity_ViewBinding(BagRejectCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BagRejectCheckActivity_ViewBinding(final BagRejectCheckActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BagRejectCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
