/*
 * Serves MePresenter with member requests: charge info from two endpoints, a level application,
 * share info and the user level. Each method builds a nonce, signs the endpoint url with any
 * parameter map, calls the matching ApiBase service, and subscribes on the io scheduler with
 * callbacks on the main thread. Each callback ends in a single presenter method. Every method
 * except loadShare dismisses the dialog on every outcome and shows ex.message on error. loadShare
 * never touches the dialog.
 */
package app.model.account;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.me.AccountRechargeInfo;
import xst.ubz.rqw.info.me.UserLevelInfo;
import xst.ubz.rqw.info.task.ShareInfo;
import app.presenter.MePresenter;
import app.util.AppHelper;

public class MemberModel extends ValueHolder<MePresenter> {

    public MemberModel(MePresenter value) {
        super(value);
    }


    /**
     * 会员充值
     */
    public void loadMemberCharge(Map map) {
        // The raw Map is both signed and sent, so its entries must not change between these two
        // calls.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.MEMBER_CHARGE, nonce);
        // Signed under MEMBER_CHARGE. loadSubMemberCharge differs only in its url and service
        // call, and both feed showAccountRecharge.
        ApiBase.getHttpService().getAccountMemberCharge(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<AccountRechargeInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        // The dialog is dismissed first, and then the error text is shown.
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<AccountRechargeInfo> info) {
                        value.dismissDialog();
                        // A null response skips showAccountRecharge, and the dialog has already
                        // been closed.
                        if (info != null) {
                            value.showAccountRecharge(info.getData());
                        }
                    }
                });
    }

    /**
     * TY申请
     */
    public void applyUserLevel(Map map) {
        String nonce = AppHelper.buildNonce();
        // The map is signed under USER_LEVEL_APPLYTY and then sent unchanged through applyTy.
        String sign = AppHelper.signParams(map, ApiUrl.USER_LEVEL_APPLYTY, nonce);
        ApiBase.getHttpService().applyTy(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Boolean>>() {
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
                    public void onNext(ResponseTemplate<Boolean> info) {
                        // The dismissal runs before the payload is checked. For example, a payload
                        // of false or null closes the dialog and nothing else happens.
                        value.dismissDialog();
                        if (info != null && Boolean.TRUE.equals(info.getData())) {
                            // Only a non-null response whose Boolean payload is true
                            // calls showSuccessType.
                            value.showSuccessType();
                        }
                    }
                });
    }

    public void loadShare() {
        String nonce = AppHelper.buildNonce();
        // With no parameters, the signature covers only USER_LEVEL_SHARE and the nonce.
        String sign = AppHelper.signParams(null, ApiUrl.USER_LEVEL_SHARE, nonce);
        ApiBase.getHttpService().getShare(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ShareInfo>>() {
                    // Failures are dropped. showShare is called only for a non-null response.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                    }

                    @Override
                    public void onNetWorkError() {
                        // Only the base handling runs, because no dialog is open for this request.
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ShareInfo> info) {
                        if (info != null) {
                            value.showShare(info.getData());
                        }
                    }
                });
    }

    /**
     * 会员充值
     */
    public void loadSubMemberCharge(Map map) {
        String nonce = AppHelper.buildNonce();
        // Both charge loaders report through showAccountRecharge, so the presenter cannot tell
        // from the callback which endpoint answered.
        String sign = AppHelper.signParams(map, ApiUrl.SUB_MEMBER_CHARGE, nonce);
        ApiBase.getHttpService().getSubmemberCharge(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<AccountRechargeInfo>>() {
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
                    public void onNext(ResponseTemplate<AccountRechargeInfo> info) {
                        value.dismissDialog();
                        // As in loadMemberCharge, a null response leaves only the dialog dismissal
                        // done.
                        if (info != null) {
                            value.showAccountRecharge(info.getData());
                        }
                    }
                });
    }

    /**
     * 获取UserLevel
     */
    public void loadUserLevel() {
        String nonce = AppHelper.buildNonce();
        // No parameters are sent, and the signature covers USER_LEVEL_LIST and the nonce.
        String sign = AppHelper.signParams(null, ApiUrl.USER_LEVEL_LIST, nonce);
        ApiBase.getHttpService().getUserLevel(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<UserLevelInfo>>() {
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
                    public void onNext(ResponseTemplate<UserLevelInfo> info) {
                        value.dismissDialog();
                        // info is used without a null check, and its data goes to showLevel.
                        value.showLevel(info.getData());
                    }
                });
    }
}
