/*
 * Fills each row of a task list from a MyTask using one layout. Each bind loads the type icon and
 * sets the title and amount. It then hides every action button, the tip and the time block, and
 * registers child clicks on all of them. A switch on the task status then shows only the controls
 * that status allows. A final block sets the number/tag line and, for topped or recommended tasks,
 * the expiry times. The button clicks are handled by whatever item-child click listener the host
 * attaches to this adapter.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.task.MyTask;
import app.util.MoneyFormat;
import app.util.TimeUtil;

/**
 * BaseQuickAdapter reuses row holders. That is why convert must reset every conditional view on
 * each bind, or a row would keep buttons from the task it showed before.
 */
public class NewMyPublishAdapter extends BaseQuickAdapter<MyTask, BaseViewHolder> {

    public NewMyPublishAdapter() {
        super(R.layout.item_new_my_publish);
    }

    /**
     * Glide shows ic_step_img_default when the icon fails to load. In this library, setGone(id,
     * true) makes a view visible and false sets it GONE.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MyTask item) {
        ((RequestBuilder) Glide.with(mContext)
                .load(item.getTypeIcon())
                .error(R.mipmap.ic_step_img_default))
                .into((ImageView) helper.getView(R.id.img_type));
        // Hiding all conditional views here, before the status switch, gives every status the same
        // baseline. Each case then only has to turn views on. A status that matches no case,
        // including the default, leaves every button hidden.
        helper.setText(R.id.tv_task_title, item.getTitle())
                .setText(R.id.tv_money, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()))
                .setGone(R.id.btn_apply_count, false)//设待定的布局都为隐藏
                .setGone(R.id.btn_refresh, false)
                .setGone(R.id.btn_up_self, false)
                .setGone(R.id.btn_set_up, false)
                .setGone(R.id.btn_recommend, false)
                .setGone(R.id.btn_public, false)
                .setGone(R.id.btn_modify, false)
                .setGone(R.id.btn_del, false)
                .setGone(R.id.btn_down_shelf, false)
                .setGone(R.id.btn_add_count, false)
                .setGone(R.id.btn_add_count_2, false)
                .setGone(R.id.btn_cancel, false)
                .setGone(R.id.btn_add_money, false)
                .setGone(R.id.btn_restart_public, false)
                .setGone(R.id.tv_tip, false)
                .setGone(R.id.ll_time, false)
                .setGone(R.id.btn_finish, false)
                .addOnClickListener(R.id.btn_apply_count)//添加点击事件
                .addOnClickListener(R.id.btn_refresh)
                .addOnClickListener(R.id.btn_up_self)
                .addOnClickListener(R.id.btn_set_up)
                .addOnClickListener(R.id.btn_recommend)
                .addOnClickListener(R.id.btn_public)
                .addOnClickListener(R.id.btn_modify)
                .addOnClickListener(R.id.btn_del)
                .addOnClickListener(R.id.btn_down_shelf)
                .addOnClickListener(R.id.btn_add_count)
                .addOnClickListener(R.id.btn_add_count_2)
                .addOnClickListener(R.id.btn_cancel)
                .addOnClickListener(R.id.btn_add_money)
                .addOnClickListener(R.id.btn_restart_public)
                .addOnClickListener(R.id.btn_finish)
                .addOnClickListener(R.id.item_task);

        int status = item.getStatus();
        // The codes 0, 1, 2, 3, 4, 5 and 6 get their own views. Any other value falls to the
        // default and keeps only the baseline set above plus the trailing number/tag and time
        // block.
        switch (status) {
            case 0:
                helper.setGone(R.id.btn_modify, true);
                // The constant is compared as "1".equals(...), so a null upSelf simply takes the
                // else branch. Here only modify and delete show, with the total count alone.
                if ("1".equals(item.getUpSelf())) {
                    // Remaining is total minus completed minus applied. For example, a total of 10
                    // with 3 completed and 2 applied gives 5. The value is not clamped, so the
                    // label can show a negative number when the counts exceed the total.
                    helper.setGone(R.id.btn_down_shelf, true)
                            .setGone(R.id.btn_add_count, true)
                            .setGone(R.id.btn_add_money, true)
                            .setGone(R.id.btn_apply_count, true)
                            .setText(R.id.tv_apply_count, "审核：" + item.getCheckingCount())
                            .setText(R.id.tv_count_tip, "总数：" + item.getTotalAcount() + " | 剩余：" + (item.getTotalAcount() - item.getCompleteCount() - item.getApplyCount()));
                } else {
                    helper.setGone(R.id.btn_del, true)
                            .setText(R.id.tv_count_tip, "总数：" + item.getTotalAcount());
                }
                break;
            case 1:
                helper.setGone(R.id.btn_cancel, true)
                        .setText(R.id.tv_count_tip, "总数：" + item.getTotalAcount())
                        .setGone(R.id.tv_tip, true);
                String str = "";
                // Only an examine status of 3 builds a multi-line tip: the rejection reason on its
                // own line when it is non-empty, followed by the fixed resubmit instruction. Any
                // other examine status shows the plain in-review text.
                if (item.getExamineStatus() == 3) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if(!TextUtils.isEmpty(item.getCheckFailReason())){
                        stringBuilder.append("驳回原因："+item.getCheckFailReason()+"\n");
                    }
                    stringBuilder.append("任务被挂起:请撤销后按要求修改重新提交。");
                    str = stringBuilder.toString();
                } else {
                    str = "审核中";
                }
                helper.setText(R.id.tv_tip, str);
                break;
            case 2:
            case 4:
            case 5:
                // Statuses 2, 4 and 5 share the same apply-count, set-up and recommend buttons and
                // the in-progress/remaining counts. They differ only in the single button chosen
                // on the next line.
                helper.setGone(R.id.btn_apply_count, true)
                        .setGone(R.id.btn_set_up, true)
                        .setGone(R.id.btn_recommend, true)
                        .setText(R.id.tv_apply_count, "审核：" + item.getCheckingCount())
                        .setText(R.id.tv_count_tip, "进行中：" + item.getApplyCount() + " | 剩余：" + (item.getTotalAcount() - item.getCompleteCount() - item.getApplyCount()));
                // Status 4 passes true for R.id.btn_up_self; statuses 2 and 5 pass true for R.id.btn_refresh.
                helper.setGone(status != 2 && status != 5 ? R.id.btn_up_self : R.id.btn_refresh, true);
                // The tip was hidden in the baseline. It reappears with the auto-refresh text only
                // when autoRefresh is exactly 1.
                if (item.getAutoRefresh() == 1) {
                    helper.setText(R.id.tv_tip, "自动刷新进行中").setGone(R.id.tv_tip, true);
                }
                break;
            case 3://被驳回
                // For a rejected task, both branches show the rejection reason in the tip. With
                // upSelf "1" the row also gets the shelf, count, money and apply-count controls.
                if ("1".equals(item.getUpSelf())) {
                    helper.setText(R.id.tv_tip, "已驳回：" + item.getCheckFailReason())
                            .setGone(R.id.btn_modify, true)
                            .setGone(R.id.btn_down_shelf, true)
                            .setGone(R.id.btn_add_count, true)
                            .setGone(R.id.btn_apply_count, true)
                            .setText(R.id.tv_apply_count, "审核：" + item.getCheckingCount())
                            .setGone(R.id.btn_add_money, true)
                            .setGone(R.id.tv_tip, true)
                            .setText(R.id.tv_count_tip, "总数：" + item.getTotalAcount());
                } else {
                    helper.setText(R.id.tv_tip, "已驳回：" + item.getCheckFailReason())
                            .setGone(R.id.btn_del, true)
                            .setGone(R.id.tv_tip, true)
                            .setGone(R.id.btn_modify, true)
                            .setText(R.id.tv_count_tip, "总数：" + item.getTotalAcount());
                }
                break;
            case 6://已下架
                // The off-shelf time is formatted with dateTimePattern. The count line shows
                // completed and remaining, using the same remaining formula as status 0.
                helper.setGone(R.id.btn_restart_public, true)
                        .setText(R.id.tv_tip, "已下架   （下架时间：" + TimeUtil
                                .formatTimestamp(item.getOffTime(), TimeUtil.dateTimePattern) + "）")
                        .setGone(R.id.btn_del, true)
                        .setGone(R.id.tv_tip, true)
                        .setGone(R.id.btn_finish, true)
                        .setText(R.id.tv_count_tip, "完成数：" + item.getCompleteCount() +
                                " | 剩余：" + (item.getTotalAcount() - item.getCompleteCount() - item.getApplyCount()));
                break;
            default:
                break;
        }
        // This line is set and shown for every status, including unmatched ones, because it runs
        // after the switch.
        helper.setText(R.id.tv_project_name, "编号：" + item.getTaskNo()+" | " + item.getTagName())
                .setGone(R.id.tv_project_name, true);
        // The time block stays hidden unless the task is topped or recommended. Inside it, each
        // expiry line shows only when its timestamp is positive. Otherwise its text is cleared and
        // the line hidden, so a recycled row cannot keep a stale time.
        if (item.getToped() == 1 || item.getRecommend() == 1) {
            helper.setGone(R.id.ll_time, true);
            if (item.getTopExpired() > 0) {
                helper.setText(R.id.tv_top_time, "置顶："
                        + TimeUtil.formatTimestamp(item.getTopExpired(), TimeUtil.shortDateTimePattern))
                        .setGone(R.id.tv_top_time, true);
            } else {
                helper.setText(R.id.tv_top_time, "").setGone(R.id.tv_top_time, false);
            }
            if (item.getRecommendExpired() > 0) {
                helper.setText(R.id.tv_recommend_time, "推荐："
                        + TimeUtil.formatTimestamp(item.getRecommendExpired(), TimeUtil.shortDateTimePattern))
                        .setGone(R.id.tv_recommend_time, true);
            } else {
                helper.setText(R.id.tv_recommend_time, "").setGone(R.id.tv_recommend_time, false);
            }
        }
    }

}
