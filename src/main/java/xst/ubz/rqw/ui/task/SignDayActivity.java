/*
 * Runs a daily check-in challenge screen. On creation it asks the server for the account balance,
 * the challenge state and the banner items, and each response updates fields or views on the main
 * thread. The challenge state passes through initData into dealSignStatus, which shows either the
 * two pay buttons, a claim-reward button or a countdown tip. A payment goes from a confirm dialog
 * to a signed pay request. A balance payment finishes there; Alipay reports back through mHandler
 * and WeChat Pay through an EventBus WxResultBean, and each success path calls cardDetail again to
 * refresh the state.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.WxPayInfo;
import xst.ubz.rqw.info.WxResultBean;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import xst.ubz.rqw.info.task.CardDetailInfo;
import xst.ubz.rqw.info.task.SignDayPayInfo;
import xst.ubz.rqw.pay.PayResult;
import app.util.AppHelper;
import app.util.BannerImageLoader;
import app.util.MoneyFormat;
import app.util.TaskCountDownTimer;
import xst.ubz.rqw.util.wxpay.WxPayHelper;
import xst.ubz.rqw.widget.CircleCropTransform;
import xst.ubz.rqw.widget.PileLayout;
import xst.ubz.rqw.widget.dialog.ConfirmDialog2;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import xst.ubz.rqw.widget.dialog.PayModeDialog;

public class SignDayActivity extends BaseActivity implements LoadingView {
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Message.what that payZfb's worker thread sets, so mHandler can tell the Alipay result apart
     * from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.btn_pay_one)
    TextView btn_pay_one;
    @BindView(R.id.btn_pay_two)
    TextView btn_pay_two;
    @BindView(R.id.btn_reward)
    View btn_reward;
    @BindView(R.id.btn_reward_tip)
    TextView btn_reward_tip;

    @BindView(R.id.pileLayout)
    PileLayout pileLayout;

    @BindView(R.id.tv_reward_money)
    TextView tv_reward_money;//总奖金
    @BindView(R.id.tv_plan_reward)
    TextView tv_plan_reward;
    @BindView(R.id.tv_join_people)
    TextView tv_join_people;//参与人数
    @BindView(R.id.tv_user_rewards)
    TextView tv_user_rewards;//本人奖励
    @BindView(R.id.tv_fee)
    TextView tv_fee;

    List<MenuInfo> bannerInfoList;
    /**
     * Matches payType 0 (account balance) in paySign's request, so dealPay can only pay from the
     * balance.
     */
    private final int PAY_TYPE_BALANCE = 0;
    long expiredTime;//倒计时时间
    /**
     * Countdown that rewrites btn_reward_tip; dealSignStatus replaces it and onDestroy cancels it.
     */
    TaskCountDownTimer timerUtils;
    /**
     * Number of tasks from the latest cardDetail response; used in the tip text and passed to the
     * countdown timer.
     */
    int taskCount;
    /**
     * Compared with money*100 in dealPay. It stays 0 until accountDetail answers, so a confirm
     * before that fails the balance check.
     */
    long balance;//账户余额
    /**
     * Participant count from the latest cardDetail response, shown in tv_join_people.
     */
    int persons = 0;
    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread's looper. That lets the Alipay result posted from the worker thread update views and
     * call cardDetail.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMessage("打卡成功");
                        // Reloads the challenge state so the pay buttons are replaced by the
                        // countdown tip after a successful payment.
                        cardDetail();
                    } else {
                        showMessage("支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_taskcard;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registration is needed for getEventBusData to receive WeChat Pay results; onDestroy
        // removes it again.
        EventBus.getDefault().register(this);
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.ic_back_black);
        tvTitle.setText("每日打卡挑战");
        tvRight.setText("历史战况");
        tvRight.setTextColor(getResources().getColor(R.color.text_normal));

        // Loads the balance that dealPay checks later. The three requests run at the same time and
        // their answers may arrive in any order.
        accountDetail();
        cardDetail();

        // Sets the loader and click listener before getBannerList starts, so data arriving in
        // setBannerList is shown and clickable at once.
        initBanner();
        getBannerList();

    }

    /**
     * Receives the WeChat Pay outcome on the main thread. Code 0 counts as success and reloads the
     * state; any other code shows a failure message; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(WxResultBean eb) {
        if (eb!=null){
            if (eb.getCode()==0){
                //付款成功
                showMessage("打卡成功");
                cardDetail();
            }else {
                showMessage("支付失败");

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown so it no longer writes to btn_reward_tip after the screen is gone.
        if (timerUtils!=null){
            timerUtils.cancel();
        }
    }

    private void initBanner() {
        banner.setImageLoader(new BannerImageLoader());//图片加载器
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        banner.setIndicatorGravity(17);
        banner.setBannerStyle(1);
        banner.setDelayTime(4000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores clicks when no list is stored or the position is past its end, for
                // example after setBannerList received null.
                if (bannerInfoList != null && position < bannerInfoList.size()) {
                    MenuInfo menuInfo = bannerInfoList.get(position);
                    AppHelper.openMenu(menuInfo, SignDayActivity.this, SignDayActivity.this);
                }
            }
        });
    }

    /**
     * One handler for six views, chosen by view id.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.btn_pay_one,R.id.btn_pay_two,R.id.btn_reward,R.id.btn_rules})
    public void toClick(View view) {
        Intent intent = null;
        int money = 0;
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                intent = new Intent(this, SignDayRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_reward:
                cardReward();
                break;
            case R.id.btn_rules:
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("web_intent_type", 512);
                intent.putExtra("title","挑战规则");
                startActivity(intent);
                break;
            case R.id.btn_pay_one:
                // The same number is both the amount shown and the taskCount sent to the server,
                // e.g. btn_pay_one leads to dealPay(1,1) and then paySign(0,1).
                money=1;
                dealPay(money,money);
                break;
            case R.id.btn_pay_two:
                money=5;
                dealPay(money,money);
                break;
        }
    }

    /**
     * Rebuilds the avatar row from scratch so repeated cardDetail responses do not stack avatars.
     * A null or empty list leaves the row empty. Each avatar is 24dp, cropped to a circle, and
     * falls back to a default image if loading fails.
     */
    private void addUserHeader(List<String> listHeader) {
        pileLayout.removeAllViews();
        int iconSize = AppHelper.dpToPx(this, 24.0F);
        if (listHeader != null && listHeader.size() > 0) {
            for (int i = 0; i < listHeader.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
                Glide.with(this).load(listHeader.get(i))
                        .transform(new CircleCropTransform(this), new CenterCrop())
                        .error(R.mipmap.ic_user_header_df).into(imageView);
                pileLayout.addView(imageView);
            }
        }
    }


    /*获取广告列表*/
    public void getBannerList() {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("pageType", "64");
        String nonce = AppHelper.buildNonce();
        // The signature covers the params, the endpoint and the nonce; the same nonce is sent with
        // the request so both sides use the same input.
        String sign = AppHelper.signParams(params, ApiUrl.MENU_LIST,nonce);

        // Network work runs on the io scheduler and results come back on the main thread, so
        // onNext may touch views.
        ApiBase.getHttpService().getMenu(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MenuInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplateList<MenuInfo> data) {
                        List<MenuInfo> mUrlNewInfoList = data.getData();
                        setBannerList(mUrlNewInfoList);
                    }
                });
    }

    /**
     * 设置 banner数据
     */
    public void setBannerList(List<MenuInfo> mUrlNewInfoList) {
        // The list is stored even when null or empty, so the banner click guard always checks the
        // list currently shown.
        bannerInfoList = mUrlNewInfoList;
        if (banner != null) {
            // An empty or null list hides the banner instead of showing a blank carousel.
            if (mUrlNewInfoList != null && mUrlNewInfoList.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                banner.update(mUrlNewInfoList);
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }


    public void accountDetail() {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("accoutType", 1002);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.ACCOUNT_DETAIL, nonce);
        ApiBase.getHttpService().accountDetail(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<AccountDetailInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<AccountDetailInfo> data) {
                        if (data != null && data.getData() != null){
                            // The balance changes only when the response has data; otherwise it
                            // keeps its previous value, which starts at 0.
                            balance=data.getData().getBalance();
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }


    public void cardDetail() {
        //请求参数

        String nonce = AppHelper.buildNonce();
        // This endpoint takes no parameters, so only the endpoint and nonce go into the signature.
        String sign = AppHelper.signParams(null, ApiUrl.CARD_DETAIL, nonce);

        ApiBase.getHttpService().cardDetail(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<CardDetailInfo>>() {

                    @Override
                    public void onNext(ResponseTemplate<CardDetailInfo> data) {
                        // initData returns early on null data, leaving the current views as they
                        // are.
                        initData(data.getData());
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null){
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    public void cardReward() {
        // The loading view shown here is dismissed on each outcome path: onNext, onNetWorkError
        // and onError.
        showLoading();
        //请求参数

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.CARD_REWARD, nonce);

        ApiBase.getHttpService().cardReward(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Long>>() {

                    @Override
                    public void onNext(ResponseTemplate<Long> data) {

                        dismiss();

                        // The returned amount is converted with boxedCentsToYuan and put into an
                        // HTML string resource, which Html.fromHtml turns into styled text for the
                        // dialog.
                        Spanned message = Html.fromHtml(getResources().getString(
                                R.string.collect_card_bonus, (MoneyFormat.boxedCentsToYuan(data.getData()))));


                        NoticeDialog mPopupWindow = new NoticeDialog(SignDayActivity.this, new NoticeDialog.ActionListener() {
                            @Override
                            public void sureListener() {

                            }

                            @Override
                            public void cancelListener() {

                            }
                        });
                        mPopupWindow.hideTitle().setMessage(message).setSureTextColor(getResources().getColor(R.color.color3399FF))
                                .setCancelTextId(R.string.word_cancle_1).setSureTextId(R.string.word_sure_1)
                                .show();

                        // Resets the buttons locally without reloading. With (0,1,0) the reward
                        // branch is skipped because isReward is 1, and isDone 0 shows the pay
                        // buttons again.
                        dealSignStatus(0, 1,0);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null){
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismiss();
                        showMessage(responeThrowable.message);
                    }
                });

    }


    /**
     * Fills the summary views and then the button state from one cardDetail response.
     */
    private void initData(CardDetailInfo data) {
        if (data == null){
            return;
        }
        tv_reward_money.setText(MoneyFormat.longCentsToYuan(data.getTotalAmout()));
        tv_plan_reward.setText(MoneyFormat.longCentsToYuan(data.getPtAmout()));
        persons=data.getPersons();
        tv_join_people.setText("..." + persons + "人参与");
        tv_fee.setText(data.getFee() + "%");
        tv_user_rewards.setText(MoneyFormat.centsToYuan(data.getLastReward()));
        // expiredTime and taskCount must be stored before dealSignStatus runs, because it reads
        // these fields rather than taking them as arguments.
        expiredTime =data.getExpiredTime();
        taskCount =data.getTaskCount();
        dealSignStatus(data.getDone(),data.getRewarded(),data.getLastReward());
        addUserHeader(data.getLatestIcos());
    }

    /**
     * The order of checks sets priority: an unclaimed reward (isReward 0 with lastReward above 0)
     * wins over everything. After that, a nonzero isDone shows the countdown tip, and otherwise
     * the pay buttons are shown.
     */
    private void dealSignStatus(int isDone, int isReward,int lastReward) {

        if (isReward==0 && lastReward>0){
            //展示领奖按钮
            this.btn_reward_tip.setVisibility(View.GONE);
            btn_pay_one.setVisibility(View.GONE);
            btn_pay_two.setVisibility(View.GONE);
            btn_reward.setVisibility(View.VISIBLE);
            return;
        }
        if (isDone != 0){
            //已打卡，展示倒计时时间
            this.btn_reward_tip.setVisibility(View.VISIBLE);
            btn_pay_one.setVisibility(View.GONE);
            btn_pay_two.setVisibility(View.GONE);
            btn_reward.setVisibility(View.GONE);
            if (expiredTime>0){
                // Example: if expiredTime is 3,725,000 ms after now, the GMT formatter below shows
                // "01:02:05". The difference is formatted as a time of day, so HH:mm:ss shows only
                // the part within one day.
                long remainTime=expiredTime-System.currentTimeMillis();
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                String remainString=formatter.format(remainTime);
                // isDone 2 gets the "challenge succeeded" text; any other nonzero value asks the
                // user to finish taskCount tasks first.
                if (isDone==2){
                    btn_reward_tip.setText("挑战成功，"+remainString+"可以领奖");
                }else {
                    btn_reward_tip.setText("完成"+taskCount+"任务后，"+remainString+"可以领奖");
                }
                // Each call with a positive expiredTime cancels any previous timer and starts a new
                // one with the current remaining time and state.
                if (timerUtils!=null){
                    timerUtils.cancel();
                }
                // Ticks every 1000 ms from remainTime and gets taskCount and isDone so it can keep
                // the tip text matching this state.
                timerUtils=new TaskCountDownTimer(this,btn_reward_tip,remainTime,1000,taskCount,isDone);
                timerUtils.start();
            }else {
                // Without a positive expiry time no countdown starts and the tip shows only the
                // task requirement.
                btn_reward_tip.setText("完成"+taskCount+"任务后，才可以领奖");
            }
        }else {
            this.btn_reward_tip.setVisibility(View.GONE);
            btn_pay_one.setVisibility(View.VISIBLE);
            btn_pay_two.setVisibility(View.VISIBLE);
            btn_reward.setVisibility(View.GONE);
        }
    }

    /**
     * money is the amount shown in the dialog; num is sent as taskCount. Payment goes only from
     * the balance.
     */
    private void dealPay(int money, int num) {
        ConfirmDialog2 confirmDialog=new ConfirmDialog2(this, new ConfirmDialog2.CancelSureListener() {
            @Override
            public void cancelListener() {

            }

            @Override
            public void sureListener() {
                // balance is in hundredths of money and must be strictly greater. For money 5 the
                // threshold is 500: a balance of 500 is refused and 501 goes ahead.
                if (balance>money*100){
                    paySign(PAY_TYPE_BALANCE,num);
                }else {
                    showMessage("做单赏金余额不足，请完成1元做单后再打卡。");
                }
            }
        });
        confirmDialog.showRulesAgreement().setContent("确认支付"+money+"元参与今日挑战？").setCancelText(R.string.word_cancle_1)
                .setSureText(R.string.word_sure_1).setSureTextColor(getResources().getColor(R.color.color3399FF)).show();
    }

    private void selPayMode(int taskCount) {
        new PayModeDialog(this, new PayModeDialog.OnPayModeSelectListener() {
            @Override
            public void sureItem(int payType) {
                paySign(payType, taskCount);
            }
        }).show();
    }

    /**
     * Sends the pay request; the server's reply chooses how the payment is finished.
     */
    public void paySign(int type,int num){
        showLoading();
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("payType", type);//0:账户余额 1:支付宝 2：微信
        params.put("taskCount", num);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.CARD_PAY, nonce);
        ApiBase.getHttpService().cardPay(sign, nonce,params)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SignDayPayInfo>>(){
                    @Override
                    public void onNext(ResponseTemplate<SignDayPayInfo> data) {
                        dismiss();
                        if(data != null && data.getData() != null){
                            SignDayPayInfo info = data.getData();
                            // The payType in the response, not the one requested, decides the
                            // path. Other values only dismiss the loading view.
                            if (info.getPayType() == 0){
                                showMessage("打卡成功");
                                cardDetail();
                            }else if (info.getPayType() == 1){
                                payZfb(info.getPayInfo());
                            }else if (info.getPayType() == 2){
                                wxPay(info.getPayInfo());
                            }
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismiss();
                        showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null){
                            disposables.add(d);
                        }
                    }

                });
    }

    /**
     * An empty order string returns without doing anything. payV2 blocks until the Alipay flow
     * ends, so it runs on a new thread, and the result map is posted to mHandler for handling on
     * the main thread.
     */
    public void payZfb(final String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)){
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SignDayActivity.this);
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

    /**
     * Parses the server's JSON into WxPayInfo and starts WeChat Pay. The outcome arrives later as
     * a WxResultBean in getEventBusData, not here.
     */
    private void wxPay(String payInfo) {
        if (TextUtils.isEmpty(payInfo)){
            return;
        }
        WxPayInfo payBean=new Gson().fromJson(payInfo,WxPayInfo.class);
        WxPayHelper.getInstance().pay(this,payBean);
    }
}
