/*
 * Fills each row of a report-target list with the task's alias, its task number after a fixed
 * label, and its icon loaded from getIco.
 */
package xst.ubz.rqw.ui.report;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.ReportTaskInfo;
import app.util.AppHelper;

public class ReportTaskAdapter extends BaseQuickAdapter<ReportTaskInfo, BaseViewHolder> {


    public ReportTaskAdapter() {
        super(R.layout.report_target_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, final ReportTaskInfo info) {

        holder.setText(R.id.tv_title, info.getAlias())
        .setText(R.id.tv_taskid,"任务编号："+ info.getTaskNo() );

        AppHelper.loadImage(mContext,info.getIco(),(ImageView) holder.getView(R.id.iv_ico));

    }

}
