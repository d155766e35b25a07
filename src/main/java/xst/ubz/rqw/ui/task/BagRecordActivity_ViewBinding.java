/*
 * Connects BagRecordActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up the tab
 * layout, the pager and the back icon, and sends debounced back-icon clicks to onClick. unbind
 * reverses all of this and may run only once.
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

public class BagRecordActivity_ViewBinding implements Unbinder {
  private BagRecordActivity target;

  /**
   * Holds the back icon so unbind can detach its listener.
   */
  private View view2131231508;

  @UiThread
  public BagRecordActivity_ViewBinding(BagRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BagRecordActivity_ViewBinding(final BagRecordActivity target, View source) {
    this.target = target;

    View view;
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.vpTask = Utils.findRequiredViewAsType(source, R.id.vpTask, "field 'vpTask'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131231508 = view;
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
    BagRecordActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;
    target.vpTask = null;

    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
