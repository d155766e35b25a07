/*
 * Binds each TaskScheduleInfo into an auto_item_list row and registers btn_start, btn_del and
 * content as child click targets, which TopAutoListActivity's onItemChildClick handles. The start
 * button's label and icon come from the record's own status and stype.
 */
package xst.ubz.rqw.ui.task.auto;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.TaskScheduleInfo;

public class TopAutoListAdapter extends BaseQuickAdapter<TaskScheduleInfo, BaseViewHolder> {


  public TopAutoListAdapter() {

    super(R.layout.auto_item_list);

  }

  @Override
  protected void convert(BaseViewHolder helper, TaskScheduleInfo item) {

    helper.addOnClickListener(R.id.btn_start)
            .addOnClickListener(R.id.btn_del)
            .addOnClickListener(R.id.content)
            .setText(R.id.tv_title, item.getName());
    StringBuilder stringBuilder = new StringBuilder();
    // For example, start time 08:00, 2 hours and dailyType 1 produce 开始时间：08:00，时长：2小时,每天重复.
    stringBuilder.append("开始时间：" + item.getStartTime() + "，时长：" + item.getHours() + "小时");
    if (item.getDailyType() == 1) {
      stringBuilder.append(",每天重复");
    }
    helper.setText(R.id.task_info, stringBuilder.toString());
    int status = item.getStatus();
    int stype = item.getStype();
    String buttonName = "";
    int iconRes = R.drawable.icon_d_auto_start_normal_11;
    // Status 1 shows the stop icon and a cancel label, matching the activity's pause branch; any
    // other status shows the start icon. The label follows the item's stype, not the activity's
    // sType.
    if (status==1) {
      buttonName = stype==1?"取消置顶":"取消推荐";
      iconRes = R.drawable.icon_d_auto_stop_normal_11;
    } else {
      buttonName = stype==1?"开始置顶":"开始推荐";
    }
    helper.setText(R.id.btn_start, buttonName)
            .setBackgroundRes(R.id.btn_start, iconRes)
            .setTextColor(R.id.btn_start, mContext.getResources().getColor(R.color.fontColor));

  }
}
