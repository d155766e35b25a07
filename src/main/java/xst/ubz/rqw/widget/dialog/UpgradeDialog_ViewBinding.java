/*
 * Binds UpgradeDialog's fields to views in a given layout and routes clicks on the four buttons to
 * its Onclick method. The constructor finds each view by id, stores it in the dialog and keeps its
 * own reference to each clickable view, so unbind can remove the listeners. unbind clears the
 * dialog's fields and those listeners, and can run only once per binding.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import xst.ubz.rqw.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  /**
   * Held only so unbind can clear this view's click listener.
   */
  private View view2131231062;

  private View view2131230932;

  private View view2131231063;

  private View view2131230888;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception whose message uses this description when the id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'Onclick'");
    target.btn_update = view;
    view2131231062 = view;
    // The debouncing listener drops further clicks until the first has been handled, so a quick
    // double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    view = Utils.findRequiredView(source, R.id.btn_ignore, "field 'btn_ignore' and method 'Onclick'");
    target.btn_ignore = view;
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_2, "field 'btn_update_2' and method 'Onclick'");
    target.btn_update_2 = view;
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'Onclick'");
    target.btn_close = view;
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDialog target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_update = null;
    target.ll_bottom = null;
    target.btn_ignore = null;
    target.btn_update_2 = null;
    target.progressView = null;
    target.btn_close = null;
    target.tv_des = null;
    target.tv_version_name = null;

    // Removing the listeners stops the views from holding the dialog through their click
    // callbacks.
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
