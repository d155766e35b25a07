/*
 * Connects TaskDealActivity to its inflated layout. The constructor finds the back image, title
 * text and list by id, stores them in the activity's fields, and gives the back image and the
 * publish view debouncing click listeners that both call toOnClick. unbind undoes this by clearing
 * those fields and listeners, and it may run only once.
 */
package xst.ubz.rqw.ui.task;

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

public class TaskDealActivity_ViewBinding implements Unbinder {
  private TaskDealActivity target;

  private View view2131231413;

  private View view2131231027;

  @UiThread
  public TaskDealActivity_ViewBinding(TaskDealActivity target) {
    // With only the activity given, lookups search the activity's decor view, that is, the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDealActivity_ViewBinding(final TaskDealActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'toOnClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The back image is both a bound field and a click target, so the found view is cast for the
    // field and also kept here for unbind.
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    // publish has no field in the activity; its view is kept only so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.publish, "method 'toOnClick'");
    view2131231027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDealActivity target = this.target;
    // The first call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rcy = null;

    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
  }
}
