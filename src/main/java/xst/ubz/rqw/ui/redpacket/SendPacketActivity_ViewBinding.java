/*
 * Binds views from the send-packet layout into fields of SendPacketActivity and routes clicks on
 * two views to its toOnclick method, using the Butterknife Unbinder contract. The constructor
 * looks up each required view under the source root and attaches debounced click listeners. unbind
 * reverses this by nulling the same fields and detaching both listeners. The two stored view
 * fields are kept so unbind can still reach the clickable views, which have no field on the
 * activity. unbind may run only once per instance.
 */
package xst.ubz.rqw.ui.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class SendPacketActivity_ViewBinding implements Unbinder {
  private SendPacketActivity target;

  private View view2131231044;

  private View view2131231508;

  @UiThread
  public SendPacketActivity_ViewBinding(SendPacketActivity target) {
    // The one-argument form searches from the activity window's decor view, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPacketActivity_ViewBinding(final SendPacketActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.ed_money = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'ed_money'", EditText.class);
    target.ed_count = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'ed_count'", EditText.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_luck_money = Utils.findRequiredViewAsType(source, R.id.tv_luck_money, "field 'tv_luck_money'", TextView.class);
    target.tv_max_money = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tv_max_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_count_title = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'tv_count_title'", TextView.class);
    // Both clickable views call the same toOnclick, which has to tell them apart by the view it is
    // given.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'toOnclick'");
    // Kept only so unbind can remove the listener later, since the activity has no field for this
    // view.
    view2131231044 = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a fast double tap reaches toOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'toOnclick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the work means a second unbind call fails with the exception
    // below instead of running again.
    SendPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_left = null;
    target.ed_money = null;
    target.ed_count = null;
    target.tv_total_money = null;
    target.tv_luck_money = null;
    target.tv_max_money = null;
    target.tv_count = null;
    target.tv_count_title = null;

    // Removing the listeners drops the anonymous classes' reference to target, so these views no
    // longer keep the activity reachable.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
