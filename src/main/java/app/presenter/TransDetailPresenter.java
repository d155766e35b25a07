/*
 * Lists the user's transaction details and sends a cancel request through a BillModel. Both
 * requests need an attached view, show loading first (the list only when asked) and hand their
 * maps to the model. The show methods return data, cancel success and messages to the view.
 */
package app.presenter;

import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.me.UserTansDetailInfo;
import app.model.personalCenter.BillModel;
import app.view.UserTransDetailView;

public class TransDetailPresenter implements Presenter<UserTransDetailView> {
    UserTransDetailView view;
    BillModel model;

    public TransDetailPresenter(UserTransDetailView mView) {
        setView(mView);
        model = new BillModel(this);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void setView(UserTransDetailView view) {
        this.view = view;
    }


    public void loadTransList(Map map, boolean isHideLoading) {
        if (model != null && view != null) {
            // isHideLoading true skips only the loading indicator; the list request is still sent.
            if (!isHideLoading)
            view.showLoading();
            model.loadUserTransDetail(map);
        }
    }

    public void requestCancel(Map map) {
        if (model != null && view != null) {
            view.showLoading();
            model.cancelAccount(map);
        }
    }

    public void hideLoading() {
        if(view != null){
            view.dismiss();
        }
    }

    public void showMessage(String str) {
        if (view != null) {
            view.showMessage(str);
        }
    }

    public void showData(UserTansDetailInfo info) {
        if (view != null) {
            view.showData(info);
        }
    }

    public void showCancelSuccess() {
        if(view!=null){
            view.cancelSuccess();
        }
    }
}
