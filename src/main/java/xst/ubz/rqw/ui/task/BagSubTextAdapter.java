/*
 * Binds each task step detail to one row of the bag input-text layout, showing the item's value
 * after a fixed label in the tv_text_zf view.
 */
package xst.ubz.rqw.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;

public class BagSubTextAdapter extends BaseQuickAdapter<TaskStepDetailsInfo, BaseViewHolder> {

    public BagSubTextAdapter(){
        super(R.layout.item_bag_input_text);
    }
    @Override
    protected void convert(BaseViewHolder helper, TaskStepDetailsInfo item) {
           helper.setText(R.id.tv_text_zf, "文字验证："+item.getValue());
    }
}
