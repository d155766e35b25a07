/*
 * Renders each TaskWelfareInfo on the new-user screen into layout_item_task_list: title, amount in
 * yuan, icon, a status button chosen by getReward, and a progress or remark line.
 * NewPeopleTaskActivity creates the adapter, supplies its data and handles taps. Because rows are
 * recycled, each branch has to set every field it uses.
 */
package xst.ubz.rqw.ui.task;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.TaskWelfareInfo;
import app.util.MoneyFormat;

public class NewPeopleTaskAdapter extends BaseQuickAdapter<TaskWelfareInfo, BaseViewHolder> {

    public NewPeopleTaskAdapter() {
        super(R.layout.layout_item_task_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskWelfareInfo item) {
        helper.setText(R.id.tv_title, item.getName() + "（")
                .setText(R.id.tv_task_des, MoneyFormat.longCentsToYuan(item.getAmount()) + "元");
        Glide.with(mContext).load(item.getIco()).into((ImageView) helper.getView(R.id.iv_icon));
        // -1 is an open task, labelled "go log in" when rtype is 6 and "go complete" otherwise; 0
        // is finished with the reward claimable; 1 is already claimed. Any other value sets no
        // state, so a recycled row keeps the previous row's button.
        switch (item.getReward()) {
            case -1:
                helper.setText(R.id.text_state, 6 == item.getRtype() ? "去登录" : "去完成")
                        .setTextColor(R.id.text_state, Color.parseColor("#FF6148"))
                        .setBackgroundRes(R.id.text_state, R.drawable.shape_corner4_stroke_red);
                break;
            case 0:
                helper.setText(R.id.text_state, "领取奖励")
                        .setBackgroundRes(R.id.text_state, R.drawable.shape_round_red3)
                        .setTextColor(R.id.text_state, mContext.getResources().getColor(R.color.white));
                break;
            case 1:
                helper.setText(R.id.text_state, "已领奖")
                        .setBackgroundRes(R.id.text_state, R.drawable.shape_round_red_stroke)
                        .setTextColor(R.id.text_state, mContext.getResources().getColor(R.color.white));
                break;
        }
        // With a task count, progress shows as "2 " and "/5" for 2 of 5. Otherwise the remark is
        // shown and both counters are emptied, so recycled rows don't keep old numbers.
        if (item.getTaskCount() > 0) {
            helper.setText(R.id.tv_remark, "已完成：")
                    .setText(R.id.tv_cmp_count, item.getCmpCount() + " ")
                    .setText(R.id.tv_task_count, "/" + item.getTaskCount());
        } else {
            helper.setText(R.id.tv_remark, item.getRemarker())
                    .setText(R.id.tv_cmp_count, "")
                    .setText(R.id.tv_task_count, "");
        }
    }
}
