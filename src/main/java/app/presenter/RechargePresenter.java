/*
 * Handles account top-up. It loads recharge offers and the account type for an amount, and submits
 * a pay order through a RechargeModel. Account info, recharge text, offers and messages go back to
 * the view when attached. Only submitRecharge shows loading and requires a view.
 */
package app.presenter;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.coupon.RechargeCouponInfo;
import xst.ubz.rqw.info.task.AccountInfo;
import app.model.personalCenter.RechargeModel;
import app.view.AccountRechargeView;

/**
 * 账户充值查询 充值列表
 */
public class RechargePresenter implements Presenter<AccountRechargeView> {
    RechargeModel model;
    AccountRechargeView view;

    public RechargePresenter(AccountRechargeView mView) {
        setView(mView);
        model = new RechargeModel(this);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void setView(AccountRechargeView view) {
        this.view = view;
    }

    public void hideLoading() {
        if (view != null) {
            view.dismiss();
        }
    }

    public void loadChargeList() {
        if (model != null) {
            model.loadChargeList();
        }
    }

    public void showMessage(String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }

    /**
     * 加载帐户充值信息
     */
    public void showAccountInfo(AccountInfo info) {
        if (view != null) {
            view.setAccountInfo(info);
        }
    }

    public void showAccountRecharge(String infoStr) {
        if (view != null) {
            view.setAccountRecharge(infoStr);
        }
    }

    public void showChargeList(List<RechargeCouponInfo> list) {
        if (view != null) {
            view.setChargeList(list);
        }
    }

    /**
     * money goes to the model as the given int; no range or sign check is made here, so zero or
     * negative amounts reach the model as they are.
     */
    public void loadAccountType(int money) {
        if (model != null) {
            model.loadAccountType(money);
        }
    }

    public void submitRecharge(Map map) {
        if (model != null && view != null) {
            // Loading is shown before the order request, so the view shows progress until
            // hideLoading dismisses it.
            view.showLoading();
            model.requestPayOrder(map);
        }
    }
}
