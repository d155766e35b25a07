package xst.ubz.rqw.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import xst.ubz.rqw.ui.task.NewAddTaskActivity;
import app.util.AppHelper;

/**
 * Shows the quiz-result screen and, on opening, reports completion to the server through one of
 * two signed requests chosen by the isAcceptOrder extra. Both requests only show and dismiss the
 * loading indicator and leave the response content unused. In accept mode the confirm button is
 * relabelled and just closes the screen. In publish mode it opens NewAddTaskActivity, marked as a
 * new task, before closing.
 */
public class AnswerSuccessActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.btn_sure)
    TextView btn_sure;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    boolean isAcceptOrder;

    @Override
    public int getContentViewId() {
        return R.layout.activity_answersuccess;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("答题结果");
        ivBack.setImageResource(R.mipmap.ic_back_min_white);
        // Defaults to false, so an intent without the extra takes the publish path.
        isAcceptOrder = getIntent().getBooleanExtra("isAcceptOrder",false);
        if(isAcceptOrder){
            btn_sure.setText("继续做单");
            getCmpApplyQuest();
        }else{
            getCmpQuest();
        }
    }


    /**
     * Sends the current user id to the accept-side completion endpoint, and the loading indicator
     * is dismissed whatever the outcome.
     */
    private void getCmpApplyQuest() {
        showLoading();
        final Map<String, Object> params = new HashMap<>();
        params.put("id", AppHelper.getUserId());
        String nonce = AppHelper.buildNonce();
        // The nonce that goes into the signature is the same one sent with the request.
        String sign = AppHelper.signParams(params, ApiUrl.USER_CMP_APPLY_QUEST, nonce);
        ApiBase.getHttpService().getCmpApplyQuest(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate response) {
                dismiss();
            }

        });
    }

    /**
     * Publish-side counterpart of getCmpApplyQuest, differing only in the endpoint and the service
     * method.
     */
    private void getCmpQuest() {
        showLoading();
        final Map<String, Object> params = new HashMap<>();
        params.put("id", AppHelper.getUserId());
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.USER_CMP_QUEST, nonce);
        ApiBase.getHttpService().getCmpQuest(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate response) {
                dismiss();
            }

        });
    }

    @OnClick({R.id.tvClose, R.id.btn_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClose:
                break;
            case R.id.btn_sure:
                if(!isAcceptOrder) {
                    Intent intent = new Intent(this, NewAddTaskActivity.class);
                    intent.putExtra("isNewTask", true);
                    startActivity(intent);
                }
                break;
            default:
                return;
        }
        finish();
    }
}
