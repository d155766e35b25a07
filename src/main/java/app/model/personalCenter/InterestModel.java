/*
 * Loads the users the current user follows and performs a follow operation, and both report to a
 * FollowPresenter held in value. Each method signs its parameter map with a fresh nonce and its
 * own endpoint path. It sends the request on the io scheduler and handles the callbacks on the
 * main thread. Every callback hides loading first. Errors show the server message, and network
 * errors add nothing here beyond the base subscriber's handling.
 */
package app.model.personalCenter;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.me.MyFriendInfo;
import app.presenter.FollowPresenter;
import app.util.AppHelper;

public class InterestModel extends ValueHolder<FollowPresenter> {
    public InterestModel(FollowPresenter v) {
        super(v);

    }


    /**
     * The result arrives as one MyFriendInfo object. A null response only hides loading and makes
     * no showFollowData call.
     */
    public void getMyInterested(Map paramsMap) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.USER_INTRESTED, nonce);
        ApiBase.getHttpService().myIntrested(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<MyFriendInfo>>() {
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
                    public void onNext(ResponseTemplate<MyFriendInfo> s) {
                        value.hideLoading();
                        if (s != null) {
                            value.showFollowData(s.getData());
                        }
                    }
                });
    }

    /**
     * The method does not read paramsMap; whatever operation it describes is signed and sent as
     * is. position never leaves the client and comes back through showFollowSuccess.
     */
    public void opInterest(Map paramsMap, final int position) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.USER_OPINTREST, nonce);
        ApiBase.getHttpService().opIntrest(sign, nonce, paramsMap)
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
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate s) {
                        value.hideLoading();
                        // The response body is not read, so any reply that reaches onNext counts
                        // as success for that position.
                        value.showFollowSuccess(position);
                    }
                });
    }
}
