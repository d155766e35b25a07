/*
 * Renders each XsOrderInfo as a task row, showing the title, the amount, an icon chosen by type,
 * and a status area that depends on subStatus.
 */
package xst.ubz.rqw.change.xstop;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.MoneyFormat;
import xst.ubz.rqw.R;

public class XsOrderAdapter extends BaseQuickAdapter<XsOrderInfo, BaseViewHolder> {

    public XsOrderAdapter() {
        super(R.layout.city_item_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsOrderInfo item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_money,"¥" + MoneyFormat.longCentsToYuan(item.amout));

        // icon by task type
        helper.setImageResource(R.id.img_user_header, item.getTypeId() == 1 ? R.drawable.ic_type_first : item.getTypeId() == 2
            ? R.drawable.app : item.getTypeId() == 3 ? R.drawable.response : R.drawable.ic_type_default);

        // When subStatus is 0, the row shows the remaining count in dark text and btn_task stays
        // visible. Any other value shows the pending label in a different color, and setGone with
        // false removes the button from the layout.
        if (item.getSubStatus() == 0){
            helper.setText(R.id.tv_remain,new StringBuffer()
                .append("剩余：" + item.getReminderCount()).toString())
                .setTextColor(R.id.tv_remain,Color.parseColor("#333333"))
                .setGone(R.id.btn_task,true);
        } else {
            helper.setText(R.id.tv_remain,"审核中")
                .setTextColor(R.id.tv_remain, Color.parseColor("#FD6341"))
                .setGone(R.id.btn_task,false);
        }
    }
}
