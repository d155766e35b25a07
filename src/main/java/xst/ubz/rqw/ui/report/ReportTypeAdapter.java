/*
 * Fills each row of the report-type list from a TaskTimeModel, showing only its label in the row's
 * text view.
 */
package xst.ubz.rqw.ui.report;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;

public class ReportTypeAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {
    public ReportTypeAdapter() {
        super(R.layout.item_report_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTimeModel item) {
        helper.setText(R.id.item_report_type_tv, item.getLabel());
    }
}
