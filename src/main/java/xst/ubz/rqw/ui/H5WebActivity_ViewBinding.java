/*
 * Connects H5WebActivity's annotated fields to views found under a root view and wires the
 * back-arrow container's click to onViewClick. Each lookup throws if the view is missing or has
 * the wrong type. unbind reverses this and may run only once.
 */
package xst.ubz.rqw.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class H5WebActivity_ViewBinding implements Unbinder {
  private H5WebActivity target;

  private View viewOnClick;

  @UiThread
  public H5WebActivity_ViewBinding(H5WebActivity target) {
    // With no root given, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5WebActivity_ViewBinding(final H5WebActivity target, View source) {
    this.target = target;

    View view;
    target.webview_layout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview_layout'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClick'");
    viewOnClick = view;
    // The debouncing listener ignores a repeat click that follows too quickly, so onViewClick does
    // not fire twice.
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
    H5WebActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_layout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.topLayout = null;

    viewOnClick.setOnClickListener(null);
    viewOnClick = null;
  }
}
