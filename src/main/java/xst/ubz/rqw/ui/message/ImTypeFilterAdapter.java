/*
 * Shows TaskTimeModel items in the item_filter layout and writes each item's label into
 * tv_type_name; a null list at construction gives an empty adapter.
 */
package xst.ubz.rqw.ui.message;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;

public class ImTypeFilterAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {
    public ImTypeFilterAdapter(@Nullable List<TaskTimeModel> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTimeModel item) {
        helper.setText(R.id.tv_type_name,item.getLabel());
    }
}
