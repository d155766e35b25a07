/*
 * Butter Knife binding for the record activity. The single-argument constructor binds against the
 * window's decor view. The main constructor assigns the tab layout and pager fields and puts a
 * debouncing click listener on the back view that calls toClick. toClickView is kept so unbind can
 * detach that listener. unbind nulls the target first, so a repeated call throws, then clears both
 * fields and the listener.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class SignDayRecordActivity_ViewBinding implements Unbinder {
  private SignDayRecordActivity target;

  private View toClickView;

  @UiThread
  public SignDayRecordActivity_ViewBinding(SignDayRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDayRecordActivity_ViewBinding(final SignDayRecordActivity target, View source) {
    this.target = target;

    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'toClick'");
    toClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDayRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;
    target.viewPager = null;

    toClickView.setOnClickListener(null);
    toClickView = null;
  }
}
