/*
 * Binds TourWebActivity's ImageView, TextView, WebView and ProgressBar fields from a root view and
 * sends debounced clicks on the back view to target.toClick. unbind nulls those fields, removes
 * the click listener, and throws if called a second time.
 */
package xst.ubz.rqw.ui;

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

import xst.ubz.rqw.R;

public class TourWebActivity_ViewBinding implements Unbinder {
  private TourWebActivity target;

  /**
   * Kept so that unbind can detach the back view's click listener.
   */
  private View view7f080314;

  /**
   * Searches from the activity window's decor view.
   */
  @UiThread
  public TourWebActivity_ViewBinding(TourWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourWebActivity_ViewBinding(final TourWebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or its view is not of the given class.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'toClick'");
    view7f080314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TourWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.webView = null;
    target.progressBar = null;

    view7f080314.setOnClickListener(null);
    view7f080314 = null;
  }
}
