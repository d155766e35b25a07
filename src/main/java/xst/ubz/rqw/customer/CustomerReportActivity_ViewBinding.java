/*
 * Binds the activity's title, back icon, search icon, tab layout and view pager from the given
 * root view into the activity's fields, and routes clicks on the left and right bar containers to
 * the activity's onClick. The constructor does every lookup at once, and ButterKnife's required
 * lookups throw if an id is missing or has the wrong type. unbind reverses this by clearing the
 * fields and detaching both listeners, and can run only once per binding.
 */
package xst.ubz.rqw.customer;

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

public class CustomerReportActivity_ViewBinding implements Unbinder {
  private CustomerReportActivity target;

  /**
   * Kept only so unbind can detach the listener from the left container; the right container is
   * kept the same way below.
   */
  private View backClickView;

  private View searchClickView;

  @UiThread
  public CustomerReportActivity_ViewBinding(final CustomerReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    backClickView = view;
    // Both containers call the activity's single onClick, so that method must tell them apart by
    // the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    searchClickView = view;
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
    CustomerReportActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.commonTabLayout = null;
    target.viewPager = null;

    // Detaching first means the views stop holding the anonymous listeners, which capture target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
