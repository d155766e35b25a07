/*
 * Shows an invitation to help open a friend's red envelope, using a HelpRedInfo passed as the
 * "data" intent extra, and lets a logged-in viewer help open it. The help button decides the next
 * step from the envelope owner and its status. If the viewer owns the envelope, a help-ourselves
 * panel is shown. Status 1 sends a signed help request. Status 2 or 100 shows a message and opens
 * the envelope detail web page after 2000 ms, and any other case opens it at once. A successful
 * request replaces the open panel with a new-user or returning-user result panel, and onDestroy
 * clears any pending delayed switch.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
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
import xst.ubz.rqw.info.task.HelpRedInfo;
import xst.ubz.rqw.info.task.HelpRedResultInfo;
import app.model.IntHolder;
import xst.ubz.rqw.ui.H5WebActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;

public class HelpRedEnvelopeActivity extends BaseActivity {
    /**
     * Stays null when the intent has no "data" extra; each method that reads it checks for null
     * first.
     */
    HelpRedInfo redInfo;
    /**
     * Holds the delayed page switch posted by goRedDetailTime; onDestroy removes everything queued
     * on it.
     */
    private final Handler delayHandler = new Handler();
    @BindView(R.id.img_user_header)
    ImageView imgUserHeader;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_open_red)
    LinearLayout llOpenRed;
    @BindView(R.id.tv_open_des)
    TextView tvOpenDes;
    @BindView(R.id.tv_open_money)
    TextView tvOpenMoney;
    @BindView(R.id.tv_our_money)
    TextView tvOurMoney;
    @BindView(R.id.ll_open_result)
    RelativeLayout llOpenResult;
    @BindView(R.id.ll_help_our)
    View llHelpOur;

    @BindView(R.id.ll_new_people)
    View ll_new_people;
    @BindView(R.id.tv_new_people_money)
    TextView tv_new_people_money;
    @BindView(R.id.tv_new_people_total_money)
    TextView tv_new_people_total_money;

    @Override
    public int getContentViewId() {
        return R.layout.activity_help_red_envelope;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // A present extra is cast to HelpRedInfo; a missing one leaves redInfo null, and dealInfo
        // then leaves the layout's default text in place.
        Serializable serializable=getIntent().getSerializableExtra("data");
        if (serializable!=null){
            redInfo = (HelpRedInfo) serializable;
        }
        dealInfo();
    }

    private void dealInfo() {
        if (null!=redInfo){
            AppHelper.loadImage(this,redInfo.getIco(),imgUserHeader);
          tvDes.setText(redInfo.getAlias()+"邀请你帮忙点一下");
          // The total is treated as cents and formatted as yuan by MoneyFormat, e.g. 1234 cents is
          // 12.34 yuan.
          tvMoney.setText("帮我拆"+ MoneyFormat.longCentsToYuan(redInfo.getTotalAmout())+"元");
        }
    }

    @OnClick({R.id.iv_close,R.id.btn_help_our,R.id.tv_open_red,R.id.cancel,R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_help_our:
                // The branch runs only when AppHelper.requireLogin returns true; otherwise this
                // click does nothing further here.
                if (AppHelper.requireLogin(this)){
                    if(null!=redInfo){
                        // String concatenation turns whatever AppHelper.getUserId returns into a
                        // String, so it can be compared with the owner id held in redInfo.
                        String userId=""+AppHelper.getUserId();
                        if (!TextUtils.isEmpty(userId)&&userId.equals(redInfo.getUserId())){
                            //自己不能帮自己
                            dealUserHelp();
                            return;
                        }
                        int status=redInfo.getStatus();
                        // Each handled status returns, so only an unknown status (or a null
                        // redInfo) reaches goRedDetail at the end of this branch.
                        switch (status){

                            case 1:
                                getHelpUser();
                                return;
                            case 2:
                                //别人已经拆完
                                showMessage("红包已拆完，送你一个红包");
                                // The delay leaves the message on screen for a while before the
                                // page switches and this activity finishes.
                                goRedDetailTime();
                                return;
                            case 100:
                                //已过期
                                showMessage("红包已过期，送你一个红包");
                                goRedDetailTime();
                                return;
                        }
                    }
                    // Reached when redInfo is null or the status is not 1, 2 or 100; the detail
                    // page opens with no delay.
                    goRedDetail();
                }
                break;
            case R.id.confirm:
                // Posts IntHolder(4) to any EventBus subscribers and then closes this page,
                // without opening the detail page.
                EventBus.getDefault().post(new IntHolder(4));
                finish();
                break;
            case R.id.tv_open_red:
            case R.id.cancel:
                goRedDetail();
                break;
        }
    }

    private void dealUserHelp() {
        // Only the open panel and the help-ourselves panel change; the result panels keep their
        // current visibility.
        llOpenRed.setVisibility(View.GONE);
        llHelpOur.setVisibility(View.VISIBLE);
    }

    private void dealHelpSuccess(HelpRedResultInfo data) {
        if (null!=data){
            // getNews() == 1 selects the new-user panel and any other value selects the
            // returning-user panel, e.g. amount 500 and total 2000 show 5 and a cumulative 20
            // yuan; a null result leaves the screen unchanged.
            if (data.getNews()==1){//新用户
                ll_new_people.setVisibility(View.VISIBLE);
                llOpenRed.setVisibility(View.GONE);
                tv_new_people_money.setText(MoneyFormat.longCentsToYuan(data.getAmout()));
                tv_new_people_total_money.setText("当前好友累计已拆"+MoneyFormat.longCentsToYuan(data.getTotalAmout())+"元");
            }else{   //老用户
                llOpenResult.setVisibility(View.VISIBLE);
                llOpenRed.setVisibility(View.GONE);
                tvOpenMoney.setText(MoneyFormat.longCentsToYuan(data.getAmout()));
                tvOurMoney.setText("当前好友累计已拆"+MoneyFormat.longCentsToYuan(data.getTotalAmout())+"元");
            }
        }
    }

    /**
     * Waits 2000 ms so the message can be read before the page switches. The posted task is
     * cancelled when the page is destroyed.
     */
    private void goRedDetailTime(){
        delayHandler.postDelayed(new Runnable() {
            public void run() {
                goRedDetail();
            }

        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable on this handler, so a queued goRedDetail
        // cannot start an activity after destruction.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * 跳转到红包详情
     */
    private void goRedDetail() {
        // Opens the web page with type 8001 under INTENT_TYPE_KEY, then finishes so that Back does
        // not return to this invitation.
        Intent intent = new Intent(this, H5WebActivity.class);
        intent.putExtra(Constants.INTENT_TYPE_KEY, 8001);
        intent.putExtra("is_top", false);
        startActivity(intent);
        finish();
    }
    /**
     * 帮拆
     */
    public void getHelpUser() {
        // Without an envelope id no request is made: a failure message is shown and the detail
        // page opens immediately.
        if (null!=redInfo&&!TextUtils.isEmpty(redInfo.getId())){
            Map params = new HashMap();
            params.put("helpId", redInfo.getId());
            // The nonce is built first because the signature covers the params, the endpoint URL
            // and this nonce; both secret and nonce go with the request.
            String nonce = AppHelper.buildNonce();
            String secret = AppHelper.signParams(params, ApiUrl.TASK_HELP_DO_HELP, nonce);
            // The request runs on the IO scheduler and results are delivered on the main thread,
            // because the callbacks change views.
            ApiBase.getHttpService().getHelpUser(secret, nonce, params)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new MySubscriber<ResponseTemplate<HelpRedResultInfo>>() {
                        @Override
                        public void onNext(ResponseTemplate<HelpRedResultInfo> responseTemplate) {
                            // getData() may be null; dealHelpSuccess then changes nothing.
                            dealHelpSuccess(responseTemplate.getData());
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            showMessage(e.message);
                            // On a server or parse error the message is shown, and the page
                            // switches to the detail page after the 2000 ms delay.
                            goRedDetailTime();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (null != disposables) {
                                // Hands the subscription to the inherited disposables container
                                // when it exists, so it can be managed together with the
                                // activity's other subscriptions.
                                disposables.add(d);
                            }
                        }

                        @Override
                        public void onNetWorkError() {
                            // Network errors only get MySubscriber's default handling; unlike
                            // onError, no page switch is scheduled.
                            super.onNetWorkError();
                        }
                    });
        }else{
            showMessage("拆红包失败");
            goRedDetail();
        }

    }
}
