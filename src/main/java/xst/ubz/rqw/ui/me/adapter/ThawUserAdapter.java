/*
 * Lists the reasons money is frozen, numbered from 1. Each row shows the frozen amount converted
 * from cents and shows the reverse icon only when that amount is positive.
 */
package xst.ubz.rqw.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.me.FrozenDetailInfo;
import app.util.MoneyFormat;

public class ThawUserAdapter extends BaseQuickAdapter<FrozenDetailInfo, BaseViewHolder> {

    public ThawUserAdapter() {
        super(R.layout.item_thaw_user_reverse);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrozenDetailInfo item) {
        // Titles use the 1-based position, so the row at position 0 reads "冻结原因1".
        helper.setText(R.id.tv_title,"冻结原因"+(helper.getAdapterPosition()+1))
                .setText(R.id.tv_reason,item.getReason())
                .setText(R.id.tv_frozen_amount,MoneyFormat.longCentsToYuan(item.getAmout())+"元");
        // A zero or negative amount hides the reverse icon.
        if (item.getAmout() > 0) {
            helper.setGone(R.id.img_reverse,true);
        } else {
            helper.setGone(R.id.img_reverse,false);
        }
    }
}
