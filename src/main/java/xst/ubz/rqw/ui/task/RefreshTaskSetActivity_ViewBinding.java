/*
 * Binds the views of RefreshTaskSetActivity's layout to its fields and routes clicks from nine
 * views to the activity's single onClick(View) handler, passing the clicked view so the handler
 * can tell them apart. The constructor looks up each view in the source tree and writes it into
 * the target's fields. It keeps each click source in a view… field so unbind can later detach that
 * view's listener. Binding runs on the UI thread against an already inflated hierarchy. unbind
 * nulls the activity's fields, removes the listeners, and may run only once per binding.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RefreshTaskSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private RefreshTaskSetActivity target;

  /**
   * These fields hold click sources only, so unbind can remove their listeners; views bound purely
   * as fields are not stored here.
   */
  private View view2131230882;

  private View view2131230883;

  private View view2131230913;

  private View view2131231007;

  private View view2131231041;

  private View view2131231044;

  private View view2131231508;

  private View view2131231765;

  private View view2131231766;

  @UiThread
  public RefreshTaskSetActivity_ViewBinding(RefreshTaskSetActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found; the layout must already be inflated, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshTaskSetActivity_ViewBinding(final RefreshTaskSetActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the quoted field when the id is
    // absent or the view has another type, so a layout that drops one of these ids breaks binding
    // at once rather than later.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRefreshSurplusCount = Utils.findRequiredViewAsType(source, R.id.tv_refresh_surplus_count, "field 'tvRefreshSurplusCount'", TextView.class);
    target.tvRefreshTotal = Utils.findRequiredViewAsType(source, R.id.tv_refresh_total, "field 'tvRefreshTotal'", TextView.class);
    target.tvSpaceTime = Utils.findRequiredViewAsType(source, R.id.tv_space_time, "field 'tvSpaceTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // btn_sure is both a field and a click source, so it is found once as a plain View, cast
    // separately for the field, and the same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    view2131231044 = view;
    // The debouncing listener filters repeated clicks in quick succession before forwarding; every
    // handler here passes the clicked view p0 to onClick so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound as plain View with no type check, unlike the typed lookups around them.
    target.btn_refresh_surplus_count = Utils.findRequiredView(source, R.id.btn_refresh_surplus_count, "field 'btn_refresh_surplus_count'");
    target.btn_already = Utils.findRequiredView(source, R.id.btn_already, "field 'btn_already'");
    target.tv_refresh_already = Utils.findRequiredViewAsType(source, R.id.tv_refresh_already, "field 'tv_refresh_already'", TextView.class);
    target.img_refresh_repeat_yes = Utils.findRequiredViewAsType(source, R.id.img_refresh_repeat_yes, "field 'img_refresh_repeat_yes'", ImageView.class);
    target.img_refresh_repeat_no = Utils.findRequiredViewAsType(source, R.id.img_refresh_repeat_no, "field 'img_refresh_repeat_no'", ImageView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'edName'", EditText.class);
    // The remaining eight views are bound only for clicks; their description strings name a method
    // and no field.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_time, "method 'onClick'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_time, "method 'onClick'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "method 'onClick'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh_time, "method 'onClick'");
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_repeat_yes, "method 'onClick'");
    view2131231766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_repeat_no, "method 'onClick'");
    view2131231765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the member before clearing, so a second call hits the
    // null check and throws instead of touching the views again.
    RefreshTaskSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy once the binding
    // ends.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRefreshSurplusCount = null;
    target.tvRefreshTotal = null;
    target.tvSpaceTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.btnSure = null;
    target.btn_refresh_surplus_count = null;
    target.btn_already = null;
    target.tv_refresh_already = null;
    target.img_refresh_repeat_yes = null;
    target.img_refresh_repeat_no = null;
    target.edName = null;

    // Detaching each listener drops the anonymous listeners' references to the activity before the
    // stored view is released.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231766.setOnClickListener(null);
    view2131231766 = null;
    view2131231765.setOnClickListener(null);
    view2131231765 = null;
  }
}
