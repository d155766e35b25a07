/*
 * Loads the welfare screen's scrolling messages, welfare task data and today's sent amount, claims
 * a reward, and reports each result to TaskWelfarePresenter2. Each call signs its parameters with
 * a fresh nonce, runs on the io scheduler and delivers on the Android main thread. No subscription
 * is kept for cancelling. Most handlers dismiss the presenter's dialog before passing on data or
 * an error message.
 */
package app.model.task;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.MsgRollInfo;
import xst.ubz.rqw.info.task.TaskWelfareDataInfo;
import app.presenter.TaskWelfarePresenter2;
import app.util.AppHelper;

public class TaskWelfareModel extends ValueHolder<TaskWelfarePresenter2> {
    public TaskWelfareModel(TaskWelfarePresenter2 value) {
        super(value);
    }
    /**
     * Errors only dismiss the dialog and show no message. On success the list is handed to
     * showMsgList without a null check.
     */
    public void loadMsgRoll(Map params) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.SYS_MSG_ROLL,nonce);
        ApiBase.getHttpService().getMsgRoll(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MsgRollInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.dismissDialog();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }


                    @Override
                    public void onNext(ResponseTemplateList<MsgRollInfo> responseTemplate) {
                        value.dismissDialog();
                        value.showMsgList(responseTemplate.getData());
                    }
                });
    }
    //福利任务
    public void loadNewTasks() {
        // No parameters, so signParams gets null and getNewTasks sends only the signature and
        // nonce.
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(null, ApiUrl.USER_WELFARE_QUERY_DETAILS,nonce);
        ApiBase.getHttpService().getNewTasks(signV2,nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskWelfareDataInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.dismissDialog();
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }


                    @Override
                    public void onNext(ResponseTemplate<TaskWelfareDataInfo> responseTemplate) {
                        value.dismissDialog();
                        // The TaskWelfareDataInfo is forwarded unchecked after the dialog closes.
                        value.showTaskData(responseTemplate.getData());
                    }
                });
    }
    /**
     * Claims a reward with the caller's map. The reply body is not read: success just dismisses
     * the dialog and calls showRewardSuccess. WelfareModel.loadWelfareReward signs with the same
     * USER_WELFARE_REWARD key.
     */
    public void receiveReward(Map params) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.USER_WELFARE_REWARD,nonce);
        ApiBase.getHttpService().getReward(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.dismissDialog();
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }


                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        value.dismissDialog();
                        value.showRewardSuccess();
                    }
                });
    }

    /**
     * onError is empty and onNext does not dismiss the dialog, so only a network failure closes
     * it. The Integer is forwarded without a null check.
     */
    public void loadTodaySended(Map params) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.USER_WELFARE_TODAY_SEND,nonce);
        ApiBase.getHttpService().getTodaySended(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }


                    @Override
                    public void onNext(ResponseTemplate<Integer> responseTemplate) {
                        value.showRewardMoney(responseTemplate.getData());
                    }
                });
    }


}
