/*
 * Looks up the layout's webview_layout container and progress bar for HeadLineActivity and writes
 * them into its fields, failing if either id is missing. unbind clears both fields and throws if
 * it is called a second time.
 */
package xst.ubz.rqw.ui.task.bid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class HeadLineActivity_ViewBinding implements Unbinder {
  private HeadLineActivity target;

  @UiThread
  public HeadLineActivity_ViewBinding(HeadLineActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadLineActivity_ViewBinding(HeadLineActivity target, View source) {
    this.target = target;

    target.webview_layout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview_layout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_layout = null;
    target.progressBar = null;
  }
}
