/*
 * Fills each report-list row from a MyReportInfo. Each row gets the alias, formatted report time,
 * type, reason and icon, plus a combined ID line, a handling-result section shown only when a
 * result exists, and a status label. The cancel button is registered as a clickable child so the
 * activity's child-click listener receives its taps. The button is visible only for status 0.
 */
package xst.ubz.rqw.ui.report;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.MyReportInfo;
import app.util.AppHelper;
import app.util.TimeUtil;

public class MyReportAdapter extends BaseQuickAdapter<MyReportInfo, BaseViewHolder> {


    public MyReportAdapter() {
        super(R.layout.report_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, final MyReportInfo info) {

        // addOnClickListener routes taps on btn_cancel to the adapter's item-child click listener
        // instead of the row click.
        holder.setText(R.id.tv_user_name, info.getAlias())
        .setText(R.id.tv_date, "举报时间：" + TimeUtil.formatTimestamp(info.getReportTime(), TimeUtil.dateMinutePattern))
                    .setText(R.id.tv_type, info.getTypeName())
                    .setText(R.id.tv_content, info.getReason())
        .addOnClickListener(R.id.btn_cancel);
        // The separator is added only when both numbers are present. For example, user "A1" and
        // task "T9" give "ID：A1 / 任务编号：T9"; with neither present the line is empty.
        final StringBuilder sb=new StringBuilder();
        if(!TextUtils.isEmpty(info.getUserNo())){
            sb.append("ID："+info.getUserNo());
        }

        if(!TextUtils.isEmpty(info.getTaskNo())){
            if(!TextUtils.isEmpty(info.getUserNo())){
                sb.append(" / ");
            }
            sb.append("任务编号："+info.getTaskNo());
        }

        holder.setText(R.id.tv_taskid,sb.toString());
        // setGone(id, true) makes the view visible and false hides it, so the result section shows
        // only when doneResult is non-empty.
        if(!TextUtils.isEmpty(info.getDoneResult())){
            holder.setText(R.id.tv_description, info.getDoneResult())
                    .setGone(R.id.layout_dealresult, true);
        }else {
            // The text is cleared in this branch because rows are recycled and would otherwise
            // keep an earlier item's result.
            holder.setText(R.id.tv_description, "")
                    .setGone(R.id.layout_dealresult, false);
        }

        // only unprocessed reports can be cancelled
        if(info.getStatus()==0) {
            holder.setGone(R.id.btn_cancel,true);
        }else {
            holder.setGone(R.id.btn_cancel,false);
        }


        // Statuses 1 and 2 both read as handled and 3 as withdrawn; any other value, including 0,
        // shows no label.
        String statusText="";
        if(info.getStatus()==1||info.getStatus()==2){
            statusText="已处理";
        }else if(info.getStatus()==3){
            statusText="已撤销";
        }
        holder.setText(R.id.tv_status,statusText);

        AppHelper.loadImage(mContext,info.getIco(),(ImageView) holder.getView(R.id.iv_ico));

    }

}
