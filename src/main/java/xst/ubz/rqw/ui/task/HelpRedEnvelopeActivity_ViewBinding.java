/*
 * Butter Knife binding for HelpRedEnvelopeActivity. The constructor looks up each annotated view
 * under a root view and assigns it to the activity's fields. It also wires five clickable views to
 * onViewClicked through debouncing listeners. unbind undoes both: it clears the fields and removes
 * the listeners. It can be called only once per binding.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class HelpRedEnvelopeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private HelpRedEnvelopeActivity target;

  /**
   * The five click-view fields keep references to their views so unbind can remove their listeners
   * later.
   */
  private View view2131231508;

  private View view2131230968;

  private View view2131231002;

  private View view2131230928;

  private View view2131230929;

  @UiThread
  public HelpRedEnvelopeActivity_ViewBinding(HelpRedEnvelopeActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpRedEnvelopeActivity_ViewBinding(final HelpRedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.imgUserHeader = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'imgUserHeader'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llOpenRed = Utils.findRequiredViewAsType(source, R.id.ll_open_red, "field 'llOpenRed'", LinearLayout.class);
    target.tvOpenDes = Utils.findRequiredViewAsType(source, R.id.tv_open_des, "field 'tvOpenDes'", TextView.class);
    target.tvOpenMoney = Utils.findRequiredViewAsType(source, R.id.tv_open_money, "field 'tvOpenMoney'", TextView.class);
    target.tvOurMoney = Utils.findRequiredViewAsType(source, R.id.tv_our_money, "field 'tvOurMoney'", TextView.class);
    target.llOpenResult = Utils.findRequiredViewAsType(source, R.id.ll_open_result, "field 'llOpenResult'", RelativeLayout.class);
    // llHelpOur and ll_new_people are declared as plain View, so they need no type check.
    target.llHelpOur = Utils.findRequiredView(source, R.id.ll_help_our, "field 'llHelpOur'");
    target.ll_new_people = Utils.findRequiredView(source, R.id.ll_new_people, "field 'll_new_people'");
    target.tv_new_people_money = Utils.findRequiredViewAsType(source, R.id.tv_new_people_money, "field 'tv_new_people_money'", TextView.class);
    target.tv_new_people_total_money = Utils.findRequiredViewAsType(source, R.id.tv_new_people_total_money, "field 'tv_new_people_total_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131231508 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been processed, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can choose its action by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help_our, "method 'onViewClicked'");
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_red, "method 'onViewClicked'");
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpRedEnvelopeActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.imgUserHeader = null;
    target.tvDes = null;
    target.tvMoney = null;
    target.llOpenRed = null;
    target.tvOpenDes = null;
    target.tvOpenMoney = null;
    target.tvOurMoney = null;
    target.llOpenResult = null;
    target.llHelpOur = null;
    target.ll_new_people = null;
    target.tv_new_people_money = null;
    target.tv_new_people_total_money = null;

    // Removing listeners drops the anonymous listeners that capture the activity.
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
  }
}
