/*
 * Issues the task detail screen's requests and routes each reply to the TaskDetailPresenter. The
 * requests cover detail variants, comments, level, share link, interest, collect, first apply and
 * submit. Every subscriber registers its Disposable in the shared CompositeDisposable through
 * onSubscribe, so one disposeAll call stops the callbacks of requests still in flight. Each chain
 * subscribes on the io scheduler and observes on AndroidSchedulers.mainThread(), so every handler
 * runs on the main thread. The comment, level, new-task and share requests have empty onError
 * handlers, while several others dismiss the presenter's dialog before showing data or a message.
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
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.task.GrabSuccess;
import xst.ubz.rqw.info.task.TaskCommentInfo;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import app.presenter.TaskDetailPresenter;
import app.util.AppHelper;
import app.util.Constants;

/**
 * Runs the task screen's network requests and hands each result to the TaskDetailPresenter held in
 * value. Every request follows the same steps: build a nonce, sign the parameters with that nonce
 * and the endpoint's ApiUrl key, then send the signature, the same nonce and the same map.
 */
public class TaskDetailModel extends ValueHolder<TaskDetailPresenter> {
    // Collects the subscriptions of all requests so they can be disposed together
    public io.reactivex.disposables.CompositeDisposable disposables = null;

    /**
     * The container is created here so that subscriptions from any load method can be added from
     * the very first call; only disposeAll ever sets it to null.
     */
    public TaskDetailModel(TaskDetailPresenter modelOrView) {
        super(modelOrView);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Repeated calls do nothing extra: the first call disposes every tracked subscription and
     * nulls the field, and later calls see null and return. After this, the onSubscribe handlers
     * skip registration, so requests started later are not tracked by this model.
     */
    public void disposeAll() {
        if (null != disposables) {
            disposables.dispose();
            disposables = null;
        }
    }


    /**
     * Signs the caller's map for the apply-detail endpoint and sends that same map, so every key
     * the caller put in it is covered by the signature.
     */
    public void loadApplyTaskDetail(Map<String, Object> parms) {

        // Each call gets a new nonce, and the same value must go to both signParams and the
        // service call, because the signature is computed with it.
        String nonce = AppHelper.buildNonce();

        String signString = AppHelper.signParams(parms, ApiUrl.TASK_APPLY_TASK_DETAIL, nonce);

        // subscribeOn(io) moves the request off the main thread wherever it sits in the chain.
        // observeOn(mainThread) delivers every callback below on the main thread, so they can
        // update views directly.
        ApiBase.getHttpService()
                .getApplyTaskDetail(signString, nonce, parms)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskDetailInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        // The dialog is dismissed before the message, so an error response does
                        // not leave the dialog on screen.
                        value.dismissDialog();
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // super runs first so whatever MySubscriber does on a network failure is
                        // kept; this override only adds the dialog dismissal and shows no message
                        // of its own.
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskDetailInfo> taskDetailInfoResponseTemplate) {

                        value.dismissDialog();
                        // getData() is passed unchecked, so an envelope with null data hands null
                        // to showTaskDetail.
                        value.showTaskDetail(taskDetailInfoResponseTemplate.getData());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The null check is needed after disposeAll has nulled the field, since
                        // calling add on null would throw a NullPointerException inside the
                        // subscription.
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });

    }


    /**
     * Builds its own one-key map instead of taking one from the caller. For example, id "42" sends
     * {taskId=42} to the change-detail endpoint, and the result is shown through the same
     * showTaskDetail used by the other detail loads.
     */
    public void loadChangeDetail(String id) {

        String nonce = AppHelper.buildNonce();

        Map<String, Object> parms = new HashMap<>();
        // The id is stored as given; a null id is still put into the map, since HashMap accepts
        // null values.
        parms.put("taskId",id);

        String signString = AppHelper.signParams(parms, ApiUrl.TASK_CHANGE_DETAIL, nonce);

        ApiBase.getHttpService()
                .changeTaskDetail(signString, nonce, parms)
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
                        super.onNetWorkError();
                        value.dismissDialog();
                    }
                    @Override
                    public void onNext(ResponseTemplate<TaskDetailInfo> taskDetailInfoResponseTemplate) {

                        value.dismissDialog();
                        value.showTaskDetail(taskDetailInfoResponseTemplate.getData());
                    }
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });

    }

    /**
     * Loads the comment list without any failure feedback: onError is empty and no path touches
     * the dialog, so the presenter only hears about successful replies.
     */
    public void loadComments(Map<String, Object> parms) {

        String nonce = AppHelper.buildNonce();
        String signString = AppHelper.signParams(parms, ApiUrl.TASK_QUERY_COMMENT, nonce);
        ApiBase.getHttpService()
                .queryComments(signString, nonce, parms)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskCommentInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<TaskCommentInfo> taskCommentInfoResponseTemplateList) {
                        // The list from getData() is forwarded as is, null included.
                        value.showComments(taskCommentInfoResponseTemplateList.getData());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * Loads the history detail with the same handling as loadApplyTaskDetail; only the signing key
     * and the service method differ.
     */
    public void loadHisDetail(Map<String, Object> parms) {

        String nonce = AppHelper.buildNonce();
        String signString = AppHelper.signParams(parms, ApiUrl.TASK_HIS_DETAIL, nonce);
        ApiBase.getHttpService()
                .getHisById(signString, nonce, parms)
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
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskDetailInfo> taskDetailInfoResponseTemplate) {
                        value.dismissDialog();
                        value.showTaskDetail(taskDetailInfoResponseTemplate.getData());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }


    /**
     * Passes null to signParams because this request carries no parameters. The nonce and
     * signature are still sent, and getLevel receives no map.
     */
    public void loadLevel() {

        String nonce = AppHelper.buildNonce();

        String signString = AppHelper.signParams(null, ApiUrl.TASK_BATCH_LEVEL, nonce);

        ApiBase.getHttpService()
                .getLevel(signString, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> integerResponseTemplate) {
                        // Failures are ignored, so showTaskIndex is called only on a successful
                        // reply, with the Integer unchecked.
                        value.showTaskIndex(integerResponseTemplate.getData());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }


    /**
     * Parameterless, like loadLevel. Errors dismiss the dialog and show the message, but the
     * success path only calls showTaskType and never calls dismissDialog.
     */
    public void loadNeedApplyQuest(){

        String nonce = AppHelper.buildNonce();

        String signString = AppHelper.signParams(null, ApiUrl.USER_NEED_APPLY_QUEST, nonce);

        ApiBase.getHttpService()
                .getNeedApplyQuest(signString, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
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
                    public void onNext(ResponseTemplate<Integer> integerResponseTemplate) {
                        value.showTaskType(integerResponseTemplate.getData());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });

    }

    public void loadNewTask(){

        // Fixed query: typeId 3, pageSize 6 and page Constants.FIRST_PAGE. The values are
        // autoboxed into the map that is both signed and sent.
        Map<String,Object> args = new HashMap<>();
        args.put("typeId",3);
        args.put("pageSize", 6);
        args.put("page", Constants.FIRST_PAGE);

        String nonce = AppHelper.buildNonce();

        String signString = AppHelper.signParams(args, ApiUrl.TASK_POOL_TAGS, nonce);

        ApiBase.getHttpService()
                .getNewTask(signString, nonce, args)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> taskItemInfoResponseTemplate) {
                        // Both the envelope and its data are checked, so a reply without data
                        // leads to no presenter call at all.
                        if(taskItemInfoResponseTemplate != null && taskItemInfoResponseTemplate.getData()!= null) {
                            value.showTaskItem(taskItemInfoResponseTemplate.getData());
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });

    }

    /**
     * Fetches a link string and hands it to showTaskLink; errors are dropped without feedback, and
     * the data is passed unchecked.
     */
    public void loadShareUrl(Map<String, Object> args) {
        String nonce = AppHelper.buildNonce();

        String signString = AppHelper.signParams(args, ApiUrl.TASK_BATCH_STEP_SHARE, nonce);

        ApiBase.getHttpService()
                .getShareUrl(signString, nonce, args)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> stringResponseTemplate) {
                        value.showTaskLink(stringResponseTemplate.getData());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * Sends to the TASK_DETAIL2 endpoint. TaskPublishModel.loadTaskDetail calls the same service
     * method with the same signing key but reports to a different presenter.
     */
    public void loadTaskDetail2(Map<String, Object> parms) {

        String nonce = AppHelper.buildNonce();

        String signString = AppHelper.signParams(parms, ApiUrl.TASK_DETAIL2, nonce);

        ApiBase.getHttpService()
                .getTaskDetail2(signString, nonce, parms)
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
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskDetailInfo> taskDetailInfoResponseTemplate) {

                        value.dismissDialog();
                        value.showTaskDetail(taskDetailInfoResponseTemplate.getData());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });

    }

    /**
     * action is final so the subscriber can capture it. It is echoed back to showTaskResult along
     * with the server message, which lets callers that share that callback tell which operation
     * finished.
     */
    public void opInterest(Map<String, Object> parms, final int action){

        String nonce = AppHelper.buildNonce();

        String signString = AppHelper.signParams(parms, ApiUrl.USER_OPINTREST, nonce);

        ApiBase.getHttpService()
                .opIntrest(signString, nonce, parms)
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
                        // Only getMsg() from the raw envelope is used on success; any data in the
                        // reply is ignored.
                        value.showTaskResult(action,responseTemplate.getMsg());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * No path here calls dismissDialog. A network failure adds a fixed message after the base
     * handling, and errors show the server message.
     */
    public void collectApply(Map<String, Object> parms, final int action) {

        String nonce = AppHelper.buildNonce();
        String signString = AppHelper.signParams(parms, ApiUrl.APPLY_COLLECT, nonce);

        ApiBase.getHttpService()
                .taskApplyCollect(signString, nonce, parms)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.showMessage("网络连接失败");
                    }

                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        // action is returned with the server message, the same as in opInterest
                        // and submitApply2.
                        value.showTaskResult(action,responseTemplate.getMsg());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }


    /**
     * Applies for a task first and, on success, shows the returned GrabSuccess data together with
     * the server message.
     */
    public void applyFirst(Map<String, Object> parms) {

        String nonce = AppHelper.buildNonce();
        String signString = AppHelper.signParams(parms, ApiUrl.APPLY_FIRST, nonce);

        ApiBase.getHttpService()
                .taskApplyFirst(signString, nonce, parms)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<GrabSuccess>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        value.dismissDialog();

                        // Error code 609 is sent to showTaskSuccess instead of being treated as a
                        // failure, and every other code goes to showErrorCode with both code and
                        // message. For example, errorCode 609 calls showTaskSuccess, while
                        // errorCode 500 calls showErrorCode(500, message).
                        if(e.errorCode == 609) {
                            value.showTaskSuccess();
                        }else{
                            value.showErrorCode(e.errorCode,e.message);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();

                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<GrabSuccess> responseTemplate) {

                        value.dismissDialog();
                        // Both the message and the GrabSuccess data are passed, the data
                        // unchecked.
                        value.showGrabSuccess(responseTemplate.getMsg(), responseTemplate.getData());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }


    /**
     * Submits and echoes action back through showTaskResult, as opInterest does. Unlike
     * opInterest, a network failure here also calls showMessage after dismissing the dialog.
     */
    public void submitApply2(Map<String, Object> parms, final int action) {
        String nonce = AppHelper.buildNonce();
        String signString = AppHelper.signParams(parms, ApiUrl.APPLY_SUBMIT2, nonce);

        ApiBase.getHttpService()
                .taskApplySubmit2(signString, nonce, parms)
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
                        value.showMessage("");
                    }

                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        value.dismissDialog();
                        // The dialog is dismissed before the result is reported, the same order
                        // used on the error paths.
                        value.showTaskResult(action,responseTemplate.getMsg());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }


}
