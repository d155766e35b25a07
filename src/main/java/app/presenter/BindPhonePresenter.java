/*
 * Mediates a phone-binding login between a LoginView and a LoginModel. requestBindPhone shows a
 * loading state and hands the request map to the model. The other public methods pass login info,
 * failure text, messages and data to save on to the view. Each view call is skipped once
 * detachView has cleared the view, so results that arrive later are dropped.
 */
package app.presenter;

import java.util.HashMap;

import xst.ubz.rqw.base.Presenter;
import app.model.WxLoginInfo;
import app.model.personalCenter.LoginInfo;
import app.model.personalCenter.LoginModel;
import app.view.LoginView;

public class  BindPhonePresenter implements Presenter<LoginView> {
    private LoginView view;

    private LoginModel model;

    public BindPhonePresenter(LoginView loginView){
        setView(loginView);
        // The model is built after the view is set, and it is given this presenter as its callback
        // target.
        model=new LoginModel(this);
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    public void setView(LoginView loginView) {
        this.view=loginView;
    }

    public void onBindPhone(WxLoginInfo loginInfo) {
        if(view!=null){
            view.bindPhone(loginInfo);
        }
    }

    public void dismissDialog() {
        if(view!=null){
            view.dismiss();
        }
    }


    public void onLoginFail(String info) {
        if(view!=null){
            view.loginFail(info);
        }
    }

    public void showMessage(String msg) {
        if(view!=null){
            view.showMessage(msg);
        }
    }

    public void requestBindPhone(HashMap<String, Object> map) {
        // Both checks must pass. If either is null, the request is not sent and no loading state
        // is shown.
        if(view!=null&&model!=null){
            view.showLoading();
            model.login(map);
        }

    }

    public void saveLoginData(LoginInfo loginInfo, int version){
        if(view!=null){
            view.toSaveLoginData(loginInfo,version);
        }
    }
}
