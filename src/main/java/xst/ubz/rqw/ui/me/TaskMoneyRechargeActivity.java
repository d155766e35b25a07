/*
 * Lets the user top up an account, either with a preset coupon amount or with a typed amount, and
 * pay through Alipay or WeChat. Setup registers for EventBus, installs the amount-input filter,
 * builds the two tabs and both adapters, and asks the presenter for the coupon list and account
 * data. Those answers arrive through setChargeList and setAccountInfo, and setAccountInfo sets the
 * default currPayType. Submitting builds a parameter map for the presenter, and setAccountRecharge
 * routes the returned order string by currPayType. The Alipay branch runs the SDK on a background
 * thread; the WeChat result comes back as a WxResultBean event. Both success paths end in
 * paySuccess.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import app.view.AccountRechargeView;
import app.presenter.RechargePresenter;
import xst.ubz.rqw.info.PayMethodInfo;
import xst.ubz.rqw.info.WxPayInfo;
import xst.ubz.rqw.info.WxResultBean;
import xst.ubz.rqw.info.coupon.RechargeCouponInfo;
import xst.ubz.rqw.info.task.AccountInfo;
import xst.ubz.rqw.pay.PayResult;
import xst.ubz.rqw.ui.coupon.RechargeCouponAdapter;
import xst.ubz.rqw.ui.me.adapter.PayTaskMethodAdapter;
import app.util.AppHelper;
import app.util.MoneyFormat;
import xst.ubz.rqw.util.wxpay.WxPayHelper;
import xst.ubz.rqw.widget.ClearEditText;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;

/**
 * 充值
 */
public class TaskMoneyRechargeActivity extends BaseMVPActivity<AccountRechargeView, RechargePresenter> implements AccountRechargeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;
    @BindView(R.id.ed_amont)
    ClearEditText edAmont;
    @BindView(R.id.tv_charge_tip)
    TextView tvChargeTip;
    @BindView(R.id.common_tab_layout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.rcy_recharge_coupon)
    RecyclerView rcy_recharge_coupon;
    @BindView(R.id.ll_normal_recharge)
    View ll_normal_recharge;
    @BindView(R.id.ll_recharger_coupon)
    View ll_recharger_coupon;
    @BindView(R.id.rcyPayMethod)
    RecyclerView rcyPayMethod;

    /**
     * Coupon grid adapter; its selected item supplies the coupon id and amount when submitting on
     * the coupon tab.
     */
    RechargeCouponAdapter mAdapter;
    PayTaskMethodAdapter payTaskAdapter;

    /**
     * Method code that selects the Alipay branch in setAccountRecharge; any other value takes the
     * WeChat branch.
     */
    private static final int PAY_TYPE_ZFB = 1;
    /**
     * Order matters: index 0 is the coupon tab and index 1 the typed-amount tab, and both
     * changeRechargeView and onclick depend on that index.
     */
    private String[] titleStr = {"充值有礼", "常规充值"};
    private ArrayList<TabEntity> mSubTabEntities = new ArrayList();

    /**
     * Starts as Alipay and is then replaced by the first method from setAccountInfo or by the
     * user's pick in the pay-method list.
     */
    private int currPayType = PAY_TYPE_ZFB;

    @Override
    public int getContentViewId() {
        return R.layout.activity_task_recharge;
    }


    @NonNull
    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registered before anything else and unregistered in onDestroy; this registration is what
        // delivers WxResultBean to getEventBusData.
        EventBus.getDefault().register(this);
        setListener();
        initTab();
        initAdapter();
        getPresenter().loadChargeList();
        getPresenter().loadAccountType(1000);
    }
    private void setListener(){
        edAmont.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Cuts the text to two decimals. For "12.345" the dot is at index 2, so 6-1-2=3
                // exceeds 2 and subSequence(0,5) gives "12.34", with the cursor moved to the end.
                // setText runs this watcher again on the shorter text, which passes.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                    edAmont.setText(s);
                    edAmont.setSelection(s.length());
                }
                // A lone "." becomes "0." and the cursor is placed after the dot, at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edAmont.setText(s);
                    edAmont.setSelection(2);
                }

                // Only "0." may follow a leading zero: "07" is reset to "0" and the rest of the
                // handler is skipped, while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edAmont.setText(s.subSequence(0, 1));
                        edAmont.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setPayMethods(List<PayMethodInfo> payMethods) {

    }

    private void initAdapter() {
        rcy_recharge_coupon.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RechargeCouponAdapter();
        rcy_recharge_coupon.setAdapter(mAdapter);
        // A coupon click only moves the selection; the amount is read from the selected item at
        // submit time.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setSelPosition(position);
            }
        });

        rcyPayMethod.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        payTaskAdapter = new PayTaskMethodAdapter();
        rcyPayMethod.setAdapter(payTaskAdapter);
        payTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The method code is recorded before the row is marked selected; a null item keeps
                // the previous currPayType.
                PayMethodInfo methodInfo = payTaskAdapter.getItem(position);
                if (methodInfo != null) {
                    currPayType = methodInfo.getMethod();
                }
                payTaskAdapter.setSelPosition(position);
            }
        });

    }

    /**
     * 初始化充值方式标签
     */
    private void initTab() {
        // Clearing first stops a second initTab call from adding duplicate tabs.
        mSubTabEntities.clear();
        for (int i = 0; i < titleStr.length; i++) {
            mSubTabEntities.add(new SimpleTabEntity(titleStr[i]));
        }
        commonTabLayout.setTabData(mSubTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changeRechargeView(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void setAccountInfo(AccountInfo info) {
        // A null info leaves the pay-method list and the tip text unchanged.
        if (info == null) return;
        List<PayMethodInfo> methods = info.getPayMethods();
        // The default pay type is read from the list only after it has been passed to
        // filterPayMethods.
        AppHelper.filterPayMethods(methods);
        if (methods != null && methods.size() > 0) {
            currPayType = methods.get(0).getMethod();
        }
        // The list is handed to the adapter even when it is null or empty; in that case
        // currPayType keeps its earlier value.
        payTaskAdapter.setNewData(methods);

        if (tvChargeTip != null) {
            tvChargeTip.setText(info.getCnote());
        }
    }

    //切换 充值有礼 与 常规充值 的布局
    private void changeRechargeView(int position) {
        // Any position other than 0 shows the typed-amount layout.
        if (position == 0) {
            ll_recharger_coupon.setVisibility(View.VISIBLE);
            ll_normal_recharge.setVisibility(View.GONE);
        } else {
            ll_recharger_coupon.setVisibility(View.GONE);
            ll_normal_recharge.setVisibility(View.VISIBLE);
        }
    }
    @OnClick({R.id.iv_left_btn, R.id.tv_submit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_btn:
                AppHelper.hideKeyboard(this, edAmont);
                finish();
                break;
            case R.id.tv_submit:
                // Submits that come within the interval checked by isClickIntervalPassed are
                // ignored.
                if (!AppHelper.isClickIntervalPassed()) {
                    return;
                }
                String coupon_id = "";
                String amount = "";
                // The current tab decides the source. Tab 0 sends the selected coupon's id and
                // amount; the other tab sends the typed amount and leaves coupon_id empty.
                if (commonTabLayout.getCurrentTab() == 0) {
                    RechargeCouponInfo couponInfo = mAdapter.getSelItem();
                    if (couponInfo == null) {
                        showMessage("选择充值金额");
                        return;
                    }
                    coupon_id = couponInfo.getId();
                    // The coupon amount is sent as the coupon gives it, without the yuanToCents
                    // conversion that the typed path uses.
                    amount = couponInfo.getAmout() + "";
                } else {
                    String charge = edAmont.getText().toString().trim();
                    if (TextUtils.isEmpty(charge)) {
                        showMessage("请输入充值金额");
                        return;
                    }
                    // Accepted range is 1 to 10000 yuan inclusive: "0.5" and "10000.01" are
                    // rejected, while "1" and "10000" pass.
                    if (Double.valueOf(charge) < 1) {
                        showMessage("充值金额大于1元");
                        return;
                    }
                    if (Double.valueOf(charge) > 10000) {
                        showMessage("充值金额不能大于10000元");
                        return;
                    }
                    // The typed yuan text is converted to a cents string before it is sent.
                    amount = MoneyFormat.yuanToCents(charge);
                }
                doPayMoney(amount, coupon_id);
                break;
        }
    }

    /**
     * 发起充值
     */
    private void doPayMoney(String amount, String couponId) {
        // payMethod takes currPayType as it is at submit time, and couponId is added only when it
        // is non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("type", 1);
        params.put("payMethod", currPayType);
        params.put("transType", 108);
        params.put("userId", AppHelper.getUserId());
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        }
        getPresenter().submitRecharge(params); //Http Request
    }

    @Override
    public void setAccountRecharge(String data) {
        // An empty order string starts no payment and shows nothing.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The branch is chosen by currPayType when the response arrives, so changing the method
        // after submitting changes which SDK receives the order.
        if (PAY_TYPE_ZFB == currPayType) {
            zfbPay(data);
        } else {
            wxPay(data);
        }
    }

    /**
     * 微信充值
     */
    private void wxPay(String result) {
        // JSON or state failures are only printed, so the user sees no message on this path.
        try {
            Gson gson = new Gson();
            WxPayInfo payInfo = gson.fromJson(result, WxPayInfo.class);
            WxPayHelper.getInstance().pay(this, payInfo);
        } catch (IllegalStateException it) {
            it.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝充值
     */
    public void zfbPay(final String orderInfo) {
        // payV2 is a blocking Alipay SDK call, so it runs on the computation scheduler and its
        // outcome is delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                PayTask alipay = new PayTask(TaskMoneyRechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    e.onNext("支付成功");
                } else {
                    // Any status other than the success code ends in onError, which shows the
                    // failure toast.
                    e.onError(null);
                }
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String o) {
                        paySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("支付失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 支付成功，跳转到充值成功页
     */
    private void paySuccess() {
        // The keyboard is hidden before the success screen opens, and this screen then finishes.
        Intent intent = new Intent(this, RechargeSuccessActivity.class);
        AppHelper.hideKeyboard(this, edAmont);
        startActivity(intent);
        finish();
    }

    @Override
    public void setChargeList(List<RechargeCouponInfo> couponList) {
        if (mAdapter != null) {
            mAdapter.setNewData(couponList);
        }
    }

    /**
     * Delivered on the main thread; code 0 leads to paySuccess, any other code shows the failure
     * toast, and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(WxResultBean result) {
        if (result != null) {
            if (result.getCode() == 0) { //充值成功
                paySuccess();
            } else {
                showMessage("支付失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The subscriber is unregistered before the superclass tears the activity down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
