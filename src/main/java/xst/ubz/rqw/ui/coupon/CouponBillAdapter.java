/*
 * Fills each coupon transaction row. The remark goes into the title and the pay time is formatted
 * with a Chinese month-day-minute pattern. The amount is converted from cents to yuan, and its
 * sign and colour are chosen by inflag.
 */
package xst.ubz.rqw.ui.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.coupon.CouponBillInfo;
import app.util.MoneyFormat;
import app.util.TimeUtil;

public class CouponBillAdapter extends BaseQuickAdapter<CouponBillInfo, BaseViewHolder> {


    public CouponBillAdapter() {
        super(R.layout.item_coupon_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBillInfo item) {
        helper.setText(R.id.tvTitle, item.getRemarker()).setText(R.id.tvTime,
                TimeUtil.formatTimestamp(item.getPayTime(), TimeUtil.chineseMonthDayMinutePattern));
        // Only inflag 1 counts as income: for example, amount 1250 shows "+" plus
        // centsToYuan(1250) plus "元" in c_4789f3. Any other inflag, including 0, shows "-" in
        // c_dardred.
        if (item.getInflag() == 1) {
            helper.setText(R.id.tvMoney, "+" + MoneyFormat.centsToYuan(item.getAmout()) + "元")
                    .setTextColor(R.id.tvMoney, mContext.getResources().getColor(R.color.c_4789f3));
        } else {
            helper.setText(R.id.tvMoney, "-" + MoneyFormat.centsToYuan(item.getAmout()) + "元")
                    .setTextColor(R.id.tvMoney, mContext.getResources().getColor(R.color.c_dardred));

        }
    }
}
