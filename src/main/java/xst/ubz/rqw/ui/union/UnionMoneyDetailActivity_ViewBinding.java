/*
 * Binds UnionMoneyDetailActivity's tab layout, title, back icon and pager from a root view, and
 * routes ll_left clicks to its onclick method. unbind nulls those fields and detaches the
 * listener, and it throws if it is called twice.
 */
package xst.ubz.rqw.ui.union;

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

public class UnionMoneyDetailActivity_ViewBinding implements Unbinder {
  private UnionMoneyDetailActivity target;

  private View view2131231508;

  @UiThread
  public UnionMoneyDetailActivity_ViewBinding(UnionMoneyDetailActivity target) {
    // With only the activity given, the window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionMoneyDetailActivity_ViewBinding(final UnionMoneyDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, at binding time.
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onclick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionMoneyDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.viewPager = null;

    // Detaching the listener stops the back view from holding the activity.
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
