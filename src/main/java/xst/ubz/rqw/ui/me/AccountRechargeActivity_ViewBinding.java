/*
 * Binds the activity's views for ButterKnife. The constructor looks up each view in the given root
 * and assigns it to the activity's fields. For the four clickable views, it attaches debouncing
 * listeners that forward to toOnckick and keeps those views in fields. unbind nulls the activity
 * fields, detaches the listeners and clears the saved views. It works once, and a second call
 * throws IllegalStateException.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.ClearEditText;

public class AccountRechargeActivity_ViewBinding implements Unbinder {
  private AccountRechargeActivity target;

  private View view2131231413;

  private View view2131232201;

  private View view2131231451;

  private View view2131231921;

  @UiThread
  public AccountRechargeActivity_ViewBinding(AccountRechargeActivity target) {
    // This constructor uses the window's decor view as the root, so the content view must already
    // be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRechargeActivity_ViewBinding(final AccountRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, and the description
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeftBtn, "field 'ivLeftBtn' and method 'toOnckick'");
    target.ivLeftBtn = Utils.castView(view, R.id.ivLeftBtn, "field 'ivLeftBtn'", ImageView.class);
    // The view is kept so unbind can detach this listener after the activity fields are nulled.
    view2131231413 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnckick(p0);
      }
    });
    target.edAmont = Utils.findRequiredViewAsType(source, R.id.edAmont, "field 'edAmont'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvAgreeTip, "field 'tvAgreeTip' and method 'toOnckick'");
    target.tvAgreeTip = Utils.castView(view, R.id.tvAgreeTip, "field 'tvAgreeTip'", TextView.class);
    view2131231921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnckick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAgree, "field 'llAgree' and method 'toOnckick'");
    target.llAgree = Utils.castView(view, R.id.llAgree, "field 'llAgree'", LinearLayout.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnckick(p0);
      }
    });
    target.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.ivCheckbox, "field 'ivCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge' and method 'toOnckick'");
    target.tvRecharge = Utils.castView(view, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    view2131232201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnckick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.rcyPayMethod = Utils.findRequiredViewAsType(source, R.id.rcyPayMethod, "field 'rcyPayMethod'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRechargeActivity target = this.target;
    // Clearing target makes unbind single-use, and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeftBtn = null;
    target.edAmont = null;
    target.tvAgreeTip = null;
    target.llAgree = null;
    target.ivCheckbox = null;
    target.tvRecharge = null;
    target.tvTips = null;
    target.rcyPayMethod = null;

    // Listeners are removed through the saved views because the matching activity fields were
    // already set to null above.
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231921.setOnClickListener(null);
    view2131231921 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131232201.setOnClickListener(null);
    view2131232201 = null;
  }
}
