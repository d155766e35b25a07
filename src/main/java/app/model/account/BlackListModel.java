/*
 * Loads a BlackInfo for the caller's parameters and hands it to BlackListPresenter. It follows the
 * same sign, call and subscribe pattern as the other models, but closes the progress UI with
 * hideLoading rather than dismissDialog. Errors also show ex.message.
 */
package app.model.account;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.me.BlackInfo;
import app.presenter.BlackListPresenter;
import app.util.AppHelper;

public class BlackListModel extends ValueHolder<BlackListPresenter> {

    public BlackListModel(BlackListPresenter value) {
        super(value);
    }

    public void loadBlackList(Map<String, Object> map) {
        String nonce = AppHelper.buildNonce();
        // The map is signed with ApiUrl.BLACK_LIST and the nonce, and the same object is then
        // passed to blackList.
        String sign = AppHelper.signParams(map, ApiUrl.BLACK_LIST, nonce);
        ApiBase.getHttpService().blackList(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BlackInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.hideLoading();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // Only the loading indicator is hidden here, and no message is shown.
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate<BlackInfo> info) {
                        value.hideLoading();
                        // info is used without a null check, and its data goes to showSuccess.
                        value.showSuccess(info.getData());
                    }
                });
    }
}
