/*
 * Wires ApplyBagActivity to its layout. It looks up each annotated view by id, stores it in the
 * activity's fields, and sends clicks on the close, apply and validity views to the activity's
 * single onClick. The three clickable views are kept here so unbind can detach their listeners
 * after nulling the activity's fields.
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

public class ApplyBagActivity_ViewBinding implements Unbinder {
  private ApplyBagActivity target;

  private View viewBtnValidity;

  private View viewBtnApply;

  private View viewBack;

  @UiThread
  public ApplyBagActivity_ViewBinding(ApplyBagActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBagActivity_ViewBinding(final ApplyBagActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rcyUpdate = Utils.findRequiredViewAsType(source, R.id.rcy_update, "field 'rcyUpdate'", RecyclerView.class);
    target.tvBagRule = Utils.findRequiredViewAsType(source, R.id.tv_bag_rule, "field 'tvBagRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_validity, "field 'btnValidity' and method 'onClick'");
    target.btnValidity = Utils.castView(view, R.id.btn_validity, "field 'btnValidity'", TextView.class);
    viewBtnValidity = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
    viewBtnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_wx_tip = Utils.findRequiredViewAsType(source, R.id.tv_wx_tip, "field 'tv_wx_tip'", TextView.class);
    target.tv_reject_text = Utils.findRequiredViewAsType(source, R.id.tv_reject_text, "field 'tv_reject_text'", TextView.class);
    // The close view is looked up only to attach the click handler, so no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewBack = view;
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
    ApplyBagActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the state reads as unbound even if a later step
    // fails.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rcyUpdate = null;
    target.tvBagRule = null;
    target.btnValidity = null;
    target.btnApply = null;
    target.tv_wx_tip = null;
    target.tv_reject_text = null;

    // Removing the listeners stops the views from keeping references to the activity through these
    // anonymous handlers.
    viewBtnValidity.setOnClickListener(null);
    viewBtnValidity = null;
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
