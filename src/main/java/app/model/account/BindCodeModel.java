/*
 * Binds an invitation code by sending the caller's map in a signed request and reporting the
 * outcome to InvitePresenter. The request runs on the io scheduler and its callbacks run on the
 * Android main thread. Every outcome dismisses the dialog, errors also show ex.message, and any
 * response that arrives counts as success.
 */
package app.model.account;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import app.presenter.InvitePresenter;
import app.util.AppHelper;

public class BindCodeModel extends ValueHolder<InvitePresenter> {

    public BindCodeModel(InvitePresenter value) {
        super(value);
    }


    /**
     * 绑定邀请码
     */
    public void bindInviteCode(Map<String, String> map) {
        String nonce = AppHelper.buildNonce();
        // The map is signed under ApiUrl.INVITE_CODE and the same object is then sent to bindCode,
        // so it must not change in between.
        String sign = AppHelper.signParams(map, ApiUrl.INVITE_CODE, nonce);
        ApiBase.getHttpService().bindCode(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {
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
                    public void onNext(ResponseTemplate<Object> info) {
                        value.dismissDialog();
                        // The Object payload is never read, so reaching onNext alone triggers
                        // onInviteSuccess.
                        value.onInviteSuccess();
                    }
                });
    }
}
