/*
 * Binds one personal record to a row: the formatted date, the reward converted from cents to yuan,
 * and a status label whose text and colour depend on the status code.
 */
package xst.ubz.rqw.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.SignDayRecordInfo;
import app.util.MoneyFormat;
import app.util.TimeUtil;

public class SignDayMyAdapter extends BaseQuickAdapter<SignDayRecordInfo,BaseViewHolder> {
    public SignDayMyAdapter() {
        super(R.layout.item_sign_day_my);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignDayRecordInfo t) {
        holder.setText(R.id.tv_date, TimeUtil.formatTimestamp(t.getClockDate(),TimeUtil.datePattern))
                .setText(R.id.tv_reward, MoneyFormat.longCentsToYuan(t.getReward()));

        // Only the complete case uses white. In-progress and failed both use green, so colour
        // alone does not tell those two apart.
        switch (t.getStaus()){//0:进行中 1:完成 其他:失败
            case 0:
                holder.setText(R.id.tv_status,"进行中").setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.common_green));
                break;
            case 1:
                holder.setText(R.id.tv_status,"完成").setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.common_white));
                break;
            default:
                holder.setText(R.id.tv_status,"失败").setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.common_green));
                break;
        }


    }
}
