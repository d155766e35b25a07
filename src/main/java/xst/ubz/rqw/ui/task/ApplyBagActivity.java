/*
 * Drives the contractor trial application screen. Each time the screen resumes, it fetches level
 * info using a nonce and a signature. setData fills the level list and stores four fields:
 * identity, batchLevel, bagStatus and errStr. dealApply and dealIdentity then restyle the buttons
 * from those fields. Clicks read the same fields to choose between a real-name prompt, the commit
 * screen, or nothing. applyBag posts an application and, on success, sets batchLevel to 0 and
 * shows a trial dialog.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.ApplyLevelInfo;
import app.util.AppHelper;
import app.util.IntentNavigator;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class ApplyBagActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_update)
    RecyclerView rcyUpdate;
    @BindView(R.id.tv_bag_rule)
    TextView tvBagRule;

    private ApplyBagAdapter mAdapter;

    @BindView(R.id.btn_validity)
    TextView btnValidity;
    @BindView(R.id.btn_apply)
    TextView btnApply;
    @BindView(R.id.tv_wx_tip)
    TextView tv_wx_tip;
    @BindView(R.id.tv_reject_text)
    TextView tv_reject_text;

    /**
     * Stays 0 until the first level-info response arrives, so a tap on the apply button before
     * then shows the real-name prompt.
     */
    int identity; // 0 未认证   1 已认证
    String errStr;
    /**
     * Starts at -1 and is replaced only when the response carries a current level. onClick opens
     * the commit screen only while this is negative.
     */
    int batchLevel = -1;  //未有权限  >=0 有权限
    /**
     * -2 means no status has been received yet. dealApply leaves the apply button's text and
     * background untouched for this value.
     */
    int bagStatus = -2;

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_bag;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("包工头");
        ivBack.setImageResource(R.mipmap.arrow_left_grey);
        initAdapter();

        tvBagRule.setText("众包单不参与师傅奖励，每日福利奖励，每周之星奖励，会员奖励，有做单积分，请知。");

    }


    private void initAdapter() {
        rcyUpdate.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new ApplyBagAdapter();
        rcyUpdate.setAdapter(mAdapter);
    }




    @OnClick({R.id.iv_close, R.id.btn_apply, R.id.btn_validity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                // With identity 0 the dialog is shown, and only its confirm action opens the
                // verification screen.
                if(identity == 0){
                    new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                        @Override
                        public void confirmListener() {
                            IntentNavigator.openVerificationName(ApplyBagActivity.this, 0);
                        }
                    }).setTitleId(R.string.txt_common_tip)
                            .setMessageText("你还没有实名认证，需要实名后才能申请试用包工头，去实名").setSureText("去实名")
                            .setCancelTextId(R.string.txt_common_cancel)
                            .show();
                }else {
                    // A verified user who already has a level (batchLevel 0 or more) gets no
                    // response from this button.
                    if(batchLevel < 0) {
                        startActivity(new Intent(this,BagApplyCommitActivity.class));
                    }
                }

                break;
            case R.id.btn_validity:
                // Does nothing once the user is verified.
                if(identity == 0){
                    IntentNavigator.openVerificationName(this, 0);
                }

                break;

            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * 申请包工头
     */
    private void applyBag() {
        // Sends add=1. The signature covers the params, the endpoint URL and a fresh nonce, so the
        // same nonce must go with the request.
        Map params = new HashMap();
        params.put("add",1);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_BATCH_APPLY_LEVEL, nonce);
        // The request runs on the io scheduler, and the callbacks run on the main thread because
        // they touch views.
        ApiBase.getHttpService().applyBag(sign, nonce,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate info) {
                        // Setting batchLevel to 0 stops later apply-button taps from opening the
                        // commit screen.
                        batchLevel = 0;
                        dealApply();
                        showApplySuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is collected in disposables when that collection
                        // exists.
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }

                    }
                });
    }

    private void showApplySuccess() {
        // Skips the dialog when the activity is already finishing, so no window is shown for a
        // closing screen.
        if (!isFinishing()) {
            NoticeDialog noticeDialog = new NoticeDialog(ApplyBagActivity.this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {

                }
            }).setTitleId(R.string.txt_common_tip)
                    .setMessageText("恭喜您，获得小包头7天试用机会， 快去接众包任务吧～")
                    .showTip("确定");
            noticeDialog.show();
        }
    }

    private void getLevelInfo() {
        String nonce = AppHelper.buildNonce();
        // The level query has no body params, so null is signed together with the endpoint and
        // nonce.
        String sign = AppHelper.signParams(null, ApiUrl.TASK_BATCH_LEVEL_INFO, nonce);
        ApiBase.getHttpService().getLevelInfo(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ApplyLevelInfo>>() {
                    // Errors show a message, and the screen keeps its previous state.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ApplyLevelInfo> info) {
                        setData(info.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }

                    }
                });
    }

    /**
     * A null payload changes nothing. If curLevel is null, batchLevel, bagStatus and errStr keep
     * their earlier values, but identity is always overwritten. The adapter list is replaced
     * before the buttons are restyled from the new fields.
     */
    private void setData(ApplyLevelInfo data) {
        if (data == null) return;
        if (mAdapter != null) {
            mAdapter.setNewData(data.getBatchLevels());
        }
        if (data.getCurLevel() != null) {
            batchLevel = data.getCurLevel().getBatchLevel();
            bagStatus = data.getCurLevel().getStatus();
            errStr = data.getCurLevel().getErr();
        }
        identity = data.getIdentity();
        // The WeChat tip text changes only for a non-empty id. Otherwise the layout's text stays.
        if (!TextUtils.isEmpty(data.getVx()))
            tv_wx_tip.setText(getResources().getString(R.string.tv_wx_copy, data.getVx()));

        dealApply();

        dealIdentity();
    }


    /**
     * Maps bagStatus to a label: -1 applied, 0 expired, 1 on trial, 2 rejected. Any other value
     * keeps the current text. The views are null-checked because the fields can be cleared while a
     * response is still on its way.
     */
    private void dealApply() {
        if (btnApply != null) {
            if(bagStatus == -1){         // //已申请
                btnApply.setText("已申请");
            }else if(bagStatus == 0){   //已过期
                btnApply.setText("已过期");
            }else if(bagStatus == 1){
                btnApply.setText("已试用");
            }else if(bagStatus == 2){
                btnApply.setText("已驳回");
                // Only a rejection with non-empty error text fills the reason line, e.g. status 2
                // with err "x" shows the prefix followed by x.
                if (!TextUtils.isEmpty(errStr))
                    tv_reject_text.setText("驳回原因：" + errStr);
            }
            // Every received status, known or not, switches the button to the filled background.
            // Only the -2 sentinel keeps the default.
            if(bagStatus != -2){
                btnApply.setBackground(getResources().getDrawable(R.drawable.apply_bag_shape_true));
            }
        }

    }


    /**
     * Only identity 1 changes this button. Any other value leaves its current look, so it is never
     * switched back.
     */
    private void dealIdentity() {
        if (btnValidity != null) {
            if(identity == 1){
                btnValidity.setText("已认证");
                btnValidity.setBackground(getResources().getDrawable(R.drawable.apply_bag_shape_true));
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the state after returning from the verification or
        // commit screen.
        getLevelInfo();
    }
}
