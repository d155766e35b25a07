/*
 * Connects a PromotionPbActivity's view fields and click handling to the views in its layout, and
 * later disconnects them. The constructor looks up each required view by id inside a source view,
 * casts it to the field's type and stores it on the target. Eight views also get a click listener
 * that forwards to target.onClick, and those views are kept in this object's own fields. unbind
 * may run only once after construction: it clears the target's view fields, removes the listeners
 * and drops every held view.
 */
package xst.ubz.rqw.ui.promotion;

import xst.ubz.rqw.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PromotionPbActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private PromotionPbActivity target;

  /**
   * Each of the eight view fields is kept only so unbind can remove its click listener later.
   */
  private View view2131232384;

  private View view2131231508;

  private View view2131230978;

  private View view2131230839;

  private View view2131232178;

  private View view2131232189;

  private View view2131231451;

  private View view2131230930;

  @UiThread
  public PromotionPbActivity_ViewBinding(PromotionPbActivity target) {
    // Searches the window's decor view, so the whole activity layout is in scope; the content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionPbActivity_ViewBinding(final PromotionPbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this id or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.tv_content_count = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tv_content_count'", TextView.class);
    target.rcy_img = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcy_img'", RecyclerView.class);
    target.tv_pay_mode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tv_pay_mode'", TextView.class);
    target.tv_account_mode = Utils.findRequiredViewAsType(source, R.id.tv_account_mode, "field 'tv_account_mode'", TextView.class);
    // tv_validity_time is both a target field and a click source, so it is found once, cast for
    // the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_validity_time, "field 'tv_validity_time' and method 'onClick'");
    target.tv_validity_time = Utils.castView(view, R.id.tv_validity_time, "field 'tv_validity_time'", TextView.class);
    view2131232384 = view;
    // DebouncingOnClickListener calls doClick instead of onClick and suppresses rapid repeated
    // clicks across its listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, which must tell the views apart by the passed
        // view, for example by its id.
        target.onClick(v);
      }
    });
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_wx = Utils.findRequiredViewAsType(source, R.id.ed_wx, "field 'ed_wx'", EditText.class);
    target.ed_qq = Utils.findRequiredViewAsType(source, R.id.ed_qq, "field 'ed_qq'", EditText.class);
    target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'ed_remark'", EditText.class);
    target.iv_checkbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'iv_checkbox'", ImageView.class);
    // No class is given here, so ll_real_name receives the plain View without a cast.
    target.ll_real_name = Utils.findRequiredView(source, R.id.ll_real_name, "field 'll_real_name'");
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_pay_old_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_old_price, "field 'tv_pay_old_price'", TextView.class);
    // ll_left and the views after it get only a listener, with no target field, so this object is
    // their only holder.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_mode, "method 'onClick'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account_mode, "method 'onClick'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    view2131232178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view2131232189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_real_name, "method 'onClick'");
    view2131230930 = view;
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
    PromotionPbActivity target = this.target;
    // A second unbind fails here rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the bindings count as released even if a later step throws.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ed_content = null;
    target.tv_content_count = null;
    target.rcy_img = null;
    target.tv_pay_mode = null;
    target.tv_account_mode = null;
    target.tv_validity_time = null;
    target.ed_phone = null;
    target.ed_wx = null;
    target.ed_qq = null;
    target.ed_remark = null;
    target.iv_checkbox = null;
    target.ll_real_name = null;
    target.tv_pay_price = null;
    target.tv_pay_old_price = null;

    // The listeners capture target, so removing them keeps the views from holding the activity
    // after unbinding.
    view2131232384.setOnClickListener(null);
    view2131232384 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131232178.setOnClickListener(null);
    view2131232178 = null;
    view2131232189.setOnClickListener(null);
    view2131232189 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
