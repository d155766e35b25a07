/*
 * Lists reject records as numbered rows, each with a fixed heading and its reject time formatted
 * with the short date-time pattern.
 */
package xst.ubz.rqw.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.RejectRecordInfo;
import app.util.TimeUtil;

public class TaskRejectListAdapter extends BaseQuickAdapter<RejectRecordInfo, BaseViewHolder> {

    public TaskRejectListAdapter() {
        super(R.layout.adapter_reject_record);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RejectRecordInfo item) {
        // Numbering is the adapter position plus one, so the first row shows 1. It is recomputed
        // on every bind.
        baseViewHolder.setText(R.id.tv_sort, (baseViewHolder.getAdapterPosition() + 1) + "")
                .setText(R.id.tv_modify_title, "驳回记录").setText(R.id.tv_content, "驳回时间：" + TimeUtil.formatTimestamp(item.getRejectTime(), TimeUtil.shortDateTimePattern));
    }

}
