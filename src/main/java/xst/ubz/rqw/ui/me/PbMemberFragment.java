/*
 * Shows a membership purchase screen. It asks the presenter for the user's level data, fills the
 * profile header, the benefit list and a three-column grid of fee options, and then sells a
 * membership. A buy button opens a pay-mode dialog. The chosen mode is stored and sent, with a
 * member type, as a recharge request. The presenter's reply reaches setAccountRecharge, which
 * starts either the WxPayHelper flow or an Alipay PayTask. Results come back on the main thread,
 * through EventBus for the first and mHandler for the second. On success the code opens
 * RechargeSuccessActivity and finishes the host activity.
 */
package xst.ubz.rqw.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseFMVPLazyFragment;
import xst.ubz.rqw.info.WxPayInfo;
import xst.ubz.rqw.info.WxResultBean;
import xst.ubz.rqw.info.me.AccountRechargeInfo;
import xst.ubz.rqw.info.me.UserInfo;
import xst.ubz.rqw.info.me.UserLevelInfo;
import xst.ubz.rqw.info.task.ShareInfo;
import xst.ubz.rqw.pay.AuthResult;
import xst.ubz.rqw.pay.PayResult;
import app.presenter.MePresenter;
import xst.ubz.rqw.ui.me.adapter.MemberDescriptionAdapter;
import xst.ubz.rqw.ui.me.adapter.PbMemberAdapter;
import app.util.AppHelper;
import app.util.TimeUtil;
import xst.ubz.rqw.util.wxpay.WxPayHelper;
import app.view.RechargeShareView;
import xst.ubz.rqw.widget.dialog.PayModeDialog;

public class PbMemberFragment extends BaseFMVPLazyFragment<RechargeShareView, MePresenter> implements RechargeShareView {

    /**
     * These are the what codes that mHandler switches on to tell a payment result from an
     * authorization result; pay() posts only SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private MemberDescriptionAdapter memberDescriptionAdapter;
    @BindView(R.id.recyDescription)
    RecyclerView recyDescription;

    @BindView(R.id.rcy_member)
    RecyclerView rcy_member;
    PbMemberAdapter mPBAdapter;

    @BindView(R.id.img_user_header)
    ImageView img_user_header;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_user_id)
    TextView tv_user_id;

    @BindView(R.id.ll_member_info)
    View ll_member_info;

    @BindView(R.id.tv_member_level)
    TextView tv_member_level;

    @BindView(R.id.tv_member_date)
    TextView tv_member_date;

    /**
     * Set once a recharge order has been received; until then WxResultBean events are dropped, so
     * no event can finish this screen before a payment has started here.
     */
    boolean isPay;

    /**
     * Member type copied from the user info in showLevelData. A value of -1 leaves the member info
     * block as it was and makes the btn_member click do nothing.
     */
    int memberType;

    /**
     * Pay mode picked in the dialog, kept so setAccountRecharge can route the later reply: 2 goes
     * to wxPay and any other value goes to the Alipay pay().
     */
    private int selPayMode;

    private void initData() {
        if (getPresenter() != null) {
            getPresenter().requestUserLevel();
        }
    }

    private void paySuccess() {
        startActivity(new Intent(getActivity(), RechargeSuccessActivity.class));
        getActivity().finish();
    }

    /**
     * The recharge request is sent only after the user picks a mode in the dialog, with type as
     * memberType and the picked mode as payMethod; levelId is always "2".
     */
    private void selPayMode(int type) {
        PayModeDialog dialog = new PayModeDialog(getActivity(), payMode -> {
            selPayMode = payMode;
            Map<String, Object> params = new HashMap<>();
            params.put("levelId", "2");
            params.put("memberType", type);
            params.put("payMethod", payMode);
            params.put("userId", AppHelper.getUserId());
            getPresenter().requestRecharge(params);
        });
        dialog.show();
    }

    /**
     * The order's payString is parsed as JSON into WxPayInfo and handed to WxPayHelper; the
     * outcome arrives later as a WxResultBean event, not as a return value.
     */
    private void wxPay(AccountRechargeInfo info) {
        if (info == null || TextUtils.isEmpty(info.getPayString())) return;
        Gson gson = new Gson();
        WxPayInfo payInfo = gson.fromJson(info.getPayString(), WxPayInfo.class);
        WxPayHelper.getInstance().pay(getActivity(), payInfo);
    }

    @NonNull
    @Override
    public MePresenter createPresenter() {
        return new MePresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_recharge;
    }

    /**
     * Receives WxResultBean events on the main thread. Code 0 counts as success, any other code
     * shows a failure message, and a null bean is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(WxResultBean resultBean) {
        if (!isPay) return;
        if (resultBean != null) {
            if (resultBean.getCode() == 0) {
                paySuccess();
            } else {
                showMessage("支付失败");
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so getEventBusData receives events for as long
        // as the fragment lives.
        EventBus.getDefault().register(this);

        mPBAdapter = new PbMemberAdapter();
        rcy_member.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rcy_member.setAdapter(mPBAdapter);
        // A tap only moves the highlighted item; the btn_selected handler reads it back through
        // getSelItem.
        mPBAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPBAdapter.setSelPosition(position);
            }
        });

        // The presenter answers through showLevelData, which fills the views bound above.
        initData();
    }


    @Override
    public void showLevelData(UserLevelInfo userLevelInfo) {
        if (userLevelInfo == null || userLevelInfo.getUser() == null) return;
        UserInfo userInfo = userLevelInfo.getUser();
        tv_user_name.setText(userInfo.getAlias());
        tv_user_id.setText("ID:" + userInfo.getUserId());
        AppHelper.loadImage(getActivity(), userInfo.getIco(), img_user_header);

        // selPos defaults to the first grid item. For example, memberType 5 sets it to 1 and the
        // label to 季度会员. A type other than 0, 5 or 10 keeps position 0 and leaves the label text
        // unchanged.
        int selPos = 0;
        if ((memberType = userInfo.getMemberType()) != -1) {
            ll_member_info.setVisibility(View.VISIBLE);
            if (memberType == 0) {
                tv_member_level.setText("月卡会员");
                selPos = 0;
            } else if (memberType == 5) {
                selPos = 1;
                tv_member_level.setText("季度会员");
            } else if (memberType == 10) {
                selPos = 2;
                tv_member_level.setText("年卡会员");
            }
            tv_member_date.setText("到期时间：" + TimeUtil.formatTimestamp(userInfo.getLevelExpired(), TimeUtil.datePattern));
        }
        mPBAdapter.setSelPosition(selPos);
        recyDescription.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        memberDescriptionAdapter = new MemberDescriptionAdapter(userLevelInfo.getUserLevels());
        recyDescription.setAdapter(memberDescriptionAdapter);

        mPBAdapter.setNewData(userLevelInfo.getMemberFeeList());
    }

    /**
     * payV2 waits for the payment to finish, so it runs on a new thread. The result map is wrapped
     * in a Message and posted to mHandler, so it is handled on the handler's thread and not on the
     * worker.
     */
    public void pay(final AccountRechargeInfo info) {
        if (info == null || TextUtils.isEmpty(info.getPayString())) return;

        final String orderInfo = info.getPayString();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            String text = null;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        paySuccess();
                        // Returning skips the message step at the end, because paySuccess has
                        // already left this screen.
                        return;
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        text = "支付失败";
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        text = "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        text = "授权失败" + String.format("authCode:%s", authResult.getAuthCode());
                    }
                    break;
                }

                default:
                    break;
            }
            // text stays null for unknown what codes, so nothing is shown for them.
            if (!TextUtils.isEmpty(text)) {
                showMessage(text);
            }
        }
    };

    @Override
    public void setSuccessTy() {
    }

    @Override
    public void setAccountRecharge(AccountRechargeInfo info) {
        // isPay is raised before either flow starts, so getEventBusData will accept the result.
        isPay = true;
        if (selPayMode == 2) {
            wxPay(info);
        } else {
            pay(info);
        }
    }

    @OnClick({R.id.btn_selected, R.id.btn_member})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.btn_selected:
                if (!AppHelper.isClickIntervalPassed()) return;
                // Both buttons are throttled by isClickIntervalPassed. Nothing happens until an
                // item is selected, and the selected item's code becomes the memberType of the new
                // order.
                if (mPBAdapter == null || mPBAdapter.getSelItem() == null) return;
                selPayMode(mPBAdapter.getSelItem().getCode());
                break;
            case R.id.btn_member:
                if (!AppHelper.isClickIntervalPassed()) return;
                // Renewing reuses the current memberType, so users marked -1 cannot use this
                // button.
                if (memberType == -1) return;
                selPayMode(memberType);
                break;
        }
    }

    @Override
    public void setShare(ShareInfo shareInfo) {

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy to undo the register call in initAllMembersView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
