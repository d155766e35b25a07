/*
 * Connects BiddingActivity's view fields and click handler to its layout, and later disconnects
 * them. The constructor looks up each required view under the given root and fails if an id is
 * missing. It writes the four view fields and attaches a debouncing listener to four clickable
 * views, all of which forward to target.onClick. Those clickable views are kept so unbind can
 * strip their listeners, and unbind may run only once per binding.
 */
package xst.ubz.rqw.ui.task.bid;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class BiddingActivity_ViewBinding implements Unbinder {
  private BiddingActivity target;

  private View view7f080314;

  private View view7f08012f;

  private View view7f0800a3;

  private View view7f080144;

  @UiThread
  public BiddingActivity_ViewBinding(BiddingActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingActivity_ViewBinding(final BiddingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_task_name = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.edPrice, "field 'edPrice'", EditText.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finishImg, "method 'onClick'");
    view7f080314 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap on submit does not call competeApply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_task, "method 'onClick'");
    view7f08012f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view7f0800a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingActivity target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_task_name = null;
    target.edPrice = null;
    target.tv_rule = null;
    target.tvTitle = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    view7f080314.setOnClickListener(null);
    view7f080314 = null;
    view7f08012f.setOnClickListener(null);
    view7f08012f = null;
    view7f0800a3.setOnClickListener(null);
    view7f0800a3 = null;
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
  }
}
