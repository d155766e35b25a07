/*
 * Looks up contact users from a signed parameter map and passes the list to a ContactUserPresenter
 * held in value. The request runs on the io scheduler and the callbacks run on the main thread.
 * Every outcome first hides loading. Errors show their message, and a non-null response delivers
 * its data list.
 */
package app.model.personalCenter;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.me.ContactUser;
import app.presenter.ContactUserPresenter;
import app.util.AppHelper;

public class ContactUserModel extends ValueHolder<ContactUserPresenter> {
    public ContactUserModel(ContactUserPresenter v) {
        super(v);

    }

    public void queryUsers(Map paramsMap) {
        String nonce = AppHelper.buildNonce();
        // The signature is built from the map, the QUERY_USERS_BYID path and this nonce. The same
        // nonce is sent next to it in the request.
        String sign = AppHelper.signParams(paramsMap, ApiUrl.QUERY_USERS_BYID, nonce);
        ApiBase.getHttpService().queryUsersById(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<ContactUser>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.hideLoading();
                        value.showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<ContactUser> s) {
                        value.hideLoading();
                        // A null response only clears the loading state, and showContactUsers is
                        // not called.
                        if (s != null) {
                            value.showContactUsers(s.getData());
                        }
                    }
                });
    }
}
