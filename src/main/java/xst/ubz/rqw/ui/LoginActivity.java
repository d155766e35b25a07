/*
 * Login screen offering phone login or WeChat authorization. Both routes require the agreement
 * toggle, which is the selected state of iv_agree. A WeChat auth code arriving as a
 * WxLoginResultBean event is sent to BindPhonePresenter. Its callbacks open PhoneLoginActivity to
 * bind a phone, save the login, or show an error dialog. Below Android Q it also asks for
 * phone-state permission and stores the device id.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.WxLoginResultBean;
import app.model.BooleanHolder;
import app.model.WxLoginInfo;
import app.model.personalCenter.LoginInfo;
import app.presenter.BindPhonePresenter;
import app.util.AppHelper;
import app.util.Constants;
import app.util.InputUtil;
import app.util.IntentNavigator;
import app.util.WeChatHelper;
import app.view.LoginView;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class LoginActivity extends BaseMVPActivity<LoginView, BindPhonePresenter> implements LoginView, InputUtil.ChangeListener {

    @BindView(R.id.iv_agree)
    ImageView iv_agree;

    IWXAPI api;

    public void toGetCodeSuccess(String msg) {

    }

    public void toGetCodeFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // getEventBusData forwards a WeChat code only while this shared static equals 1, so it is
        // reset to 1 on every resume.
        Constants.counter = 1;
    }

    @Override
    @NonNull
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    /**
     * Runs on the main thread. It ignores null events, events arriving while Constants.counter is
     * not 1, and empty codes. Otherwise the code goes to the presenter under the key "wxCode".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(WxLoginResultBean info) {
        if (info != null) {
            if (Constants.counter == 1) {
                String code = info.getCode();
                if (!TextUtils.isEmpty(code)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("wxCode", code);
                    getPresenter().requestBindPhone(map);
                }
            }
        }
    }

    /**
     * A BooleanHolder whose flag is true closes this screen; false or null does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(BooleanHolder flagHolder) {
        if (flagHolder != null) {
            if (flagHolder.getFlag()) {
                finish();
            }
        }
    }

    @Override
    protected void initAllMembersView(Bundle bundle) {
        setmImmersionBar(1086);

        // The device id is read only below Android 10 (Q). The permission result arrives
        // asynchronously, and an empty id is not saved.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                TelephonyManager tm = (TelephonyManager) MainApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                                String deviceId = tm.getDeviceId();
                                if (!TextUtils.isEmpty(deviceId)) {
                                    AppHelper.saveStringPref("device_id", deviceId);
                                }
                            }
                        }
                    });
        }

    }

    @OnClick({R.id.ll_left, R.id.btn_phone_login, R.id.btn_wx_login, R.id.btn_user_agreement, R.id.btn_user_message, R.id.tv_agree, R.id.iv_agree})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_phone_login:
                // Both login routes check the agreement first; tapping the icon or its label
                // toggles it.
                if (!iv_agree.isSelected()) {
                    showMessage("您还未同意《用户协议》和《隐私政策》");
                    return;
                }
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case R.id.btn_wx_login:
                if (!iv_agree.isSelected()) {
                    showMessage("您还未同意《用户协议》和《隐私政策》");
                    return;
                }
                if (!WeChatHelper.getInstance().isWxInstalled(this)) {
                    showMessage("您还未安装微信客户端");
                    return;
                }
                // The API object is kept in a field so onDestroy can detach it. The auth request
                // asks for the snsapi_userinfo scope with state "wx_auth".
                api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_auth";
                api.sendReq(req);
                break;
            case R.id.btn_user_agreement:
                IntentNavigator.openUserAgreement(this);
                break;
            case R.id.btn_user_message:
                IntentNavigator.openPrivacyPolicy(this);
                break;
            case R.id.iv_agree:
            case R.id.tv_agree:
                // Flips the selected state, which the login buttons read as agreement.
                iv_agree.setSelected(!iv_agree.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * Receives the presenter's WeChat login result. It opens PhoneLoginActivity with "isBind" true
     * and the result under "wx_data"; a null result is ignored.
     */
    @Override
    public void bindPhone(WxLoginInfo result) {
        if (null != result) {
            Intent intent = new Intent(this, PhoneLoginActivity.class);
            intent.putExtra("isBind", true);
            intent.putExtra("wx_data", result);
            startActivity(intent);
        }
    }

    @Override
    public void onChange() {

    }

    /**
     * Saves the login, opens BlackDetailActivity when type is 1, then closes. Null data leaves the
     * screen open.
     */
    @Override
    public void toSaveLoginData(LoginInfo data, int type) {
        if (null != data) {
            AppHelper.saveLoginInfo(data, LoginActivity.this);

            if (type == 1) {
                startActivity(new Intent(this, BlackDetailActivity.class));
            }

            finish();
        }
    }

    @Override
    public void loginFail(String errStr) {
        loginFailTip(errStr);
    }

    /**
     * Null or empty messages show nothing. Otherwise a notice dialog appears with the message, and
     * its confirm callback has an empty body.
     */
    private void loginFailTip(String errStr) {
        if (!TextUtils.isEmpty(errStr)) {
            NoticeDialog mDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {

                }
            });
            mDialog.setMessageText(errStr)
                    .setTitleId(R.string.notice_title)
                    .setSureTextId(R.string.common_confirm)
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // api is set only after a WeChat login tap, hence the null check.
        if (api != null) {
            api.detach();
        }
    }
}
