/*
 * Runs the SMS verification-code screen. It reads the phone number, the bind mode, an order number
 * and optional WeChat login data from the launching intent, starts a 60-second resend countdown
 * and raises the keyboard on the code input. When the input reports a finished code, bindType 1 or
 * 2 sends it to the verify endpoint and then opens the WeChat or Alipay binding screen; any other
 * bindType logs in with it. A successful login saves the result, posts a BooleanHolder event and
 * finishes, while a 402 login error hands the phone and code to the WeChat binding screen instead.
 */
package xst.ubz.rqw.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.model.BooleanHolder;
import app.model.WxLoginInfo;
import app.model.personalCenter.LoginInfo;
import xst.ubz.rqw.ui.me.ChangeAlipayActivity;
import app.util.AppHelper;
import app.util.ImageLoader2;
import app.util.VerifyCodeTimer;
import xst.ubz.rqw.widget.PayPsdInputView;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class PhoneVerificationCodeActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_verificationCode)
    TextView tvVerificationCode;
    @BindView(R.id.img_user_head)
    ImageView imgUserHead;
    @BindView(R.id.passwordInputView)
    PayPsdInputView passwordInputView;


    /**
     * Read from the intent and passed on unchanged to the verify request and to both binding
     * screens; it may be null.
     */
    private String orderNo;

    String phone;
    boolean isBindPhone;//是否是绑定手机
    /**
     * Null unless the intent carries wx_data. When set, it supplies the avatar in bind mode and
     * the openId sent with the login request.
     */
    WxLoginInfo loginInfo;
    /**
     * Replaced by a new instance after each successful resend; onDestroy cancels whichever
     * instance is current at that time.
     */
    VerifyCodeTimer countDownTimerUtils;
    /**
     * Also chooses the SMS purpose in sendCode and whether a finished code goes to verifyCode or
     * toLogin.
     */
    int bindType = 0;//默认0是登录


    @Override
    public int getContentViewId() {
        return R.layout.activity_phone_verification_code;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.icon_close);
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            isBindPhone = intent.getBooleanExtra("isBind", false);
            // The cast only runs when the extra is present, so loginInfo stays null otherwise.
            if (intent.getSerializableExtra("wx_data") != null) {
                loginInfo = (WxLoginInfo) intent.getSerializableExtra("wx_data");
            }
            bindType = intent.getIntExtra("bindType", 0);
            orderNo = intent.getStringExtra("orderNo");
        }
        // Bind mode shows the bind title and the avatar; otherwise the tip and the line naming the
        // phone the code went to are shown.
        if (isBindPhone) {
            tvTitle.setText("绑定手机号");
            imgUserHead.setVisibility(View.VISIBLE);
            if (loginInfo != null) {
                ImageLoader2.loadImageWithPlaceholder(this, loginInfo.getHeadUrl(), imgUserHead);
            }
        } else {
            tvTipTitle.setVisibility(View.VISIBLE);
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText("验证码已发送至" + phone);
        }

        passwordInputView.setComparePassword(new PayPsdInputView.PasswordInputListener() {
            @Override
            public void inputFinished(String code) {
                // Types 1 and 2 only check the code before moving on to binding; every other
                // value, including the default 0, treats the code as a login.
                if (bindType == 1 || bindType == 2) {
                    verifyCode(code);
                } else {
                    toLogin(code);
                }
            }

            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }
        });
        // A countdown of 60000 ms with a 1000 ms tick on the resend label, started as soon as the
        // screen opens.
        countDownTimerUtils = new VerifyCodeTimer(this, tvVerificationCode, 60000, 1000);
        countDownTimerUtils.start();
        showKeyboard();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
    }

    /**
     * Any non-null BooleanHolder closes this screen whatever its value, including the one that
     * toSaveLoginData posts after a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(BooleanHolder data) {
        if (data != null) {
            finish();
        }
    }


    /**
     * The binding class routes both ids here. The close path hides the keyboard from the code
     * input before finishing.
     */
    @OnClick({R.id.iv_close, R.id.tv_verificationCode})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_verificationCode:
                sendCode(phone);
                break;
            case R.id.iv_close:
                AppHelper.hideKeyboard(this, passwordInputView);
                finish();
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    public void sendCode(String phone) {
        showLoading();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("mobile", phone);
        // Maps bindType to the SMS purpose: 1 gives 4, 2 gives 5, and 0 or any other value gives
        // 1.
        Integer userType = 1;
        if (bindType == 1) {
            userType = 4;
        } else if (bindType == 2) {
            userType = 5;
        }
        mapParams.put("purpose", userType);
        // The signature covers the same map and endpoint path that are then sent, so every
        // parameter must be in the map before signing.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(mapParams, ApiUrl.SYS_SMS_SEND, nonce);
        ApiBase.getHttpService().sendSmsCode(sign, nonce, mapParams)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {

                    @Override
                    public void onSubscribe(Disposable ds) {
                        super.onSubscribe(ds);
                        if (disposables != null) {
                            disposables.add(ds);
                        }

                    }

                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        dismiss();
                        // A successful send starts a fresh 60-second countdown on the resend
                        // label.
                        countDownTimerUtils = new VerifyCodeTimer( PhoneVerificationCodeActivity.this, tvVerificationCode, 60000, 1000);
                        countDownTimerUtils.start();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        dealSendCodeFail(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dealSendCodeFail("");
                    }
                });
    }


    /**
     * 处理发送验证码失败流程
     */
    private void dealSendCodeFail(String msg) {
        // Shared by the failures of sendCode and verifyCode; network errors pass an empty message.
        dismiss();
        showMessage(msg);
        // Cancelling and then calling onFinish by hand ends the current countdown at once instead
        // of waiting out the remaining time.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils.onFinish();
        }
    }

    /**
     * 验证码直接登录
     */
    public void toLogin(String code) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("verifyCode", code);
        // openId is sent only when WeChat data came with the intent.
        if (loginInfo != null) {
            map.put("openId", loginInfo.getWxopenId());
        }
        ApiUtils.toLogin(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<LoginInfo>>() {

                    @Override
                    public void onSubscribe(Disposable ds) {
                        super.onSubscribe(ds);
                        if (disposables != null) {
                            disposables.add(ds);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<LoginInfo> dataResponseTemplate) {
                        dismiss();
                        // Both the envelope and its data must be present; getBlack is passed on as
                        // the flag that decides whether BlackDetailActivity opens.
                        if (dataResponseTemplate != null && dataResponseTemplate.getData() != null) {
                            toSaveLoginData(dataResponseTemplate.getData(), dataResponseTemplate.getBlack());
                        } else {
                            showMessage("登录失败");
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        dismiss();
                        // Code 402 is not shown to the user. It opens the WeChat binding screen
                        // with the phone and the code just entered, while this screen stays open.
                        if (throwable.code == 402) {
                            bindWx(code);
                        } else {
                            loginFailTip(throwable.message);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // Beyond the base handler, a network error here only clears the loading
                        // state; no message is shown.
                        dismiss();
                    }
                });
    }

    private void loginFailTip(String error) {
        // A null or empty message shows no dialog.
        if (!TextUtils.isEmpty(error)) {
            new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {

                }
            }).setMessageText(error).setSureTextId(R.string.conform).setCancelTextId(R.string.common_confirm).show();
        }
    }

    private void bindWx(String verifyCode) {
        Intent intent = new Intent(this, BindWxActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("verification_code", verifyCode);
        // isCheckWx is set only for bindType 1. A 402 from the login path, where bindType is
        // neither 1 nor 2, never sets it.
        if (bindType == 1) {
            intent.putExtra("isCheckWx", true);
        }
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
    }

    private void bindAlipay(String verifyCode) {
        Intent intent = new Intent(this, ChangeAlipayActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("verification_code", verifyCode);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
    }

    /**
     * The login is saved and the event posted before anything else. With isBlack equal to 1,
     * BlackDetailActivity is started before this screen finishes.
     */
    public void toSaveLoginData(LoginInfo data, int isBlack) {
        AppHelper.saveLoginInfo(data, this);
        EventBus.getDefault().post(new BooleanHolder(true));
        if (isBlack == 1) {
            Intent intent = new Intent(this, BlackDetailActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 校验短信验证码
     */
    public void verifyCode(String code) {
        showLoading();
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("mobile", phone);
        mapParams.put("code", code);
        mapParams.put("orderNo", orderNo);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(mapParams, ApiUrl.SYS_SMS_VERIFY_CODE, nonce);
        ApiBase.getHttpService().verifyCode(sign, nonce, mapParams)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {

                    @Override
                    public void onSubscribe(Disposable ds) {
                        super.onSubscribe(ds);
                        if (disposables != null) {
                            disposables.add(ds);
                        }

                    }

                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        dismiss();
                        // A verified code goes on to binding: 1 opens the WeChat screen and 2 the
                        // Alipay screen. Other values do nothing, though the input listener only
                        // sends 1 and 2 here.
                        if (bindType == 1) {
                            bindWx(code);
                        } else if (bindType == 2) {
                            bindAlipay(code);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A failed check also ends the resend countdown through the shared failure
                        // path.
                        dealSendCodeFail(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dealSendCodeFail("");
                    }
                });
    }

    private void showKeyboard() {
        //延时弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // unbind sets this field to null, so the check skips the work once the bindings
                // have been cleared within the 500 ms delay.
                if (passwordInputView != null) {
                    // The view is made focusable and focused first, because showSoftInput attaches
                    // the keyboard to a focused view.
                    passwordInputView.setFocusable(true);
                    passwordInputView.setFocusableInTouchMode(true);
                    passwordInputView.requestFocus();
                    final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(passwordInputView, 0);
                }
            }
        }, 500);

    }

}
