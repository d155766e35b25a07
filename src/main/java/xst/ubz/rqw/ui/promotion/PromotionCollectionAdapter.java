/*
 * Binds each collected ArticleItemInfo to an item_promotion row that shows the publisher's avatar
 * and alias, the publish time, the title, and one line for payment and settlement.
 */
package xst.ubz.rqw.ui.promotion;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.promotion.ArticleItemInfo;
import app.util.AppHelper;
import app.util.TimeUtil;

public class PromotionCollectionAdapter extends BaseQuickAdapter<ArticleItemInfo, BaseViewHolder> {
    public PromotionCollectionAdapter() {
        super(R.layout.item_promotion);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleItemInfo item) {
        AppHelper.loadImage(mContext, item.getIco(), helper.getView(R.id.iv_person));
        // The cancel-collect and read-detail views are registered as child click targets, so the
        // hosting fragment's OnItemChildClickListener receives their taps along with the row
        // position.
        helper.setText(R.id.tv_name, item.getAlias())
                .setText(R.id.tv_publish_time, "发布于：" + TimeUtil.formatTimestamp(item.getPublishTime(), TimeUtil.dateTimePattern))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_pay_info, "付款方式：" + item.getPayMethod() + " | 结算方式：" + item.getSettleMethod())
                .addOnClickListener(R.id.tv_cancel_collect)
                .addOnClickListener(R.id.tv_read_detail);

    }
}
