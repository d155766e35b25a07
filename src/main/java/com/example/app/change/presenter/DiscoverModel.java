/*
 * Issues two signed requests on behalf of a menu presenter held in `value`: an unread check and a
 * discovery menu load. Each request builds a nonce, signs it with the endpoint constant and any
 * parameters, runs on the RxJava io scheduler and delivers its callbacks on the Android main
 * thread, where the results reach the presenter. Before handing the menus to the presenter, the
 * menu load also posts the response's cg value on the default EventBus.
 */
package com.example.app.change.presenter;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.change.presenter.MenuPresenter;
import xst.ubz.rqw.info.MenuInfo;
import app.model.IntValueHolder;
import app.util.AppHelper;

public class DiscoverModel extends ValueHolder<MenuPresenter> {

    public DiscoverModel(MenuPresenter value) {
        super(value);
    }

    public void checkUnread() {
        String nonce = AppHelper.buildNonce();
        // No parameters are signed for this call, so null is passed. The nonce goes both into the
        // signature and into the request itself.
        String sign = AppHelper.signParams(null, ApiUrl.SESSION_CHECKUNREAD, nonce);
        ApiBase.getHttpService().checkUnRead(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Boolean>>() {
                    // Failures are dropped here: no message is shown and setUnRead is not called.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Boolean> response) {
                        value.setUnRead(response.getData());
                    }
                });
    }

    public void loadDiscoveryMenu(Map param) {
        String nonce = AppHelper.buildNonce();
        // The same map is signed here and then sent as the request parameters.
        String sign = AppHelper.signParams(param, ApiUrl.MENU_DISCOVERY, nonce);
        ApiBase.getHttpService().getMenuDiscovery(sign, nonce, param)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MenuInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<MenuInfo> response) {
                        // A null response skips both the EventBus post and showMenus, so the
                        // presenter gets no call at all.
                        if (response != null) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(response.getCg()));
                            value.showMenus(response.getData());
                        }
                    }
                });
    }

}
