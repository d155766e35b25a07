/*
 * Connects UnionExtendActivity's annotated fields to views found under a root view, and routes
 * clicks on six views to its Onclick method. Each clickable view is kept in a field so that unbind
 * can detach its listener later. unbind also nulls the activity's view fields; after that, target
 * is null and a second unbind throws.
 */
package xst.ubz.rqw.ui.union;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class UnionExtendActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private UnionExtendActivity target;

  /**
   * Each of these fields holds one view that received a click listener, so unbind can remove the
   * listener.
   */
  private View view2131231508;

  private View view2131231030;

  private View view2131230902;

  private View view2131231036;

  private View view2131231038;

  private View view2131231037;

  @UiThread
  public UnionExtendActivity_ViewBinding(UnionExtendActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionExtendActivity_ViewBinding(final UnionExtendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here at binding time,
    // not later at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tv_union_people = Utils.findRequiredViewAsType(source, R.id.tv_union_people, "field 'tv_union_people'", TextView.class);
    target.tv_union_task_money = Utils.findRequiredViewAsType(source, R.id.tv_union_task_money, "field 'tv_union_task_money'", TextView.class);
    target.tv_union_finish_count = Utils.findRequiredViewAsType(source, R.id.tv_union_finish_count, "field 'tv_union_finish_count'", TextView.class);
    target.tv_union_money_fee = Utils.findRequiredViewAsType(source, R.id.tv_union_money_fee, "field 'tv_union_money_fee'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.tv_fee_rule_content = Utils.findRequiredViewAsType(source, R.id.tv_fee_rule_content, "field 'tv_fee_rule_content'", TextView.class);
    // All six clickable views share the Onclick method, which tells them apart by id; the
    // debouncing listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'Onclick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_fee, "method 'Onclick'");
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_details, "method 'Onclick'");
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'Onclick'");
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'Onclick'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invate_partner, "method 'Onclick'");
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionExtendActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tv_union_people = null;
    target.tv_union_task_money = null;
    target.tv_union_finish_count = null;
    target.tv_union_money_fee = null;
    target.tv_fee = null;
    target.tv_fee_rule_content = null;

    // Clearing the listeners stops the views from holding references back to the activity through
    // the anonymous listeners.
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
  }
}
