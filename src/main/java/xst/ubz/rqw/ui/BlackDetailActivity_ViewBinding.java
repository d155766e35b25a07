/*
 * Connects BlackDetailActivity to its layout. The constructor fills the six TextView fields and
 * attaches debouncing click listeners that send taps on six views to onclick. btn_apply_frozen is
 * both a field and a click target, so its view is found once and cast. The single-argument
 * constructor uses the window's decor view as the root, so the content view must already be set. A
 * missing required view or a wrong view type causes an exception. unbind clears the fields and
 * detaches every listener, and it can run only once.
 */
package xst.ubz.rqw.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class BlackDetailActivity_ViewBinding implements Unbinder {
  private BlackDetailActivity target;

  /**
   * Keeps the btn_apply_frozen view so unbind can detach its listener.
   */
  private View view2131230856;

  /**
   * Keeps the llPublish view for unbinding.
   */
  private View view2131231048;

  /**
   * Keeps the llMsg view for unbinding.
   */
  private View view2131230854;

  /**
   * Keeps the tv_copy view for unbinding.
   */
  private View view2131230900;

  /**
   * Keeps the tvLogout view for unbinding.
   */
  private View view2131231554;

  /**
   * Keeps the ll_recharge view for unbinding.
   */
  private View view2131231000;

  @UiThread
  public BlackDetailActivity_ViewBinding(BlackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackDetailActivity_ViewBinding(final BlackDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_black_tip = Utils.findRequiredViewAsType(source, R.id.tv_black_tip, "field 'tv_black_tip'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Found once and used for both the field and the listener; the description string names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_apply_frozen, "field 'btn_apply_frozen' and method 'onclick'");
    // The cast fails if the layout's view is not a TextView.
    target.btn_apply_frozen = Utils.castView(view, R.id.btn_apply_frozen, "field 'btn_apply_frozen'", TextView.class);
    view2131230856 = view;
    // The debouncing listener ignores rapid repeat taps, so one tap cannot open two appeal
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPublish, "method 'onclick'");
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMsg, "method 'onclick'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onclick'");
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // A debounced tap here opens only one logout dialog.
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onclick'");
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onclick'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackDetailActivity target = this.target;
    // A second call throws instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_black_tip = null;
    target.tv_qq = null;
    target.tv_time = null;
    target.tvRight = null;
    // Nulling this field is what makes the null check in dealTv necessary.
    target.btn_apply_frozen = null;

    // Each listener is removed before its reference is dropped, so no view keeps the activity
    // alive.
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
  }
}
