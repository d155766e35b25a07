/*
 * Binds the views of a task-detail screen to fields of a NewTaskDetailActivity and sends clicks on
 * fifteen of those views to its one toClick handler. The constructor finds each view by resource
 * ID under source, casts it where the field needs a concrete type, and keeps its own reference to
 * every view that gets a listener. unbind later clears the activity's fields, detaches those
 * listeners and drops the references. The constructor runs once per instance, and unbind may run
 * only once after it.
 */
package xst.ubz.rqw.change;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import xst.ubz.rqw.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.widget.qmui.QMUILinearLayout;

/**
 * Implements Unbinder, so the owner can release every binding and listener made below through a
 * single unbind call.
 */
public class NewTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private NewTaskDetailActivity target;

  /**
   * Each of the following View fields exists only so unbind can remove the click listener. Where
   * the activity also has a field, both point at the same view object.
   */
  private View imgUserHeaderView;

  private View tvAttentionView;

  private View tvGrabView;

  private View btnChangeTaskView;

  private View btnContactView;

  private View imgPacketFlagView;

  private View btnOpenMemberView;

  private View superTaskInfoView;

  private View btnStepShareView;

  private View btnGagContactView;

  /**
   * The five views from here on are wired to toClick but have no field on the activity, so this
   * binding holds the only reference to them.
   */
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  private View fifthClickView;

  /**
   * Must run on the UI thread. Each required lookup throws IllegalStateException if the ID is
   * absent from source, with the quoted description in the message. Each typed lookup also throws
   * if the view is not of the stated class, so a layout that drops or retypes a view fails here
   * and not at first use.
   */
  @UiThread
  public NewTaskDetailActivity_ViewBinding(final NewTaskDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view, so the same object can be cast into the
    // activity field and also kept in this binding's own field.
    View view;
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.stepRcView = Utils.findRequiredViewAsType(source, R.id.recy_step, "field 'stepRcView'", RecyclerView.class);
    // Looked up untyped first and cast afterwards, because the uncast View is the one stored in
    // imgUserHeaderView for listener removal.
    view = Utils.findRequiredView(source, R.id.img_user_header, "field 'img_user_header' and method 'toClick'");
    target.img_user_header = Utils.castView(view, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    imgUserHeaderView = view;
    // A debouncing listener: once a click is accepted, further clicks through any such listener
    // are ignored until a re-enable posted to the main thread has run, so a double tap calls
    // toClick once. Every handler passes the clicked view, so toClick must tell the sources apart
    // by v's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'toClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    // Display-only views are bound in one step with a type check and get no listener and no field
    // in this binding.
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvPrice'", TextView.class);
    target.tvRemindingNum = Utils.findRequiredViewAsType(source, R.id.tv_reminding_num, "field 'tvRemindingNum'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'tvTimeUnit'", TextView.class);
    target.tvCheckDay = Utils.findRequiredViewAsType(source, R.id.tv_check_day, "field 'tvCheckDay'", TextView.class);
    target.tvCheckDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_check_day_unit, "field 'tvCheckDayUnit'", TextView.class);
    target.tv_do_task_tip = Utils.findRequiredViewAsType(source, R.id.tv_do_task_tip, "field 'tv_do_task_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_grab, "field 'tvGrab' and method 'toClick'");
    target.tvGrab = Utils.castView(view, R.id.tv_grab, "field 'tvGrab'", TextView.class);
    tvGrabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.topView = Utils.findRequiredView(source, R.id.ll_top_layout, "field 'topView'");
    // btn_change_task is stored as a plain View with no cast, so any widget type with this ID is
    // accepted.
    view = Utils.findRequiredView(source, R.id.btn_change_task, "field 'btn_change_task' and method 'toClick'");
    target.btn_change_task = view;
    btnChangeTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btn_contact' and method 'toClick'");
    target.btn_contact = view;
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_packet_flag, "field 'img_packet_flag' and method 'toClick'");
    target.img_packet_flag = view;
    imgPacketFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.tv_repeat_tip = Utils.findRequiredViewAsType(source, R.id.tv_repeat_tip, "field 'tv_repeat_tip'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tvRemarkTitle'", TextView.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_finish_num = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tv_finish_num'", TextView.class);
    target.iv_member = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'iv_member'", ImageView.class);
    target.tv_appeal_count = Utils.findRequiredViewAsType(source, R.id.tv_appeal_count, "field 'tv_appeal_count'", TextView.class);
    // Container views such as ll_member_open are bound as plain View, which keeps these lookups
    // free of type checks.
    target.ll_member_open = Utils.findRequiredView(source, R.id.ll_member_open, "field 'll_member_open'");
    target.tv_member_money = Utils.findRequiredViewAsType(source, R.id.tv_member_money, "field 'tv_member_money'", TextView.class);
    target.tv_member_money_des = Utils.findRequiredViewAsType(source, R.id.tv_member_money_des, "field 'tv_member_money_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_member, "field 'btn_open_member' and method 'toClick'");
    target.btn_open_member = Utils.castView(view, R.id.btn_open_member, "field 'btn_open_member'", TextView.class);
    btnOpenMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.ll_white_member_money = Utils.findRequiredView(source, R.id.ll_white_member_money, "field 'll_white_member_money'");
    target.tv_white_money = Utils.findRequiredViewAsType(source, R.id.tv_white_money, "field 'tv_white_money'", TextView.class);
    target.tv_cur_money = Utils.findRequiredViewAsType(source, R.id.tv_cur_money, "field 'tv_cur_money'", TextView.class);
    target.ll_cur_money = Utils.findRequiredView(source, R.id.ll_cur_money, "field 'll_cur_money'");
    target.tv_task_no = Utils.findRequiredViewAsType(source, R.id.tv_task_no, "field 'tv_task_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_super_task_info, "field 'll_super_task_info' and method 'toClick'");
    target.ll_super_task_info = view;
    superTaskInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.tv_super_task_name = Utils.findRequiredViewAsType(source, R.id.tv_super_task_name, "field 'tv_super_task_name'", TextView.class);
    target.tv_super_task_no = Utils.findRequiredViewAsType(source, R.id.tv_super_task_no, "field 'tv_super_task_no'", TextView.class);
    target.tv_super_task_status = Utils.findRequiredViewAsType(source, R.id.tv_super_task_status, "field 'tv_super_task_status'", TextView.class);
    target.tv_pro_tip = Utils.findRequiredViewAsType(source, R.id.tv_pro_tip, "field 'tv_pro_tip'", TextView.class);
    target.ll_pro_des = Utils.findRequiredView(source, R.id.ll_pro_des, "field 'll_pro_des'");
    target.tv_task_rule = Utils.findRequiredViewAsType(source, R.id.tv_task_rule, "field 'tv_task_rule'", TextView.class);
    target.ll_task_explain = Utils.findRequiredView(source, R.id.ll_task_explain, "field 'll_task_explain'");
    target.rcyComment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcyComment'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.task_rat_bar, "field 'ratingBar'", RatingBar.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ll_comment = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.llBag = Utils.findRequiredView(source, R.id.ll_bag, "field 'llBag'");
    target.tvBagCount = Utils.findRequiredViewAsType(source, R.id.tv_bag_count, "field 'tvBagCount'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.ll_bag_tip = Utils.findRequiredView(source, R.id.ll_bag_tip, "field 'll_bag_tip'");
    view = Utils.findRequiredView(source, R.id.btn_step_share, "field 'btn_step_share' and method 'toClick'");
    target.btn_step_share = view;
    btnStepShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bag_contact, "field 'btnGagContact' and method 'toClick'");
    target.btnGagContact = Utils.castView(view, R.id.btn_bag_contact, "field 'btnGagContact'", TextView.class);
    btnGagContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.tvBagMode = Utils.findRequiredViewAsType(source, R.id.tv_bag_mode, "field 'tvBagMode'", TextView.class);
    target.ll_recommend = Utils.findRequiredView(source, R.id.ll_recommend, "field 'll_recommend'");
    target.rcy_recommend = Utils.findRequiredViewAsType(source, R.id.rcy_recommend, "field 'rcy_recommend'", RecyclerView.class);
    // ll_tt must be the project's QMUILinearLayout in the layout; a plain LinearLayout with this
    // ID fails the typed lookup.
    target.ll_tt = Utils.findRequiredViewAsType(source, R.id.ll_tt, "field 'll_tt'", QMUILinearLayout.class);
    target.llTime = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.tv_do_time = Utils.findRequiredViewAsType(source, R.id.tv_do_time, "field 'tv_do_time'", TextView.class);
    target.tv_check_average_time = Utils.findRequiredViewAsType(source, R.id.tv_check_average_time, "field 'tv_check_average_time'", TextView.class);
    // These lookups bind only the click handler, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'toClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_no, "method 'toClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'toClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'toClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_comment, "method 'toClick'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
  }

  /**
   * Releases in a fixed order: this.target first, so a repeated call throws instead of running
   * again; then every activity field; then each listener and its stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewTaskDetailActivity target = this.target;
    // A second call finds target already null and fails with this exception, not with a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that still reads these fields sees null, so it must not
    // touch them once unbind has run.
    target.llBottom = null;
    target.stepRcView = null;
    target.img_user_header = null;
    target.tvAttention = null;
    target.tvTaskTitle = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvRemindingNum = null;
    target.tvTimeLimit = null;
    target.tvTimeUnit = null;
    target.tvCheckDay = null;
    target.tvCheckDayUnit = null;
    target.tv_do_task_tip = null;
    target.tvGrab = null;
    target.tvTab1 = null;
    target.scrollView = null;
    target.topView = null;
    target.btn_change_task = null;
    target.btn_contact = null;
    target.img_packet_flag = null;
    target.tv_repeat_tip = null;
    target.tvRemark = null;
    target.tvRemarkTitle = null;
    target.tv_device = null;
    target.tv_finish_num = null;
    target.iv_member = null;
    target.tv_appeal_count = null;
    target.ll_member_open = null;
    target.tv_member_money = null;
    target.tv_member_money_des = null;
    target.btn_open_member = null;
    target.ll_white_member_money = null;
    target.tv_white_money = null;
    target.tv_cur_money = null;
    target.ll_cur_money = null;
    target.tv_task_no = null;
    target.ll_super_task_info = null;
    target.tv_super_task_name = null;
    target.tv_super_task_no = null;
    target.tv_super_task_status = null;
    target.tv_pro_tip = null;
    target.ll_pro_des = null;
    target.tv_task_rule = null;
    target.ll_task_explain = null;
    target.rcyComment = null;
    target.ratingBar = null;
    target.tv_score = null;
    target.ll_comment = null;
    target.llBag = null;
    target.tvBagCount = null;
    target.tvProjectName = null;
    target.ll_bag_tip = null;
    target.btn_step_share = null;
    target.btnGagContact = null;
    target.tvBagMode = null;
    target.ll_recommend = null;
    target.rcy_recommend = null;
    target.ll_tt = null;
    target.llTime = null;
    target.tv_do_time = null;
    target.tv_check_average_time = null;

    // Removing each listener drops the anonymous handler that captured target. Otherwise a view
    // that outlives this call would keep the activity reachable.
    imgUserHeaderView.setOnClickListener(null);
    imgUserHeaderView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvGrabView.setOnClickListener(null);
    tvGrabView = null;
    btnChangeTaskView.setOnClickListener(null);
    btnChangeTaskView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    imgPacketFlagView.setOnClickListener(null);
    imgPacketFlagView = null;
    btnOpenMemberView.setOnClickListener(null);
    btnOpenMemberView = null;
    superTaskInfoView.setOnClickListener(null);
    superTaskInfoView = null;
    btnStepShareView.setOnClickListener(null);
    btnStepShareView = null;
    btnGagContactView.setOnClickListener(null);
    btnGagContactView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
  }
}
