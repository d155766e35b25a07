/*
 * Connects MakeTaskTipDialog to its inflated layout by looking up the checkbox image and five
 * clickable views, all of them required. Every click goes to the dialog's single toOnclick method,
 * which branches on the view id. The clickable views are kept in fields so unbind can detach their
 * listeners, then drop the views and the target. DebouncingOnClickListener is ButterKnife's
 * listener that ignores another click until the current one has been handled.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class MakeTaskTipDialog_ViewBinding implements Unbinder {
  private MakeTaskTipDialog target;

  private View cancelView;

  private View loginView;

  private View noMoreView;

  private View confirmView;

  private View checkBoxView;

  @UiThread
  public MakeTaskTipDialog_ViewBinding(MakeTaskTipDialog target, View source) {
    this.target = target;

    View view;
    // ivCheckBox is bound from iv_deal_day, but the click that toggles it comes from iv_deal, so
    // both ids must exist in the layout.
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_deal_day, "field 'ivCheckBox'", ImageView.class);
    // Each lookup throws, naming the method in its message, if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_cacel, "method 'toOnclick'");
    cancelView = view;
    // Every listener forwards to toOnclick, passing p0, the clicked view, whose id selects the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'toOnclick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_more, "method 'toOnclick'");
    noMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'toOnclick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deal, "method 'toOnclick'");
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeTaskTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw before it reaches the view fields, which
    // are already null by then.
    this.target = null;

    target.ivCheckBox = null;

    // Removing the listeners stops clicks from reaching a dialog whose bound fields are now null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    noMoreView.setOnClickListener(null);
    noMoreView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
  }
}
