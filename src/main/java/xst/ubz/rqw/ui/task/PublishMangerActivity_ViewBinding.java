/*
 * Connects PublishMangerActivity's fields to views found under a root view, the window's decor
 * view by default. Clicks on the back icon, the publish button and the right-hand area go to
 * toOnClick through debouncing listeners. unbind reverses this once: it nulls the activity's view
 * fields, detaches the three click listeners and drops its references, and a second call throws
 * IllegalStateException.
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

public class PublishMangerActivity_ViewBinding implements Unbinder {
  private PublishMangerActivity target;

  /**
   * The three View fields keep the click-bound views so unbind can remove exactly the listeners it
   * installed.
   */
  private View ivLeftView;

  private View toOnClickView;

  private View toOnClickView2;

  @UiThread
  public PublishMangerActivity_ViewBinding(PublishMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMangerActivity_ViewBinding(final PublishMangerActivity target, View source) {
    this.target = target;

    View view;
    // iv_left is both a field and a click target, so it is looked up once and used for both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'toOnClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.vpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'vpTask'", ViewPager.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'toOnClick'");
    toOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'toOnClick'");
    toOnClickView2 = view;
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
    PublishMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above turns a repeated unbind into an exception
    // instead of a second pass.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.vpTask = null;
    target.commonTabLayout = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    toOnClickView.setOnClickListener(null);
    toOnClickView = null;
    toOnClickView2.setOnClickListener(null);
    toOnClickView2 = null;
  }
}
