/*
 * List adapter for task modification records, showing each row's 1-based number, a fixed title and
 * its last update time.
 */
package xst.ubz.rqw.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.ModifyTaskInfo;
import app.util.TimeUtil;

public class TaskModifyListAdapter extends BaseQuickAdapter<ModifyTaskInfo, BaseViewHolder> {


    public TaskModifyListAdapter() {
        super(R.layout.item_task_modify_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModifyTaskInfo item) {
        // The number is the row's adapter position plus one, so the first record shows 1, and the
        // time uses the short date-time pattern.
        helper.setText(R.id.tv_num, "" + (helper.getAdapterPosition() + 1))
                .setText(R.id.tv_task_name, "任务修改")
                .setText(R.id.tv_time, "修改时间：" + TimeUtil.formatTimestamp(item.getLastUpTime(), TimeUtil.shortDateTimePattern));
    }
}
