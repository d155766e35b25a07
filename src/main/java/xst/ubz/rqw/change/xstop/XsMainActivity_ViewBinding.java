/*
 * Wires XsMainActivity to its layout. It looks up the four tab icons, their four labels and the
 * ViewPager, stores them in the activity's fields, and routes clicks on the four tab containers to
 * the activity's toClick. The constructors must run on the UI thread after the layout exists.
 * unbind reverses all of this, after which the binding cannot be used again.
 */
package xst.ubz.rqw.change.xstop;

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

public class XsMainActivity_ViewBinding implements Unbinder {
  private XsMainActivity target;

  /**
   * The container views are kept here rather than in the activity, so that unbind can detach their
   * click listeners.
   */
  private View homeView;
  private View myView;
  private View makeMoneyView;
  private View findView;

  @UiThread
  public XsMainActivity_ViewBinding(XsMainActivity target) {
    // With no explicit root, lookups search the whole window's decor view, so the content view
    // must already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XsMainActivity_ViewBinding(XsMainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the requested class,
    // so a layout edit that drops one of these ids fails at bind time instead of later.
    target.ivMakeMoney = Utils.findRequiredViewAsType(source, R.id.iv_make_money, "field 'ivMakeMoney'", ImageView.class);
    target.tvMakeMoney = Utils.findRequiredViewAsType(source, R.id.tv_make_money, "field 'tvMakeMoney'", TextView.class);
    target.ivFind = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'ivFind'", ImageView.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tvFind'", TextView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

    homeView = Utils.findRequiredView(source, R.id.ll_home, "method 'toClick'");
    // The debouncing listener ignores a rapid second click, so one quick double tap calls toClick
    // once; all four tabs share toClick, which tells them apart by the view passed in.
    homeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    myView = Utils.findRequiredView(source, R.id.ll_my, "method 'toClick'");
    myView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    makeMoneyView = Utils.findRequiredView(source, R.id.ll_make_money, "method 'toClick'");
    makeMoneyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    findView = Utils.findRequiredView(source, R.id.ll_find, "method 'toClick'");
    findView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XsMainActivity target = this.target;
    // Because target is cleared first, a second unbind call hits this check and throws instead of
    // touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMakeMoney = null;
    target.tvMakeMoney = null;
    target.ivFind = null;
    target.tvFind = null;
    target.iv_home = null;
    target.tv_home = null;
    target.ivMy = null;
    target.tvMy = null;
    target.viewPager = null;

    homeView.setOnClickListener(null);
    homeView = null;
    myView.setOnClickListener(null);
    myView = null;
    makeMoneyView.setOnClickListener(null);
    makeMoneyView = null;
    findView.setOnClickListener(null);
    findView = null;
  }
}
