/*
 * Connects TaskPreviewActivity's annotated fields to the views of its layout and routes clicks to
 * its toClick method. The constructor looks up each required id in the source view. It then
 * assigns the matching field and attaches a debouncing click listener to tv_grab, btn_edit,
 * ll_left and ll_right, keeping a reference to each of those four views. unbind reverses this: it
 * nulls every field, detaches the four listeners, and clears target, so a second call throws.
 */
package xst.ubz.rqw.change;

import android.view.View;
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

public class TaskPreviewActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. Setting it to null in unbind marks the bindings as cleared.
     */
    private TaskPreviewActivity target;

    /**
     * The four click sources are kept only so unbind can detach their listeners.
     */
    private View grabClickView;
    private View editClickView;
    private View closeClickView;
    private View extraClickView;

    @UiThread
    public TaskPreviewActivity_ViewBinding(final TaskPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.stepRcView = Utils.findRequiredViewAsType(source, R.id.recy_step, "field 'stepRcView'", RecyclerView.class);
        target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvPrice'", TextView.class);
        target.tvRemindingNum = Utils.findRequiredViewAsType(source, R.id.tv_reminding_num, "field 'tvRemindingNum'", TextView.class);
        target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
        target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'tvTimeUnit'", TextView.class);
        target.tvCheckDay = Utils.findRequiredViewAsType(source, R.id.tv_check_day, "field 'tvCheckDay'", TextView.class);
        target.tvCheckDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_check_day_unit, "field 'tvCheckDayUnit'", TextView.class);
        target.tv_do_task_tip = Utils.findRequiredViewAsType(source, R.id.tv_do_task_tip, "field 'tv_do_task_tip'", TextView.class);
        // tv_grab is needed both as a field and as a click source, so it is looked up once and
        // then cast, rather than found twice.
        view = Utils.findRequiredView(source, R.id.tv_grab, "field 'tvGrab' and method 'toClick'");
        target.tvGrab = Utils.castView(view, R.id.tv_grab, "field 'tvGrab'", TextView.class);
        grabClickView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. A double tap therefore opens the publish confirmation only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.topView = Utils.findRequiredView(source, R.id.ll_top_layout, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'toClick'");
        target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", TextView.class);
        editClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.tv_repeat_tip = Utils.findRequiredViewAsType(source, R.id.tv_repeat_tip, "field 'tv_repeat_tip'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tvRemarkTitle'", TextView.class);
        target.tv_finish_num = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tv_finish_num'", TextView.class);
        target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
        target.ll_super_task_info = Utils.findRequiredView(source, R.id.ll_super_task_info, "field 'll_super_task_info'");
        target.tv_super_task_name = Utils.findRequiredViewAsType(source, R.id.tv_super_task_name, "field 'tv_super_task_name'", TextView.class);
        target.tv_super_task_no = Utils.findRequiredViewAsType(source, R.id.tv_super_task_no, "field 'tv_super_task_no'", TextView.class);
        target.tv_super_task_status = Utils.findRequiredViewAsType(source, R.id.tv_super_task_status, "field 'tv_super_task_status'", TextView.class);
        target.ll_task_explain = Utils.findRequiredView(source, R.id.ll_task_explain, "field 'll_task_explain'");
        target.llBag = Utils.findRequiredView(source, R.id.ll_bag, "field 'llBag'");
        target.tvBagCount = Utils.findRequiredViewAsType(source, R.id.tv_bag_count, "field 'tvBagCount'", TextView.class);
        // ll_left and ll_right are bound only as click sources. The activity has no field for
        // either of them.
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'toClick'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_right, "method 'toClick'");
        extraClickView = view;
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
        TaskPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepRcView = null;
        target.img_user_header = null;
        target.tvAttention = null;
        target.tvTaskTitle = null;
        target.tvType = null;
        target.tvProjectName = null;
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
        target.btn_edit = null;
        target.iv_right = null;
        target.tv_repeat_tip = null;
        target.tvRemark = null;
        target.tvRemarkTitle = null;
        target.tv_finish_num = null;
        target.tv_device = null;
        target.ll_super_task_info = null;
        target.tv_super_task_name = null;
        target.tv_super_task_no = null;
        target.tv_super_task_status = null;
        target.ll_task_explain = null;
        target.llBag = null;
        target.tvBagCount = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold a reference to the activity.
        grabClickView.setOnClickListener(null);
        grabClickView = null;
        editClickView.setOnClickListener(null);
        editClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        extraClickView.setOnClickListener(null);
        extraClickView = null;
    }
}
