/*
 * Binds TaskWebActivity's title bar, WebView and progress bar from the layout into its fields and
 * routes btn_sure clicks to onViewClick through a debouncing listener. Each required lookup throws
 * if the id is missing or the type does not match.
 */
package xst.ubz.rqw;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaskWebActivity_ViewBinding implements Unbinder {
  private TaskWebActivity target;

  private View clickView;

  @UiThread
  public TaskWebActivity_ViewBinding(final TaskWebActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Unlike the common web screen, this activity's WebView comes from the layout, so it is bound
    // here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskWebActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.webView = null;
    target.progressBar = null;

    // Detaching the listener drops the button's hold on the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
