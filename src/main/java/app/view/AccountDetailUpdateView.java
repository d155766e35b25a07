/*
 * Callback contract for a screen that shows account details and reports update results, on top of
 * LoadingView.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.me.AccountDetailInfo;

public interface AccountDetailUpdateView extends LoadingView{
    void setAccountDetail(AccountDetailInfo accountDetailInfo);

    void updateInfoSuccess(int code);

    void success();
}
