/*
 * Sends the task screens' network requests and hands each outcome to a TaskManagePresenter. Each
 * request method builds a nonce, signs the caller's map with that nonce and one ApiUrl constant,
 * and calls the matching HTTP service method. It then subscribes with a MySubscriber whose three
 * callbacks forward data, error text or dialog dismissal to the presenter. Shared state is the
 * presenter held as value, plus the static ApiConstants.shareUrl that loadConfig can overwrite.
 * Requests are asynchronous and independent, so the key and state arguments are echoed back to let
 * the presenter match each result to its request.
 */
package xst.ubz.rqw.model.task;

import java.util.Map;

import app.config.api.ApiConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.task.MangerDynamicRecordsInfo;
import xst.ubz.rqw.info.task.ModifyTaskCountInfo;
import xst.ubz.rqw.info.task.ModifyTaskInfo;
import xst.ubz.rqw.info.task.MyTaskInfo;
import xst.ubz.rqw.info.task.OneHourInfo;
import xst.ubz.rqw.info.task.OrderInfo;
import xst.ubz.rqw.info.task.RejectAndExamineInfo;
import xst.ubz.rqw.info.task.TaskCmpCheck;
import xst.ubz.rqw.info.task.TaskSuperiorInfo;
import app.util.AppHelper;

/**
 * Model for task screens. Every request follows the same steps: build a fresh nonce, sign the
 * parameter map with that nonce and the endpoint's ApiUrl constant, then send sign, nonce and map
 * together. Results go to the TaskView held as value. The map is signed before it is sent, so it
 * must not change between signing and the call, and the ApiUrl passed to signParams must match the
 * service method being called.
 */
public class TaskManageModel extends ValueHolder<app.presenter.TaskManagePresenter>{

    /**
     * The presenter passed in is stored by ValueHolder and becomes the inherited value that every
     * subscriber callback below reports to.
     */
    public TaskManageModel(app.presenter.TaskManagePresenter value) {
        super(value);
    }


    /**
     * Fetches one configuration entry. The key is not added to map here; it is only handed back to
     * setConfig, so the presenter can tell which of several config loads has answered.
     */
    public void loadConfig(Map map, String key) {
        // A new nonce for each call. The same string goes into both the signature and the request,
        // so the two must come from this one value.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.GET_CONFIG, nonce);
        // The request runs on an IO thread (subscribeOn), and every callback is delivered on the
        // Android main thread (observeOn), so the presenter methods can update views directly.
        ApiBase.getHttpService().getConfig(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                    }

                    @Override
                    public void onNetWorkError() {
                        // Keeps MySubscriber's own network-error handling; the presenter gets
                        // nothing extra for a config load.
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> val) {
                        // The presenter is told first, then the shared static is updated. The data
                        // is passed on exactly as getData() returns it, null included.
                        value.setConfig(val.getData(), key);
                        // Only the share-URL key also writes ApiConstants.shareUrl, a static that
                        // other code can read without going through the presenter. For example,
                        // key "task.shareUrl" both reaches setConfig and replaces that global,
                        // while any other key only reaches setConfig.
                        if ("task.shareUrl".equals(key)){
                            ApiConstants.shareUrl = val.getData();
                        }
                    }
                });
    }

    /**
     * Loads the dynamic record log for a task through TASK_CMP_QUERYLOGS. No callback here
     * dismisses a dialog.
     */
    public void loadDynamicRecords(Map map) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_QUERYLOGS, nonce);
        ApiBase.getHttpService().getDynamicLogo(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<MangerDynamicRecordsInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // Server-side errors show their message text. Network errors get only
                        // MySubscriber's default handling.
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<MangerDynamicRecordsInfo> app) {

                        // The whole MangerDynamicRecordsInfo from getData() goes to
                        // showDynamicList.
                        value.showDynamicList(app.getData());
                    }
                });
    }



    /**
     * Asks the server whether a task may be modified, and passes the Boolean result, with key
     * echoed back, to showModify.
     */
    public void checkCanUpdate(Map map, String key){
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.CHECK_CAN_UPDATE, nonce);
        ApiBase.getHttpService().checkCanUpdate(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Boolean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // Every outcome dismisses the dialog first. A loading dialog opened before
                        // this call therefore closes whether the request succeeds, fails on the
                        // server or loses the network; the other dialog-closing methods below
                        // follow the same pattern.
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Boolean> booleanResponseTemplate) {
                        value.dismissDialog();
                        // A null template is skipped, leaving only the dismissal. A template whose
                        // data is null still reaches showModify with null.
                        if (booleanResponseTemplate != null) {
                            value.showModify(booleanResponseTemplate.getData(), key);
                        }
                    }
                });
    }
    /**
     * Reads the modify-count info for a task and passes ModifyTaskCountInfo plus key to
     * showModifyTaskCount. addModifyTaskCount further down sends the matching ADD request.
     */
    public void loadModifyTaskCount(Map map, String key){

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_MODIFY_COUNT, nonce);
        ApiBase.getHttpService().getModifyTaskCount(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ModifyTaskCountInfo>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ModifyTaskCountInfo> modifyTaskCountInfo) {
                        value.dismissDialog();
                        // key is returned unchanged, so one presenter can run several count
                        // lookups and route each answer.
                        value.showModifyTaskCount(modifyTaskCountInfo.getData(), key);
                    }
                });
    }


    /**
     * Loads a task list; state picks the endpoint. 1 signs with MY_TASK and calls myTask; 2 signs
     * with TASK_ORDER and calls taskApplyMySub. Both return the same MyTaskInfo shape, so one
     * subscriber serves either.
     */
    public void loadMyTask(Map map, int state) {
        String nonce = AppHelper.buildNonce();
        // Starts as null and is set only inside the switch, so each case must pair its signature
        // constant with its own service call.
        io.reactivex.Observable<ResponseTemplate<MyTaskInfo>> observable =null;
        // Only states 1 and 2 assign observable, and it is used below without a check, so callers
        // must pass one of them.
        switch (state) {
            case 1:
                String sign1 = AppHelper.signParams(map, ApiUrl.MY_TASK, nonce);
                observable = ApiBase.getHttpService().myTask(sign1, nonce, map);
                break;
            case 2:
                String sign2 = AppHelper.signParams(map, ApiUrl.TASK_ORDER, nonce);
                observable = ApiBase.getHttpService().taskApplyMySub(sign2, nonce, map);
                break;
        }
        // Both endpoints share one pipeline: IO thread for the call, main thread for the
        // callbacks.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<MyTaskInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // A server error only closes the dialog here; unlike most methods, no
                        // message is shown.
                        value.dismissDialog();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<MyTaskInfo> template) {
                        value.dismissDialog();
                        // Results from either state go to the same showPublishTask callback.
                        value.showPublishTask(template.getData());

                    }
                });
    }


    /**
     * Fetches the TASK_CMP_NEXT_INFO record and passes its TaskSuperiorInfo to showSuperTask. No
     * dialog is dismissed in any callback.
     */
    public void loadNextInfo(Map map) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_NEXT_INFO, nonce);
        ApiBase.getHttpService().getNextInfo(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskSuperiorInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();

                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskSuperiorInfo> template) {

                        // getData() is passed through unchecked, as returned by the service.
                        value.showSuperTask(template.getData());

                    }
                });
    }

    /**
     * Fetches OneHourInfo through TASK_CMP_ONEHOUR_INFO and shows it with showOneHourInfo.
     * loadOneHour and payOneHour below send the related requests.
     */
    public void loadOneHourInfo(Map map) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_ONEHOUR_INFO, nonce);
        ApiBase.getHttpService().getOneHourInfo(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<OneHourInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // Server errors show their message; no dialog is involved in this request.
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();

                    }

                    @Override
                    public void onNext(ResponseTemplate<OneHourInfo> oneHourInfo) {
                        value.showOneHourInfo(oneHourInfo.getData());
                    }
                });
    }

    /**
     * Loads the submission list as RejectAndExamineInfo through TASK_SUBLIST and passes it to
     * showSubList. The dialog closes on every outcome.
     */
    public void loadSubList(Map map){
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_SUBLIST, nonce);
        ApiBase.getHttpService().getSubList(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<RejectAndExamineInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<RejectAndExamineInfo> rejectAndExamineInfoResponseTemplate) {
                        value.dismissDialog();
                        // A null template is skipped after the dismissal, so the list stays
                        // unchanged.
                        if (rejectAndExamineInfoResponseTemplate != null) {
                            value.showSubList(rejectAndExamineInfoResponseTemplate.getData());
                        }
                    }
                });
    }


    /**
     * 获取任务刷新次数
     *
     * @param map
     */
    public void loadTaskRefreshTimes(Map map, String key) {
        String nonce = AppHelper.buildNonce();
        // Signed with GET_TASK_REFRESH_TIMES. The Integer result goes to showRefreshTime together
        // with key.
        String sign = AppHelper.signParams(map, ApiUrl.GET_TASK_REFRESH_TIMES, nonce);
        ApiBase.getHttpService().getTaskRefreshTimes(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();


                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> appResponseTemplate) {
                        value.dismissDialog();
                        // Without a template only the dialog closes; a null Integer inside a
                        // template is still passed on.
                        if (appResponseTemplate != null) {
                            value.showRefreshTime(appResponseTemplate.getData(), key);
                        }
                    }
                });
    }


    /**
     * Requests an order through TASK_CMP_ORDER. state is neither signed nor sent; it only rides
     * along to showTopTime so the presenter knows which action asked.
     */
    public void loadCmpOrder(Map map, int state) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_ORDER, nonce);
        ApiBase.getHttpService().cmpOrder(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<OrderInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        // Only error code 601 is routed to goWithdrawMoney, with the code; every
                        // other code is shown as text. For example, errorCode 601 calls
                        // goWithdrawMoney(601), while 602 here calls showMessage(ex.message).
                        // payOneHour and submitCmpAction route both codes.
                        if (ex.errorCode == 601) {
                            value.goWithdrawMoney(ex.errorCode);
                        } else {
                            value.showMessage(ex.message);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<OrderInfo> template) {
                        value.dismissDialog();
                        // The OrderInfo data and the caller's state go back together.
                        value.showTopTime(template.getData(), state);
                    }
                });
    }


    /**
     * Calls TASK_CMP_ONE_HOUR. The response body is read as a raw ResponseTemplate and ignored;
     * success only triggers showHourSuccess(state), the same callback payOneHour uses.
     */
    public void loadOneHour(Map map, int state) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_ONE_HOUR, nonce);
        ApiBase.getHttpService().oneHour(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // Dialog first, then the server message, as in the other dialog-closing
                        // methods.
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate template) {
                        value.dismissDialog();
                        value.showHourSuccess(state);
                    }
                });
    }

    /**
     * 提交一小时任务
     *
     * @param map
     */
    public void payOneHour(Map map, int state) {
        // Sends TASK_CMP_PAY_ONEHOUR. Unlike loadOneHour, no callback here dismisses a dialog.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_PAY_ONEHOUR, nonce);
        ApiBase.getHttpService().payOneHourInfo(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // Both 601 and 602 go to goWithdrawMoney with the code, so the presenter
                        // can branch on which one arrived. For example, errorCode 602 calls
                        // goWithdrawMoney(602); any other code shows ex.message.
                        if (ex.errorCode == 602||ex.errorCode == 601) {
                            value.goWithdrawMoney(ex.errorCode);
                        } else {
                            value.showMessage(ex.message);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate template) {

                        // Success uses the same showHourSuccess(state) as loadOneHour, so both
                        // paths look alike to the presenter.
                        value.showHourSuccess(state);
                    }
                });
    }


    /**
     * Performs one task action chosen by state. Each case pairs one ApiUrl constant with its
     * service call, and the pair must stay matched because the signature is computed for that
     * constant. The handled values are 1 to 9 and 11 to 14, and callers must pass one of them
     * because observable is used below without a check.
     */
    public void submitCmpAction(Map map, int state) {
        String nonce = AppHelper.buildNonce();
        // Left unassigned here; each case assigns it before its own service call reads it.
        String sign ;
        io.reactivex.Observable<ResponseTemplate> observable = null;
        // For example, state 3 signs with CMP_REFRESH, calls taskCmpRefresh, and on success
        // reports showTaskUpdateSuccess(3). Case order in the switch does not matter, since each
        // case ends in break.
        switch (state) {
            case 1:
                sign = AppHelper.signParams(map, ApiUrl.CMP_CHANGE, nonce);
                observable = ApiBase.getHttpService().taskCmpChange(sign, nonce, map);
                break;
            case 2:
                sign = AppHelper.signParams(map, ApiUrl.CMP_OPPAUSE, nonce);
                observable = ApiBase.getHttpService().opPause(sign, nonce, map);
                break;
            case 3:
                sign = AppHelper.signParams(map, ApiUrl.CMP_REFRESH, nonce);
                observable = ApiBase.getHttpService().taskCmpRefresh(sign, nonce, map);
                break;
            case 4:
                sign = AppHelper.signParams(map, ApiUrl.CMP_EXAMINE, nonce);
                observable = ApiBase.getHttpService().taskCmpExamine(sign, nonce, map);
                break;
            case 5:
                sign = AppHelper.signParams(map, ApiUrl.CMP_OPUP, nonce);
                observable = ApiBase.getHttpService().opUp(sign, nonce, map);
                break;
            case 6:
                sign = AppHelper.signParams(map, ApiUrl.CMP_OPOFF, nonce);
                observable = ApiBase.getHttpService().opOff(sign, nonce, map);
                break;
            //删除
            case 7:
                sign = AppHelper.signParams(map, ApiUrl.CMP_DEL, nonce);
                observable = ApiBase.getHttpService().del(sign, nonce, map);
                break;
            case 11:
                //任务撤销发布
                sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_CANCELPUB, nonce);
                observable = ApiBase.getHttpService().cancelPub(sign, nonce, map);
                break;
            case 12:
                //清除提交
                sign = AppHelper.signParams(map, ApiUrl.TASK_CLEAR_SUBMIT, nonce);
                observable = ApiBase.getHttpService().clearSubmit(sign, nonce, map);
                break;
            case 8:
                sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_PD, nonce);
                observable = ApiBase.getHttpService().taskCmpPb(sign, nonce, map);
                break;
            // 13 and 14 fall through to the same batch endpoint and signature. They differ only in
            // the state echoed to showTaskUpdateSuccess.
            case 13:
            case 14:
                //批量处理
                sign = AppHelper.signParams(map, ApiUrl.TASK_BATCH_CMPLET_SUBMIT, nonce);
                observable = ApiBase.getHttpService().cmpletSubmit(sign, nonce, map);
                break;
            case 9:
                //申请放弃
                sign = AppHelper.signParams(map, ApiUrl.TASK_APPLY_GIVEUP, nonce);
                observable = ApiBase.getHttpService().applyGiveUp(sign, nonce, map);
                break;


        }
        // One subscriber serves every action; the response body is ignored, and only success or
        // the error code matters.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        // Same routing as payOneHour: 601 or 602 goes to goWithdrawMoney with the
                        // code, after the dialog has closed.
                        if (ex.errorCode == 602||ex.errorCode == 601) {
                            value.goWithdrawMoney(ex.errorCode);
                        } else {
                            value.showMessage(ex.message);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                        // Unlike the other methods, a network failure here also shows a fixed
                        // message once the dialog has closed.
                        value.showMessage("网络开小差，请重试");
                    }

                    @Override
                    public void onNext(ResponseTemplate template) {
                        value.dismissDialog();
                        // state is echoed so the presenter can react to the specific action, e.g.
                        // 7 after a CMP_DEL call.
                        value.showTaskUpdateSuccess(state);
                    }
                });
    }

    /**
     * Loads task detail through TASK_CMP_CHECK. checkSuccess below signs a different constant but
     * uses the same two presenter callbacks, so both feed the same detail view.
     */
    public void checkTaskCmp(Map map) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_CHECK, nonce);
        ApiBase.getHttpService().taskCmpCheck(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskCmpCheck>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        // Passes ex.code, not the ex.errorCode that the order and action methods
                        // test, together with the message, so the presenter can decide how to show
                        // the failure.
                        value.showTaskDetailError(ex.code, ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskCmpCheck> template) {
                        value.dismissDialog();
                        // The TaskCmpCheck data goes to showPublishDetailTask after the dialog
                        // closes.
                        value.showPublishDetailTask(template.getData());
                    }
                });
    }


    /**
     * Changes a task's end time through TASK_CMP_UPDATE_ENDTIME. Success shows a fixed
     * confirmation text instead of calling a dedicated callback, and no dialog is dismissed.
     */
    public void updateEndTime(Map map){
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_UPDATE_ENDTIME, nonce);
        ApiBase.getHttpService().updateEndTime(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // Server errors show their own message text.
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate appResponseTemplate) {

                        value.showMessage("截止时间修改成功");
                    }
                });
    }
    /**
     * Loads modification logs as a ResponseTemplateList of ModifyTaskInfo, the only list-typed
     * response in this class, and passes its data to showLogs.
     */
    public void loadUpdateLogs(Map map){
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_VIEW_UPDATELOGS, nonce);
        ApiBase.getHttpService().updateLogs(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<ModifyTaskInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<ModifyTaskInfo> template) {

                        // A null template means showLogs is not called, so the view keeps what it
                        // had.
                        if (template != null) {
                            value.showLogs(template.getData());
                        }
                    }
                });
    }

    /**
     * Sends ADD_TASK_MODIFY_COUNT. The response body is ignored, and success only reports key back
     * through the presenter's addModifyTaskCount.
     */
    public void addModifyTaskCount(Map map, String key){
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.ADD_TASK_MODIFY_COUNT, nonce);
        ApiBase.getHttpService().addModifyTaskCount(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate s) {
                        value.dismissDialog();
                        // Only key comes back, so the presenter must already know what was added
                        // for that key.
                        value.addModifyTaskCount(key);
                    }
                });
    }
    /**
     * Same callbacks as checkTaskCmp but signed with TASK_CMP_CHECKSUCCESS, so the map is valid
     * only for that endpoint.
     */
    public void checkSuccess(Map map){
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_CHECKSUCCESS, nonce);
        ApiBase.getHttpService().checkSuccess(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskCmpCheck>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        // Passes ex.code and the message, matching checkTaskCmp's error path.
                        value.showTaskDetailError(ex.code,ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskCmpCheck> template) {

                        value.dismissDialog();
                        // Detail data from this endpoint is shown through the same
                        // showPublishDetailTask as checkTaskCmp.
                        value.showPublishDetailTask(template.getData());
                    }
                });
    }
    /**
     * Sends TASK_CMP_EXAMINEONEPASS. The response body is ignored; the outcome is reported through
     * showTaskUpdateSuccess like the actions in submitCmpAction.
     */
    public void examineOnePass(Map map){
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_EXAMINEONEPASS, nonce);
        ApiBase.getHttpService().examineOnepass(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.dismissDialog();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate template) {
                        value.dismissDialog();
                        // The fixed state 100 is not among submitCmpAction's cases, so the
                        // presenter can tell this result from those.
                        value.showTaskUpdateSuccess(100);
                    }
                });
    }
}
