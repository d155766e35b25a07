/*
 * Binds OneHourTaskActivity's three annotated fields to views under a root view. It sends clicks
 * on ll_left to the activity's no-argument onClick, which finishes the activity. unbind clears the
 * fields and the listener, and a second call throws IllegalStateException.
 */
package xst.ubz.rqw.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class OneHourTaskActivity_ViewBinding implements Unbinder {
  private OneHourTaskActivity target;

  private View backView;

  @UiThread
  public OneHourTaskActivity_ViewBinding(OneHourTaskActivity target) {
    // The decor view is the root, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneHourTaskActivity_ViewBinding(final OneHourTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view is of another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.vpHour = Utils.findRequiredViewAsType(source, R.id.vp_hour, "field 'vpHour'", ViewPager.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.sub_tablayout, "field 'commonTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    // The view is kept so unbind can remove its listener. The debouncing listener ignores rapid
    // repeat clicks.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneHourTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.vpHour = null;
    target.commonTabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
