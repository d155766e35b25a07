/*
 * Renders each refresh configuration as a row showing its name, interval, repeat mode and a
 * start/pause button. The edit, delete and body views are registered as child-click targets so
 * that the activity's onItemChildClick receives their taps.
 */
package xst.ubz.rqw.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.RefreshConfigInfo;
import app.util.TimeUtil;

public class TaskRefreshListAdapter extends BaseQuickAdapter<RefreshConfigInfo, BaseViewHolder> {

    public TaskRefreshListAdapter() {
        super(R.layout.adapter_refresh_task_build);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RefreshConfigInfo item) {
        baseViewHolder.addOnClickListener(R.id.iv_edit)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.content)
                .setText(R.id.tv_title, item.getName());

        // The interval text is stepTimes formatted by TimeUtil followed by "once". The repeat
        // label reads repeat daily for strategy 2 and no repeat otherwise.
        baseViewHolder.setText(R.id.tv_can_refresh_num, TimeUtil.formatElapsedShort(item.getStepTimes()) + "一次，"+ (item.getStrategy()==2?"每天重复":"不重复"));
        // Status 1 shows pause and any other status shows start, matching the activity's toggle on
        // the same field.
        if (item.getStatus() == 1) {
            baseViewHolder.setText(R.id.iv_edit, "暂停").setBackgroundRes(R.id.iv_edit, R.drawable.ic_refresh_edit).setTextColor(R.id.iv_edit, mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            baseViewHolder.setText(R.id.iv_edit, "开始").setBackgroundRes(R.id.iv_edit, R.drawable.red_start_refresh).setTextColor(R.id.iv_edit, mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

}
