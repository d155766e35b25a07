/*
 * Lists recharge options with the amount and the gift amount in yuan, and marks one row as
 * selected. selPosition starts at 0, so the first row is selected until setSelPosition changes it.
 */
package xst.ubz.rqw.ui.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.coupon.RechargeCouponInfo;
import app.util.MoneyFormat;

public class RechargeCouponAdapter extends BaseQuickAdapter<RechargeCouponInfo, BaseViewHolder> {
    int selPosition;

    public RechargeCouponAdapter() {
        super(R.layout.item_coupon_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeCouponInfo item) {
        helper.setText(R.id.tvAmount, MoneyFormat.centsToYuan(item.getAmout()))
        .setText(R.id.tv_coupon_money,"送"+MoneyFormat.centsToYuan(item.getGiftAmout())+"元");
        int s =selPosition;
        int t=helper.getAdapterPosition();
        // Compares the row's adapter position with selPosition so only the matching row's rlAmount
        // is selected.
        helper.getView(R.id.rlAmount).setSelected(s==t);
    }
    public RechargeCouponInfo getSelItem() {
        // selPosition is not checked against the list size here.
        return getItem(selPosition);
    }
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        // Rebinds every row so the old selection is cleared and the new one is drawn.
        notifyDataSetChanged();
    }
}
