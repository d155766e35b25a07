/*
 * Binds each FrozenHistoryInfo to one item_frozen_history row. Each row gets an image loaded using
 * the record's alias, the alias text, the ban time labelled '封号时间：', the user id prefixed with
 * 'ID：', the reason, and the release time.
 */
package xst.ubz.rqw.customer;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import app.util.AppHelper;
import app.util.TimeUtil;

public class BlackOrFrozenHistoryAdapter extends BaseQuickAdapter<FrozenHistoryInfo, BaseViewHolder> {

    public BlackOrFrozenHistoryAdapter() {
        super(R.layout.item_frozen_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrozenHistoryInfo item) {

        AppHelper.loadImage(mContext,item.getAlias(),(ImageView) helper.getView(R.id.iv_ico));
        // Both timestamps go through TimeUtil.formatTimestamp with the same dateTimePattern, so
        // ban and release times appear in one shared format.
        helper.setText(R.id.tv_user_alias,item.getAlias())
                .setText(R.id.tv_time_banded,"封号时间："+ TimeUtil.formatTimestamp(item.getCreateTime(),TimeUtil.dateTimePattern))
                .setText(R.id.tv_user_id_name,"ID："+item.getUserId())
                .setText(R.id.tv_reason,item.getReason())
                .setText(R.id.tv_time_unbanded,TimeUtil.formatTimestamp(item.getReleaseTime(),TimeUtil.dateTimePattern));

    }
}
