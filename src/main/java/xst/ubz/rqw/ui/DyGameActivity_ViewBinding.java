/*
 * Binds DyGameActivity's views and its back-button click by looking each view up by id under a
 * root view and assigning it into the activity's package-visible fields; unbind reverses this.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DyGameActivity_ViewBinding implements Unbinder {
  private DyGameActivity target;

  private View clickView;

  @UiThread
  public DyGameActivity_ViewBinding(DyGameActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DyGameActivity_ViewBinding(final DyGameActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view is missing or has the wrong type; the string names the
    // field in the error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    clickView = view;
    // The debouncing listener ignores clicks that arrive before the previous one is processed, so
    // a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DyGameActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.swipeRefreshLayout = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
