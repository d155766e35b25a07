/*
 * Fetches three kinds of data for a ContactTypePresenter held in value: a question list, a
 * question type list and a configuration string. All three methods follow one pattern: build a
 * nonce, sign the map with the endpoint path, send the request on the io scheduler and handle the
 * callbacks on the main thread. Each callback hides loading first. Errors show the server message,
 * and network errors only hide loading. A non-null response passes its data to a presenter method
 * that is different for each call.
 */
package app.model.personalCenter;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.me.ContactTypeListInfo;
import app.presenter.ContactTypePresenter;
import app.util.AppHelper;

public class QuestionsModel extends ValueHolder<ContactTypePresenter> {
    public QuestionsModel(ContactTypePresenter v) {
        super(v);
    }


    /**
     * Takes a HashMap of string values, while the other two methods accept a raw Map. The signing
     * and sending steps are the same.
     */
    public void getQuestionsList(HashMap<String, String> paramsMap) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.USER_QUESTIONS, nonce);
        // The sign and nonce are sent as separate arguments next to the parameter map, and the
        // nonce is the one used to compute the sign.
        ApiBase.getHttpService().getQuestionsList(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ContactTypeListInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.hideLoading();
                        value.showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // The base subscriber handles the failure first. No showMessage call is
                        // made here.
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ContactTypeListInfo> s) {
                        value.hideLoading();
                        // A null response only clears loading, and the presenter receives no list
                        // call.
                        if (s != null) {
                            value.showContactTypeList(s.getData());
                        }
                    }
                });
    }

    /**
     * Same response type as getQuestionsList, but the data goes to showContactTypeListData rather
     * than showContactTypeList, so the view can tell the two lists apart.
     */
    public void getQuestionsTypeList(Map paramsMap) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.USER_QUESTIONS_TYPELIST, nonce);
        ApiBase.getHttpService().getQuestionsTypeList(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ContactTypeListInfo>>() {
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
                    public void onNext(ResponseTemplate<ContactTypeListInfo> s) {
                        value.hideLoading();
                        if (s != null) {
                            value.showContactTypeListData(s.getData());
                        }
                    }
                });
    }

    /**
     * The config reply carries a String payload, which is passed unchanged to showSysQQ.
     */
    public void getConfig(Map paramsMap) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.GET_CONFIG, nonce);
        ApiBase.getHttpService().getConfig(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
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
                    public void onNext(ResponseTemplate<String> s) {
                        value.hideLoading();
                        // As in the other two methods, a null response skips the presenter call
                        // and only loading is hidden.
                        if (s != null) {
                            value.showSysQQ(s.getData());
                        }
                    }
                });
    }


}
