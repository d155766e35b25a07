/*
 * Binds PayModeDialog's title and list views, and hooks both the cancel and sure buttons to
 * cancelOnclick, which tells them apart by view id. All four ids are required, so a layout missing
 * any of them makes the constructor throw. The two button views are kept only so unbind can remove
 * their listeners. unbind then clears every field and throws if it is called a second time.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class PayModeDialog_ViewBinding implements Unbinder {
  private PayModeDialog target;

  private View cancelView;

  private View sureView;

  @UiThread
  public PayModeDialog_ViewBinding(PayModeDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvDialogTitle'", TextView.class);
    target.rcyPayMethod = Utils.findRequiredViewAsType(source, R.id.rcy_pay_method, "field 'rcyPayMethod'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cacel, "method 'cancelOnclick'");
    cancelView = view;
    // The debouncing listener keeps a fast double tap from calling cancelOnclick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'cancelOnclick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayModeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.rcyPayMethod = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
