/*
 * Binds one SaleDetailsInfo commission record into one item_union_money row: the avatar loaded
 * with a placeholder, the alias, the user id, the formatted sale time, and the amount converted
 * with boxedCentsToYuan and suffixed with "元".
 */
package xst.ubz.rqw.ui.union;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.fetch.SaleDetailsInfo;
import app.util.ImageLoader2;
import app.util.MoneyFormat;
import app.util.TimeUtil;

/**
 * 我的返佣明细--adapter
 */
public class UnionMoneyAdapter extends BaseQuickAdapter<SaleDetailsInfo, BaseViewHolder> {

    public UnionMoneyAdapter() {
        super(R.layout.item_union_money);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleDetailsInfo item) {

        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) holder.getView(R.id.ivRemarkFirstImg));
        // tvRemarkTime holds the "ID：" text, while the time goes to tv_details_time in the short
        // date-time pattern.
        holder.setText(R.id.tvRemarkName, item.getAlias())
                .setText(R.id.tvRemarkTime, "ID：" + item.getUserId())
                .setText(R.id.tv_details_time, TimeUtil.formatTimestamp(item.getSaleTime(), TimeUtil.shortDateTimePattern))
                .setText(R.id.tv_size, MoneyFormat.boxedCentsToYuan(item.getAmout()) + "元");
    }
}
