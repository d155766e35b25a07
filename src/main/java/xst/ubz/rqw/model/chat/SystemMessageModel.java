/*
 * Fetches system messages, system notes and a config string. loadSystemMsg and loadSystemNote take
 * a caller map and use prebuilt ApiUtils observables. Both handle results the same way on the main
 * thread: they dismiss the TaskSharePresenter's dialog, then show either e.message or the
 * MessageInfo data. loadConfig signs its params with a fresh nonce against GET_CONFIG. Instead of
 * reporting to the presenter, it writes the returned string into the shared static
 * ApiConstants.config.
 */
package xst.ubz.rqw.model.chat;

import java.util.HashMap;
import java.util.Map;

import app.presenter.TaskSharePresenter;
import app.util.AppHelper;
import app.config.api.ApiConstants;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.message.MessageInfo;

/**
 * The presenter in value is only used by the two message loaders; loadConfig never touches it.
 */
public class SystemMessageModel extends ValueHolder<TaskSharePresenter> {
    public SystemMessageModel(TaskSharePresenter value) {
        super(value);
    }


    /**
     * Loads system messages. The presenter receives whatever getData returns, null included,
     * through showMessageData.
     */
    public void loadSystemMsg(HashMap<String, Object> map) {

        ApiUtils.getSystemMsg(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<MessageInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                        value.dismissDialog();
                        value.showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<MessageInfo> response) {

                        value.dismissDialog();

                        value.showMessageData(response.getData());
                    }


                });
    }


    /**
     * Same handling as loadSystemMsg, with ApiUtils.getSystemNote as the source and
     * showMessageData as the target.
     */
    public void loadSystemNote(HashMap<String, Object> map) {

        ApiUtils.getSystemNote(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<MessageInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                        value.dismissDialog();
                        value.showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<MessageInfo> response) {

                        value.dismissDialog();

                        value.showMessageData(response.getData());
                    }

                    // Only delegates to the base class, so subscription handling matches
                    // loadSystemMsg.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * No dialog or message is touched. On either kind of error, ApiConstants.config keeps its
     * previous value.
     */
    public void loadConfig(Map params) {

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.GET_CONFIG, nonce);

        ApiBase.getHttpService()
                .getConfig(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {


                    }

                    @Override
                    public void onNext(ResponseTemplate<String> response) {

                        // Overwrites the process-wide static. Code reading ApiConstants.config
                        // sees the new string once this main-thread callback has run, and null
                        // data sets it to null.
                        ApiConstants.config = response.getData();

                    }
                });
    }


}
