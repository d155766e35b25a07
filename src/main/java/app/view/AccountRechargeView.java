/*
 * Callback contract for a recharge screen: it receives account info, a list of recharge coupons
 * and payment info as a raw String, alongside LoadingView's methods.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.coupon.RechargeCouponInfo;
import xst.ubz.rqw.info.task.AccountInfo;

public interface AccountRechargeView extends LoadingView{
    void setAccountInfo(AccountInfo accountInfo);

    void setAccountRecharge(String aliPayPayInfo);

    void setChargeList(List<RechargeCouponInfo> xList);
}
