/*
 * Lists credit levels in item_integral_detail rows: the title is "• 信誉等级" plus the level name, and
 * the detail is "所需积分" plus the required score, a full-width comma and the remark. Example: score
 * 100 gives "所需积分100，" followed by the remark.
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.me.ScoreItemInfo;

public class IntegralDetailAdapter extends BaseQuickAdapter<ScoreItemInfo, BaseViewHolder> {
    public IntegralDetailAdapter() {
        super(R.layout.item_integral_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreItemInfo item) {
        helper.setText(R.id.tv_integral_title, "• 信誉等级" + item.getLevelName())
                .setText(R.id.tv_integral_des, "所需积分" + item.getLevelScore() + "，" + item.getRemarker());
    }
}
