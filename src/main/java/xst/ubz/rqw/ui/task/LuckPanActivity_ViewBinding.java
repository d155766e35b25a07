/*
 * Butter Knife binding that assigns the activity's layout container field from a root view and
 * clears it again on unbind.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class LuckPanActivity_ViewBinding implements Unbinder {
  private LuckPanActivity target;

  @UiThread
  public LuckPanActivity_ViewBinding(LuckPanActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckPanActivity_ViewBinding(LuckPanActivity target, View source) {
    this.target = target;

    // Throws if webview_layout is missing or is not a LinearLayout.
    target.webview_layout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckPanActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_layout = null;
  }
}
