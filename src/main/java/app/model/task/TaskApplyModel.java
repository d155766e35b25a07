/*
 * Sends signed requests for one task application, either to load its detail or to perform an
 * action on it, and reports each outcome to the presenter held in value. Each request builds a
 * fresh nonce, signs the argument map together with the endpoint path and that nonce, and passes
 * all three to the HTTP service. The work is subscribed on the io scheduler and results are
 * observed on the Android main thread, so presenter calls run on the UI thread. Each callback
 * dismisses the presenter's dialog, so a dialog shown before the call is closed on both success
 * and failure.
 */
package app.model.task;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import app.presenter.TaskCommentPresenter;
import app.util.AppHelper;

/**
 * Runs the apply screen's requests for the TaskCommentPresenter in value. It uses the same nonce
 * and signature steps as TaskDetailModel, but its subscriptions are not added to any container.
 */
public class TaskApplyModel extends ValueHolder<TaskCommentPresenter> {
    /**
     * The presenter passed here becomes value, which every callback below uses without a null
     * check.
     */
    public TaskApplyModel(TaskCommentPresenter taskPresenter) {
        super(taskPresenter);
    }

    public void loadApplyDetail(Map<String, Object> args) {
        String nonce = AppHelper.buildNonce();

        // The same nonce goes into both the signature and the request, so both must come from this
        // single value.
        String signString = AppHelper.signParams(args, ApiUrl.TASK_APPLY_DETAIL, nonce);

        ApiBase.getHttpService()
                .applyDetail(signString, nonce, args)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskDetailInfo>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.dismissDialog();
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // Keeps MySubscriber's own network-error handling, then closes the dialog
                        // as the other callbacks do.
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskDetailInfo> taskDetailInfoResponseTemplate) {
                        value.dismissDialog();
                        // Only the response's data payload, the TaskDetailInfo, reaches the
                        // presenter.
                        value.showTaskDetail(taskDetailInfoResponseTemplate.getData());
                    }
                });
    }

    /**
     * Picks the endpoint and service method by action code, and each case signs against its own
     * path, so the signature always matches the endpoint called.
     */
    public void handleApplyAction(Map<String, Object> args, final int action) {

        String nonce = AppHelper.buildNonce();
        String signString = "";
        io.reactivex.Observable<ResponseTemplate> o = null;
        // action: 0 reply, 1 give up, 2 appeal, 3 redo, 4 examine fail
        switch (action){
            case 0:
                signString = AppHelper.signParams(args, ApiUrl.TASK_APPLY_REPLY, nonce);
                o = ApiBase.getHttpService().taskApplyReply(signString, nonce, args);
                break;
            case 1:
                signString = AppHelper.signParams(args, ApiUrl.TASK_APPLY_GIVEUP, nonce);
                o = ApiBase.getHttpService().applyGiveUp(signString, nonce, args);
                break;
            case 2:
                signString = AppHelper.signParams(args, ApiUrl.TASK_APPLY_appeal, nonce);
                o = ApiBase.getHttpService().taskApplyAppeal(signString, nonce, args);
                break;
            case 3:
                signString = AppHelper.signParams(args, ApiUrl.TASK_APPLY_REDO, nonce);
                o = ApiBase.getHttpService().taskApplyRedo(signString, nonce, args);
                break;
            case 4:
                signString = AppHelper.signParams(args, ApiUrl.TASK_CMP_EXAMINE_FAIL, nonce);
                o = ApiBase.getHttpService().examineFail(signString, nonce, args);
                break;
        }

        // All five actions share this raw-typed subscriber, since on success it reads only the
        // message text.
        o.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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
                        // The action code is handed back so the presenter can tell which of the
                        // actions succeeded.
                        value.showReplySuccess(responseTemplate.getMsg(), action);
                    }
                });
    }


}
