/*
 * Shows a waiting screen for a task and sends that task's submission as soon as the screen is set
 * up. The task id comes from the launching intent and is the only request parameter, signed with a
 * fresh nonce; a failure shows a short toast, while the only control just closes the screen.
 */
package xst.ubz.rqw.change.xstop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.config.api.ApiConstants;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.Constants;

/**
 * 通知等待结果界面
 */
public class XsCommitWaitActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Task id read in initAllMembersView before submitXsTask uses it.
     */
    String subId;
    @Override
    public int getContentViewId() {
        return R.layout.activity_xs_commit_wait;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.ic_biz_return);
        tvTitle.setText("提交悬赏");
        subId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        // Submitting here means it happens whenever this screen is set up, with no user action.
        submitXsTask();
    }
    @OnClick(R.id.ll_left)
    public void onClick(final View v) {
        // ll_left is the only bound view, so this switch has one case.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
    public void submitXsTask() {
        Map params = new HashMap<>();
        params.put("id", subId);
        // A new nonce per call; the sign covers the parameters together with it and
        // ApiConstants.SIGN_KEY.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiConstants.SIGN_KEY, nonce);
        // The call runs on the io scheduler and its callbacks come back on the main thread, so the
        // toast can be shown directly.
        ApiBase.getHttpService().submitXsTask(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        Toast.makeText(XsCommitWaitActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    // The response is read but nothing is shown, and the screen stays open.
                    // onError shows a failure message.
                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        if (responseTemplate != null) {
                            responseTemplate.getData();
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription goes into the activity's disposables when that set
                        // exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }
}
