/*
 * Shows one bounty task and takes the user through applying and submitting. On start it reads the
 * task id from the intent, sets up the step list and fetches the details. The response fills the
 * title, amount, quota counts, icon and steps, and sets subId and status. The single action button
 * depends on status: -1 applies, 0 opens a submission screen, and any other value only shows a
 * pending message. A successful application sets status to 0 and opens submission at once. A
 * RESULT_OK from a submission screen, or the trained shortcut, moves status to 1.
 */
package xst.ubz.rqw.change.xstop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.api.ApiConstants;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;

public class XsTaskDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_step)
    RecyclerView rcy_step;

    @BindView(R.id.tvApply)
    TextView tvApply;
    //任务标题
    @BindView(R.id.tv_task_title)
    TextView tv_task_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    //赏金任务的总名额
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    //已领取名额
    @BindView(R.id.tv_doing_count)
    TextView tv_doing_count;
    //剩余名额
    @BindView(R.id.tv_reminder_count)
    TextView tv_reminder_count;

    //赏金任务分类icon
    @BindView(R.id.img_user_header)
    ImageView img_user_header;


    /**
     * Read from the launching intent and sent as the only param of both the detail request and the
     * apply request.
     */
    String taskId;
    /**
     * Comes from the detail response or the apply response, and is passed to every submission
     * screen.
     */
    String subId;
    /**
     * Holds the last detail response. While it is null, for example before getDetail returns,
     * dealCommitPage does nothing.
     */
    XsTaskDetailDataInfo dataInfo;
//  -1: 未报名  0: 待提交  其他: 待审核
    int status = -1;

    XsTaskStepAdapter mAdapter;

    @OnClick({R.id.layout_header, R.id.tvApply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_header:
                finish();
                break;
            case R.id.tvApply:
                // The status branches run only when requireLogin returns true.
                if (AppHelper.requireLogin(this)) {
                    if (status == -1) {
                        applyXsTask();
                    }else if (status == 0){
                        //进入提交页面
                        dealCommitPage();
                    } else {
                        //提示，不可重复报名
                        showMessage("审核中...");
                    }
                }
                break;
        }
    }

    /**
     * When the offer task's trained flag is 1, submission skips straight to the wait screen and
     * status is marked pending locally. Otherwise a step with type id 4 leads to the voice screen
     * with that step's title, and without one the image screen gets the whole step list. A null or
     * empty step list opens nothing.
     */
    private void dealCommitPage(){
        boolean isVoice = false; //判断是否需要语音

        if (dataInfo != null){
            if (dataInfo.getOfferTask() != null &&
                    dataInfo.getOfferTask().getTrained() == 1){
                //接下来直接提交待审核
                status = 1;
                dealAppleBtn();
                Intent intent=new Intent(this, XsCommitWaitActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, subId);
                startActivity(intent);
            }else {
                List<XsTaskStepInfo> stepList = dataInfo.getStepList();
                if (stepList != null && stepList.size() > 0){
                    String voiceTitle = "";
                    // The first step with type id 4 wins, and any later ones are ignored.
                    for (XsTaskStepInfo step:stepList
                         ) {
                        if (step.getTypeId() == 4){
                            isVoice = true;
                            voiceTitle = step.getTitle();
                            break;
                        }
                    }

                    if (isVoice){
                        Intent intent=new Intent(this, XsCommitVoiceActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, subId);
                        intent.putExtra("data", voiceTitle);
                        // onActivityResult checks only the result code, so this request code is
                        // not distinguished from the image screen's.
                        startActivityForResult(intent,1);
                    }else {
                        // This is the same list the step adapter is showing.
                        ArrayList<XsTaskStepInfo> inputData = dataInfo.getStepList();
                        Intent intent=new Intent(this, XsCommitImgActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, subId);
                        intent.putExtra("data", inputData);
                        startActivityForResult(intent,1);
                    }
                }
            }
        }
    }

    /**
     * Must run before getDetail, because setDetailInfo calls mAdapter.setNewData.
     */
    private void initAdapter(){
        rcy_step.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new XsTaskStepAdapter();
        rcy_step.setAdapter(mAdapter);

    }


    private void setDetailInfo(XsTaskDetailDataInfo dataInfo){
        this.dataInfo = dataInfo;
        // For null data, dataInfo becomes null and the status, subId and views keep their current
        // values.
        if (dataInfo != null){
            // The server's subStatus replaces local status. For example, 0 switches the button to
            // "去提交".
            this.status = dataInfo.getSubStatus();

            XsOfferTaskInfo offerTaskInfo = dataInfo.getOfferTask();
            if (offerTaskInfo != null){
                tv_task_title.setText(offerTaskInfo.getTitle());
                tv_money.setText("¥"+MoneyFormat.longCentsToYuan(offerTaskInfo.getAmout()));
                // Concatenating with "" turns the count into text, because TextView.setText(int)
                // would treat the number as a resource id.
                tv_total_count.setText("" + offerTaskInfo.getTotalCount());
                tv_doing_count.setText("" + offerTaskInfo.getApplyCount());
                tv_reminder_count.setText("" + offerTaskInfo.getReminderCount());

                int imgRes = R.drawable.icon_xs_task;
                if (offerTaskInfo.getTypeId() == 1){
                    imgRes = R.drawable.icon_xs_new_task;
                }else if (offerTaskInfo.getTypeId() == 2){
                    imgRes = R.drawable.icon_xs_video_task;
                }else if (offerTaskInfo.getTypeId() == 3){
                    imgRes = R.drawable.icon_xs_photo_task;
                }

                img_user_header.setImageResource(imgRes);
            }

            // subId and the steps are set even when offerTask is null.
            subId = dataInfo.getSubId();
            mAdapter.setNewData(dataInfo.getStepList());

            dealAppleBtn();
        }
    }

    /**
     * Maps -1, 0 and any other value to three labels, matching the three branches in onClick.
     */
    private void dealAppleBtn(){
        if (status == -1){
            tvApply.setText("立即报名");
        }else if (status == 0){
            tvApply.setText("去提交");
        } else {
            tvApply.setText("待审核");
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_xs_task_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.drawable.icon_back_black);
        tvTitle.setText("悬赏详情");
        // This is null if the extra is missing, and it is then put into the request params
        // unchanged.
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        initAdapter();
        getDetail();
    }

    public void getDetail(){
        // The loading indicator is dismissed on network error, on error and on data.
        showLoading();
        Map params = new HashMap();
        params.put("taskId",taskId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiConstants.XS_TASK_DETAIL,nonce);

        ApiBase.getHttpService()
                .getXsDetail(sign,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<XsTaskDetailDataInfo>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(disposables != null)
                            disposables.add(d);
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
                    public void onNext(ResponseTemplate<XsTaskDetailDataInfo> dataInfoResponseTemplate) {
                        dismiss();
                        // A null template is ignored, while null data still reaches setDetailInfo,
                        // which handles it.
                        if (dataInfoResponseTemplate != null){
                            setDetailInfo(dataInfoResponseTemplate.getData());
                        }
                    }
                });

    }

    /**
     * Unlike getDetail, no loading indicator is shown while applying.
     */
    public void applyXsTask(){
        Map params = new HashMap();
        params.put("taskId",taskId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiConstants.XS_TASK_APPLY,nonce);

        ApiBase.getHttpService()
                .applyXsTask(sign,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<XsApplyTaskInfo>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(disposables != null)
                            disposables.add(d);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNext(ResponseTemplate<XsApplyTaskInfo> applyTaskInfoResponseTemplate) {
                        // Both the template and its data must be non-null. Otherwise nothing
                        // changes and status stays -1.
                        if (applyTaskInfoResponseTemplate != null && applyTaskInfoResponseTemplate.getData() != null){
                            status = 0;
                            subId = applyTaskInfoResponseTemplate.getData().getId();
                            dealAppleBtn();
                            showMessage("报名成功");

                            //跳转提交页面
                            dealCommitPage();
                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code returning RESULT_OK marks the task pending.
        if (resultCode == RESULT_OK){
            status = 1;
            dealAppleBtn();
        }
    }
}
