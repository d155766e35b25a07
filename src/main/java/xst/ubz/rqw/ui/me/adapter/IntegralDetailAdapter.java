package xst.ubz.rqw.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.me.ScoreItemInfo;

public class IntegralDetailAdapter extends BaseQuickAdapter<ScoreItemInfo, BaseViewHolder> {
    public IntegralDetailAdapter() {
        super(2131427600);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreItemInfo item) {
        // The level name and required score are appended straight to their labels, with no
        // separator before the value.
        helper.setText(2131232090, "• 信誉等级" + item.getLevelName())
                .setText(2131232089, "所需积分" + item.getLevelScore() + "，" + item.getRemarker());
    }
}
