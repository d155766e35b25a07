/*
 * Shows one row per ConditionVOs with its name and marks the row at currentPosition as selected,
 * which starts at the first row.
 */
package xst.ubz.rqw.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.ConditionVOs;

public class TaskTypeAdapter extends BaseQuickAdapter<ConditionVOs,BaseViewHolder> {

    private int currentPosition = 0;
    public TaskTypeAdapter(List<ConditionVOs> data) {
        super(R.layout.item_task_list_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConditionVOs item) {
        helper.setText(R.id.tv_task_type, item.getName());
        // The holder's position is compared with the stored index on every bind.
        int position = helper.getPosition();
        helper.getView(R.id.tv_task_type).setSelected(position == currentPosition);
    }

    /**
     * Redraws all rows so that the old row loses its selected state.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        this.notifyDataSetChanged();
    }
}
