/*
 * Runs a login request built by ApiUtils.toLogin and routes the outcome to a BindPhonePresenter
 * held in value. The call runs on the io scheduler and reports on the main thread, and every path
 * first dismisses the dialog. A normal reply with data saves the login data. An error with code
 * 401 whose cause is an ApiException carrying data is parsed into WxLoginInfo and handed to
 * onBindPhone. Any other error goes to onLoginFail.
 */
package app.model.personalCenter;

import java.util.HashMap;

import com.google.gson.Gson;

import xst.ubz.rqw.api.ApiException;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import app.model.WxLoginInfo;
import app.presenter.BindPhonePresenter;

public class LoginModel extends ValueHolder<BindPhonePresenter> {

    public BindPhonePresenter loginView = value;

    public LoginModel(BindPhonePresenter v) {
        super(v);

    }

    public void login(HashMap<String, Object> paramsMap) {

        ApiUtils.toLogin(paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<LoginInfo>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.dismissDialog();
                        // a 401 carries the WeChat login info used to bind a phone
                        if(throwable.code ==401 && throwable.getCause() instanceof ApiException){
                           ApiException apiException = (ApiException) throwable.getCause();
                           // The payload is an untyped Object. It is turned into text with
                           // toString and parsed by Gson as WxLoginInfo, so it must print as JSON
                           // for that parse to succeed.
                           Object obj = apiException.getData();
                           // With null data the 401 is reported through onLoginFail.
                           if(obj != null) {
                               String myJson = obj.toString();
                               WxLoginInfo loginInfo = new Gson().fromJson(myJson, WxLoginInfo.class);
                               value.onBindPhone(loginInfo);
                           } else {
                               value.onLoginFail(throwable.message);
                           }

                        }else {
                            value.onLoginFail(throwable.message);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        // The base subscriber handles the failure first. Neither onLoginFail nor
                        // showMessage is called on this path.
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<LoginInfo> s) {
                        value.dismissDialog();
                        // Both the response and its data must be present before saving, and
                        // saveLoginData also receives getBlack from the same response. Otherwise a
                        // fixed parse-error message is shown through showMessage.
                        if (s != null && s.getData() != null) {
                            value.saveLoginData(s.getData(), s.getBlack());
                        } else {
                            value.showMessage("解析出错，请重试");
                        }

                    }
                });
    }
}
