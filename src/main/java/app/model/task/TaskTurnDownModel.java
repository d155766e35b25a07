/*
 * Runs three signed requests for the task-time presenter held in value: loading the selectable
 * task times, sending a message, and examining a task. Each method builds a nonce, signs its
 * params with the matching ApiUrl constant and that nonce, then subscribes a MySubscriber. The
 * request runs on the io scheduler and results arrive on the Android main thread, so the callbacks
 * can touch the view directly. Every callback path dismisses the presenter's dialog; errors also
 * show the throwable's message.
 */
package app.model.task;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import app.presenter.TaskTimePresenter;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import app.util.AppHelper;

/**
 * Model for a TaskTimePresenter held in value; every request signs its params with a
 * fresh nonce and reports the outcome back to that view.
 */
public class TaskTurnDownModel extends ValueHolder<TaskTimePresenter> {

    public TaskTurnDownModel(TaskTimePresenter value) {
        super(value);
    }

    /**
     * 加载可选的任务时间（选项 id 170）
     */
    public void loadTaskTimes() {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("id", 170);

        String nonce = AppHelper.buildNonce();
        // The same nonce goes into both the signature and the request, so the two must come from
        // this single buildNonce call.
        String sign = AppHelper.signParams(paramsMap, ApiUrl.SYS_SELECTS, nonce);
        ApiBase.getHttpService().getSelect(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskTimeModel>>() {
                    @Override
                    public void onNext(ResponseTemplateList<TaskTimeModel> t) {
                       value.dismissDialog();
                        // A null response or null data list only dismisses the dialog, and no time
                        // selector is shown.
                        if (t != null && t.getData() != null)
                           value.showTimeSelect(t.getData());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.dismissDialog();
                        value.showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // The base network-error handling runs first; this path shows no message
                        // of its own, unlike examineTask.
                        super.onNetWorkError();
                        value.dismissDialog();
                    }
                });
    }

    public void sendMessage(Map params) {
        String nonce = AppHelper.buildNonce();
        // The caller's params map is signed as given, so any entry added after signing would not
        // be covered by the signature.
        String sign = AppHelper.signParams(params, ApiUrl.IM_SEND_MSG, nonce);
        ApiBase.getHttpService().sendMsg(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ResultSentMsgInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<ResultSentMsgInfo> rp) {
                        // The ResultSentMsgInfo body is not read; success only closes the dialog.
                        value.dismissDialog();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.dismissDialog();
                        value.showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }
                });
    }

    /**
     * position is not sent; it is handed back unchanged to showHttpSuccess so the view knows which
     * item succeeded.
     */
    public void examineTask(Map params, int position) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.CMP_EXAMINE, nonce);
        ApiBase.getHttpService().taskCmpExamine(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onNext(ResponseTemplate t) {
                        value.dismissDialog();
                        // The position captured from the method argument is passed back so the
                        // view can update that one row.
                        value.showHttpSuccess(position);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        value.dismissDialog();
                        value.showMessage(t.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // Beyond the base handling, this path also shows a fixed retry prompt, so
                        // a network failure here is reported to the user.
                        super.onNetWorkError();
                        value.dismissDialog();
                        value.showMessage("网络开小差，请重试");
                    }
                });
    }
}
