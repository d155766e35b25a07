/*
 * Callback contract for an account screen that receives rule and detail data and a list of
 * TaskTimeModel options. It also gets parameterless signals for success, user binding and a
 * completed transfer, besides LoadingView's methods.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.AccountRuleInfo;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import app.model.task.TaskTimeModel;

public interface AccountView extends LoadingView{
    void setAccountRule(AccountRuleInfo accountRuleInfo);

    void setAccountDetail(AccountDetailInfo accountDetailInfo);

    void success();

    void setBindUser();

    void setTransferSuccess();

    void setSelect(List<TaskTimeModel> times);
}
