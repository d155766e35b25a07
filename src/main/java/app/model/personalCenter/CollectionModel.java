/*
 * Sends two signed requests for a CollectionPresenter held in value: one collects an item at a
 * list position, and one loads the user's favourites. Each call builds a fresh nonce and signs the
 * parameter map with that nonce and its endpoint path. It then runs the HTTP call on the RxJava io
 * scheduler and delivers the callbacks on the Android main thread. Every callback hides the
 * presenter's loading state before doing anything else. Errors pass their message to the
 * presenter.
 */
package app.model.personalCenter;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.me.CollectionInfo;
import app.presenter.CollectionPresenter;
import app.util.AppHelper;

public class CollectionModel extends ValueHolder<CollectionPresenter> {
    public CollectionModel(CollectionPresenter v) {
        super(v);

    }


    /**
     * position is not sent to the server. The callback captures it and hands it back through
     * showFollowResult, so the view knows which row the reply belongs to.
     */
    public void applyCollect(Map paramsMap, final int position) {
        // One nonce is used per request, and it goes into both the signature and the call, so the
        // two stay paired.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.APPLY_COLLECT, nonce);
        ApiBase.getHttpService().taskApplyCollect(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.hideLoading();
                        value.showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // The base subscriber handles the failure first. This class shows no
                        // message of its own for network failures and only hides loading.
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate s) {
                        value.hideLoading();
                        value.showFollowResult(position);
                    }
                });
    }

    public void getMyFavorites(Map paramsMap) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.APPLY_MYFAVS, nonce);
        ApiBase.getHttpService().taskApplyMyFavs(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<CollectionInfo>>() {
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
                    public void onNext(ResponseTemplate<CollectionInfo> s) {
                        value.hideLoading();
                        // The response payload goes to the presenter as received, with no check on
                        // the response object here.
                        value.showCollectionData(s.getData());
                    }
                });
    }
}
