/*
 * Sends signed requests for a menu list and for four kinds of week list, and passes each result to
 * the held WeekPresenter. Every method builds a nonce, signs the parameters against an endpoint
 * url with AppHelper.signParams, calls the matching ApiBase HTTP service method, and subscribes so
 * that the request runs on the io scheduler while the callbacks reach the presenter on the Android
 * main thread. The four week loaders share one callback shape. Every outcome dismisses the dialog,
 * errors also show ex.message, and a non-null result goes to showWeekList together with the
 * caller's tabId.
 */
package app.model;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.friend.WeekStart;
import app.presenter.WeekPresenter;
import app.util.AppHelper;

/**
 * The only state is the WeekPresenter given to the constructor, which the callbacks reach as
 * value.
 */
public class WeekTaskModel extends ValueHolder<WeekPresenter> {

    public WeekTaskModel(WeekPresenter value) {
        super(value);
    }

    /**
     * 获取菜单列表
     */
    public void loadMenu(Map map) {
        // One nonce per call is both signed and sent, so a new request always gets a new nonce.
        String nonce = AppHelper.buildNonce();
        // The same map object is signed here and then sent to getMenu, so it must not change
        // between these two steps.
        String sign = AppHelper.signParams(map, ApiUrl.MENU_LIST, nonce);
        // In RxJava the position of subscribeOn in the chain does not matter. The request runs on
        // the io scheduler, and observeOn moves onNext and the error callbacks onto the main
        // thread.
        ApiBase.getHttpService().getMenu(sign, nonce, map).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MenuInfo>>() {
                    // The body is empty, so a failed menu load leaves the presenter as it was and
                    // shows nothing.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                    }

                    @Override
                    public void onNetWorkError() {
                        // Only the default handling in MySubscriber runs, with no presenter call
                        // after it.
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<MenuInfo> menuTemplate) {
                        // menuTemplate is used without a null check, and its data list goes
                        // straight to showBannerList.
                        value.showBannerList(menuTemplate.getData());
                    }
                });
    }

    /**
     * The url picks the service call. If it equals ApiUrl.WEEK_GAME, weekGame is called; any other
     * string calls weekTaskSala. Because that same url is what gets signed, passing WEEK_GAME
     * signs and calls the game endpoint, while any other value signs that value but still calls
     * weekTaskSala.
     */
    public void loadWeekTasks(int tabId, String url) {
        String nonce = AppHelper.buildNonce();
        // With null params, the signature covers only the url and the nonce, and no parameter map
        // is sent.
        String sign = AppHelper.signParams(null, url, nonce);
        (ApiUrl.WEEK_GAME.equals(url) ? ApiBase.getHttpService().weekGame(sign, nonce)
                : ApiBase.getHttpService().weekTaskSala(sign, nonce))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<WeekStart>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // The progress dialog is closed before the error text appears.
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // After the base network handling the dialog is closed, but no message is
                        // shown from here.
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<WeekStart> result) {
                        value.dismissDialog();
                        // A null result skips showWeekList. The dialog was already dismissed
                        // above, so the screen is left unchanged.
                        if (result != null) {
                            // tabId is captured from this call, so loads started for different
                            // tabs each report to their own tab.
                            value.showWeekList(result.getData(), tabId);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as loadWeekTasks, but is fixed to the WEEK_FRIENDS url and the
     * weekFriends call.
     */
    public void loadWeekFriends(int tabId) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.WEEK_FRIENDS, nonce);
        ApiBase.getHttpService().weekFriends(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<WeekStart>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<WeekStart> result) {
                        value.dismissDialog();
                        if (result != null) {
                            value.showWeekList(result.getData(), tabId);
                        }
                    }
                });
    }

    /**
     * Follows the same flow, fixed to the WEEK_PUB url and the weekPub call.
     */
    public void loadWeekPub(int tabId) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.WEEK_PUB, nonce);
        ApiBase.getHttpService().weekPub(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<WeekStart>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<WeekStart> result) {
                        value.dismissDialog();
                        if (result != null) {
                            value.showWeekList(result.getData(), tabId);
                        }
                    }
                });
    }

    /**
     * Follows the same flow, signing under WEEK_SUB and calling weeksSub.
     */
    public void loadWeekSub(int tabId) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.WEEK_SUB, nonce);
        ApiBase.getHttpService().weeksSub(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<WeekStart>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<WeekStart> result) {
                        value.dismissDialog();
                        if (result != null) {
                            value.showWeekList(result.getData(), tabId);
                        }
                    }
                });
    }


}
