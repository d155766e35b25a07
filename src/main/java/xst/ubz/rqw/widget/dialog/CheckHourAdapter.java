/*
 * Binds TaskTimeModel labels into a single-choice grid. The cell whose data index equals
 * selPosition is marked selected and drawn in the accent colour, and every other cell is grey.
 * Selection starts at the first item and changes only through setSelPosition, which rebinds every
 * row.
 */
package xst.ubz.rqw.widget.dialog;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;

/**
 * 单选格子列表：选中项高亮，默认选中第一项。
 */
public class CheckHourAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {
    private int selPosition = 0;

    public CheckHourAdapter() {
        super(R.layout.item_check_hour);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTimeModel item) {
        // Subtracts the header count so selPosition is a data index. With one header, adapter
        // position 3 is data item 2.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selPosition;
        TextView label = helper.getView(R.id.tv_check_label);
        label.setText(item.getLabel());
        label.setSelected(selected);
        label.setTextColor(selected ? Color.parseColor("#FF5A3C") : Color.parseColor("#333333"));
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns the item at selPosition; TaskTimeDialog checks the result for null before using it.
     */
    public TaskTimeModel getSelItem() {
        return getItem(selPosition);
    }
}
