/*
 * Lists TaskTimeModel entries, one task_item_time_style row each, showing only the item's label in
 * tv_time; no other model field is displayed.
 */
package xst.ubz.rqw.ui.task;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;

public class TaskTimeAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {

    public TaskTimeAdapter(@Nullable List<TaskTimeModel> data) {
        super(R.layout.task_item_time_style, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTimeModel item) {
        helper.setText(R.id.tv_time,
                item.getLabel());
    }
}
