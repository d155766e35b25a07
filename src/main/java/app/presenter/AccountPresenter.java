/*
 * Mediates the account withdraw, transfer and bind screens. Each request method checks for a model
 * (and, for most, an attached view), shows loading and hands the parameter map to an AccountModel
 * that was built with this presenter. The show methods, hideLoading and showMessage forward
 * results to the view. Once detachView clears the view, they do nothing.
 */
package app.presenter;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.AccountRuleInfo;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import app.model.personalCenter.AccountModel;
import app.model.task.TaskTimeModel;
import app.view.AccountView;

/**
 *
 *  提现转账查询
 */
public class AccountPresenter implements Presenter<AccountView> {
    AccountModel model;
    AccountView view;

    /**
     * The view is attached first; the model receives this presenter, not the view itself.
     */
    public AccountPresenter(AccountView mView) {
        setView(mView);
        model = new AccountModel(this);
    }

    @Override
    public void detachView() {
        // Only the view is released and the model stays. Methods that check only the model, such
        // as loadSelects and loadWithdrawRule, still send requests after detaching.
        view = null;
    }

    public void setView(AccountView view) {
        this.view = view;
    }

    public void loadAccountDetail(Map map) {
        if (model != null && view != null) {
            view.showLoading();
            // Writes into the caller's own map, replacing any existing "version" entry; for
            // example {page=2} becomes {page=2, version=1}. A null or unmodifiable map makes this
            // put throw after loading is already shown and before the model is called.
            map.put("version",1);
            model.loadAccountDetail(map);
        }
    }

    /**
     * Adds the same "version" = 1 stamp as loadAccountDetail. requestBindUser and requestTransfer
     * send their maps unchanged.
     */
    public void requestMemberWithdraw(Map map) {
        if (model != null && view != null) {
            view.showLoading();
            map.put("version",1);
            model.withdrawMember(map);
        }
    }

    public void requestBindUser(Map map) {
        if (model != null && view != null) {
            view.showLoading();
            model.bindUser(map);
        }
    }

    public void requestTransfer(Map map) {
        if (model != null && view != null) {
            view.showLoading();
            model.transferAccount(map);
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.dismiss();
        }
    }

    public void showSuccess() {
        if (view != null) {
            view.success();
        }
    }

    public void showMessage(String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }

    public void showAccountDetail(AccountDetailInfo info) {
        if (view != null)
            view.setAccountDetail(info);
    }

    public void showAccountRule(AccountRuleInfo info) {
        if (view != null)
            view.setAccountRule(info);
    }

    public void showTaskTimes(List<TaskTimeModel> list) {
        if (view != null)
            view.setSelect(list);
    }

    public void showTransferSuccess() {
        if (view != null)
            view.setTransferSuccess();
    }

    public void showBindUser() {
        if (view != null)
            view.setBindUser();
    }


    /**
     * Unlike the request methods, neither loadSelects nor loadWithdrawRule needs an attached view
     * or shows loading.
     */
    public void loadSelects() {
        if (model != null)
            model.loadSelects();
    }

    public void loadWithdrawRule(Map map) {
        if (model != null)
            model.loadWithdrawRule(map);
    }
}
