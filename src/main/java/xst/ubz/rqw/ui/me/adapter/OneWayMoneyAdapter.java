/*
 * Shows pending (on-the-way) earnings. Each row has an icon, a title, a task line joining number,
 * type name and tag name, the expiry time in the date-time pattern, and the amount converted from
 * cents with a plus sign and a yuan suffix.
 */
package xst.ubz.rqw.ui.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.me.OnWayMoneyInfo;
import app.util.AppHelper;
import app.util.MoneyFormat;
import app.util.TimeUtil;

public class OneWayMoneyAdapter extends BaseQuickAdapter<OnWayMoneyInfo, BaseViewHolder> {
    /**
     * No list is passed here, so rows appear only after data is handed to the base adapter.
     */
    public OneWayMoneyAdapter() {
        super(R.layout.item_one_way_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnWayMoneyInfo item) {
        AppHelper.loadImage(mContext, item.getIco(), (ImageView) helper.getView(R.id.img_photo));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_task_info, "编号：" + item.getTaskNo() + " | " + item.getTypeName() + " | " + item.getTagName())
                .setText(R.id.tv_save_time, "保号到期时间：" + TimeUtil.formatTimestamp(item.getExpiredTime(), TimeUtil.dateTimePattern))
                .setText(R.id.tv_amount, "+" + MoneyFormat.centsToYuan(item.getAmout()) + "元");

    }
}
