/*
 * Shows the summary of a new-user sign-in campaign and lets the user start a new round. Setup sets
 * the title and close icon, starts getSignResult, and fills the user line and avatar from the
 * cached login info. The signed request answers on the main thread, and setDateView writes the
 * reward, day count and task count into the bound views. The reset button opens a confirmation
 * dialog whose confirm action calls resetSign, a second signed request that only shows a toast on
 * success. Each request shows the loading indicator first and dismisses it in its error,
 * network-error and result callbacks.
 */
package xst.ubz.rqw.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.SignSummaryInfo;
import app.model.personalCenter.LoginInfo;
import app.util.AppHelper;
import app.util.ImageLoader2;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * function: 新人签到总览
 */
public class SignSummaryActivity extends BaseActivity {

    /**
     * Reward as yuan text, assigned only in setDateView from the same cents value shown in the
     * money views.
     */
    String money;

    /**
     * These view fields are written by SignSummaryActivity_ViewBinding from the layout ids and set
     * back to null by its unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_btn)
    ImageView ivBack;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_user_des)
    TextView tvUserDes;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_total_task)
    TextView tvTotalTask;
    @BindView(R.id.img_user_header)
    ImageView img_user_header;
    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_summary;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.ic_close_dialog);
        // The string resource comes first and the fixed suffix is appended after it.
        tvTitle.setText(getResources().getString(R.string.task_write) + "-新人签到活动总结");
        // The request only starts here; its result is delivered later on the main thread, so the
        // login-info block below still fills its views either way.
        getSignResult();

        LoginInfo loginInfo = AppHelper.getLoginInfo();
        // Without a cached login, the user line and avatar keep whatever the layout shows by
        // default.
        if (loginInfo != null){
            tvUserDes.setText(loginInfo.getDisplayName()+" 在新人活动赚了");
            ImageLoader2.loadImageWithPlaceholder(this,loginInfo.getIco(),img_user_header);
        }
    }

    /**
     * 设置界面
     */
    private void setDateView(SignSummaryInfo data) {
        // A null payload leaves every view unchanged. The one sign reward in cents is converted to
        // yuan text and shown in both the money and total-money views.
        if (data != null){
            money = MoneyFormat.longCentsToYuan(data.getSignReward());
            tvMoney.setText(MoneyFormat.longCentsToYuan(data.getSignReward()));
            tvTotalMoney.setText(MoneyFormat.longCentsToYuan(data.getSignReward()));
            tvDay.setText(String.valueOf(data.getSignDays()));
            tvTotalTask.setText(String.valueOf(data.getTaskCount()));
        }
    }

    /**
     * 获取新人活动总结
     */
    public void getSignResult() {
        // Every callback that ends the request must call dismiss, or the loader stays on screen.
        showLoading();
        String nonce = AppHelper.buildNonce();
        // The signature covers no params, the endpoint constant and a fresh nonce, and that same
        // nonce is sent along with it.
        String signature = AppHelper.signParams(null, ApiUrl.SIGN_RESULT, nonce);
        // subscribeOn puts the HTTP call on the io scheduler and observeOn delivers the callbacks
        // on the main thread, so they can touch views.
        ApiBase.getHttpService().getSignResult(signature, nonce)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SignSummaryInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable tp) {
                        dismiss();
                        showMessage(tp.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    // The subscription goes into the inherited disposables container when it
                    // exists; otherwise it is only passed to the superclass.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (null != disposables) {
                            disposables.add(disposable);
                        }

                    }


                    @Override
                    public void onNext(ResponseTemplate<SignSummaryInfo> result) {
                        dismiss();
                        // A null response skips the view update, but the loader has already been
                        // dismissed.
                        if (result != null) {
                            setDateView(result.getData());
                        }
                    }
                });
    }

    /**
     * 开启新一轮签到
     */
    public void resetSign() {
        // Same signed-request pattern as getSignResult, using RESET_SIGN and an untyped payload;
        // the subscription is not added to disposables and the summary is not reloaded afterwards.
        showLoading();
        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(null, ApiUrl.RESET_SIGN, nonce);
        ApiBase.getHttpService().resetSign(signature, nonce)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable tp) {
                        // Failures close the loader and show the server message.
                        dismiss();
                        showMessage(tp.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Object> result) {
                        dismiss();
                        // The success toast is shown whatever the payload holds; the result data
                        // is not read.
                        showMessage("成功开启新一轮签到任务");
                    }
                });
    }

    /**
     * Both ids reach this method through the debounced listeners that the binding class attaches.
     */
    @OnClick({R.id.ll_back, R.id.tv_reset})
    public void toOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // resetSign is called only from the dialog's confirm callback.
                new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        resetSign();
                    }
                })
                        .setTitleId(R.string.dialog_reminder)
                        .setMessageText("确定新一轮签到任务？")
                        .setSureTextId(R.string.dialog_sure)
                        .setCancelTextId(R.string.dialog_cancel)
                        .show();
                break;
            // ll_back closes the screen; its icon was swapped for the close image during setup.
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
