/*
 * Callback contract for a login screen: saving login data with an int type, a phone-binding step
 * carrying WxLoginInfo, and a failure message.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import app.model.WxLoginInfo;
import app.model.personalCenter.LoginInfo;

public interface LoginView extends LoadingView{
    void toSaveLoginData(LoginInfo loginInfo,int type);
    void bindPhone(WxLoginInfo loginInfo);
    void loginFail(String message);
}
