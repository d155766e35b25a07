/*
 * Loads the home page and the system configuration for a first-page presenter. Both requests use
 * the same nonce-and-sign pattern, do their network work on the io scheduler and deliver callbacks
 * on the main thread. The home page load closes the presenter's loading state on every outcome. On
 * success it stores the response's cg value in the shared Constants.TYPE_ONE, posts that value on
 * EventBus and then shows the data. The configuration load only writes Constants.sysConfig, so
 * code reading that field sees whatever it held before until this response arrives.
 */
package com.example.app.change.presenter;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.change.FirstPageInfo;
import xst.ubz.rqw.change.presenter.FirstPagePresenter;
import xst.ubz.rqw.info.SysConfigInfo;
import app.model.IntValueHolder;
import app.util.AppHelper;
import app.util.Constants;

public class FirstPageModel extends ValueHolder<FirstPagePresenter> {

    public FirstPageModel(FirstPagePresenter value) {
        super(value);
    }

    public void loadFirstPage() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.HOME_FIRSTPAGE, nonce);
        // The trailing 1 is passed to getFirstPage as it is. It is not part of the signature,
        // since signParams receives null for the parameters.
        ApiBase.getHttpService().getFirstPage(sign, nonce, 1)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<FirstPageInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.dismissLoading();
                        value.showMessage(e.message);
                    }

                    // dismissLoading runs after the superclass handling, so the loading state also
                    // closes on a network failure.
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate<FirstPageInfo> response) {
                        value.dismissLoading();
                        // TYPE_ONE is written before the EventBus post and before showFirstPage,
                        // so code they trigger can already read the new value.
                        Constants.TYPE_ONE = response.getCg();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(response.getCg()));
                        value.showFirstPage(response.getData());
                    }
                });
    }

    public void loadSysConfig() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SYS_CONFIG, nonce);
        ApiBase.getHttpService().getSysConfig(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SysConfigInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A configuration failure only shows a message and leaves
                        // Constants.sysConfig untouched.
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<SysConfigInfo> response) {
                        Constants.sysConfig = response.getData();
                    }
                });
    }

}
