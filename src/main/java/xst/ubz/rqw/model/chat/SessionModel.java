/*
 * Loads conversation lists, and every success path ends in showMessageList with a list and a
 * count. loadSessionList uses a prebuilt ApiUtils observable built from a caller map. loadCustList
 * and loadShList build a nonce, sign against their ApiUrl constant and call the HTTP service
 * directly. The count depends on the source: the server's total, a fixed 0, or the size of the
 * returned list. Requests run on the io scheduler and callbacks on the main thread.
 */
package xst.ubz.rqw.model.chat;

import java.util.HashMap;
import java.util.Map;

import app.presenter.MessageListPresenter;
import app.util.AppHelper;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.SessionInfo;
import xst.ubz.rqw.info.SessionList;

/**
 * Model behind a MessageListPresenter. Each method sends one request and reports back only through
 * value, dismissing its dialog on every outcome it handles.
 */
public class SessionModel extends ValueHolder<MessageListPresenter> {
    public SessionModel(MessageListPresenter value) {
        super(value);
    }

    /**
     * Paged session list. The records and the total both come from the SessionInfo data, so the
     * count passed is the server's total rather than the number of records received.
     */
    public void loadSessionList(HashMap<String, Object> map) {
        ApiUtils.sessionList(map).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<SessionInfo>>() {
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
            public void onNext(ResponseTemplate<SessionInfo> response) {

                value.dismissDialog();

                value.showMessageList(response.getData().getRecords(),response.getData().getTotal());


            }


        });
    }

    /**
     * Customer list signed against SESSION_CUST_LIST. The records are shown with a count of 0 in
     * place of a server total.
     */
    public void loadCustList(Map params) {

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params, ApiUrl.SESSION_CUST_LIST, nonce);

        ApiBase.getHttpService()
                .getCustList(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SessionInfo>>() {

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        value.dismissDialog();
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNext(ResponseTemplate<SessionInfo> response) {

                        value.dismissDialog();

                        value.showMessageList(response.getData().getRecords(),0);

                    }
                });
    }

    /**
     * Takes no parameters, so signParams gets null and only sign and nonce are sent. The reply is
     * a plain list rather than a paged SessionInfo.
     */
    public void loadShList() {

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(null, ApiUrl.IM_SESSION_GETSHLIST, nonce);

        ApiBase.getHttpService()
                .getShList(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<SessionList>>() {

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        value.dismissDialog();
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNext(ResponseTemplateList<SessionList> response) {

                        value.dismissDialog();

                        // The count is the list size, falling back to 0 when data is null. For
                        // example, 3 sessions give a count of 3, while a null list is still passed
                        // on with a count of 0.
                        int size = 0;
                        if (response.getData() != null){
                            size = response.getData().size();
                        }

                        value.showMessageList(response.getData(),size);

                    }
                });
    }

}
