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

/**
 * Connects TaskPreviewActivity fields to views in source by id and routes clicks to toClick. Each
 * required lookup throws if the id is missing or the view has the wrong type, so the layout and
 * field types must agree.
 */
public class TaskPreviewActivity_ViewBinding implements Unbinder {
    private TaskPreviewActivity target;

    /**
     * These are kept only so unbind can detach the click listeners again.
     */
    private View grabClickView;
    private View editClickView;
    private View closeClickView;
    private View extraClickView;

    @UiThread
    public TaskPreviewActivity_ViewBinding(final TaskPreviewActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, and each view is stored in its own field before this is
        // reassigned.
        View view;
        target.stepRcView = Utils.findRequiredViewAsType(source, 2131231750, "field 'stepRcView'", RecyclerView.class);
        target.img_user_header = Utils.findRequiredViewAsType(source, 2131231375, "field 'img_user_header'", ImageView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, 2131231941, "field 'tvAttention'", TextView.class);
        target.tvTaskTitle = Utils.findRequiredViewAsType(source, 2131232309, "field 'tvTaskTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, 2131232353, "field 'tvType'", TextView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, 2131232186, "field 'tvProjectName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, 2131232127, "field 'tvPrice'", TextView.class);
        target.tvRemindingNum = Utils.findRequiredViewAsType(source, 2131232223, "field 'tvRemindingNum'", TextView.class);
        target.tvTimeLimit = Utils.findRequiredViewAsType(source, 2131232320, "field 'tvTimeLimit'", TextView.class);
        target.tvTimeUnit = Utils.findRequiredViewAsType(source, 2131232321, "field 'tvTimeUnit'", TextView.class);
        target.tvCheckDay = Utils.findRequiredViewAsType(source, 2131231979, "field 'tvCheckDay'", TextView.class);
        target.tvCheckDayUnit = Utils.findRequiredViewAsType(source, 2131231980, "field 'tvCheckDayUnit'", TextView.class);
        target.tv_do_task_tip = Utils.findRequiredViewAsType(source, 2131232027, "field 'tv_do_task_tip'", TextView.class);
        // This view is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, 2131232074, "field 'tvGrab' and method 'toClick'");
        target.tvGrab = Utils.castView(view, 2131232074, "field 'tvGrab'", TextView.class);
        grabClickView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so one tap cannot run toClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        target.tvTab1 = Utils.findRequiredViewAsType(source, 2131232288, "field 'tvTab1'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.topView = Utils.findRequiredView(source, 2131231575, "field 'topView'");
        view = Utils.findRequiredView(source, 2131230912, "field 'btn_edit' and method 'toClick'");
        target.btn_edit = Utils.castView(view, 2131230912, "field 'btn_edit'", TextView.class);
        editClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        target.iv_right = Utils.findRequiredViewAsType(source, 2131231423, "field 'iv_right'", ImageView.class);
        target.tv_repeat_tip = Utils.findRequiredViewAsType(source, 2131232224, "field 'tv_repeat_tip'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, 2131232219, "field 'tvRemark'", TextView.class);
        target.tvRemarkTitle = Utils.findRequiredViewAsType(source, 2131232220, "field 'tvRemarkTitle'", TextView.class);
        target.tv_finish_num = Utils.findRequiredViewAsType(source, 2131232058, "field 'tv_finish_num'", TextView.class);
        target.tv_device = Utils.findRequiredViewAsType(source, 2131232023, "field 'tv_device'", TextView.class);
        target.ll_super_task_info = Utils.findRequiredView(source, 2131231560, "field 'll_super_task_info'");
        target.tv_super_task_name = Utils.findRequiredViewAsType(source, 2131232283, "field 'tv_super_task_name'", TextView.class);
        target.tv_super_task_no = Utils.findRequiredViewAsType(source, 2131232284, "field 'tv_super_task_no'", TextView.class);
        target.tv_super_task_status = Utils.findRequiredViewAsType(source, 2131232285, "field 'tv_super_task_status'", TextView.class);
        target.ll_task_explain = Utils.findRequiredView(source, 2131231567, "field 'll_task_explain'");
        target.llBag = Utils.findRequiredView(source, 2131231452, "field 'llBag'");
        target.tvBagCount = Utils.findRequiredViewAsType(source, 2131231946, "field 'tvBagCount'", TextView.class);
        // Click-only views, so no field is set on the target.
        view = Utils.findRequiredView(source, 2131231508, "method 'toClick'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231554, "method 'toClick'");
        extraClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
    }

    /**
     * Call this at most once, because a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, because the field is cleared before the views are released.
        TaskPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be collected even while the activity object lives on.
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

        // The listeners capture target, so detaching them stops the views from keeping the
        // activity reachable.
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
