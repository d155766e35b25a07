/*
 * Requests for the transaction-detail screen, reporting to a TransDetailPresenter held in value.
 * Both methods sign the caller's params with a fresh nonce against their own ApiUrl constant. The
 * call runs on the io scheduler and callbacks are delivered on the main thread. In every branch,
 * loading is hidden before any other presenter call. Network errors run the base subscriber's
 * handling first; server errors show e.message.
 */
package app.model.personalCenter;

import java.util.Map;

import app.presenter.TransDetailPresenter;
import app.util.AppHelper;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.me.UserTansDetailInfo;

public class BillModel extends ValueHolder<TransDetailPresenter> {
    public BillModel(TransDetailPresenter value)   {
        super(value);
    }

    /**
     * Loads the user's bill details from ACCOUT_NEW_BILLS. Data is forwarded to showData whenever
     * the response itself is non-null, even if its data field is null.
     */
    public void loadUserTransDetail(Map params){

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params,ApiUrl.ACCOUT_NEW_BILLS,nonce);

        ApiBase.getHttpService()
                .userTransDetail(sign,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<UserTansDetailInfo>>() {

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
                    public void onNext(ResponseTemplate<UserTansDetailInfo> response) {

                        value.hideLoading();

                        if (response!= null){

                            value.showData(response.getData());
                        }


                    }
                });


    }

    /**
     * Cancels the account. The raw ResponseTemplate body is never read, so a non-null response
     * alone triggers showCancelSuccess.
     */
    public void cancelAccount(Map params){

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params,ApiUrl.ACCOUT_CANCEL,nonce);

        ApiBase.getHttpService()
                .accountCancel(sign,nonce,params)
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

                        if (response!= null){

                            value.showCancelSuccess();
                        }


                    }
                });
    }
}
