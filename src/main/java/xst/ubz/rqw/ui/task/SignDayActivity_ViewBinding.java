/*
 * Connects the activity's views and click handlers to a root view and undoes the links in unbind.
 * The constructor looks up each required view by id and stores it in the activity's fields. For
 * the six clickable ids it also attaches a debouncing listener that passes the click to toClick,
 * and keeps the view so unbind can detach that listener. unbind clears the fields and listeners
 * and can run only once; a second call throws.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.PileLayout;

public class SignDayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind call is detected.
   */
  private SignDayActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131230980;

  private View view2131230982;

  private View view2131231016;

  private View view2131231508;

  private View view2131231554;

  private View view2131231019;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  @UiThread
  public SignDayActivity_ViewBinding(SignDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDayActivity_ViewBinding(final SignDayActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has the wrong type makes the lookup throw, with this description
    // naming the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_reward_money = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tv_reward_money'", TextView.class);
    target.tv_plan_reward = Utils.findRequiredViewAsType(source, R.id.tv_plan_reward, "field 'tv_plan_reward'", TextView.class);
    target.tv_join_people = Utils.findRequiredViewAsType(source, R.id.tv_join_people, "field 'tv_join_people'", TextView.class);
    target.tv_user_rewards = Utils.findRequiredViewAsType(source, R.id.tv_user_rewards, "field 'tv_user_rewards'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.btn_reward_tip = Utils.findRequiredViewAsType(source, R.id.btn_reward_tip, "field 'btn_reward_tip'", TextView.class);
    // Looked up as a plain view first because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_one, "field 'btn_pay_one' and method 'toClick'");
    target.btn_pay_one = Utils.castView(view, R.id.btn_pay_one, "field 'btn_pay_one'", TextView.class);
    view2131230980 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot open the pay
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_two, "field 'btn_pay_two' and method 'toClick'");
    target.btn_pay_two = Utils.castView(view, R.id.btn_pay_two, "field 'btn_pay_two'", TextView.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pileLayout, "field 'pileLayout'", PileLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.btn_reward, "field 'btn_reward' and method 'toClick'");
    // The field is declared as View, so no cast is needed.
    target.btn_reward = view;
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    // ll_left, ll_right and btn_rules have no field in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'toClick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'toClick'");
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rules, "method 'toClick'");
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDayActivity target = this.target;
    // Clears target first, so a second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ivBack = null;
    target.tv_reward_money = null;
    target.tv_plan_reward = null;
    target.tv_join_people = null;
    target.tv_user_rewards = null;
    target.tv_fee = null;
    target.btn_reward_tip = null;
    target.btn_pay_one = null;
    target.btn_pay_two = null;
    target.pileLayout = null;
    target.banner = null;
    target.btn_reward = null;

    // Removing the listeners stops them from keeping a reference to the activity.
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
  }
}
