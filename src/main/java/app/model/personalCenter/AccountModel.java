/*
 * Network calls for the account screens, reporting to an AccountPresenter held in value. Each
 * public method sends one request and talks back only through that presenter. Every method except
 * loadSelects takes the caller's params map, builds a fresh nonce, signs the params with that
 * nonce against the endpoint's ApiUrl constant, and passes sign, nonce and params to the HTTP
 * service. Requests run on the RxJava io scheduler and callbacks arrive on the Android main
 * thread, so the presenter is only touched on the UI thread. Every callback hides the loading
 * state first, and server errors are shown as e.message.
 */
package app.model.personalCenter;

import java.util.HashMap;
import java.util.Map;

import app.model.task.TaskTimeModel;
import app.presenter.AccountPresenter;
import app.util.AppHelper;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.AccountRuleInfo;
import xst.ubz.rqw.info.me.AccountDetailInfo;

/**
 * The presenter reached through ValueHolder's value is the model's only state, so separate
 * requests share nothing else.
 */
public class AccountModel extends ValueHolder<AccountPresenter> {
    public AccountModel(AccountPresenter value) {
        super(value);
    }

    /**
     * Fetches the account detail and hands response.getData() to showAccountDetail. A non-null
     * response with null data is still passed on, so the presenter must accept null here.
     */
    public void loadAccountDetail(Map params) {

        // The nonce is built before signing because it is an input to the signature, and the same
        // nonce is then sent with the request.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.ACCOUNT_DETAIL, nonce);

        // subscribeOn puts the network call on the io scheduler and observeOn delivers the
        // callbacks below on the main thread. For subscribeOn, where it sits in the chain makes no
        // difference.
        ApiBase.getHttpService()
                .accountDetail(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<AccountDetailInfo>>() {

                    @Override
                    public void onNetWorkError() {
                        // Runs the base subscriber's network-error handling first, then clears the
                        // loading state so the screen is not left waiting.
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        value.hideLoading();
                        value.showMessage(e.message);

                    }

                    @Override
                    public void onNext(ResponseTemplate<AccountDetailInfo> response) {

                        value.hideLoading();

                        if (response != null) {
                            value.showAccountDetail(response.getData());
                        }

                    }
                });


    }

    /**
     * Submits a transfer. The body is typed Object and never read, so any non-null response counts
     * as success and triggers showTransferSuccess.
     */
    public void transferAccount(Map params) {

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params, ApiUrl.ACCOUT_TRANSFER, nonce);

        ApiBase.getHttpService()
                .accountTransfer(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        value.hideLoading();
                        value.showMessage(e.message);

                    }

                    @Override
                    public void onNext(ResponseTemplate<Object> response) {

                        value.hideLoading();

                        if (response != null) {
                            value.showTransferSuccess();
                        }

                    }
                });
    }

    /**
     * Same flow for a member withdrawal, using a raw ResponseTemplate since no data is read. A
     * non-null response calls showSuccess.
     */
    public void withdrawMember(Map params) {

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params, ApiUrl.MEMBERWITHDRAW, nonce);

        ApiBase.getHttpService()
                .memberWithDraw(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        value.hideLoading();
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNext(ResponseTemplate response) {

                        value.hideLoading();

                        if (response != null) {
                            value.showSuccess();
                        }


                    }
                });
    }

    /**
     * Binds a user through a signed request. Success again means only a non-null response,
     * reported with showBindUser.
     */
    public void bindUser(Map params) {

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params, ApiUrl.BIND_USER, nonce);

        ApiBase.getHttpService()
                .bindUser(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        value.hideLoading();
                        value.showMessage(e.message);

                    }

                    @Override
                    public void onNext(ResponseTemplate<Object> response) {

                        value.hideLoading();

                        if (response != null) {
                            value.showBindUser();
                        }

                    }
                });
    }

    /**
     * Loads withdrawal rules from ACCOUNT_WITHDRAW_DETAIL. Unlike loadAccountDetail, it also
     * requires non-null data before calling showAccountRule, so the presenter never receives null
     * from this path.
     */
    public void loadWithdrawRule(Map params) {

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params, ApiUrl.ACCOUNT_WITHDRAW_DETAIL, nonce);

        ApiBase.getHttpService()
                .getAccountRule(sign,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<AccountRuleInfo>>() {

                    // Only hides the loading state; the base class onNetWorkError is not called in
                    // this subscriber.
                    @Override
                    public void onNetWorkError() {
                        value.hideLoading();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        value.hideLoading();
                        value.showMessage(e.message);

                    }

                    @Override
                    public void onNext(ResponseTemplate<AccountRuleInfo> response) {

                        value.hideLoading();

                        if (response != null && response.getData() != null) {
                            value.showAccountRule(response.getData());
                        }

                    }
                });
    }

    /**
     * Builds its own params instead of taking them: a single id entry of 1600, signed against
     * SYS_SELECTS like the other requests. The returned list reaches showTaskTimes only when both
     * the response and its data are non-null.
     */
    public void loadSelects() {

        Map params = new HashMap();
        params.put("id",1600);

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params, ApiUrl.SYS_SELECTS, nonce);

        ApiBase.getHttpService()
                .getSelect(sign,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskTimeModel>>() {

                    // As in loadWithdrawRule, a network error only hides loading and does not run
                    // the base handler.
                    @Override
                    public void onNetWorkError() {
                        value.hideLoading();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        value.hideLoading();
                        value.showMessage(e.message);

                    }

                    @Override
                    public void onNext(ResponseTemplateList<TaskTimeModel> response) {

                        value.hideLoading();

                        if (response != null && response.getData() != null) {
                            value.showTaskTimes(response.getData());
                        }

                    }
                });
    }

}
