/*
 * Connects BidRuleActivity's three view fields and its back-layout click to views found under a
 * root view, and undoes both in unbind. The one-argument constructor uses the window's decor view
 * as that root. Each lookup throws if a required id is missing or has another type.
 */
package xst.ubz.rqw.ui.task.bid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class BidRuleActivity_ViewBinding implements Unbinder {
  private BidRuleActivity target;

  private View clickView;

  @UiThread
  public BidRuleActivity_ViewBinding(BidRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidRuleActivity_ViewBinding(final BidRuleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onclick'");
    clickView = view;
    // The debouncing listener drops a quick repeat tap, so finish() is not reached twice from one
    // double tap.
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
    BidRuleActivity target = this.target;
    // unbind works only once; a second call fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvRule = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
