/*
 * Binds TaskActivity's views. The constructor looks up each required view in the given root and
 * assigns the typed ones to the activity's fields. It also attaches debouncing click listeners
 * that forward to toOnClick, and unbind undoes all of this. The single-argument constructor uses
 * the activity window's decor view as the root, so the views must be present there when it runs.
 * unbind may run only once: a second call throws IllegalStateException, because target has already
 * been cleared.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  /**
   * Together with the next two fields, this keeps the ib_left, ivAdd and ivJob views in that order
   * so unbind can remove their listeners.
   */
  private View view7f0802b5;

  private View view7f080133;

  private View view7f080342;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    // ib_left both fills the ivLeft field and receives a click listener. It is therefore looked up
    // once as a plain View and then cast, and the description string names both uses in the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'ivLeft' and method 'toOnClick'");
    target.ivLeft = Utils.castView(view, R.id.ib_left, "field 'ivLeft'", ImageView.class);
    view7f0802b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOnClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpTask = Utils.findRequiredViewAsType(source, R.id.vpTask, "field 'vpTask'", ViewPager.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // ivAdd and ivJob serve only as click targets and have no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.ivAdd, "method 'toOnClick'");
    view7f080133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivJob, "method 'toOnClick'");
    view7f080342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.vpTask = null;
    target.commonTabLayout = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the released activity.
    view7f0802b5.setOnClickListener(null);
    view7f0802b5 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
    view7f080342.setOnClickListener(null);
    view7f080342 = null;
  }
}
