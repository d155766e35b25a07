/*
 * Sends four account requests (load details, update info, log out, log out other sessions) and
 * passes each result back to the AccountDetailPresenter held as value. Every method follows the
 * same path: it builds a fresh nonce, signs its params (or null) together with its endpoint path
 * and that nonce, then passes the signature and nonce to the matching service call. The request
 * runs on the io scheduler, and its callbacks run on the Android main thread, where they call the
 * presenter. The methods keep no state of their own; value, inherited from ValueHolder, is the
 * only thing they share.
 */
package app.model.personalCenter;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import app.presenter.AccountDetailPresenter;
import app.util.AppHelper;

/**
 * Account screen calls; each hides loading on every outcome and reports server errors through
 * showMessage.
 */
public class AccountDetailModel extends ValueHolder<AccountDetailPresenter> {
    /**
     * v becomes value, and every callback below calls methods on it without a null check, so a
     * null presenter would throw as soon as a response arrives.
     */
    public AccountDetailModel(AccountDetailPresenter v) {
        super(v);

    }

    /**
     * A null response skips showAccountDetail, but loading is still hidden.
     */
    public void getAccountDetail(Map paramsMap) {
        // The same nonce goes into the signature and into the request, so the two have to come
        // from this one call to buildNonce.
        String nonce = AppHelper.buildNonce();
        // The path signed here has to be the path that accountDetail requests, so if the endpoint
        // changes, this constant must change with the service call.
        String sign = AppHelper.signParams(paramsMap, ApiUrl.ACCOUNT_DETAIL, nonce);
        // subscribeOn puts the network call on the io scheduler no matter where it sits in the
        // chain, and observeOn moves the callbacks to the main thread so the presenter can update
        // views.
        ApiBase.getHttpService().accountDetail(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<AccountDetailInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.dismissDialog();
                        value.showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<AccountDetailInfo> s) {
                        value.dismissDialog();
                        if (s != null) {
                            value.showAccountDetail(s.getData());
                        }
                    }
                });
    }

    /**
     * type is not added to the request; it only comes back to showUpdateInfoSuccess so the view
     * can tell which update finished.
     */
    public void updateInfo(Map paramsMap, final int type) {
        String nonce = AppHelper.buildNonce();
        // Only paramsMap is signed here; type plays no part in the signature.
        String sign = AppHelper.signParams(paramsMap, ApiUrl.USER_UPDATEINFO, nonce);
        ApiBase.getHttpService().updateInfo(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.dismissDialog();
                        value.showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate s) {
                        value.dismissDialog();
                        // Success is reported only for a non-null response; its body is not read.
                        if (s != null) {
                            value.showUpdateInfoSuccess(type);
                        }
                    }
                });
    }

    /**
     * There are no request parameters: null is signed, and the service call takes only url and
     * nonce.
     */
    public void logout() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.USER_LOGOUT, nonce);
        // logout passes only the signature and nonce, matching the null that was signed above;
        // adding params would mean signing them too.
        ApiBase.getHttpService().logout(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.dismissDialog();
                        value.showMessage(throwable.message);
                    }

                    // A network error shows no message, unlike onError; loading is hidden after
                    // the base handling.
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate s) {
                        value.dismissDialog();
                        // showSuccess is called without checking the response, unlike
                        // getAccountDetail and updateInfo, so any reply that reaches onNext counts
                        // as a logout, even a null one.
                        value.showSuccess();
                    }
                });
    }

    /**
     * Signs null like logout; on success it shows a fixed "操作成功" message instead of calling a
     * dedicated success callback.
     */
    public void logoutOthers() {
        String nonce = AppHelper.buildNonce();
        // The USER_LOGOUT_OTHERS path is signed here; it must stay paired with the logoutOthers
        // service call.
        String sign = AppHelper.signParams(null, ApiUrl.USER_LOGOUT_OTHERS, nonce);
        ApiBase.getHttpService().logoutOthers(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.dismissDialog();
                        value.showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate s) {
                        // As in logout, there is no null check, so the fixed success text is shown
                        // for any reply that reaches onNext.
                        value.dismissDialog();
                        value.showMessage("操作成功");
                    }
                });
    }
}
