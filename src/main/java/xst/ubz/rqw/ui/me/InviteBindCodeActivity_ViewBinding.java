/*
 * Wires InviteBindCodeActivity's annotated fields and click handler to views in the inflated
 * layout, and undoes that wiring in unbind. The constructor looks up each required view and casts
 * it to the field's type. It sets debounced click listeners on the back icon and the right-hand
 * container, and both forward to toClick. Those two views are kept in fields so unbind can detach
 * their listeners.
 */
package xst.ubz.rqw.ui.me;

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

public class InviteBindCodeActivity_ViewBinding implements Unbinder {
  private InviteBindCodeActivity target;

  private View view7f0802b5;

  private View view7f080342;

  @UiThread
  public InviteBindCodeActivity_ViewBinding(InviteBindCodeActivity target) {
    // The one-argument form searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteBindCodeActivity_ViewBinding(final InviteBindCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // every id looked up here.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'toClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f0802b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // ll_right has no field on the activity; only its view is kept, in view7f080342, so the
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'toClick'");
    view7f080342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteBindCodeActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edCode = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f0802b5.setOnClickListener(null);
    view7f0802b5 = null;
    view7f080342.setOnClickListener(null);
    view7f080342 = null;
  }
}
