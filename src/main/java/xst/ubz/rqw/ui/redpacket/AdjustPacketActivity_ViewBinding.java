/*
 * Connects AdjustPacketActivity to its layout. Ten fields are looked up in the window's decor view
 * and assigned directly, and the cancel and confirm views are both routed to toOnclick through
 * debounced listeners. The two click views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls every assigned field and may run only once. Construction throws if
 * any required id is missing from the layout.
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

public class AdjustPacketActivity_ViewBinding implements Unbinder {
  private AdjustPacketActivity target;

  private View view7f080314;

  private View view7f080144;

  @UiThread
  public AdjustPacketActivity_ViewBinding(AdjustPacketActivity target) {
    // Searches the decor view, so setContentView must already have run for the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustPacketActivity_ViewBinding(final AdjustPacketActivity target, View source) {
    this.target = target;

    View view;
    // The fields are assigned directly, which is why they must be reachable from this class in the
    // activity; a view of the wrong class makes findRequiredViewAsType throw.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.ed_money = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'ed_money'", EditText.class);
    target.ed_count = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'ed_count'", EditText.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_luck_money = Utils.findRequiredViewAsType(source, R.id.tv_luck_money, "field 'tv_luck_money'", TextView.class);
    target.tv_max_money = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tv_max_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_count_title = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'tv_count_title'", TextView.class);
    target.tv_packet_count = Utils.findRequiredViewAsType(source, R.id.tv_packet_count, "field 'tv_packet_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'toOnclick'");
    view7f080314 = view;
    // Cancel and confirm share toOnclick, which tells them apart by id; the debouncing listener
    // means a quick double tap on confirm reaches bonusUpdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toOnclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'toOnclick'");
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toOnclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    // After unbind, code that still holds the activity sees these fields as null; showCountData
    // checks its three views for exactly that.
    target.tvTitle = null;
    target.iv_left = null;
    target.ed_money = null;
    target.ed_count = null;
    target.tv_total_money = null;
    target.tv_luck_money = null;
    target.tv_max_money = null;
    target.tv_count = null;
    target.tv_count_title = null;
    target.tv_packet_count = null;

    // Clearing the listeners drops the references to target that the anonymous listeners hold.
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f080314.setOnClickListener(null);
    view7f080314 = null;
  }
}
