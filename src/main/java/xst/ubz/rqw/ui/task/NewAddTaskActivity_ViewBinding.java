/*
 * Binds a NewAddTaskActivity to its inflated layout using Butter Knife's lookup helpers. The
 * constructor finds each required view by id under a root view and stores it in the activity's
 * fields. Every clickable view gets a debouncing listener that forwards to the activity's single
 * toClick(View) handler, and is also kept here so it can be detached later. unbind() may run only
 * once after construction: it nulls the activity's view fields, removes each listener and drops
 * this class's own references. A lookup whose id is absent or whose view has the wrong type
 * throws, and the quoted description in the error names the field or method.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import xst.ubz.rqw.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewAddTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind(), which is how a second unbind() is detected.
   */
  private NewAddTaskActivity target;

  /**
   * Views with a click listener are kept in these fields only so unbind() can clear their
   * listeners.
   */
  private View tvTypeDescriptionView;

  private View etTaskFeeView;

  private View tvLimitTimeView;

  private View etProjectNameView;

  private View btnAddStepView;

  private View llRepeatContainerView;

  private View tvSuperiorNameView;

  private View btnProView;

  private View llCrowdNumberView;

  private View tvBatchModeView;

  private View tvBagInfoView;

  /**
   * toClickView1 to toClickView12 hold click-only views that have no activity field, numbered in
   * binding order from ll_left (1) to img_task_title_show (12).
   */
  private View toClickView1;

  private View toClickView2;

  private View toClickView3;

  private View toClickView4;

  private View toClickView5;

  private View toClickView6;

  private View toClickView7;

  private View toClickView8;

  private View toClickView9;

  private View toClickView10;

  private View toClickView11;

  private View toClickView12;

  /**
   * Searches the activity's window decor view, so the activity's content view must already be set
   * or every required lookup fails.
   */
  @UiThread
  public NewAddTaskActivity_ViewBinding(NewAddTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view; source must contain every id used below.
   */
  @UiThread
  public NewAddTaskActivity_ViewBinding(final NewAddTaskActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a lookup and a listener.
    View view;
    // findRequiredViewAsType finds and casts in one call; the description string appears only in
    // the exception message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Views that get both a field and a listener take two steps: find once, cast into the field,
    // then keep the raw view for unbind().
    view = Utils.findRequiredView(source, R.id.tv_type_description, "field 'tvTypeDescription' and method 'toClick'");
    target.tvTypeDescription = Utils.castView(view, R.id.tv_type_description, "field 'tvTypeDescription'", TextView.class);
    tvTypeDescriptionView = view;
    // The debouncing listener suppresses rapid repeated clicks; all listeners here route to the
    // same toClick(View), so that method must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.recyType = Utils.findRequiredViewAsType(source, R.id.recy_type, "field 'recyType'", RecyclerView.class);
    target.recyDevice = Utils.findRequiredViewAsType(source, R.id.recy_device, "field 'recyDevice'", RecyclerView.class);
    target.etTaskTitle = Utils.findRequiredViewAsType(source, R.id.et_task_title, "field 'etTaskTitle'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etTaskCount = Utils.findRequiredViewAsType(source, R.id.et_task_count, "field 'etTaskCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_task_fee, "field 'etTaskFee' and method 'toClick'");
    // Cast to TextView, so any TextView or subclass at et_task_fee passes.
    target.etTaskFee = Utils.castView(view, R.id.et_task_fee, "field 'etTaskFee'", TextView.class);
    etTaskFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_limit_time, "field 'tvLimitTime' and method 'toClick'");
    target.tvLimitTime = Utils.castView(view, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
    tvLimitTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    // The field name differs from the layout id tv_check_time; the error string uses the field
    // name.
    target.tvCheckDays = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckDays'", TextView.class);
    target.imgDoTask1 = Utils.findRequiredViewAsType(source, R.id.img_do_task_1, "field 'imgDoTask1'", ImageView.class);
    target.imgDoTask2 = Utils.findRequiredViewAsType(source, R.id.img_do_task_2, "field 'imgDoTask2'", ImageView.class);
    target.imgDoTask3 = Utils.findRequiredViewAsType(source, R.id.img_do_task_3, "field 'imgDoTask3'", ImageView.class);
    target.imgDoTask4 = Utils.findRequiredViewAsType(source, R.id.img_do_task_4, "field 'imgDoTask4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_project_name, "field 'etProjectName' and method 'toClick'");
    target.etProjectName = Utils.castView(view, R.id.et_project_name, "field 'etProjectName'", TextView.class);
    etProjectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.tvStepTip = Utils.findRequiredViewAsType(source, R.id.tv_step_tip, "field 'tvStepTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_step, "field 'btnAddStep' and method 'toClick'");
    // Stored as a plain View with no cast, so any view type at btn_add_step is accepted.
    target.btnAddStep = view;
    btnAddStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.recyStep = Utils.findRequiredViewAsType(source, R.id.recy_step, "field 'recyStep'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // ll_repeated_count becomes llRepeatView and is clickable; the separate ll_repeated root bound
    // below is not.
    view = Utils.findRequiredView(source, R.id.ll_repeated_count, "field 'llRepeatView' and method 'toClick'");
    target.llRepeatView = view;
    llRepeatContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    // findRequiredView without a type gives a plain View, used for containers that are only shown,
    // hidden or measured.
    target.llRepeatedRoot = Utils.findRequiredView(source, R.id.ll_repeated, "field 'llRepeatedRoot'");
    target.tvRepeatedCount = Utils.findRequiredViewAsType(source, R.id.tv_repeated_count, "field 'tvRepeatedCount'", TextView.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_task_remark, "field 'edRemark'", EditText.class);
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_fee_money = Utils.findRequiredView(source, R.id.ll_fee_money, "field 'll_fee_money'");
    view = Utils.findRequiredView(source, R.id.tv_superior_name, "field 'tv_superior_name' and method 'toClick'");
    target.tv_superior_name = Utils.castView(view, R.id.tv_superior_name, "field 'tv_superior_name'", TextView.class);
    tvSuperiorNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.tv_pro_data = Utils.findRequiredViewAsType(source, R.id.tv_pro_data, "field 'tv_pro_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pro, "field 'btn_pro' and method 'toClick'");
    target.btn_pro = view;
    btnProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.tv_project_des = Utils.findRequiredViewAsType(source, R.id.tv_project_des, "field 'tv_project_des'", TextView.class);
    target.tv_repeat_title = Utils.findRequiredViewAsType(source, R.id.tv_repeat_title, "field 'tv_repeat_title'", TextView.class);
    // Despite the tv prefix this is cast to EditText, so the layout must hold an EditText or
    // subclass at tv_crowd_number.
    target.tv_crowd_number = Utils.findRequiredViewAsType(source, R.id.tv_crowd_number, "field 'tv_crowd_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_crowd_number, "field 'll_crowd_number' and method 'toClick'");
    target.ll_crowd_number = view;
    llCrowdNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.ll_superior_root = Utils.findRequiredView(source, R.id.ll_superior_root, "field 'll_superior_root'");
    target.ll_bag_count = Utils.findRequiredView(source, R.id.ll_bag_count, "field 'll_bag_count'");
    target.ll_batch_mode = Utils.findRequiredView(source, R.id.ll_batch_mode, "field 'll_batch_mode'");
    view = Utils.findRequiredView(source, R.id.tv_batch_mode, "field 'tv_batch_mode' and method 'toClick'");
    target.tv_batch_mode = Utils.castView(view, R.id.tv_batch_mode, "field 'tv_batch_mode'", TextView.class);
    tvBatchModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.ll_bag_info = Utils.findRequiredView(source, R.id.ll_bag_info, "field 'll_bag_info'");
    view = Utils.findRequiredView(source, R.id.tv_bag_info, "field 'tv_bag_info' and method 'toClick'");
    target.tv_bag_info = Utils.castView(view, R.id.tv_bag_info, "field 'tv_bag_info'", TextView.class);
    tvBagInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    // From here on, views are bound only for clicks; the description names just the method, since
    // no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'toClick'");
    toClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'toClick'");
    toClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'toClick'");
    toClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_member_center, "method 'toClick'");
    toClickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "method 'toClick'");
    toClickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'toClick'");
    toClickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_time, "method 'toClick'");
    toClickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_do_task_1, "method 'toClick'");
    toClickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_do_task_2, "method 'toClick'");
    toClickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_do_task_3, "method 'toClick'");
    toClickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_do_task_4, "method 'toClick'");
    toClickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_task_title_show, "method 'toClick'");
    toClickView12 = view;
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
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity.
    NewAddTaskActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity view field so the activity holds no view references after unbinding.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvTypeDescription = null;
    target.recyType = null;
    target.recyDevice = null;
    target.etTaskTitle = null;
    target.etPrice = null;
    target.etTaskCount = null;
    target.etTaskFee = null;
    target.ivCheckbox = null;
    target.tvLimitTime = null;
    target.tvCheckDays = null;
    target.imgDoTask1 = null;
    target.imgDoTask2 = null;
    target.imgDoTask3 = null;
    target.imgDoTask4 = null;
    target.etProjectName = null;
    target.tvStepTip = null;
    target.btnAddStep = null;
    target.recyStep = null;
    target.scrollView = null;
    target.llRepeatView = null;
    target.llRepeatedRoot = null;
    target.tvRepeatedCount = null;
    target.edRemark = null;
    target.ll_content = null;
    target.ll_fee_money = null;
    target.tv_superior_name = null;
    target.tv_pro_data = null;
    target.btn_pro = null;
    target.tv_project_des = null;
    target.tv_repeat_title = null;
    target.tv_crowd_number = null;
    target.ll_crowd_number = null;
    target.ll_superior_root = null;
    target.ll_bag_count = null;
    target.ll_batch_mode = null;
    target.tv_batch_mode = null;
    target.ll_bag_info = null;
    target.tv_bag_info = null;

    // The anonymous listeners capture target, so each must be removed from its view; otherwise a
    // view that outlives the activity keeps the activity reachable.
    tvTypeDescriptionView.setOnClickListener(null);
    tvTypeDescriptionView = null;
    etTaskFeeView.setOnClickListener(null);
    etTaskFeeView = null;
    tvLimitTimeView.setOnClickListener(null);
    tvLimitTimeView = null;
    etProjectNameView.setOnClickListener(null);
    etProjectNameView = null;
    btnAddStepView.setOnClickListener(null);
    btnAddStepView = null;
    llRepeatContainerView.setOnClickListener(null);
    llRepeatContainerView = null;
    tvSuperiorNameView.setOnClickListener(null);
    tvSuperiorNameView = null;
    btnProView.setOnClickListener(null);
    btnProView = null;
    llCrowdNumberView.setOnClickListener(null);
    llCrowdNumberView = null;
    tvBatchModeView.setOnClickListener(null);
    tvBatchModeView = null;
    tvBagInfoView.setOnClickListener(null);
    tvBagInfoView = null;
    // Click-only views are detached and dropped the same way.
    toClickView1.setOnClickListener(null);
    toClickView1 = null;
    toClickView2.setOnClickListener(null);
    toClickView2 = null;
    toClickView3.setOnClickListener(null);
    toClickView3 = null;
    toClickView4.setOnClickListener(null);
    toClickView4 = null;
    toClickView5.setOnClickListener(null);
    toClickView5 = null;
    toClickView6.setOnClickListener(null);
    toClickView6 = null;
    toClickView7.setOnClickListener(null);
    toClickView7 = null;
    toClickView8.setOnClickListener(null);
    toClickView8 = null;
    toClickView9.setOnClickListener(null);
    toClickView9 = null;
    toClickView10.setOnClickListener(null);
    toClickView10 = null;
    toClickView11.setOnClickListener(null);
    toClickView11 = null;
    toClickView12.setOnClickListener(null);
    toClickView12 = null;
  }
}
