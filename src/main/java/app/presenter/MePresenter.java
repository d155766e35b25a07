/*
 * Connects a RechargeShareView to a MemberModel for recharge, sub-member charge, trial level, user
 * level and share requests. Four of the five request methods show the view's loading state before
 * calling the model, and they are skipped when there is no view. The show methods hand model
 * results back to the view. After detachView runs, later results are discarded by the null checks.
 */
package app.presenter;

import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.me.AccountRechargeInfo;
import xst.ubz.rqw.info.me.UserLevelInfo;
import xst.ubz.rqw.info.task.ShareInfo;
import app.model.account.MemberModel;
import app.view.RechargeShareView;

public class MePresenter implements Presenter<RechargeShareView> {

    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the view and model directly.
     */
    RechargeShareView view;

    MemberModel model;

    public MePresenter(RechargeShareView view) {
        setView(view);
        model = new MemberModel(this);
    }

    public void setView(RechargeShareView view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void dismissDialog() {
        if(view!=null){
            view.dismiss();
        }
    }

    public void requestRecharge(Map map) {
        if(view!=null&&model!=null) {
            view.showLoading();
            model.loadMemberCharge(map);
        }
    }

    public void requestApplyTrialLevel(Map map) {
        if(view!=null&&model!=null) {
            view.showLoading();
            model.applyUserLevel(map);
        }
    }

    public void requestShare() {
        // Unlike the other requests, this one checks only the model, so it runs without a view and
        // shows no loading state.
        if(model!=null){
            model.loadShare();
        }
    }

    public void requestSubMemberCharge(Map map) {
        if(view!=null&&model!=null){
            view.showLoading();
            model.loadSubMemberCharge(map);
        }
    }

    public void requestUserLevel() {
        if(view!=null&&model!=null){
            view.showLoading();
            model.loadUserLevel();
        }
    }

    public void showAccountRecharge(AccountRechargeInfo info) {
        if(view!=null){
            view.setAccountRecharge(info);
        }
    }

    public void showShare(ShareInfo info) {
        if(view!=null){
            view.setShare(info);
        }
    }

    /**
     * Takes no data; it only tells the view through setSuccessTy.
     */
    public void showSuccessType() {
        if(view!=null){
            view.setSuccessTy();
        }
    }

    public void showLevel(UserLevelInfo info) {
        if(view!=null){
            view.showLevelData(info);
        }
    }

    public void showMessage(String info) {
        if(view!=null){
            view.showMessage(info);
        }
    }

}
