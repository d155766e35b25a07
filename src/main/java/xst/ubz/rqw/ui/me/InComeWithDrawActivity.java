/*
 * Runs a withdrawal screen that pays the user's balance out to WeChat or Alipay, chosen by the
 * withdrawal-method intent extra (STATUS_TWO gives the WeChat form). On start it asks
 * AccountPresenter for the amount choices, the account detail and the withdrawal rule. The
 * presenter answers through setSelect, setAccountDetail and setAccountRule, which fill the form
 * and decide whether an ID-number row is needed. Submitting checks the fields for the chosen
 * method and sends a parameter map to requestMemberWithdraw. Linking WeChat goes out through the
 * WeChat SDK and comes back as an EventBus WxLoginResultBean, while changing a linked account
 * first queries the server directly with RxJava. realNameStr, refereeId and identity are written
 * by both the detail and the rule callbacks, so whichever arrives last decides isInputIdentity().
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.AccountRuleInfo;
import xst.ubz.rqw.info.WxLoginResultBean;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import xst.ubz.rqw.info.me.CheckChangeInfo;
import xst.ubz.rqw.info.me.MyCenterInfo;
import xst.ubz.rqw.info.me.WxAccountInfo;
import app.model.AccountRefreshEvent;
import app.model.task.TaskTimeModel;
import app.presenter.AccountPresenter;
import xst.ubz.rqw.ui.PhoneLoginActivity;
import xst.ubz.rqw.ui.me.adapter.CashMoneyAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageLoader2;
import app.util.MoneyFormat;
import app.util.WeChatHelper;
import app.view.AccountView;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * 微信/支付宝提现
 */

public class InComeWithDrawActivity extends BaseMVPActivity<AccountView, AccountPresenter> implements AccountView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.ivLeftBtn)
    ImageView ivLeftBtn;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.btn_change_alipay)
    View btn_change_alipay;

    @BindView(R.id.ll_wx_info)
    View ll_wx_info;

    @BindView(R.id.tv_wx_name)
    TextView tv_wx_name;

    @BindView(R.id.ed_wx_name)
    EditText ed_wx_name;

    @BindView(R.id.img_name_edit)
    ImageView img_name_edit;

    @BindView(R.id.img_wx_header)
    ImageView img_wx_header;
    @BindView(R.id.ll_bind_wx)
    View ll_bind_wx;

    @BindView(R.id.ll_withdrawal_zfb)
    View ll_withdrawal_zfb;

    @BindView(R.id.ll_wx_real_name)
    View ll_wx_real_name;
    @BindView(R.id.ll_zfb_real_name)
    View ll_zfb_real_name;

    @BindView(R.id.tv_zfb_tip)
    TextView tv_zfb_tip;

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Holds the amount choices from setSelect and the current selection; submit reads the amount
     * through getSelMoney.
     */
    CashMoneyAdapter mAdapter;
    /**
     * Set by an AccountRefreshEvent so that the next onResume reloads the account detail once.
     */
    boolean isUpdate;
    /**
     * WeChat binding state as the code reads it: 0 shows the bind row, 1 shows the linked-account
     * info, and submit for WeChat is refused unless it is 1.
     */
    int bindWx;
    /**
     * Tells getEventBusData whether a WeChat auth result belongs to the bind flow (false) or the
     * change flow (true); only the bind flow sends the code to requestBindUser.
     */
    boolean isChangeWx;
    /**
     * Reset to 0 on every submit before being read from the adapter, so a missing adapter submits
     * an amount of 0.
     */
    int selMoney = 0;
    /**
     * Account code used by both the detail query and the rule query, fixed once in
     * initAllMembersView.
     */
    String accoutType;
    /**
     * Balance converted by MoneyFormat.longCentsToYuan and shown in tvBalance; it is not used when
     * the withdrawal request is built.
     */
    private String drawMoney;

    /**
     * Read from the intent with a default of -1, so any value other than STATUS_TWO, including a
     * missing extra, gives the Alipay form.
     */
    int withdrawal_method;

    @BindView(R.id.etZfbIdNumber)
    EditText etZfbIdNumber;
    @BindView(R.id.et_wx_id_number)
    EditText etWxIdNumber;

    /**
     * Collects the subscriptions made by checkChange so that onDestroy can dispose them if a
     * request is still running when the screen closes.
     */
    private final CompositeDisposable checkChangeDisposables = new CompositeDisposable();
    String realNameStr; // 实际的名字，不是可以变更的名字
    /**
     * Together with identity and realNameStr, this decides in isInputIdentity() whether the user
     * must type an ID number.
     */
    long refereeId;
    int identity;
    /**
     * Shows the ID-number row for the current method when isInputIdentity() holds. It only makes
     * rows visible and never hides them, so once shown a row stays for the life of the screen. It
     * is called after both the detail and the rule callbacks because either one can change the
     * inputs.
     */
    private void dealShowIdNub() {
        if (isInputIdentity()) {
            if (withdrawal_method == Constants.STATUS_TWO) {
                ll_wx_real_name.setVisibility(View.VISIBLE);
            } else {
                ll_zfb_real_name.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_income_withdraw;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy; it must happen before the
        // WeChat auth flow can post its result.
        EventBus.getDefault().register(this);
        setmImmersionBar(1086);
        ivLeftBtn.setImageResource(R.mipmap.black_arrow_left);
        // The adapter is created before the presenter is asked for the amount list, so setSelect
        // always finds a non-null mAdapter.
        initAdapter();
        // Only used for the account code; withDrawMoney reads the same extra again but with a
        // default of 1.
        int type = getIntent().getIntExtra("type", -1);
        withdrawal_method = getIntent().getIntExtra(Constants.WITHDRAWAL_METHOD_KEY, -1);
        if (withdrawal_method == Constants.STATUS_TWO) {
            tvTitle.setText("微信提现");
        } else {
            tvTitle.setText("支付宝提现");
            ll_withdrawal_zfb.setVisibility(View.VISIBLE);
        }
        // Type 4 selects account code "1003", and every other type selects "1002". The same code
        // drives both the detail query and loadWithdrawRule.
        accoutType = "1002";
        if (type == 4) {
            accoutType = "1003";
        }
        // Three independent requests are started and their callbacks may arrive in any order. Each
        // callback therefore re-runs dealShowIdNub instead of relying on the others.
        if (getPresenter() != null) {
            getPresenter().loadSelects();
            getAccountInfo();
            Map<String, String> data = new HashMap<>();
            data.put("code", accoutType);
            data.put("userId", AppHelper.getUserId() + "");
            getPresenter().loadWithdrawRule(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so several refresh events before one resume cause
        // a single request.
        if (isUpdate) {
            getAccountInfo();
            isUpdate = false;
        }
    }

    private void getAccountInfo() {
        Map<String, String> data = new HashMap<>();
        data.put("accoutType", accoutType);
        getPresenter().loadAccountDetail(data);
    }

    private void initAdapter() {
        // Lays the amount choices out three per row.
        rcy.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new CashMoneyAdapter();
        rcy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records the selection; the amount is read later, when submit is tapped.
                mAdapter.setSelPosition(position);
            }
        });
    }

    @Override
    @NonNull
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    public void setCenterInfo(MyCenterInfo centerInfo) {

    }

    @Override
    public void setAccountDetail(AccountDetailInfo accountDetailInfo) {
        if (accountDetailInfo != null) {
            // For example, a balance of 12345 is formatted to the yuan string that is placed into
            // the can_withdraw_format resource.
            drawMoney = MoneyFormat.longCentsToYuan(accountDetailInfo.getBalance());
            tvBalance.setText(Html.fromHtml(getResources().getString(R.string.can_withdraw_format, drawMoney)));
            if (accountDetailInfo.getAlipayAccoutVO() != null) {
                String zfubaoAccount = accountDetailInfo.getAlipayAccoutVO().getAlipayNo();
                realNameStr = accountDetailInfo.getAlipayAccoutVO().getTruename();
                // A saved Alipay number locks the account field and reveals the change button, so
                // a new account can only be set through checkChange.
                if (!TextUtils.isEmpty(zfubaoAccount)) {
                    etAccount.setText(zfubaoAccount);
                    etAccount.setFocusable(false);
                    btn_change_alipay.setVisibility(View.VISIBLE);
                    tv_zfb_tip.setVisibility(View.VISIBLE);
                    tv_zfb_tip.setText(Html.fromHtml(getResources().getString(R.string.tv_zfb_tip)));
                }
                // A stored true name locks the name field, and its non-empty value also makes
                // isInputIdentity() false.
                if (!TextUtils.isEmpty(realNameStr)) {
                    etName.setText(realNameStr);
                    etName.setFocusable(false);
                }
            }
            bindWx = accountDetailInfo.getBindWx();

            if (withdrawal_method == Constants.STATUS_TWO && bindWx == 0) {
                ll_bind_wx.setVisibility(View.VISIBLE);
            }

            // In the WeChat form with binding 1, the WeChat true name replaces the Alipay one set
            // above. A null WeChat info object leaves the Alipay value in place.
            if (withdrawal_method == Constants.STATUS_TWO && bindWx == 1) {
                WxAccountInfo mWxAccounInfo = accountDetailInfo.getWxAccoutVO();
                if (mWxAccounInfo != null) {
                    ll_wx_info.setVisibility(View.VISIBLE);
                    tv_wx_name.setText(mWxAccounInfo.getAlias());

                    realNameStr = mWxAccounInfo.getTruename();
                    ImageLoader2.loadImageWithPlaceholder(this, mWxAccounInfo.getHeaderUrl(), img_wx_header);
                    // A known WeChat true name disables the name field and hides the edit icon, so
                    // the submitted realName is the server value.
                    if (!TextUtils.isEmpty(realNameStr)) {
                        ed_wx_name.setFocusable(false);
                        ed_wx_name.setEnabled(false);
                        ed_wx_name.setText(mWxAccounInfo.getTruename());
                        img_name_edit.setVisibility(View.GONE);
                    }
                }
            }
            dealShowIdNub();
        }
    }

    @Override
    public void setAccountRule(AccountRuleInfo info) {
        if (info != null) {
            if (tv_tip != null) {
                tv_tip.setText(info.getNote());
            }
            // Overwrites any name set by setAccountDetail, so the result depends on which callback
            // arrives last.
            realNameStr = info.getName();
            refereeId = info.getRefereeId();
            identity = info.getIdentity();
            dealShowIdNub();
        }
    }

    /**
     *
     * @return true 需要用户自己输入身份证号   false  不需要
     */
    private boolean isInputIdentity() {
        // Example: realNameStr empty, refereeId 5 and identity 0 give true, so an ID number is
        // required; refereeId 0 or identity 1 gives false.
        return TextUtils.isEmpty(realNameStr) && refereeId > 0 && identity == 0;
    }

    @Override
    public void setBindUser() {
        // Runs after requestBindUser succeeds: it marks the account bound so submit passes the
        // binding check, then reloads the detail to show the WeChat info row.
        bindWx = 1;
        ll_bind_wx.setVisibility(View.GONE);
        getAccountInfo();
    }

    @Override
    public void setSelect(List<TaskTimeModel> models) {
        if (mAdapter != null) {
            mAdapter.setNewData(models);
        }
    }

    @Override
    public void setTransferSuccess() {
        Intent intent = new Intent(this, FeedBackSuccessActivity.class);
        intent.putExtra("title", "任务币");
        intent.putExtra("reason", "恭喜您，任务币到账！");
        startActivity(intent);
        // RESULT_OK is set before finish so the calling screen can tell that the transfer went
        // through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void success() {
        Intent intent = new Intent(this, FeedBackSuccessActivity.class);
        intent.putExtra("title", "提现");
        intent.putExtra("reason", "恭喜您，提现申请成功！");
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.ll_left_btn, R.id.tvSubmit, R.id.ll_bind_wx, R.id.btn_change_alipay, R.id.ll_wx_info,R.id.cash_name_tip_zfb,R.id.cash_name_tip_wx})
    public void OnClick(View view) {
        // Cases that fail validation set message and break, and a single showMessage at the end
        // reports it. The ID-number checks show their message and return at once, which gives the
        // same visible result.
        String message = null;
        switch (view.getId()) {
            case R.id.ll_left_btn:
                AppHelper.hideKeyboard(this, etAccount);
                finish();
                break;
            case R.id.tvSubmit:
                selMoney = 0;
                if (mAdapter != null) {
                    selMoney = mAdapter.getSelMoney();
                }
                // Validation differs by method: Alipay needs a name and an account, while WeChat
                // needs only the real name, because the account comes from the binding.
                if (withdrawal_method != Constants.STATUS_TWO) {
                    if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                        message = "请输入支付宝姓名";
                        break;
                    }
                    if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                        message = "请输入支付宝账户";
                        break;
                    }

                    if (isInputIdentity() && TextUtils.isEmpty(etZfbIdNumber.getText().toString().trim())) {
                        message = "请输入身份证号码";
                        showMessage(message);
                        return;
                    }

                } else {
                    if (TextUtils.isEmpty(ed_wx_name.getText().toString().trim())) {
                        message = "请输入微信实名的姓名";
                        break;
                    }
                    if (isInputIdentity() && TextUtils.isEmpty(etWxIdNumber.getText().toString().trim())) {
                        message = "请输入身份证号码";
                        showMessage(message);
                        return;
                    }

                }
                // The binding check comes after field validation, so an unbound WeChat user sees a
                // field error first if a field is empty.
                if (withdrawal_method == Constants.STATUS_TWO && bindWx != 1) {
                    message = "请关联微信";
                } else {
                    withDrawMoney(selMoney);
                    return;
                }
                break;
            case R.id.ll_bind_wx:
                // Marks the coming auth result as a bind request so getEventBusData passes its
                // code to requestBindUser.
                isChangeWx = false;
                if(!WeChatHelper.getInstance().isWeChatInstalled(this)) {
                    message = "您还未安装微信客户端";
                    break;
                }
                // Sends an auth request with scope snsapi_userinfo; the reply reaches this screen
                // as a WxLoginResultBean posted on EventBus.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_auth";
                wxapi.sendReq(req);
                break;
            case R.id.btn_change_alipay:
                checkChange(false);
                break;
            case R.id.ll_wx_info:
                // Set before the request so that an auth result arriving during the change flow is
                // ignored by getEventBusData.
                isChangeWx = true;
                checkChange(true);
                break;
            case R.id.cash_name_tip_zfb:
            case R.id.cash_name_tip_wx:
                new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {

                    }
                }).setTitleId(R.string.tip_cash_account)
                        .setMessageId(R.string.zfb_name_tip)
                        .showTip("我知道了,谢谢!")
                        .setTipTextColor(getResources().getColor(R.color.copy_target_color))
                        .show();
                break;
        }
        if (!TextUtils.isEmpty(message)) {
            showMessage(message);
        }
    }

    /**
     * Asks the server whether the linked account may be changed, calling the WeChat or the Alipay
     * check endpoint. Each call is signed with a fresh nonce over its URL path and a null
     * parameter set. The network work runs on the io scheduler and results are handled on the main
     * thread. Every outcome dismisses the loading indicator that showLoading started.
     */
    public void checkChange(boolean isWxChange) {
        showLoading();
        io.reactivex.Observable<ResponseTemplate<CheckChangeInfo>> observable;
        String nonce = AppHelper.buildNonce();
        if (isWxChange) {
            String signStr = AppHelper.signParams(null, ApiUrl.USER_CHECK_CHANGE, nonce);
            observable = ApiBase.getHttpService().checkChange(signStr, nonce);
        }else {
            String signStr = AppHelper.signParams(null, ApiUrl.USER_CHECK_ALIPAY, nonce);
            observable = ApiBase.getHttpService().checkAlipay(signStr, nonce);
        }

        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) {
                checkChangeDisposables.add(d);
            }
        }).subscribe(new MySubscriber<ResponseTemplate<CheckChangeInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                InComeWithDrawActivity.this.dismiss();
                InComeWithDrawActivity.this.showMessage(throwable.message);
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                InComeWithDrawActivity.this.dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<CheckChangeInfo> response) {
                InComeWithDrawActivity.this.dismiss();
                // A response whose data is null ends here without a dialog, because
                // showChangeDialog returns early.
                InComeWithDrawActivity.this.showChangeDialog(response.getData(), isWxChange);
            }
        });
    }


    private void showChangeDialog(CheckChangeInfo data, boolean isWxChange) {
        if (data == null) {
            return;
        }
        String type;
        if (!isWxChange) {
            type = "支付宝";
        } else {
            type = "微信";
        }
        // When canChange is 0 only a message is shown and PhoneLoginActivity is never opened.
        if (data.getCanChange() == 0) {
            showMessage("你没有更换" + type + "的机会,请联系客服");
            return;
        } else {
            StringBuilder sb = new StringBuilder();
            // Example: totalTimes 3 and changeTimes 1 give a message saying three changes are
            // allowed each year, one has been used, and asking for confirmation. With changeTimes
            // 0 the message leaves the used count out.
            if (data.getChangeTimes() == 0) {
                sb.append("每年提供");
                sb.append(data.getTotalTimes());
                sb.append("次更换机会，更换");
                sb.append(type);
                sb.append(",请确认是否继续更换？");
            } else {
                sb.append("每年提供");
                sb.append(data.getTotalTimes());
                sb.append("次更换机会，您已经更换过");
                sb.append(data.getChangeTimes());
                sb.append("次,请确认是否继续解绑？");
            }
            // Only the Alipay message adds the warning that the old account is locked after the
            // change.
            if (!isWxChange) {
                sb.append("\n更改支付宝账号后，原支付宝账号不能再绑定其他账号，换绑后，原支付宝账号锁定，不能再绑定其他账号");
            }

            new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    Intent intent = new Intent(InComeWithDrawActivity.this, PhoneLoginActivity.class);
                    // bindType 1 means a WeChat change and 2 an Alipay change; the phone and
                    // orderNo from the check response go with it.
                    intent.putExtra("bindType", isWxChange ? 1 : 2);
                    intent.putExtra("phone", data.getMobile());
                    intent.putExtra("orderNo", data.getOrderNo());
                    startActivity(intent);
                }
            }).setCancelTextId(R.string.cancel).setSureText("确定").hideTitle().setMessageText(sb.toString()).show();

        }
    }

    /**
     * Builds the withdrawal parameters for the chosen method. idNo is added only when realNameStr
     * is empty, and Alipay also sends the account number. amount, type and payMethod are always
     * included. The request is sent only when AppHelper.isClickIntervalPassed allows it, which
     * limits quick repeat taps.
     */
    private void withDrawMoney(int selMoney) {
        if (getPresenter() != null) {
            Map<String, Object> data = new HashMap<>();
            if (withdrawal_method == Constants.STATUS_TWO) {//微信提现
                data.put("realName", ed_wx_name.getText().toString());
                if (TextUtils.isEmpty(realNameStr)) {
                    data.put("idNo", etWxIdNumber.getText().toString());
                }
            } else {
                data.put("accoutNo", etAccount.getText().toString());
                data.put("realName", etName.getText().toString());
                if (TextUtils.isEmpty(realNameStr)) {
                    data.put("idNo", etZfbIdNumber.getText().toString());
                }
            }
            data.put("amount", selMoney);
            // Reads type with a default of 1, unlike initAllMembersView, which reads it with a
            // default of -1.
            data.put("type", getIntent().getIntExtra("type", 1));
            data.put("payMethod", withdrawal_method);
            if (AppHelper.isClickIntervalPassed())
                getPresenter().requestMemberWithdraw(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(WxLoginResultBean weChat) {
        // Auth results that arrive while isChangeWx is true are dropped here.
        if (weChat != null && !isChangeWx) {
            String code = weChat.getCode();
            Map<String, String> data = new HashMap<>();
            data.put("code", code);
            getPresenter().requestBindUser(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(AccountRefreshEvent bean) {
        // Only sets a flag; the reload waits for onResume, so a refresh posted while the screen is
        // in the background is applied when it comes back.
        isUpdate = true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing the composite cancels any running checkChange call, and any later add to it is
        // disposed straight away.
        checkChangeDisposables.dispose();
        super.onDestroy();
    }
}
