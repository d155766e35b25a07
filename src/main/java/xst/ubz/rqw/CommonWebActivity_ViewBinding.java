/*
 * Looks up CommonWebActivity's views in the inflated layout, stores them in its fields, and routes
 * btn_sure clicks to onViewClick; unbind reverses this. Each lookup throws if the id is missing or
 * the view has the wrong type. The WebView is not bound here because the activity creates it in
 * code.
 */
package xst.ubz.rqw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  private View clickView;

  @UiThread
  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_progress = Utils.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", CircularProgressBar.class);
    target.rl_common_top = Utils.findRequiredView(source, R.id.rl_common_top, "field 'rl_common_top'");
    target.webview_layout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClick'");
    clickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps
    // trigger onViewClick once.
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
    CommonWebActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ll_progress = null;
    target.bar = null;
    target.rl_common_top = null;
    target.webview_layout = null;

    // Removing the listener breaks the button's reference to the activity through the anonymous
    // listener.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
