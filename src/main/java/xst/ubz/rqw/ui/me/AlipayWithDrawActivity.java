/*
 * Runs a withdrawal screen that either pays balance out to an Alipay account or WeChat, or moves
 * dividend income into task coins, chosen by the withdrawal-method intent extra. Setup reads the
 * extras, picks an account type code, and asks the presenter for the account detail and the
 * withdraw rule. The setAccountDetail and setAccountRule callbacks fill in the balance, the bound
 * accounts and the real-name fields, and decide whether an ID number must be typed. Text listeners
 * enable the submit button, and OnClick validates the input before withDrawMoney sends it.
 * EventBus brings WeChat auth results and refresh signals; realNameStr is written by both
 * callbacks, so whichever arrives last wins.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.BindView;
import butterknife.OnClick;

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
import app.view.AccountView;
import xst.ubz.rqw.info.AccountRuleInfo;
import xst.ubz.rqw.info.WxLoginResultBean;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import xst.ubz.rqw.info.me.CheckChangeInfo;
import xst.ubz.rqw.info.me.MyCenterInfo;
import xst.ubz.rqw.info.me.WxAccountInfo;
import app.model.task.TaskTimeModel;
import app.model.AccountRefreshEvent;
import app.presenter.AccountPresenter;
import xst.ubz.rqw.ui.PhoneLoginActivity;
import app.util.MoneyFormat;
import app.util.Constants;
import app.util.AppHelper;
import app.util.InputUtil;
import app.util.WeChatHelper;
import app.util.ImageLoader2;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * Serves as its own AccountView for AccountPresenter and as the InputUtil listener, so edits to
 * etName and etAccount call onChange.
 */
public class AlipayWithDrawActivity extends BaseMVPActivity<AccountView, AccountPresenter> implements AccountView, InputUtil.ChangeListener {

    /**
     * Account type codes. They are sent as "accoutType" in the detail request and as "code" in
     * loadWithdrawRule.
     */
    private final String ACCOUNT_TYPE_TASK = "1000";
    private final String ACCOUNT_TYPE_BOND = "1001";
    private final String ACCOUNT_TYPE_BONUS = "1002";
    @BindView(R.id.ivLeftBtn)
    ImageView ivLeftBtn;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ed_wx_name)
    EditText ed_wx_name;
    @BindView(R.id.tv_wx_name)
    TextView tv_wx_name;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etZfbIdNumber)
    EditText etZfbIdNumber;
    @BindView(R.id.etWxIdNumber)
    EditText etWxIdNumber;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.btn_change_alipay)
    View btn_change_alipay;

    @BindView(R.id.ll_bind_wx)
    View ll_bind_wx;
    @BindView(R.id.img_wx_header)
    ImageView img_wx_header;

    @BindView(R.id.tv_zfb_tip)
    TextView tv_zfb_tip;

    @BindView(R.id.ll_wx_info)
    View ll_wx_info;
    /**
     * Set once from the "type" extra in initAllMembersView: 1 gives 1000, 2 gives 1002, 3 gives
     * 1001. Any other value leaves the initial value.
     */
    String accoutType = "";
    /**
     * Balance in yuan as text, produced by boxedCentsToYuan. It stays null until setAccountDetail
     * runs, and the submit check then treats it as "0", so every amount of 1 or more is rejected.
     */
    private String drawMoney;
    /**
     * STATUS_TWO selects WeChat and STATUS_THREE the task-coin transfer. Every other value,
     * including the -1 default for a missing extra, takes the account-number path.
     */
    int withdrawal_method;

    @BindView(R.id.ll_withdrawal_zfb)
    View ll_withdrawal_zfb;
    @BindView(R.id.ll_wx_real_name)
    View ll_wx_real_name;
    @BindView(R.id.ll_zfb_real_name)
    View ll_zfb_real_name;
    @BindView(R.id.img_name_edit)
    ImageView img_name_edit;

    /**
     * 1 means a WeChat account is bound. It comes from the account detail and is forced to 1 by
     * setBindUser.
     */
    int bindWx;
    /**
     * identity, realNameStr and refereeId together decide in isInputIdentity whether an ID number
     * is required.
     */
    int identity;
    String realNameStr;
    long refereeId;

    /**
     * True only while the change-WeChat flow from ll_wx_info is active, so that flow's auth result
     * does not trigger a bind.
     */
    boolean isChangeWx;

    @NonNull
    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdraw_alipay;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(WxLoginResultBean eventInfo) {
        // The same login result event is ignored while the change-WeChat flow is running
        // (isChangeWx set from ll_wx_info). Only the bind flow from ll_bind_wx sends the code to
        // requestBindUser.
        if (eventInfo != null && !isChangeWx) {
            String code = eventInfo.getCode();
            Map<String, Object> params = new HashMap<>();
            params.put("code", code);
            getPresenter().requestBindUser(params);
        }
    }

    /**
     * Only ever makes the ID row visible and never hides it. It is called from setAccountRule, so
     * it sees whatever realNameStr holds at that moment.
     */
    private void dealShowIdNub() {
        if (isInputIdentity())
            if (withdrawal_method == Constants.STATUS_TWO) {
                ll_wx_real_name.setVisibility(View.VISIBLE);
            } else {
                ll_zfb_real_name.setVisibility(View.VISIBLE);
            }
    }

    /**
     * An ID is needed only when no real name is known, a referee exists and identity is 0.
     * Example: realNameStr null, refereeId 5, identity 0 gives true; with refereeId 0 it gives
     * false.
     */
    private boolean isInputIdentity() {
        return TextUtils.isEmpty(realNameStr) && refereeId > 0 && identity == 0;
    }

    /**
     * Set by AccountRefreshEvent and consumed in onResume, so a refresh sent while another screen
     * is on top reloads once on return.
     */
    boolean isUpdate;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(AccountRefreshEvent msg) {
        isUpdate = true;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registered before the auth and refresh events can be sent; it must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        setmImmersionBar(1086);
        ivLeftBtn.setImageResource(R.mipmap.ic_back);

        setListener();
        // Defaults to -1, which matches no case in the switch below.
        int type = getIntent().getIntExtra("type", -1);
        withdrawal_method = getIntent().getIntExtra(Constants.WITHDRAWAL_METHOD_KEY, -1);
        if (withdrawal_method == Constants.STATUS_TWO) {//微信
            tvTitle.setText("微信提现");
        } else if (withdrawal_method == Constants.STATUS_THREE) {
            tvTitle.setText("收入分红转任务币");
        } else {
            tvTitle.setText("支付宝提现");
            ll_withdrawal_zfb.setVisibility(View.VISIBLE);
        }
        switch (type) {
            case 1:
                accoutType = ACCOUNT_TYPE_TASK;
                break;
            case 2:

                // Bonus withdrawals accept whole numbers only; the keyboard then cannot enter ".",
                // so the decimal trimming in the watcher does not apply.
                etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
                accoutType = ACCOUNT_TYPE_BONUS;
                break;
            case 3:
                accoutType = ACCOUNT_TYPE_BOND;
                break;
        }
        // The detail and rule requests run independently and their callbacks may arrive in either
        // order.
        getAccountInfo();
        Map<String, Object> paramTransfer = new HashMap<>();
        paramTransfer.put("code", accoutType);
        paramTransfer.put("userId", AppHelper.getUserId());
        getPresenter().loadWithdrawRule(paramTransfer);
    }

    /**
     * Guarded on the presenter; it is also reused by onResume and setBindUser to reload the
     * balance and the bindings.
     */
    private void getAccountInfo() {
        if (getPresenter() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("accoutType", accoutType);
            getPresenter().loadAccountDetail(params);
        }
    }

    /**
     * etName and etAccount go through InputUtil, while etAmount gets its own watcher that both
     * normalises the text and calls onChange.
     */
    private void setListener() {
        InputUtil.addChangeListener(etName, this);
        InputUtil.addChangeListener(etAccount, this);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on the raw text before normalising. Each setText below fires this watcher
                // again, which re-checks the corrected text.
                onChange();
                CharSequence s = charSequence;
                //小数点后最多保留两位
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals. Example: "12.345" has length 6 and "." at index
                    // 2; 6-1-2=3 exceeds 2, so it becomes subSequence(0,5) "12.34" with the caret
                    // at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        etAmount.setText(s);
                        etAmount.setSelection(s.length());
                    }
                }
                //只输入小数点时在前面补 0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etAmount.setText(s);
                    etAmount.setSelection(2);
                }

                //以 0 开头且后面不是小数点时只保留 0
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etAmount.setText(s.subSequence(0, 1));
                        etAmount.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * WeChat and transfer need only an amount, because the name is checked at submit. The account
     * path also needs etName and etAccount to be non-empty.
     */
    @Override
    public void onChange() {
        if (withdrawal_method == Constants.STATUS_TWO || withdrawal_method == Constants.STATUS_THREE) {
            if (!TextUtils.isEmpty(etAmount.getText().toString())) {
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(etName.getText().toString()) && !TextUtils.isEmpty(etAmount.getText().toString()) && !TextUtils.isEmpty(etAccount.getText().toString())) {
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.ll_left, R.id.tvSubmit, R.id.ll_bind_wx, R.id.btn_change_alipay, R.id.ll_wx_info, R.id.btn_zfb_real_tip, R.id.btn_wx_real_tip})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_alipay:
                checkChange(false);
                break;
            case R.id.ll_wx_info:
                // Set before the check so that an auth result arriving during the change flow is
                // ignored by getEventBusData.
                isChangeWx = true;
                checkChange(true);
                break;
            case R.id.ll_bind_wx:
                isChangeWx = false;
                // Stops early without building an auth request when the WeChat client is absent.
                if (!WeChatHelper.getInstance().isWxInstalled(this)) {
                    showMessage("您还未安装微信客户端");
                    return;
                }
                com.tencent.mm.opensdk.openapi.IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_auth";
                // The auth result comes back as a WxLoginResultBean event, which getEventBusData
                // turns into requestBindUser.
                api.sendReq(req);
                break;
            case R.id.btn_wx_real_tip:
            case R.id.btn_zfb_real_tip:
                new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {

                    }
                }).setTitleId(R.string.update_name)
                        .setMessageId(R.string.update_name_des)
                        .showTip("我知道了,谢谢!")
                        .setTipTextColor(getResources().getColor(R.color.text_black_2))
                        .show();
                break;
            case R.id.ll_left:
                AppHelper.hideKeyboard(this, etAccount);
                finish();
                break;
            case R.id.tvSubmit:
                // Stays 0.00 for empty text, which the later checks reject.
                double amount = 0.00;
                if (!TextUtils.isEmpty(etAmount.getText().toString().trim())) {
                    amount = Double.valueOf(etAmount.getText().toString());
                }
                if (withdrawal_method == Constants.STATUS_TWO) {
                    if (TextUtils.isEmpty(ed_wx_name.getText().toString().trim())) {
                        showMessage("请输入微信实名的姓名");
                        return;
                    }
                    // The WeChat ID field is only demanded when isInputIdentity says the ID row
                    // applies.
                    if (isInputIdentity() && TextUtils.isEmpty(etWxIdNumber.getText().toString().trim())) {
                        showMessage("请输入身份证号码");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                        showMessage("请输入支付宝姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                        showMessage("请输入支付宝账户");
                        return;
                    }
                    if (isInputIdentity() && TextUtils.isEmpty(etZfbIdNumber.getText().toString().trim())) {
                        showMessage("请输入身份证号码");
                        return;
                    }
                }
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    showMessage("输入金额");
                    return;
                }
                // Accepted range is 1 to 1000 yuan inclusive. Example: 0.5 fails here, and 1000.01
                // fails the next check.
                if (amount < 1) {
                    showMessage("输入金额不能小于1元");
                    return;
                }
                if (amount > 1000) {
                    showMessage("提现金额不能大于1000元");
                    return;
                }
                if (TextUtils.isEmpty(drawMoney)) {
                    drawMoney = "0";
                }
                // Compared in yuan against the balance. Example: with drawMoney "25.00", 30 is
                // rejected and 25 passes.
                if (amount > Double.valueOf(drawMoney)) {
                    showMessage("输入金额不能超过可提现余额");
                    return;
                }
                // Checked last, so a WeChat user without a bound account sees this only after the
                // amount is valid.
                if (withdrawal_method == Constants.STATUS_TWO && bindWx != 1) {
                    showMessage("请关联微信");
                    return;
                }

                withDrawMoney();
                break;
        }
    }

    /**
     * Signs the endpoint path with a fresh nonce and no params, and picks the WeChat or Alipay
     * check endpoint. The call runs on the io scheduler with results on the main thread, and every
     * handled outcome dismisses the loading indicator.
     */
    public void checkChange(boolean isWx) {
        showLoading();
        String nonce = AppHelper.buildNonce();
        io.reactivex.Observable<ResponseTemplate<CheckChangeInfo>> observable;
        if (isWx) {
            String sign = AppHelper.signParams(null, ApiUrl.USER_CHECK_CHANGE, nonce);
            observable = ApiBase.getHttpService().checkChange(sign, nonce);
        } else {
            String sign = AppHelper.signParams(null, ApiUrl.USER_CHECK_ALIPAY, nonce);
            observable = ApiBase.getHttpService().checkAlipay(sign, nonce);
        }

        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<CheckChangeInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }


                    @Override
                    public void onNext(ResponseTemplate<CheckChangeInfo> checkChangeInfoResponseTemplate) {
                        dismiss();
                        // Passes the same isWx on, so the dialog and its follow-up use the flow
                        // that started the check.
                        showChangeDialog(checkChangeInfoResponseTemplate.getData(), isWx);
                    }
                });
    }

    /**
     * Does nothing for null data. A canChange of 0 shows a contact-support message; otherwise the
     * text depends on whether changeTimes is 0. Confirming opens PhoneLoginActivity with bindType
     * 1 for WeChat or 2 for Alipay, plus the phone and orderNo from the check.
     */
    private void showChangeDialog(final CheckChangeInfo checkChangeInfo, final boolean isWx) {
        if (checkChangeInfo == null) {
            return;
        }
        String typeName;
        if (!isWx) {
            typeName = "支付宝";
        } else {
            typeName = "微信";
        }
        if (checkChangeInfo.getCanChange() == 0) {
            showMessage("你没有更换" + typeName + "的机会,请联系客服");
        } else {
            String message = "";
            if (checkChangeInfo.getChangeTimes() == 0) {
                message = "每年提供" + checkChangeInfo.getTotalTimes() + "次更换机会，更换" + typeName + ",请确认是否继续更换？";
            } else {
                message = "每年提供" + checkChangeInfo.getTotalTimes() + "次更换机会，您已经更换过" + checkChangeInfo.getChangeTimes() + "次,请确认是否继续解绑？";
            }
            // Only the Alipay dialog adds the note about the old account being locked after the
            // change.
            if (!isWx) {
                message = message + "\n" + "更改支付宝账号后，原支付宝账号不能再绑定其他账号，换绑后，原支付宝账号锁定，不能再绑定其他账号";
            }
            new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    Intent realIntent = new Intent(AlipayWithDrawActivity.this, PhoneLoginActivity.class);
                    realIntent.putExtra("bindType", isWx ? 1 : 2);
                    realIntent.putExtra("phone", checkChangeInfo.getMobile());
                    realIntent.putExtra("orderNo", checkChangeInfo.getOrderNo());
                    startActivity(realIntent);
                }
            }).setCancelTextId(R.string.cancel)
                    .setSureText("确定")
                    .hideTitle()
                    .setMessageText(message)
                    .show();
        }
    }

    /**
     * Skips when there is no presenter or when AppHelper's click interval has not passed, which
     * prevents duplicate requests from repeated taps. Amounts go out in cents through yuanToCents.
     */
    private void withDrawMoney() {
        if (getPresenter() == null || !AppHelper.isClickIntervalPassed()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Transfer to task coins, for STATUS_THREE, goes through requestTransfer and sends only
        // the amount and userId. It sends no account or name fields.
        if (withdrawal_method == Constants.STATUS_THREE) {
            params.put("amount", MoneyFormat.yuanToCents(etAmount.getText().toString()));
            params.put("userId", AppHelper.getUserId());
            getPresenter().requestTransfer(params);
        } else {
            if (withdrawal_method == Constants.STATUS_TWO) {
                params.put("realName", ed_wx_name.getText().toString());
                // idNo is added whenever realNameStr is empty, which is looser than the
                // isInputIdentity test used to show the field.
                if (TextUtils.isEmpty(realNameStr)) {
                    params.put("idNo", etWxIdNumber.getText().toString());
                }
            } else {
                params.put("accoutNo", etAccount.getText().toString());
                params.put("realName", etName.getText().toString());
                if (TextUtils.isEmpty(realNameStr)) {
                    params.put("idNo", etZfbIdNumber.getText().toString());
                }
            }
            params.put("amount", MoneyFormat.yuanToCents(etAmount.getText().toString()));
            // Here a missing "type" extra defaults to 1, unlike the -1 used in initAllMembersView.
            params.put("type", getIntent().getIntExtra("type", 1));
            // Sends the raw withdrawal method, so the account path may send -1 when the extra was
            // absent.
            params.put("payMethod", withdrawal_method);

            getPresenter().requestMemberWithdraw(params);
        }
    }

    /**
     * Reloads the account detail only after an AccountRefreshEvent; otherwise nothing is fetched
     * on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isUpdate) {
            isUpdate = false;
            getAccountInfo();
        }
    }

    @Override
    public void setAccountDetail(AccountDetailInfo accountDetailInfo) {
        if (accountDetailInfo != null) {
            // One value serves both the balance label and the submit limit check.
            drawMoney = MoneyFormat.boxedCentsToYuan(accountDetailInfo.getBalance());
            tvBalance.setText(Html.fromHtml(getResources().getString(R.string.balance, drawMoney)));

            if (accountDetailInfo.getAlipayAccoutVO() != null) {
                String accountName = accountDetailInfo.getAlipayAccoutVO().getAlipayNo();
                realNameStr = accountDetailInfo.getAlipayAccoutVO().getTruename();
                if (!TextUtils.isEmpty(accountName)) {
                    etAccount.setText(accountName);
                    // A bound account number is locked against editing; changing it goes through
                    // btn_change_alipay and checkChange.
                    etAccount.setFocusable(false);
                    btn_change_alipay.setVisibility(View.VISIBLE);
                    tv_zfb_tip.setVisibility(View.VISIBLE);
                    tv_zfb_tip.setText(Html.fromHtml(getResources().getString(R.string.ad4)));
                }
                if (!TextUtils.isEmpty(realNameStr)) {
                    etName.setText(realNameStr);
                    etName.setFocusable(false);
                }
            }
            // Read for every method, but the bind row and the WeChat info row are only shown on
            // the WeChat path.
            bindWx = accountDetailInfo.getBindWx();
            if (withdrawal_method == Constants.STATUS_TWO && bindWx == 0) {
                ll_bind_wx.setVisibility(View.VISIBLE);
            }
            if (withdrawal_method == Constants.STATUS_TWO && bindWx == 1) {
                WxAccountInfo wxAccountInfo = accountDetailInfo.getWxAccoutVO();
                if (wxAccountInfo != null) {
                    ll_wx_info.setVisibility(View.VISIBLE);
                    tv_wx_name.setText(wxAccountInfo.getAlias());
                    ImageLoader2.loadImageWithPlaceholder(this, wxAccountInfo.getHeaderUrl(), img_wx_header);
                    // On the WeChat path this replaces the name taken from the Alipay record. When
                    // it is non-empty, the name field is locked and its edit icon hidden.
                    realNameStr = wxAccountInfo.getTruename();
                    if (!TextUtils.isEmpty(realNameStr)) {
                        ed_wx_name.setFocusable(false);
                        ed_wx_name.setEnabled(false);
                        ed_wx_name.setText(wxAccountInfo.getTruename());
                        img_name_edit.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Shows the rule note, then stores the real name, referee and identity values and re-evaluates
     * the ID row with them.
     */
    @Override
    public void setAccountRule(AccountRuleInfo accountRuleInfo) {
        if (accountRuleInfo != null) {
            if (tv_tip != null) {
                tv_tip.setText(accountRuleInfo.getNote());
            }
            // Overwrites any name set by setAccountDetail, so which value submit uses depends on
            // callback order.
            realNameStr = accountRuleInfo.getName();
            refereeId = accountRuleInfo.getRefereeId();
            identity = accountRuleInfo.getIdentity();
            dealShowIdNub();
        }
    }

    /**
     * Opens the success screen, then finishes with RESULT_OK so the caller can refresh its
     * balance.
     */
    @Override
    public void success() {
        Intent intent = new Intent(this, FeedBackSuccessActivity.class);
        intent.putExtra("title", "提现");
        intent.putExtra("reason", "恭喜您，提现申请成功！");
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Same flow as success, with task-coin wording for the STATUS_THREE transfer.
     */
    @Override
    public void setTransferSuccess() {
        Intent intent = new Intent(this, FeedBackSuccessActivity.class);
        intent.putExtra("title", "任务币");
        intent.putExtra("reason", "恭喜您，任务币到账！");
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setSelect(List<TaskTimeModel> taskTimes) {

    }

    public void setCenterInfo(MyCenterInfo userCenterInfo) {

    }

    /**
     * Called after requestBindUser succeeds. It hides the bind row, marks the account bound so
     * submit passes the bind check, and reloads the detail to show the WeChat info row.
     */
    @Override
    public void setBindUser() {
        ll_bind_wx.setVisibility(View.GONE);
        bindWx = 1;
        getAccountInfo();
    }

    /**
     * Unregistered before super.onDestroy so no events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
