/*
 * Callback contract for a recharge and share screen: it receives recharge info, share info and
 * user level data, plus one parameterless success signal named setSuccessTy.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.me.AccountRechargeInfo;
import xst.ubz.rqw.info.me.UserLevelInfo;
import xst.ubz.rqw.info.task.ShareInfo;

public interface RechargeShareView extends LoadingView{
    void setAccountRecharge(AccountRechargeInfo accountRechargeInfo);

    void setShare(ShareInfo shareInfo);

    void setSuccessTy();

    void showLevelData(UserLevelInfo userLevelInfo);
}
