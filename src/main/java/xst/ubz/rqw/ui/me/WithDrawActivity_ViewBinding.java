/*
 * Binds WithDrawActivity's title text, back icon and four clickable views through ButterKnife, and
 * clears them again on unbind. The constructor looks up each view by id in the given root and
 * writes the two widgets into the activity's fields. It hooks the back row and the balance, income
 * and margin withdraw buttons to the activity's single onClick(View), which must tell them apart
 * by the view it receives. The four clickable views are kept in fields only so unbind can remove
 * their listeners later. After unbind the activity's bound fields are null.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View view2131231508;

  private View view2131231071;

  private View view2131231072;

  private View view2131231073;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set;
    // otherwise the required-view lookups throw because the ids are absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeftBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view2131231508 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its re-enable runs on the
    // main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_balance, "method 'onClick'");
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_income, "method 'onClick'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_margin, "method 'onClick'");
    view2131231073 = view;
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
    WithDrawActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeftBtn = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the anonymous listeners that capture the activity.
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
  }
}
