/*
 * Requests what the task publishing screen needs and publishes a task, reporting each reply to the
 * TaskPublishPresenter. The requests cover identity status, option lists, config text, times, a
 * read-notice flag, an amount calculation, task types and detail. Every method signs its map, or
 * null when there are no parameters, with a fresh nonce and its endpoint key, then subscribes on
 * the io scheduler and observes on the Android main thread. This class keeps no subscription, so
 * its callbacks run whenever each reply arrives. Methods that take an extra argument capture it
 * and hand it back to the presenter untouched: loadSelects's id, loadTimes's flag and publishCmp's
 * type.
 */
package app.model.task;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskTypeInfo;
import app.presenter.TaskPublishPresenter;
import app.util.AppHelper;

public class TaskPublishModel extends ValueHolder<TaskPublishPresenter> {
    public TaskPublishModel(TaskPublishPresenter value) {
        super(value);
    }
    /**
     * Parameterless, so signParams gets null. The Integer status reaches showRealNameStatus only
     * when it is non-null, and every failure is swallowed without touching the dialog.
     */
    public void checkIdentity() {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(null, ApiUrl.USER_INFO_IDENTITY,nonce);
        //实名认证
        ApiBase.getHttpService().isIdentity(signV2,nonce)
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

                    // Only calls super; unlike TaskDetailModel, the Disposable is not collected
                    // anywhere in this class.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> responseTemplate) {
                        if (responseTemplate.getData()!=null){
                            value.showRealNameStatus(responseTemplate.getData());
                        }
                    }
                });
    }
    /**
     * Raw map with the single key id. The same id is also passed back to showSelect, so replies
     * for different ids can be matched to their request.
     */
    public void loadSelects(int id) {
        Map map  = new HashMap<>();
        map.put("id",id);
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(map, ApiUrl.SYS_SELECTS,nonce);
        ApiBase.getHttpService().getSelect(signV2,nonce,map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskTimeModel>>() {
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
                    public void onNext(ResponseTemplateList<TaskTimeModel> responseTemplate) {
                        value.dismissDialog();
                        // The dialog is dismissed first, and the list is shown only when both
                        // envelope and data exist. A missing list therefore just closes the
                        // dialog.
                        if (responseTemplate!=null&&responseTemplate.getData()!=null){
                            value.showSelect(id,responseTemplate.getData());
                        }
                    }
                });
    }
    /**
     * Forwards the config string for the caller's map to showTaskTitleUrl. No path touches the
     * dialog, errors are ignored, and the data is passed unchecked.
     */
    public void loadConfig(Map map) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(map, ApiUrl.GET_CONFIG,nonce);
        ApiBase.getHttpService().getConfig(signV2,nonce,map)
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
                    public void onNext(ResponseTemplate<String> responseTemplate) {
                        value.showTaskTitleUrl(responseTemplate.getData());
                    }
                });
    }

    /**
     * Same service method and signing key as TaskDetailModel.loadTaskDetail2, reporting to the
     * publishing presenter instead.
     */
    public void loadTaskDetail(Map params) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.TASK_DETAIL2,nonce);
        ApiBase.getHttpService().getTaskDetail2(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskDetailInfo>>() {
                    // Hides loading and shows the message, like loadTimes and publishCmp.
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
                    public void onNext(ResponseTemplate<TaskDetailInfo> responseTemplate) {
                        value.dismissDialog();
                        // The data is passed without a null check, unlike the list handlers in
                        // loadTimes and loadSelects.
                        value.showTaskDetail(responseTemplate.getData());
                    }
                });
    }

    //查询类型时间
    public void loadTimes(Map assignParams,int flag) {
        // flag is captured and returned with the list; for example, loadTimes(params, 1) ends in
        // showTimes(list, 1) when the reply has data.
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(assignParams, ApiUrl.TASK_TYPE_ITEMS,nonce);
        ApiBase.getHttpService().getTimes(signV2,nonce,assignParams)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskTimeModel>>() {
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
                    public void onNext(ResponseTemplateList<TaskTimeModel> responseTemplate) {
                        value.dismissDialog();
                        if (responseTemplate!=null&&responseTemplate.getData()!=null){
                            value.showTimes(responseTemplate.getData(),flag);
                        }
                    }
                });
    }
    /**
     * Same shape as checkIdentity: no parameters, silent failures, and showNeedPb only for
     * non-null data.
     */
    public void checkNeedReadPub() {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(null, ApiUrl.USER_NEED_READ_PUB,nonce);
        ApiBase.getHttpService().needReadPub(signV2,nonce)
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
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> responseTemplate) {
                        if (responseTemplate.getData()!=null){
                            value.showNeedPb(responseTemplate.getData());
                        }
                    }
                });
    }

    //计算总额
    public void loadCmpCalAmount(Map params) {
        // The total comes back as a Long and reaches showCalResult only when both envelope and
        // data are present. Failures dismiss the dialog and show the server message.
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.TASK_CMP_CALAMOUNT,nonce);
        ApiBase.getHttpService().taskCmpCalAmount(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Long>>() {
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
                    public void onNext(ResponseTemplate<Long> responseTemplate) {
                        value.dismissDialog();
                        if (responseTemplate!=null&&responseTemplate.getData()!=null){
                            value.showCalResult(responseTemplate.getData());
                        }
                    }
                });
    }

    /**
     * type is carried unchanged to showPublishSuccess on success.
     */
    public void publishCmp(Map params,int type) {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.CMP_PUBLISH2,nonce);
        ApiBase.getHttpService().taskCmpPublish2(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskDetailInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.dismissDialog();
                        // Error code 601 calls showWithdrawMoney instead of showing a message, and
                        // any other code shows e.message. For example, 601 leads to
                        // showWithdrawMoney, while 400 shows the server text.
                        if (e.errorCode==601){
                            value.showWithdrawMoney();
                        }else {
                            value.showMessage(e.message);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }


                    @Override
                    public void onNext(ResponseTemplate<TaskDetailInfo> responseTemplate) {
                        value.dismissDialog();
                        // Success is always reported. The id starts as empty text and is replaced
                        // only when the returned detail has a non-empty id, so a reply without
                        // data still reaches showPublishSuccess.
                        String mId = "";
                        if (responseTemplate!=null&&responseTemplate.getData()!=null
                                && !TextUtils.isEmpty(responseTemplate.getData().getId())){
                            mId = responseTemplate.getData().getId();
                        }
                        value.showPublishSuccess(type,mId);
                    }
                });
    }

    /**
     * Task types are shown only when present. Errors show the message without dismissing any
     * dialog, and network failures add nothing beyond super.
     */
    public void loadTaskTypes() {
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(null, ApiUrl.TASK_TYPE_LIST,nonce);
        ApiBase.getHttpService().taskTypeList(signV2,nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskTypeInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.showMessage(e.message);

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskTypeInfo> responseTemplate) {
                        if (responseTemplate!=null&&responseTemplate.getData()!=null){
                            value.showTypeList(responseTemplate.getData());
                        }
                    }
                });
    }
}
