/*
 * Binds one claimed task per row: circular avatar, title, a number/type/tag line, the amount and
 * the claim time. A switch on the check status then sets a colored status label and, for some
 * statuses, replaces the time line. Every row first resets the shared views, because rows are
 * reused.
 */
package xst.ubz.rqw.ui.task;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.MyTask;
import app.util.MoneyFormat;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.CircleCropTransform;

public class UserOrderTagAdapter extends BaseQuickAdapter<MyTask,BaseViewHolder> {

    public UserOrderTagAdapter() {
        // Starts with no data; the activity supplies rows through setNewData and addData.
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTask item) {
        // Circle-cropped avatar, with the default head icon when loading fails.
        Glide.with(mContext).load(item.getUserIco()).transform(
                new CircleCropTransform(mContext), new CenterCrop())
                .error(R.mipmap.icon_head)
                .into((ImageView) helper.getView(R.id.iv_disHead));
        // Task number and type name, plus the tag only when it is non-empty: number 1001 of type
        // "A" with tag "B" gives "编号：1001 | A | B", and with no tag "编号：1001 | A".
        String s = "编号："+item.getTaskNo()+" | "+item.getTypeName();
        if (!TextUtils.isEmpty(item.getTagName())){
            s += " | "+item.getTagName();
        }
        // The amount gets a "+" prefix and a yuan suffix. Both time views start with the claim
        // time, the time views are hidden and the status text is blanked, so a reused row never
        // keeps a previous task's state.
        helper.setText(R.id.tv_content,item.getTitle())
                .setText(R.id.name,s)
                .setText(R.id.amount,"+"+ MoneyFormat.boxedCentsToYuan(item.getAmount())+"元")
                .setText(R.id.tv_submitTime,"报名时间:"+TimeUtil.formatTimestamp(item.getClaimTime(),TimeUtil.dateTimePattern))
                .setText(R.id.submitTime,"报名时间:"+TimeUtil.formatTimestamp(item.getClaimTime(),TimeUtil.dateTimePattern))
                .setGone(R.id.startTime,false)
                .setGone(R.id.endTime,false)
                .setGone(R.id.tv_task_time,false)
                .setGone(R.id.ll_task_time,false)
                .setGone(R.id.rl_submitTime,false)
                .setText(R.id.timeOut,"");

        // Status 1 is under review, 2 completed, 3 rejected, 4 under appeal and 100 expired; any
        // other value is shown as abandoned in light red.
        switch (item.getCheckStaus()){
            case 1:
                // Unlike the other branches, the submit time is shown as returned, with no
                // formatting.
                helper.setText(R.id.timeOut,"审核中").setText(R.id.tv_submitTime,"提交时间:"+item.getSubTime());
                helper.setTextColor(R.id.timeOut,mContext.getResources().getColor(R.color.yellow));
                break;
            case 2:
                helper.setText(R.id.timeOut,"已完成").setTextColor(R.id.timeOut,mContext.getResources().getColor(R.color.green));
                // Completed and rejected rows swap the claim time for the examine time; statuses
                // 4, 100 and the default keep the claim time.
                helper.setText(R.id.tv_submitTime,"审核时间:"+TimeUtil.formatTimestamp(item.getExamineTime(),TimeUtil.dateTimePattern));
                break;
            case 4:
                helper.setText(R.id.timeOut,"申诉中").setTextColor(R.id.timeOut,mContext.getResources().getColor(R.color.yellow));
                break;
            case 3:
                helper.setText(R.id.timeOut,"已驳回").setTextColor(R.id.timeOut,mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.tv_submitTime,"驳回时间:"+TimeUtil.formatTimestamp(item.getExamineTime(),TimeUtil.dateTimePattern));
                break;
            case 100:
                helper.setText(R.id.timeOut,"已过期").setTextColor(R.id.timeOut,mContext.getResources().getColor(R.color.lightBlackColor));
                break;
            default:
                helper.setText(R.id.timeOut,"已放弃").setTextColor(R.id.timeOut,mContext.getResources().getColor(R.color.lightRed));
                break;
        }
    }
}
