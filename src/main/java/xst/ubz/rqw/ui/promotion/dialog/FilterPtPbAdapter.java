/*
 * Grid adapter for multi-select filter options. Each row shows the model's label. When its
 * selected flag is set, the label is red and both marker images are visible. Otherwise the label
 * uses the normal colour and the markers are hidden but still take their space. The adapter only
 * reads the flag.
 */
package xst.ubz.rqw.ui.promotion.dialog;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;

public class FilterPtPbAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {

    public FilterPtPbAdapter(@Nullable List<TaskTimeModel> data) {
        super(R.layout.item_ptpb_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTimeModel item) {
        helper.setText(R.id.tv_condtion, item.getLabel());
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_condtion, mContext.getResources().getColor(R.color.text_red));
            // BaseQuickAdapter's setGone with true makes the view VISIBLE.
            helper.setGone(R.id.iv_choose,true);
            helper.setGone(R.id.ivSelInc,true);
        } else {
            helper.setTextColor(R.id.tv_condtion, mContext.getResources().getColor(R.color.filter_selected_text));
            // INVISIBLE rather than GONE keeps the cell size the same in both states.
            helper.getView(R.id.iv_choose).setVisibility(View.INVISIBLE);
            helper.getView(R.id.ivSelInc).setVisibility(View.INVISIBLE);
        }
    }

}
