/*
 * Connects WeeklyStarActivity's view fields and its toClick handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type, and wires the four tab views
 * plus close and rules to toClick through debouncing listeners. The views that carry listeners are
 * also kept here so unbind can detach them. unbind nulls every activity field and listener, and
 * may run only once per instance.
 */
package xst.ubz.rqw.ui.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import xst.ubz.rqw.R;

public class WeeklyStarActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private WeeklyStarActivity target;

  /**
   * Kept only so unbind can remove the click listener; the matching activity field is cleared
   * separately.
   */
  private View tvOrderTaskView;

  private View tvTaskIncomeView;

  private View tvTaskReleaseView;

  private View tvTaskGameView;

  /**
   * close and rules have no activity field, so these references are the only way to detach their
   * listeners.
   */
  private View closeView;

  private View rulesView;

  @UiThread
  public WeeklyStarActivity_ViewBinding(WeeklyStarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyStarActivity_ViewBinding(final WeeklyStarActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyRank = Utils.findRequiredViewAsType(source, R.id.recy_rank, "field 'recyRank'", RecyclerView.class);
    // Tab views are fetched untyped first so the same View can be stored for unbind, cast into the
    // activity field, and given its listener.
    view = Utils.findRequiredView(source, R.id.tv_order_task, "field 'tvOrderTask' and method 'toClick'");
    target.tvOrderTask = Utils.castView(view, R.id.tv_order_task, "field 'tvOrderTask'", TextView.class);
    tvOrderTaskView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled and re-enabled on the main thread. This keeps a double tap from running toClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_income, "field 'tvTaskIncome' and method 'toClick'");
    target.tvTaskIncome = Utils.castView(view, R.id.tv_task_income, "field 'tvTaskIncome'", TextView.class);
    tvTaskIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_release, "field 'tvTaskRelease' and method 'toClick'");
    target.tvTaskRelease = Utils.castView(view, R.id.tv_task_release, "field 'tvTaskRelease'", TextView.class);
    tvTaskReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_game, "field 'tvTaskGame' and method 'toClick'");
    target.tvTaskGame = Utils.castView(view, R.id.tv_task_game, "field 'tvTaskGame'", TextView.class);
    tvTaskGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.ivNo2 = Utils.findRequiredViewAsType(source, R.id.iv_no2, "field 'ivNo2'", ImageView.class);
    target.ivUserIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_user_icon_2, "field 'ivUserIcon2'", ImageView.class);
    target.ivNo1 = Utils.findRequiredViewAsType(source, R.id.iv_no1, "field 'ivNo1'", ImageView.class);
    target.ivUserIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_user_icon_1, "field 'ivUserIcon1'", ImageView.class);
    target.ivNo3 = Utils.findRequiredViewAsType(source, R.id.iv_no3, "field 'ivNo3'", ImageView.class);
    target.ivUserIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_user_icon_3, "field 'ivUserIcon3'", ImageView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tvRankTitle'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount_2, "field 'tvAmount2'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvUserId2 = Utils.findRequiredViewAsType(source, R.id.tv_user_id_2, "field 'tvUserId2'", TextView.class);
    target.tvSales2 = Utils.findRequiredViewAsType(source, R.id.tv_sales_2, "field 'tvSales2'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount_1, "field 'tvAmount1'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvUserId1 = Utils.findRequiredViewAsType(source, R.id.tv_user_id_1, "field 'tvUserId1'", TextView.class);
    target.tvSales1 = Utils.findRequiredViewAsType(source, R.id.tv_sales_1, "field 'tvSales1'", TextView.class);
    target.tvAmount3 = Utils.findRequiredViewAsType(source, R.id.tv_amount_3, "field 'tvAmount3'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.tvUserId3 = Utils.findRequiredViewAsType(source, R.id.tv_user_id_3, "field 'tvUserId3'", TextView.class);
    target.tvSales3 = Utils.findRequiredViewAsType(source, R.id.tv_sales_3, "field 'tvSales3'", TextView.class);
    target.llRankFirst = Utils.findRequiredViewAsType(source, R.id.ll_rank_first, "field 'llRankFirst'", LinearLayout.class);
    target.tvOrdersTitle = Utils.findRequiredViewAsType(source, R.id.tv_orders_title, "field 'tvOrdersTitle'", TextView.class);
    target.rlNb2 = Utils.findRequiredViewAsType(source, R.id.rl_nb2, "field 'rlNb2'", RelativeLayout.class);
    target.rlNb1 = Utils.findRequiredViewAsType(source, R.id.rl_nb1, "field 'rlNb1'", RelativeLayout.class);
    target.rlNb3 = Utils.findRequiredViewAsType(source, R.id.rl_nb3, "field 'rlNb3'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Bound only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.close, "method 'toClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rules, "method 'toClick'");
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been nulled.
    WeeklyStarActivity target = this.target;
    // A second unbind call throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to the released layout's views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.recyRank = null;
    target.tvOrderTask = null;
    target.tvTaskIncome = null;
    target.tvTaskRelease = null;
    target.tvTaskGame = null;
    target.ivNo2 = null;
    target.ivUserIcon2 = null;
    target.ivNo1 = null;
    target.ivUserIcon1 = null;
    target.ivNo3 = null;
    target.ivUserIcon3 = null;
    target.tvReward = null;
    target.tvRankTitle = null;
    target.tvAmount2 = null;
    target.tvName2 = null;
    target.tvUserId2 = null;
    target.tvSales2 = null;
    target.tvAmount1 = null;
    target.tvName1 = null;
    target.tvUserId1 = null;
    target.tvSales1 = null;
    target.tvAmount3 = null;
    target.tvName3 = null;
    target.tvUserId3 = null;
    target.tvSales3 = null;
    target.llRankFirst = null;
    target.tvOrdersTitle = null;
    target.rlNb2 = null;
    target.rlNb1 = null;
    target.rlNb3 = null;
    target.banner = null;

    // Listeners are removed before the references are dropped, so the views no longer reach back
    // to the activity through toClick.
    tvOrderTaskView.setOnClickListener(null);
    tvOrderTaskView = null;
    tvTaskIncomeView.setOnClickListener(null);
    tvTaskIncomeView = null;
    tvTaskReleaseView.setOnClickListener(null);
    tvTaskReleaseView = null;
    tvTaskGameView.setOnClickListener(null);
    tvTaskGameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
  }
}
