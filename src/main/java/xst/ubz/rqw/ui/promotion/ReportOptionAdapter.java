/*
 * Lists TaskTimeModel options by label and tracks one chosen row. The caller sets the chosen
 * index, and reads the chosen model back with getReportStr.
 */
package xst.ubz.rqw.ui.promotion;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;

public class ReportOptionAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {
    /**
     * -1 means nothing is chosen, and getReportStr returns null in that case.
     */
    private int selPosition = -1;

    public ReportOptionAdapter() {
        super(R.layout.item_report_option);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTimeModel item) {
        helper.setText(R.id.tv_title,item.getLabel());
        int adapterPosition = helper.getAdapterPosition();
        // Only the row whose adapter position equals selPosition shows its marker as selected.
        helper.getView(R.id.ivSelInc).setSelected(adapterPosition==selPosition);
    }

    public TaskTimeModel getReportStr(){
        // A stale index past the end of the data also gives null, because getItem returns null for
        // an out-of-range position.
        if (selPosition==-1||getItem(selPosition)==null){
            return null;
        }else {
            return getItem(selPosition);
        }
    }

    public void setSelPosition(int selPosition) {
        // Rebinding every row clears the marker on the old row and sets it on the new one.
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }
}
