/*
 * Screen for entering a new payment account. It reads phone, verification code and order number
 * from the intent extras, and on commit sends them with the entered account and the current user
 * id as a signed request. On success it shows the server's message, posts a BooleanHolder(true)
 * and an AlipayChangedEvent on the default EventBus, and closes. Errors show a message or only
 * dismiss the loading, and the screen stays open.
 */
package xst.ubz.rqw.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.model.AlipayChangedEvent;
import app.model.BooleanHolder;
import app.util.AppHelper;

public class ChangeAlipayActivity extends BaseActivity {

    @BindView(R.id.et_alipay)
    EditText etAlipay;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_left)
    ImageView ivBack;

    /**
     * phone, verificationCode and orderNo are read once in initAllMembersView. A missing extra
     * leaves the field null, and that null goes into the request map.
     */
    private String phone;
    private String verificationCode;
    private String orderNo;

    /**
     * Shows loading, signs the map against the change-account path with a fresh nonce, runs the
     * call on an io thread and handles the result on the main thread. Every callback dismisses the
     * loading first.
     */
    private void changeAlipay(Map map) {
        showLoading();

        String nonce = AppHelper.buildNonce();
        String signParams = AppHelper.signParams(map, ApiUrl.USER_CHANGE_ALIPAY, nonce);

        ApiBase.getHttpService().changeAlipay(signParams, nonce, map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Boolean>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismiss();
                        showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Boolean> template) {
                        dismiss();
                        showMessage(template.getMsg());
                        // Both events are posted before finish, so any subscriber hears of the
                        // change as this screen closes.
                        EventBus.getDefault().post(new BooleanHolder(true));
                        EventBus.getDefault().post(new AlipayChangedEvent());
                        finish();
                    }

                });

    }

    @Override
    public int getContentViewId() {

        return R.layout.activity_change_alipay;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.xs_top_back_black);
        tvTitle.setText("更换支付宝");

        phone = getIntent().getStringExtra("phone");
        verificationCode = getIntent().getStringExtra("verification_code");
        orderNo = getIntent().getStringExtra("orderNo");
    }


    /**
     * Handles the close icon and the commit button, choosing between them by view id.
     */
    @OnClick({R.id.iv_finish, R.id.btn_commit})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;

            case R.id.btn_commit:
                String alipay = etAlipay.getText().toString().trim();
                // Empty or whitespace-only input stops here, before any request is sent.
                if (TextUtils.isEmpty(alipay)) {
                    showMessage("请输入支付宝账号");
                    return;
                }
                // The map is signed exactly as built, so these keys and values are what the
                // signature covers.
                Map map = new HashMap<>();
                map.put("aplipayNo", alipay);
                map.put("verifyCode", verificationCode);
                map.put("mobile", phone);
                map.put("userId", AppHelper.getUserId());
                map.put("orderNo", orderNo);

                changeAlipay(map);
                break;
        }
    }
}
