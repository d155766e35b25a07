/*
 * Binds WithdrawalMethodActivity's title, back icon and method list by id through ButterKnife, and
 * routes clicks on the back row to the activity's no-argument onclick(). The back row is kept in
 * view2131231508 only so unbind can remove its listener. unbind clears every bound field and may
 * run only once.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalMethodActivity_ViewBinding implements Unbinder {
  private WithdrawalMethodActivity target;

  private View view2131231508;

  @UiThread
  public WithdrawalMethodActivity_ViewBinding(WithdrawalMethodActivity target) {
    // The decor view is the lookup root, so the content view must already be inflated for the
    // required ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalMethodActivity_ViewBinding(final WithdrawalMethodActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeftBtn'", ImageView.class);
    target.rcyPayMethod = Utils.findRequiredViewAsType(source, R.id.rcy_pay_method, "field 'rcyPayMethod'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onclick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalMethodActivity target = this.target;
    // The first call nulls target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeftBtn = null;
    target.rcyPayMethod = null;

    // Removing the listener first keeps the row from holding the activity through the anonymous
    // listener.
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
