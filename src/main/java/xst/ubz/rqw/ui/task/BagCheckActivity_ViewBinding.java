/*
 * Wires BagCheckActivity to its layout. It looks up each annotated view by id into the activity's
 * fields and sends clicks on the close, next and previous views to the activity's onclick. Those
 * three views are kept so unbind can remove their listeners after clearing the fields.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class BagCheckActivity_ViewBinding implements Unbinder {
  private BagCheckActivity target;

  private View viewBack;

  private View viewNextOrder;

  private View viewPreOrder;

  @UiThread
  public BagCheckActivity_ViewBinding(BagCheckActivity target) {
    // The decor view is the lookup root, so the ids must come from the activity's own content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BagCheckActivity_ViewBinding(final BagCheckActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is absent or the
    // view has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCheckCount = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tvCheckCount'", TextView.class);
    target.rcyImg = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcyImg'", RecyclerView.class);
    target.rcyText = Utils.findRequiredViewAsType(source, R.id.rcy_text, "field 'rcyText'", RecyclerView.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    // The empty container is stored as a plain View, so no type check is done for it.
    target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    // This and the next two views are looked up only for click handling, so no activity field
    // holds them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onclick'");
    viewBack = view;
    // Debouncing listeners filter rapid repeat taps, so fast taps on next or previous are filtered
    // before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_order, "method 'onclick'");
    viewNextOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_order, "method 'onclick'");
    viewPreOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BagCheckActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCheckCount = null;
    target.rcyImg = null;
    target.rcyText = null;
    target.tv_user_info = null;
    target.ll_empty = null;
    target.iv_empty = null;
    target.tvEmptyTip = null;

    // Detaching the listeners releases the handlers' references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNextOrder.setOnClickListener(null);
    viewNextOrder = null;
    viewPreOrder.setOnClickListener(null);
    viewPreOrder = null;
  }
}
