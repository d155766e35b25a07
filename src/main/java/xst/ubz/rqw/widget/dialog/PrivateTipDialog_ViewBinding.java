/*
 * Wires PrivateTipDialog's views for ButterKnife. The constructor fills tv_content and sends
 * clicks on ll_close and ll_sure to toOnclick, and unbind undoes this once.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class PrivateTipDialog_ViewBinding implements Unbinder {
  private PrivateTipDialog target;

  private View viewClose;

  private View viewSure;

  @UiThread
  public PrivateTipDialog_ViewBinding(final PrivateTipDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is absent, so the layout must contain tv_content,
    // ll_close and ll_sure.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'toOnclick'");
    viewClose = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not run toOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure, "method 'toOnclick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOnclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateTipDialog target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
