/*
 * Wires the detail screen's views into XsTaskDetailActivity's fields and routes taps on tvApply
 * and layout_header to its onClick(View). The constructor looks up each required view by id under
 * a source view, casts it to the expected type and assigns it to the target. unbind() reverses
 * this: it clears the fields and detaches both listeners. It may run only once, because a second
 * call throws.
 */
package xst.ubz.rqw.change.xstop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import xst.ubz.rqw.R;

public class XsTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(), so null here means the bindings
   * were already released.
   */
  private XsTaskDetailActivity target;

  /**
   * Kept separately from target.tvApply so that unbind() can still reach the view to remove its
   * listener after that field is nulled.
   */
  private View applyView;

  private View backView;

  @UiThread
  public XsTaskDetailActivity_ViewBinding(XsTaskDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XsTaskDetailActivity_ViewBinding(final XsTaskDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The view is fetched untyped and cast in a second step because the same raw View is needed
    // both as a field value and as the click source kept in applyView.
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    applyView = view;
    // The debouncing listener drops rapid repeat taps. tvApply and layout_header both call the same
    // onClick(View), so that method must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_doing_count = Utils.findRequiredViewAsType(source, R.id.tv_doing_count, "field 'tv_doing_count'", TextView.class);
    target.tv_reminder_count = Utils.findRequiredViewAsType(source, R.id.tv_reminder_count, "field 'tv_reminder_count'", TextView.class);
    target.rcy_step = Utils.findRequiredViewAsType(source, R.id.rcy_step, "field 'rcy_step'", RecyclerView.class);
    // layout_header has no field on the target. It is held in backView only so its listener can be
    // removed on unbind.
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'onClick'");
    backView = view;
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
    XsTaskDetailActivity target = this.target;
    // Guards against a double unbind. The second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvApply = null;
    target.tv_task_title = null;
    target.tv_money = null;
    target.img_user_header = null;
    target.tv_total_count = null;
    target.tv_doing_count = null;
    target.tv_reminder_count = null;
    target.rcy_step = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // captures the target activity and would otherwise stay attached to the view.
    applyView.setOnClickListener(null);
    applyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
