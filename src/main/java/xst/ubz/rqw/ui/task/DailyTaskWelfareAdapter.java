/*
 * Fills each row of the welfare task list from a TaskWelfareInfo with its name, icon, reward in
 * yuan, a status badge chosen by the reward state, and progress text. The row's position decides
 * whether the divider shows and whether progress appears as counts or as money.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.task.TaskWelfareInfo;
import app.util.MoneyFormat;

public class DailyTaskWelfareAdapter extends BaseQuickAdapter<TaskWelfareInfo, BaseViewHolder> {
    public DailyTaskWelfareAdapter() {
        super(R.layout.item_daily_task_welfare);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskWelfareInfo item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_money, MoneyFormat.longCentsToYuan(item.getAmount()) + "元")
                .setText(R.id.tv_remark, "今日已完成：");
        Glide.with(mContext)
                .load(item.getIco())
                .into((ImageView) helper.getView(R.id.img_logo));
        // Reward -1 asks the user to complete the task, 0 offers to claim the reward and 1 marks
        // it claimed; any other value leaves the badge as the recycled row last had it.
        switch (item.getReward()){
            case -1:
                helper.setText(R.id.tv_status, "去完成")
                        .setTextColor(R.id.tv_status, Color.parseColor("#FF6148"));
                helper.setBackgroundRes(R.id.tv_status, R.drawable.sh_ffa328_corner10);
                break;
            case 0:
                helper.setBackgroundRes(R.id.tv_status, R.drawable.sh_ffa328_corner11)
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.white));
                helper.setText(R.id.tv_status, "领取奖励");
                break;
            case 1:
                helper.setBackgroundRes(R.id.tv_status, R.drawable.sh_ffa328_corner11_2)
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.white));
                helper.setText(R.id.tv_status, "已领奖");
                break;
            default:
        }
        // setGone with false hides the divider, so only the last row, for example position 4 of 5
        // items, has none.
        if((getItemCount() - 1)  == position ){
            helper.setGone(R.id.line_space, false);
        }else {
            helper.setGone(R.id.line_space, true);
        }

        // Rows from position 2 on compare the completed and needed amounts, converted from cents
        // to yuan; positions 0 and 1 compare completed and required task counts.
        if(position > 1){
            helper.setText(R.id.tv_cmp, MoneyFormat.longCentsToYuan(item.getCmpAmount())  + " ");
            helper.setText(R.id.tv_task_count, "/" + MoneyFormat.longCentsToYuan(item.getNeedAmout()));
        }else{
            helper.setText(R.id.tv_cmp, item.getCmpCount()  + " ");
            helper.setText(R.id.tv_task_count, "/" + item.getTaskCount());

        }


    }
}
