/*
 * Drives the recharge flow for a RechargePresenter held in value. requestPayOrder creates an
 * order; if the order carries a non-empty pay string, it chains to loadPayKey with the order's
 * serial number. The returned key goes to handlePayString, which Base64-decodes the pay string,
 * AES-decrypts it with that key and passes the plain text to showAccountRecharge. Loading stays
 * visible across the chain and is hidden by loadPayKey, or earlier if the order step fails or
 * yields no pay string. loadAccountType and loadChargeList feed the presenter directly and show
 * nothing on failure.
 */
package app.model.personalCenter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.presenter.RechargePresenter;
import app.util.AesUtil;
import app.util.AppHelper;
import app.util.EventTracker;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import app.info.PayOrderInfo;
import xst.ubz.rqw.info.coupon.RechargeCouponInfo;
import xst.ubz.rqw.info.task.AccountInfo;

public class RechargeModel extends ValueHolder<RechargePresenter> {

    public RechargeModel(RechargePresenter value) {
        super(value);
    }

    /**
     * The int type is sent under the key "code". The response data goes straight to
     * showAccountInfo, and neither error callback hides loading or shows a message.
     */
    public void loadAccountType(int type) {

        Map params = new HashMap();
        params.put("code", type);

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params, ApiUrl.ACCOUNT_ACCOUNT_TYPE, nonce);

        ApiBase.getHttpService()
                .getAccountType(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<AccountInfo>>() {

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {


                    }

                    @Override
                    public void onNext(ResponseTemplate<AccountInfo> response) {

                        value.showAccountInfo(response.getData());

                    }
                });
    }

    /**
     * First step of the pay flow, signed against ACCOUT_SERET. When a pay string comes back,
     * loading is left on here because loadPayKey hides it once the second request finishes.
     */
    public void requestPayOrder(Map params) {

        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params, ApiUrl.ACCOUT_SERET, nonce);

        ApiBase.getHttpService()
                .chargeSeret(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<PayOrderInfo>>() {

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
                    public void onNext(ResponseTemplate<PayOrderInfo> response) {

                        // All three checks must pass: a non-null response, non-null data and a
                        // non-empty pay string. Otherwise the flow stops here with loading hidden
                        // and no message shown.
                        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getPayString())) {

                            loadPayKey(response.getData().getSerNo(),response.getData().getPayString());

                        }else {

                            value.hideLoading();
                        }

                    }
                });
    }

    /**
     * Passes null params to signParams because this request carries no body parameters; only sign
     * and nonce are sent.
     */
    public void loadChargeList() {

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.ACCOUT_COUPON_CHARGE_LIST, nonce);

        ApiBase.getHttpService()
                .chargeList(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<RechargeCouponInfo>>() {

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {


                    }

                    @Override
                    public void onNext(ResponseTemplateList<RechargeCouponInfo> response) {

                        value.showChargeList(response.getData());

                    }
                });
    }

    /**
     * Second step of the pay flow: asks for the decryption key for one order serial number.
     * payString is not sent; it is only carried through to handlePayString.
     */
    public void loadPayKey(String serNo,String payString) {

        Map params = new HashMap();
        params.put("serNo", serNo);
        String nonce = AppHelper.buildNonce();

        String sign = AppHelper.signParams(params, ApiUrl.ACCOUT_PAY_KEY, nonce);

        ApiBase.getHttpService()
                .getPayKey(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {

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
                    public void onNext(ResponseTemplate<String> response) {

                        // Loading is hidden before decryption, so it is already off when
                        // showAccountRecharge runs.
                        value.hideLoading();

                        if (response != null) {

                            handlePayString(response.getData(),payString);
                        }

                    }
                });


    }

    /**
     * key is the AES key returned by loadPayKey and payStr is the Base64 text from the order. A
     * null or empty key stops the flow with a fixed retry message before any decoding.
     */
    public void handlePayString(String key, String payStr) {

        if (TextUtils.isEmpty(key)) {
            value.showMessage("充值失败，请重试");
            return;
        }
        // The decoded bytes are the ciphertext that decryptToString turns back into the text
        // handed to showAccountRecharge.
        byte[] bytesA = android.util.Base64.decode(payStr, android.util.Base64.DEFAULT);

        String result = AesUtil.decryptToString(bytesA, key);

        value.showAccountRecharge(result);

        EventTracker.trackEvent("payStr", "payStr===" + result);

    }
}
