/*
 * Butter Knife binding for AboutActivity. The constructor looks up views in the given root, or the
 * window's decor view by default, fills the activity's four view fields and attaches a click
 * listener to six views, each forwarding to toClick. Views that are both a field and a click
 * target are found once, cast to their field type and then given the listener. Click-only views
 * are only found. unbind reverses this: it clears the fields and detaches every listener.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These references are kept only so that unbind can detach the click listeners it added.
   */
  private View ivLeftView;

  private View tvVersionNameView;

  private View userAgreementView;

  private View privacyPolicyView;

  private View webPageView;

  private View checkUpdateView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView fail if a view id is missing or has an unexpected type, so the
   * layout must contain every id used here.
   */
  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'toClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Butter Knife's debouncing listener drops clicks that come in quick succession and passes the
    // others to toClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName' and method 'toClick'");
    target.tvVersionName = Utils.castView(view, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    tvVersionNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    // tvCurrentVersion is bound as a field only and gets no click handling.
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    // The agreement, privacy, web page and update views are click-only, so no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'toClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'toClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_webpage, "method 'toClick'");
    webPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'toClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
  }

  /**
   * target is cleared first, so a second unbind throws. Removing the listeners matters because
   * each anonymous listener holds the final target, and a view that outlives the binding would
   * otherwise keep the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvVersionName = null;
    target.tvCurrentVersion = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvVersionNameView.setOnClickListener(null);
    tvVersionNameView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    webPageView.setOnClickListener(null);
    webPageView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
