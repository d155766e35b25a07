/*
 * Fills each row of a task list from an XsTaskInfo. Each row shows the title, the type name, the
 * amount passed through MoneyFormat.longCentsToYuan with a "¥" prefix, a claimed/remaining line,
 * and an icon chosen by type id.
 */
package xst.ubz.rqw.change.xstop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import app.util.MoneyFormat;

public class XsTaskAdapter extends BaseQuickAdapter<XsTaskInfo, BaseViewHolder> {
    public XsTaskAdapter(){
        super(R.layout.item_xs_task);
    }
    @Override
    protected void convert(BaseViewHolder helper, XsTaskInfo item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_task_type,item.getTypeName())
                .setText(R.id.tv_money,"¥"+ MoneyFormat.longCentsToYuan(item.amout));

        // For example, 3 applied and 7 remaining gives "已领取：3 | 剩余：7".
        StringBuffer sb = new StringBuffer();
        sb.append("已领取："+item.getApplyCount() + " | ");
        sb.append("剩余："+ item.getReminderCount());
        helper.setText(R.id.tv_item_task_apply_desc,sb.toString());

        // Type ids 1, 2 and 3 pick specific icons, and any other id keeps the default.
        // XsTaskDetailActivity.setDetailInfo uses the same mapping, so the two must change
        // together.
        int imgRes = R.drawable.icon_xs_task;
        if (item.getTypeId() == 1){
            imgRes = R.drawable.icon_xs_new_task;
        }else if (item.getTypeId() == 2){
            imgRes = R.drawable.icon_xs_video_task;
        }else if (item.getTypeId() == 3){
            imgRes = R.drawable.icon_xs_photo_task;
        }

        helper.setImageResource(R.id.img_user_header,imgRes);
    }
}
