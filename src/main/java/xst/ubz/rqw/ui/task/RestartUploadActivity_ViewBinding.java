/*
 * Connects RestartUploadActivity's annotated fields to views found under a root view and routes
 * clicks on iv_finish and btn_submit to its onClick. unbind reverses this, so the activity's
 * fields and the two click listeners no longer point at the views.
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

public class RestartUploadActivity_ViewBinding implements Unbinder {
  private RestartUploadActivity target;

  private View viewFinish;

  private View viewSubmit;

  @UiThread
  public RestartUploadActivity_ViewBinding(RestartUploadActivity target) {
    // Uses the window's decor view as the root, so every required id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestartUploadActivity_ViewBinding(final RestartUploadActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recy_ver_pic = Utils.findRequiredViewAsType(source, R.id.recy_ver_pic, "field 'recy_ver_pic'", RecyclerView.class);
    // findRequiredView throws if the id is absent, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    viewFinish = view;
    // Debounced listener, so rapid repeated taps on the same button collapse into a single onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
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
    RestartUploadActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.recy_ver_pic = null;

    // Clearing the listeners stops the views from keeping references that call back into the
    // activity.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
