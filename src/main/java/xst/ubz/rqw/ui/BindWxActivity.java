/*
 * Runs the WeChat authorization step that follows phone verification, then uses the returned code
 * either to log in or to change the WeChat account tied to an order. initAllMembersView reads the
 * phone, verification code, isCheckWx flag and orderNo from the launching Intent. Tapping ivWx
 * sends an authorization request through the WeChat SDK. The result comes back later as a
 * WxLoginResultBean on EventBus, and getEventBusData merges it with the stored values. It then
 * calls changeWx or toLogin, both of which post BooleanHolder(true) and finish on success, while
 * closing posts BooleanHolder(false).
 */
package xst.ubz.rqw.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
import xst.ubz.rqw.info.WxLoginResultBean;
import app.model.WxChangedEvent;
import app.model.BooleanHolder;
import app.model.personalCenter.LoginInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.WeChatHelper;

public class BindWxActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Mobile number from the "phone" extra, sent under the key "mobile"; it is null if the extra
     * was not supplied.
     */
    private String phone;

    /**
     * Code from the "verification_code" extra, sent under the key "verifyCode".
     */
    private String verificationCode;

    /**
     * Chooses the path in getEventBusData: true calls changeWx, while false (the default when the
     * extra is absent) calls toLogin.
     */
    private boolean isCheckWx;
    /**
     * Only sent on the changeWx path.
     */
    private String orderNo;
    /**
     * Neither branch returns a login result directly, because the WeChat response only arrives
     * later as an event.
     */
    @OnClick({R.id.ivClose, R.id.ivWx})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                // Posting false before finishing tells listeners that the user left without
                // binding.
                BooleanHolder event = new BooleanHolder(false);
                EventBus.getDefault().post(event);
                finish();
                break;
            case R.id.ivWx:
                // Without the client no request can be delivered, so the method stops here and the
                // screen stays open.
                if (!WeChatHelper.getInstance().isWxInstalled(this)) {
                    showMessage("您还未安装微信客户端");
                    return;
                }

                // The API object is created without an app id and then registered with one before
                // sendReq; this call only starts authorization.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
                wxApi.registerApp("YOUR_WX_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope requests user-info permission, and the state value is
                // returned with the response.
                req.scope = "snsapi_userinfo";
                req.state = "wx_auth";
                wxApi.sendReq(req);
                break;
        }
    }


    /**
     * Signs the final map with a fresh nonce for USER_CHANGE_WX, so every key must be in the map
     * before this call. On success it shows the server message, posts BooleanHolder(true) and then
     * WxChangedEvent, and finishes. On an error it shows the message and keeps the screen open so
     * the user can retry.
     */
    public void changeWx(Map map) {

        String nonce = AppHelper.buildNonce();
        // The same nonce is sent with the request so the server can check the signature.
        String signature = AppHelper.signParams(map, ApiUrl.USER_CHANGE_WX, nonce);

        ApiBase.getHttpService().changeWx(signature, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        dismiss();
                        showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // The superclass handles the network error first, and then the loading
                        // indicator is removed.
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate data) {
                        dismiss();
                        showMessage(data.getMsg());
                        EventBus.getDefault().post(new BooleanHolder(true));
                        EventBus.getDefault().post(new WxChangedEvent());
                        finish();
                    }
                });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_wx;
    }

    /**
     * Runs on the main thread, so it can start requests and update the UI. A null bean is ignored.
     * For example, with isCheckWx true the map holds mobile, verifyCode, wxCode and orderNo and
     * goes to changeWx; otherwise it holds the first three keys and goes to toLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(WxLoginResultBean bean) {
        if (bean == null) {
            return;
        }
        String wxCode = bean.getCode();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verifyCode", verificationCode);
        params.put("wxCode", wxCode);
        if(isCheckWx){//绑定微信

            params.put("orderNo", orderNo);
            changeWx(params);

        }else{
            toLogin(params);
        }


    }

    /**
     * The extras must be read here, before any authorization event arrives, because
     * getEventBusData reads these fields.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("绑定微信");
        phone = getIntent().getStringExtra("phone");
        verificationCode = getIntent().getStringExtra("verification_code");
        isCheckWx = getIntent().getBooleanExtra("isCheckWx",false);
        orderNo = getIntent().getStringExtra("orderNo");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared static Constants.counter to 2 every time this screen resumes.
        Constants.counter = 2;

    }

    /**
     * Shows loading, then calls ApiUtils.toLogin with the merged parameters. A response carrying
     * LoginInfo is saved. A null envelope or payload shows a parse-error message and leaves the
     * screen open.
     */
    public void toLogin(HashMap<String, Object> params) {

        showLoading();
        ApiUtils.toLogin(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<LoginInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        dismiss();
                        showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<LoginInfo> data) {
                        dismiss();
                        if (data != null&&data.getData()!=null) {
                            toSaveLoginData(data.getData());
                        }else {
                            showMessage("解析出错，请重试");
                        }
                    }
                });
    }

    /**
     * Stores the login info before posting BooleanHolder(true), so the data is already saved when
     * the event goes out; the screen then closes.
     */
    public void toSaveLoginData(LoginInfo loginInfo) {
        showMessage("成功");
        AppHelper.saveLoginInfo(loginInfo,this);
        EventBus.getDefault().post(new BooleanHolder(true));
        finish();
    }
}
