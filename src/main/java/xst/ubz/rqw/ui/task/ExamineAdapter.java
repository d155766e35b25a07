/*
 * Recycler adapter for examined submissions that uses two layouts, picked by each item's type.
 * Type 1 rows show the alias, the user number and the rejection time. Other rows show a status
 * label and a time chosen from checkStatus and the item's status. Both kinds show the release time
 * only when it is positive. checkStatus is read during binding, so a value passed to
 * setCheckStatus affects only rows bound afterwards.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.ExamineInfo;
import app.util.AppHelper;
import app.util.TimeUtil;

public class ExamineAdapter extends BaseMultiItemQuickAdapter<ExamineInfo, BaseViewHolder> {
    int checkStatus;
    public ExamineAdapter( ) {
        // Starts with no data; items are supplied later through the adapter's data methods.
        super(null);
        // Item type 0 uses the in-progress layout and type 1 uses the finished layout; convert
        // branches on the same two values.
        addItemType(0, R.layout.item_examine_layout);
        addItemType(1, R.layout.item_examine_finish_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineInfo item) {
        AppHelper.loadImage(mContext,item.getIco(), (ImageView) helper.getView(R.id.img_user_header));

        if(helper.getItemViewType()==1){
            helper.setText(R.id.tvName, item.getAlias())
                    .setText(R.id.tvId, "ID:" + item.getUserNo())
                    .setText(R.id.tvtime, "驳回时间：" + TimeUtil.formatTimestamp(item.getExamineTime(), TimeUtil.dateTimePattern));
            // In this adapter library, setGone(id, true) makes the view visible and false hides
            // it, so label_2 appears only for a positive release time.
            if(item.getReleaseTime()>0){
                //已释放
                helper.setGone(R.id.label_2,true)
                    .setText(R.id.label_2, "释放时间：" + TimeUtil.formatTimestamp(item.getReleaseTime(), TimeUtil.dateTimePattern));
            }else {
                helper.setGone(R.id.label_2,false);
            }
        }else {
            helper.setText(R.id.tvName, item.getAlias() + "(ID:" + item.getUserNo() + ")");

            int userStatus = item.getStatus();
            // checkStatus 4 overrides the per-item status, so every row shows "审核中" with its
            // submit time.
            if (checkStatus == 4){
                helper.setText(R.id.tvTaskstatus,  "审核中")
                        .setText(R.id.tvtime, "提交时间：" + TimeUtil.formatTimestamp(item.getSubTime(), TimeUtil.dateTimePattern));
            }else if (userStatus == 1||userStatus == 0) {
                helper.setText(R.id.tvtime, "报名时间：" + TimeUtil.formatTimestamp(item.getClaimTime(), TimeUtil.dateTimePattern))
                        .setText(R.id.tvTaskstatus,  "进行中");
            } else if (userStatus == 2) {
                helper.setText(R.id.tvTaskstatus,  "已通过")
                        .setText(R.id.tvtime, "审核时间：" + TimeUtil.formatTimestamp(item.getExamineTime(), TimeUtil.dateTimePattern));
            } else if (userStatus == 3 || userStatus == 101) {
                helper.setText(R.id.tvTaskstatus,  "已驳回")
                        .setText(R.id.tvtime, "驳回时间：" + TimeUtil.formatTimestamp(item.getExamineTime(), TimeUtil.dateTimePattern));
            }else {
                // Unknown statuses blank both fields, so a recycled holder does not keep text from
                // an earlier row.
                helper.setText(R.id.tvTaskstatus, "")
                        .setText(R.id.tvtime, "");
            }

            if(item.getReleaseTime()>0){
                //已释放
                helper.setGone(R.id.label_2,true)
                        .setText(R.id.label_2, "释放时间：" + TimeUtil.formatTimestamp(item.getReleaseTime(), TimeUtil.dateTimePattern));
            }else {
                helper.setGone(R.id.label_2,false);
            }
        }
    }

    public void setCheckStatus(int status){
        this.checkStatus = status;
    }

}
