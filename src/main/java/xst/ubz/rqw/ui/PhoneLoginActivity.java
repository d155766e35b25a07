/*
 * Screen where the user enters a phone number to get an SMS code, for login, for phone binding
 * (isBind) or for the check before an unbind (bindType 1 or 2). initAllMembersView reads these
 * modes from the intent and sets up the title, texts, the phone field and the button state. The
 * verification button is enabled only for an 11-character trimmed number, or directly when the
 * number is preset. sendCode posts a signed request, and on success it opens
 * PhoneVerificationCodeActivity with the same mode extras passed on; a BooleanHolder event closes
 * this screen.
 */
package xst.ubz.rqw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.model.BooleanHolder;
import app.model.WxLoginInfo;
import app.util.AppHelper;
import app.util.ImageLoader2;

public class PhoneLoginActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.tv_verification)
    TextView tvVerification;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;


    @BindView(R.id.userHeader)
    ImageView userHeader;


    @BindView(R.id.tv_area)
    TextView tv_area;

    private String orderNo;

    /**
     * Set from the "wx_data" extra; its head image is shown in bind mode, and it is passed on to
     * the code screen when present.
     */
    WxLoginInfo loginInfo;
    boolean isBindPhone;

    /**
     * 0 means ordinary login; any other value locks the field to the number from the "phone"
     * extra, and 1 or 2 also picks the tip text and the SMS purpose.
     */
    int bindType = 0;

    public static final int MSG_WX = 1;
    public static final int MSG_ALIPAY = 2;


    @Override
    public int getContentViewId() {
        return R.layout.activity_phonelogin_acticity;
    }

    /**
     * Any non-null event finishes the activity, whatever value the holder carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(BooleanHolder booleanHolder) {

        if (booleanHolder != null) {
            finish();
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1086);

        //获取传递的参数
        Intent intent = getIntent();
        if (intent != null) {
            isBindPhone = intent.getBooleanExtra("isBind", false);
            // Reading the extra before casting leaves loginInfo null when the intent carries no
            // "wx_data".
            if(intent.getSerializableExtra("wx_data")!= null){
                 loginInfo = (WxLoginInfo) intent.getSerializableExtra("wx_data");
            }

            bindType = intent.getIntExtra("bindType", 0);
            orderNo = intent.getStringExtra("orderNo");
        }


        //修改UI
        if (bindType != 0) {
            ivLeft.setImageResource(R.mipmap.icon_arrow_right);
            tv_area.setVisibility(View.VISIBLE);
            // bindType can only be non-zero if the intent was non-null, so this dereference is
            // reached only with an intent.
            String phone = intent.getStringExtra("phone");
            etPhone.setFocusable(false);
            etPhone.setEnabled(false);
            etPhone.setText(phone);
            // Enabled by hand because the text watcher is attached only later, so setText here
            // does not run its length check.
            tvVerification.setEnabled(true);
        } else {
            ivLeft.setImageResource(R.mipmap.icon_login_back);
        }
        // Bind mode shows the header image and a bind title instead of the tip texts; both modes
        // keep the bindType-driven field setup above.
        if (isBindPhone) {
            //显示为绑定手机号

            tvTitle.setText("绑定手机号");

            userHeader.setVisibility(View.VISIBLE);
            if(loginInfo != null){
                ImageLoader2.loadImageWithPlaceholder(PhoneLoginActivity.this, loginInfo.getHeadUrl(), userHeader);
            }


        } else {
            //显示为登录形式


            tvTipTitle.setVisibility(View.VISIBLE);
            tvDes.setVisibility(View.VISIBLE);

            // Any bindType other than 1 or 2 keeps whatever tip texts the layout already has.
            if (bindType == 1) {

                tvTipTitle.setText("手机验证");
                tvDes.setText("验证手机号，完成微信解绑功能");
            } else if (bindType == 2) {

                tvTipTitle.setText("手机验证");
                tvDes.setText("验证手机号，完成支付宝解绑功能");
            }


        }


        etPhone.addTextChangedListener(new TextWatcher() {
            //文本变化之前调用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //当文本变化的时候会调用此方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field itself, trimmed, so surrounding spaces do not count; only
                // exactly 11 characters enable the button, so 10 or 12 keep it disabled.
                String phone_Num = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone_Num) && (phone_Num.length() == 11)) {

                    tvVerification.setEnabled(true);
                } else {
                    tvVerification.setEnabled(false);
                }
            }

            //当文本发生变化之后会调用此方法
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        showKeyboard();
    }


    @OnClick({R.id.tv_verification, R.id.title_layout_right})
    public void onclick(View v) {

        switch (v.getId()) {

            case R.id.tv_verification:
                // Sends the trimmed text and reopens the keyboard; in verification modes the text
                // is the locked, preset number.
                sendCode(etPhone.getText().toString().trim());
                showKeyboard();
                break;
            case R.id.title_layout_right:
                finish();
                break;
            default:
                break;
        }
    }

    private void showKeyboard() {
        // The Handler is tied to the calling thread's looper, and the keyboard for etPhone is
        // requested 500 ms after the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etPhone, 0);
            }

        }, 500);
    }




    public void sendCode(String phone) {

        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        //purpose 请求用途：bindType 为 1 时取 4，为 2 时取 5，其余取 1
        Integer purpose = 1;
        if (bindType == 1) {
            purpose = 4;
        } else if (bindType == 2) {
            purpose = 5;
        }
        params.put("purpose", purpose);
        String nonce = AppHelper.buildNonce();
        // The signature covers the params, the SMS endpoint and the nonce that is sent with it, so
        // the params must be complete before signing.
        String sign = AppHelper.signParams(params, ApiUrl.SYS_SMS_SEND, nonce);
        ApiBase.getHttpService().sendSmsCode(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A server error shows the message carried by the throwable and hides the
                        // loading dialog.
                        dealSendCodeFail(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // A network failure hides the loading dialog and passes an empty message
                        // to showMessage.
                        dealSendCodeFail("");
                    }

                    @Override
                    public void onNext(ResponseTemplate model) {
                        // Any response that reaches onNext counts as sent. Phone, mode, WeChat
                        // data and order number are passed on so the code screen keeps the same
                        // flow; orderNo is null if it never came in.
                        dismiss();
                        Intent intent = new Intent(PhoneLoginActivity.this, PhoneVerificationCodeActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("isBind", isBindPhone);
                        if(loginInfo != null){
                            intent.putExtra("wx_data", loginInfo);
                        }

                        intent.putExtra("bindType", bindType);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent);

                    }
                });
    }


    private void dealSendCodeFail(String message) {
        dismiss();
        showMessage(message);

    }


}
