package xst.ubz.rqw.ui.task;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.task.TaskWelfareInfo;
import app.util.MoneyFormat;

public class DailyTaskWelfareAdapter extends BaseQuickAdapter<TaskWelfareInfo, BaseViewHolder> {
    public DailyTaskWelfareAdapter() {
        // Every row uses the same layout.
        super(2131427643);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskWelfareInfo item) {
        int position = helper.getAdapterPosition();
        helper.setText(2131232329, item.getName())
                .setText(2131232127, MoneyFormat.longCentsToYuan(item.getAmount()) + "元")
                .setText(2131232219, "今日已完成：");
        Glide.with(mContext)
                .load(item.getIco())
                .into((ImageView) helper.getView(2131231311));
        // Only -1, 0 and 1 restyle the button; any other value leaves whatever a recycled row
        // showed before.
        switch (item.getReward()){
            case -1:
                helper.setText(2131232273, "去完成")
                        .setTextColor(2131232273, Color.parseColor("#FF6148"));
                helper.setBackgroundRes(2131232273, 2131165463);
                break;
            case 0:
                helper.setBackgroundRes(2131232273, 2131165464)
                        .setTextColor(2131232273, mContext.getResources().getColor(2131034373));
                helper.setText(2131232273, "领取奖励");
                break;
            case 1:
                helper.setBackgroundRes(2131232273, 2131165465)
                        .setTextColor(2131232273, mContext.getResources().getColor(2131034373));
                helper.setText(2131232273, "已领奖");
                break;
            default:
        }
        // Both branches set the flag, so a recycled row never keeps the last-row state.
        if((getItemCount() - 1)  == position ){
            helper.setGone(2131231446, false);
        }else {
            helper.setGone(2131231446, true);
        }

        // The first two rows show completed count against task count; later rows show completed
        // amount against needed amount, both passed through longCentsToYuan.
        if(position > 1){
            helper.setText(2131231989, MoneyFormat.longCentsToYuan(item.getCmpAmount())  + " ");
            helper.setText(2131232295, "/" + MoneyFormat.longCentsToYuan(item.getNeedAmout()));
        }else{
            helper.setText(2131231989, item.getCmpCount()  + " ");
            helper.setText(2131232295, "/" + item.getTaskCount());

        }


    }
}
