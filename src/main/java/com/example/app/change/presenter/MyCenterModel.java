/*
 * Sends four independent requests for the personal center screen and passes each result to the
 * MyCenterPresenter held as value. Each request uses a fresh nonce, signs it with its endpoint
 * constant (and the parameter map for menus), runs on the io scheduler and delivers callbacks on
 * the main thread. Only loadMyCenter touches shared state: it writes Constants.TYPE_ONE and posts
 * an IntValueHolder on the default EventBus. Some failures are dropped quietly, while others show
 * a message or dismiss loading.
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
import xst.ubz.rqw.change.presenter.MyCenterPresenter;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.me.MyCenterInfo;
import app.model.IntValueHolder;
import app.util.AppHelper;
import app.util.Constants;

/**
 * Loads the personal center, menus, unread state and refresh count for the wrapped
 * MyCenterPresenter.
 */
public class MyCenterModel extends ValueHolder<MyCenterPresenter> {

    /**
     * The presenter given here becomes value, the receiver of every callback below.
     */
    public MyCenterModel(MyCenterPresenter value) {
        super(value);
    }

    public void loadMenu(Map param) {
        // The nonce is new for each call, so two menu loads never share a signature.
        String nonce = AppHelper.buildNonce();
        // The same map is signed and then sent with the request.
        String sign = AppHelper.signParams(param, ApiUrl.MENU_LIST, nonce);
        // subscribeOn runs the request on the io scheduler, and observeOn delivers onNext and the
        // error callbacks on the main thread, where the presenter's view methods run.
        ApiBase.getHttpService().getMenu(sign, nonce, param)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MenuInfo>>() {
                    // Failures leave the current banners unchanged.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNetWorkError() {
                        // Only the base handling runs, so the banners shown before stay in place.
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<MenuInfo> response) {
                        // The list goes to showBanners as received, with no null check on the
                        // response.
                        value.showBanners(response.getData());
                    }
                });
    }

    /**
     * This does the same unread check as DiscoverModel and sends the result to this
     * presenter's view.
     */
    public void checkUnread() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SESSION_CHECKUNREAD, nonce);
        // The unread check has no parameters, so only the endpoint and nonce are signed.
        ApiBase.getHttpService().checkUnRead(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Boolean>>() {
                    // Errors are ignored, so the unread marker keeps whatever state the view last
                    // had.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Boolean> response) {
                        // The Boolean from the response is handed over without conversion.
                        value.setUnRead(response.getData());
                    }
                });
    }

    public void loadMyCenter() {
        String nonce = AppHelper.buildNonce();
        // No parameters are signed or sent for the center request.
        String sign = AppHelper.signParams(null, ApiUrl.USER_MY_CENTER, nonce);
        ApiBase.getHttpService().getMyCenter(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<MyCenterInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A server-side error shows its message; dismissLoading is called on the
                        // network-error path and not here.
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // After a network failure, the base handling runs first and then the
                        // loading indicator is dismissed.
                        value.dismissLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate<MyCenterInfo> response) {
                        // A null response changes nothing. Otherwise TYPE_ONE is updated before
                        // the event is posted and before the center info is shown.
                        if (response != null) {
                            Constants.TYPE_ONE = response.getCg();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(response.getCg()));
                            value.showCenterInfo(response.getData());
                        }
                    }
                });
    }

    /**
     * Failures are dropped. The Integer from the response is passed on as-is, so showRefresh
     * receives null when the data is absent.
     */
    public void loadRefreshCount() {
        String nonce = AppHelper.buildNonce();
        // The refresh-count request, like the unread check, signs only the endpoint and nonce.
        String sign = AppHelper.signParams(null, ApiUrl.REFRESH_TIMES, nonce);
        ApiBase.getHttpService().getRefreshCount(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> response) {
                        value.showRefresh(response.getData());
                    }
                });
    }

}
