/*
 * List adapter that inflates app_item_common_word for each TaskTimeModel and shows its label in
 * tv_content.
 */
package xst.ubz.rqw.ui.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;

public class CommonWordAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {


    public CommonWordAdapter(List<TaskTimeModel> data) {
        super(R.layout.app_item_common_word, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskTimeModel item) {
        helper.setText(R.id.tv_content,item.getLabel());
    }

}
