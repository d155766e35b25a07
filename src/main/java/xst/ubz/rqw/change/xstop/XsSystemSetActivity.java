/*
 * Runs the settings screen, which shows a title, a back icon, a version label and an
 * account-cancel button that is made visible when the user is logged in. One click handler
 * switches on the clicked view's id. The header closes the screen, and the update row runs
 * AppUpdater. Local logout, logout of other devices and account cancellation each open a
 * non-cancelable NoticeDialog and act only on confirm. Server calls sign null params with the
 * endpoint constant and a fresh nonce, subscribe on the io scheduler and deliver on the main
 * thread. Local logout and successful cancellation clear the same three stored preferences and
 * then finish.
 */
package xst.ubz.rqw.change.xstop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.AppUpdater;
import app.util.Constants;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class XsSystemSetActivity extends BaseActivity {
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_version_name) TextView tv_version_name;
    @BindView(R.id.btn_cancel_account) TextView btn_cancel_account;


    /**
     * Created lazily on the first update click and reused on later clicks.
     */
    AppUpdater versionUtil;

    @OnClick({R.id.layout_header, R.id.layout_out_login,R.id.tv_out_login,R.id.btn_cancel_account, R.id.layout_update})
    public void Onclick(View view) {
        // Each dialog branch builds a fresh dialog, and none is kept after the click returns.
        NoticeDialog loginDialog;
        switch (view.getId()) {
            case R.id.layout_header:
                finish();
                break;
            // Local logout makes no server call, and stored login data is cleared only when the
            // user confirms.
            case R.id.layout_out_login:
                loginDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        showMessage("退出成功");
                        AppHelper.saveObjectPref(XsSystemSetActivity.this, null, "loginInfo");
                        AppHelper.saveStringPref(Constants.TOKEN_KEY, "");
                        AppHelper.saveStringPref("task_save_new", "");
                        finish();
                    }
                }).setTitleId(R.string.notice);
                loginDialog.setMessageText("确定要退出登录吗？")
                        .setSureTextId(R.string.confirm)
                        .setCancelTextId(R.string.cancel)
                        .setCancelable(false)
                        .show();
                break;
            case R.id.layout_update:
                // The loading indicator is dismissed in both the fail and the success callbacks.
                showLoading();
                if (versionUtil == null) {
                    versionUtil = new AppUpdater();
                }
                versionUtil.checkUpdate(this, new AppUpdater.UpdateCallback() {
                    @Override
                    public void fail() {
                        dismiss();
                        showMessage("由于网络或者其他原因，版本检测失败，请稍后重试");
                    }


                    @Override
                    public void success(int version) {
                        dismiss();
                        // The reported version is compared with a fixed 20. For example, a version
                        // of 19 or 20 shows the up-to-date message, while 21 shows nothing from
                        // this callback.
                        int currVers = 20;
                        if (currVers >= version){
                            showMessage("已是最新版本");
                        }

                    }
                },true);
                break;
            // Unlike local logout, confirming here calls the server through logoutOthers and
            // leaves this device's stored login untouched.
            case R.id.tv_out_login:
                loginDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        logoutOthers();
                    }
                }).setTitleId(R.string.notice);
                loginDialog.setMessageText("确定退出其他登录设备吗？")
                        .setSureTextId(R.string.confirm)
                        .setCancelTextId(R.string.cancel)
                        .setCancelable(false)
                        .show();
                break;
            // This view is made visible only by initAllMembersView, and only when the user is
            // logged in.
            case R.id.btn_cancel_account:
                loginDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        userCancel();
                    }
                }).setTitleId(R.string.xs_notice);
                loginDialog.setMessageText("注销后该账号将无法登录，账号相关的数据将删除，确定注销该账户吗？")
                        .setSureTextId(R.string.confirm)
                        .setCancelTextId(R.string.cancel)
                        .setCancelable(false)
                        .show();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_xs_system_set;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("系统设置");
        ivBack.setImageResource(R.drawable.icon_back_black);
        tv_version_name.setText("V1.2.8");
        // Login state is checked once, when the screen is built, and is not re-checked later.
        if (AppHelper.isLoggedIn()){
            btn_cancel_account.setVisibility(View.VISIBLE);
        }

    }

    public void logoutOthers() {
        // The signature is computed from null params, the endpoint constant and this nonce, and
        // the same nonce is sent with the request.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.USER_LOGOUT_OTHERS, nonce);
        ApiBase.getHttpService()
                .logoutOthers(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is registered with the activity's other subscriptions,
                        // and registration is skipped when that set is null.
                        if(disposables != null)
                            disposables.add(d);
                    }

                    @Override
                    public void onNetWorkError() {
                        // Network errors get only the base subscriber's handling, with no
                        // screen-specific message.
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A fixed failure message is shown, and the throwable's own message is
                        // ignored.
                        showMessage("操作失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        // Success only shows a message, and no local state changes.
                        showMessage("操作成功");
                    }
                });

    }

    public void userCancel() {
        String nonce = AppHelper.buildNonce();
        // Signed the same way as logoutOthers, but with the cancel endpoint constant.
        String sign = AppHelper.signParams(null, ApiUrl.USER_CANCLE, nonce);
        ApiBase.getHttpService()
                .userCancel(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(disposables != null)
                            disposables.add(d);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        showMessage("注销失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseTemplate template) {
                        // Local login data is cleared only after the server reports success, so a
                        // failed cancellation leaves the user logged in.
                        showMessage("注销成功");
                        AppHelper.saveObjectPref(XsSystemSetActivity.this, null, "loginInfo");
                        AppHelper.saveStringPref(Constants.TOKEN_KEY, "");
                        AppHelper.saveStringPref("task_save_new", "");
                        finish();
                    }
                });

    }

}
