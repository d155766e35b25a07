/*
 * Connects SuperTaskActivity's four annotated views and its two click targets, the back row and
 * the confirm button, to views found in the given root view. Both clicks are routed to the same
 * onClick method, which switches on the view id. unbind clears the fields and removes both
 * listeners.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class SuperTaskActivity_ViewBinding implements Unbinder {
  private SuperTaskActivity target;

  private View backView;

  private View confirmView;

  @UiThread
  public SuperTaskActivity_ViewBinding(SuperTaskActivity target) {
    // With no explicit root, all six views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperTaskActivity_ViewBinding(final SuperTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
    // Each required lookup fails with a message that names the field, when the id is absent or the
    // view has a different type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.rcy_super_task = Utils.findRequiredViewAsType(source, R.id.rcy_super_task, "field 'rcy_super_task'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The shared view variable is reused for the confirm button after the back row has been stored
    // in its own field.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperTaskActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of touching released views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.swipeRefreshLayout = null;
    target.rcy_super_task = null;

    // Listeners are removed from both stored views so they no longer point back at the finished
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
