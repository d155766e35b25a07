/*
 * Lets the user top up a deposit: it reads and checks an amount, sends a recharge request through
 * the presenter, and then passes the returned content to either the Alipay SDK or WxPayHelper,
 * depending on the pay method selected. At startup it registers with EventBus and calls
 * loadAccountType(1001). setAccountInfo fills the pay-method grid and picks its first entry as the
 * default. Alipay results come back from a worker thread through mHandler on the main thread, and
 * WeChat results arrive as a WxResultBean event. Both success paths end in paySuccess, and the
 * EventBus registration is undone in onDestroy.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.PayMethodInfo;
import xst.ubz.rqw.info.WxPayInfo;
import xst.ubz.rqw.info.WxResultBean;
import xst.ubz.rqw.info.coupon.RechargeCouponInfo;
import xst.ubz.rqw.info.task.AccountInfo;
import xst.ubz.rqw.pay.AuthResult;
import xst.ubz.rqw.pay.PayResult;
import app.presenter.RechargePresenter;
import xst.ubz.rqw.ui.me.adapter.PaySecurityMethodAdapter;
import app.util.AppHelper;
import app.util.MoneyFormat;
import xst.ubz.rqw.util.wxpay.WxPayHelper;
import app.view.AccountRechargeView;
import xst.ubz.rqw.widget.ClearEditText;

public class AccountRechargeActivity extends BaseMVPActivity<AccountRechargeView, RechargePresenter> implements AccountRechargeView {
    @BindView(R.id.ivLeftBtn)
    ImageView ivLeftBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.edAmont)
    ClearEditText edAmont;

    @BindView(R.id.tvAgreeTip)
    TextView tvAgreeTip;

    @BindView(R.id.llAgree)
    LinearLayout llAgree;

    @BindView(R.id.ivCheckbox)
    ImageView ivCheckbox;

    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.tvTips)
    TextView tvTips;

    @BindView(R.id.rcyPayMethod)
    RecyclerView rcyPayMethod;

    /**
     * These are the message codes that mHandler switches on. zfbPay posts SDK_PAY_FLAG with the
     * SDK result map as the message object.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    // 1 时按 105 交易类型充值，否则按 108
    private int type;

    /**
     * These values are sent as payMethod. currPayType starts as Alipay and is then overwritten by
     * the first filtered method in setAccountInfo and by taps on the grid.
     */
    private static final int PAY_TYPE_ZFB = 1;
    private static final int PAY_TYPE_WX = 2;
    private int currPayType = PAY_TYPE_ZFB;

    /**
     * The adapter is created in initAllMembersView and receives its list in setAccountInfo via
     * setNewData.
     */
    PaySecurityMethodAdapter methodAdapter;


    /**
     * This single click handler is wired by the binding class to four views: back, recharge, the
     * agreement row and the agreement link.
     */
    @OnClick({R.id.ivLeftBtn, R.id.tvRecharge, R.id.llAgree, R.id.tvAgreeTip})
    public void toOnckick(View view) {
        switch (view.getId()) {
            case R.id.ivLeftBtn:
                AppHelper.hideKeyboard(this, edAmont);
                finish();
                break;

            case R.id.llAgree:
                // Toggling the agreement checkbox gates the recharge button, which is enabled only
                // while the box is checked.
                ivCheckbox.setSelected(!ivCheckbox.isSelected());
                tvRecharge.setEnabled(ivCheckbox.isSelected() ? true : false);
                break;

            case R.id.tvAgreeTip:   // 充值协议

                Intent web2 = new Intent(this, CommonWebActivity.class);
                web2.putExtra("web_intent_type", 503);
                startActivity(web2);
                break;

            case R.id.tvRecharge:   // 去充值

                // When AppHelper.isClickIntervalPassed reports false, the tap returns early and
                // sends nothing.
                if (!AppHelper.isClickIntervalPassed())
                    return;

                String amount = edAmont.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    showMessage("请输入充值金额");
                    return;
                }

                // The accepted range is 1 to 10000 yuan inclusive. For example, 0.5 is rejected,
                // while both 1 and 10000.00 pass.
                if (Double.valueOf(amount) < 1) {
                    showMessage("充值金额大于1元");
                    return;
                }

                if (Double.valueOf(amount) > 10000) {
                    showMessage("充值金额不能大于10000元");
                    return;
                }


                Map<String, Object> params = new HashMap<>();
                // The server gets the amount from MoneyFormat.yuanToCents, not the raw yuan text.
                params.put("amount", MoneyFormat.yuanToCents(amount));
                params.put("type", 1);
                params.put("payMethod", currPayType);  // 1支付宝，2微信
                params.put("transType", (1 == type ? 105 : 108));
                params.put("userId", AppHelper.getUserId());

                // currPayType is read again in setAccountRecharge, so the SDK used follows the
                // selection at the moment the order content arrives.
                getPresenter().submitRecharge(params);

                break;
        }
    }

    @Override
    protected void initAllMembersView(final Bundle savedInstanceState) {
        // Registration is needed for getEventBusData to receive WeChat pay results. It is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);

        setmImmersionBar(0x43E);
        // 使用支付宝正式环境
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        ivLeftBtn.setImageResource(R.drawable.back_arrow);

        // type defaults to 0 when the extra is missing, which leads to transType 108 in the
        // request.
        type = getIntent().getIntExtra("type", 0);

        tvTitle.setText("保证金充值");
        llAgree.setVisibility(View.VISIBLE);

        tvAgreeTip.setText(Html.fromHtml(getResources().getString(R.string.pay_agreed)));
        // The checkbox starts checked, and toggling it in toOnckick then drives the enabled state
        // of tvRecharge.
        ivCheckbox.setSelected(true);

        setListener();

        rcyPayMethod.setLayoutManager(new GridLayoutManager(this, 3));

        methodAdapter = new PaySecurityMethodAdapter();
        rcyPayMethod.setAdapter(methodAdapter);

        methodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap records the item's method and moves the highlight. If the item is null,
                // the previous currPayType is kept, but the highlight still moves.
                PayMethodInfo info = methodAdapter.getItem(position);
                if (null != info)
                    currPayType = info.getMethod();

                methodAdapter.setSelPosition(position);
            }
        });


        getPresenter().loadAccountType(1001);

    }

    @Override
    @NonNull
    public RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    private void setListener() {
        edAmont.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // 最多保留两位小数
                if (arg0.toString().contains(".")) {
                    // This counts the digits after the dot. For "12.345", the length is 6 and the
                    // dot is at index 2, giving 6-1-2=3, which is more than 2. The text is cut to
                    // index+3 characters, giving "12.34", and the cursor goes to the end. setText
                    // fires the watcher again, which then sees only two decimals.
                    if (arg0.length() - 1 - arg0.toString().indexOf(".") > 2) {
                        arg0 = arg0.toString().subSequence(0, arg0.toString().indexOf(".") + 2 + 1);
                        edAmont.setText(arg0);
                        edAmont.setSelection(arg0.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot.
                if (arg0.toString().trim().substring(0).equals(".")) {
                    arg0 = "0" + arg0;
                    edAmont.setText(arg0);
                    edAmont.setSelection(2);
                }

                // A leading zero followed by anything other than a dot collapses to "0". For
                // example, "05" becomes "0", while "0.5" is kept.
                if (arg0.toString().startsWith("0") && arg0.toString().trim().length() > 1) {
                    if (!arg0.toString().substring(1, 2).equals(".")) {
                        edAmont.setText(arg0.subSequence(0, 1));
                        edAmont.setSelection(1);

                    }
                }
            }
        });

    }

    /**
     * This is shared by the Alipay handler and the WeChat event. finish removes this screen, so
     * going back from the success screen skips it.
     */
    private void paySuccess() {
        Intent intent = new Intent(this, RechargeSuccessActivity.class);
        AppHelper.hideKeyboard(this, edAmont);
        startActivity(intent);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_account_recharge;
    }


    @Override
    public void setAccountInfo(AccountInfo info) {
        if (null == info)
            return;

        List<PayMethodInfo> list = info.getPayMethods();

        AppHelper.filterPayMethods(list);

        if (null != list && list.size() > 0) {
            currPayType = list.get(0).getMethod();
        }

        methodAdapter.setNewData(list);

        if (null != tvTips)
            tvTips.setText(info.getCnote());

    }

    @Override
    public void setChargeList(List<RechargeCouponInfo> list) {

    }

    public void setPayMethods(List<PayMethodInfo> list) {

    }

    @Override
    public void setAccountRecharge(String content) {
        // Empty content means there is no order to pay, so no SDK is started.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // The literal 1 equals PAY_TYPE_ZFB, and every other value is treated as WeChat.
        if (1 == currPayType) {
            zfbPay(content);
        } else {
            wxPay(content);
        }

    }


    /**
     * The content is parsed as JSON into WxPayInfo with Gson. The outcome arrives later as a
     * WxResultBean through EventBus, not as a return value.
     */
    private void wxPay(String content) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        WxPayInfo wxPayInfo = gson.fromJson(content, WxPayInfo.class);
        WxPayHelper.getInstance().pay(this, wxPayInfo);
    }

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread. The result map is
     * then posted to mHandler so that UI work happens on the main thread.
     */
    public void zfbPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AccountRechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // start the thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs there even though zfbPay sends from a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Any status other than "9000", including a missing one, shows the failure
                    // message.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        showMessage("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {

                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showMessage("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        showMessage("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }

            }
        }

        ;
    };


    /**
     * The event is delivered on the main thread. Code 0 means success, any other code means
     * failure, and a null bean is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(WxResultBean bean) {
        if (null != bean) {
            if (bean.getCode() == 0) {
                paySuccess();
            } else {
                showMessage("支付失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops WeChat result events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
