/*
 * Lists article items as rows of the item_community_shop layout. convert fills each row's title,
 * view count, comment count and publish time from one ArticleItemInfo.
 */
package xst.ubz.rqw.ui.promotion;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.promotion.ArticleItemInfo;
import app.util.TimeUtil;

public class PromotionStoreAdapter extends BaseQuickAdapter<ArticleItemInfo, BaseViewHolder> {

    public PromotionStoreAdapter() {
        super(R.layout.item_community_shop);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArticleItemInfo item) {

        // The counts are put into string resources and parsed as HTML so any markup in those
        // resources renders. The publish timestamp is formatted with dateTimePattern and prefixed
        // with "发布于：".
        baseViewHolder
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_scan_count, Html.fromHtml(mContext.getResources().getString(R.string.like_count, item.getViewTimes() + "")))
                .setText(R.id.tv_comment_likes, Html.fromHtml(mContext.getResources().getString(R.string.favorite_count, item.getCommentCount() + "")))
                .setText(R.id.tv_task_state, "发布于：" + TimeUtil.formatTimestamp(item.getPublishTime(), TimeUtil.dateTimePattern));
    }
}
