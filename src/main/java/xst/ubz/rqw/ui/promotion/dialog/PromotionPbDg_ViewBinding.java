/*
 * Wires PromotionPbDg's two option views to its onClick through debounced listeners. Each view is
 * kept in a field so that unbind can detach its listener later; no fields of the dialog itself are
 * assigned.
 */
package xst.ubz.rqw.ui.promotion.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class PromotionPbDg_ViewBinding implements Unbinder {
  private PromotionPbDg target;

  private View view7f080108;

  private View view7f0800ee;

  @UiThread
  public PromotionPbDg_ViewBinding(PromotionPbDg target) {
    // Searches the decor view, so the dialog's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionPbDg_ViewBinding(final PromotionPbDg target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pb, "method 'onClick'");
    view7f080108 = view;
    // DebouncingOnClickListener ignores further clicks until the main looper re-enables it, so a
    // quick double tap reaches onClick once and starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_pb, "method 'onClick'");
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionPbDg target = this.target;
    // After the first call target is null, so a repeat unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
  }
}
