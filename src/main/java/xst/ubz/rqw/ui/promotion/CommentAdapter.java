/*
 * Binds each CommentInfo to an item_comment row: the avatar is loaded from the item's icon url,
 * and the alias, user number, comment text and publish time fill the row's text views.
 */
package xst.ubz.rqw.ui.promotion;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.promotion.CommentInfo;
import app.util.AppHelper;
import app.util.TimeUtil;

public class CommentAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {
    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        AppHelper.loadImage(mContext, item.getIco(), helper.getView(R.id.iv_person));
        // The user number gets an "ID:" prefix, and the publish time is formatted with
        // TimeUtil.dateMinutePattern after a fixed label.
        helper.setText(R.id.tv_name, item.getAlias())
                .setText(R.id.tv_person_code, "ID:" + item.getUserNo())
                .setText(R.id.tv_comment, item.getContent())
                .setText(R.id.tv_publish_time, "发表于：" + TimeUtil.formatTimestamp(item.getPublishTime(), TimeUtil.dateMinutePattern));

    }
}
