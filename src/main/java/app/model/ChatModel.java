/*
 * Model for the chat and message screens: each public method sends one HTTP request through
 * ApiBase's service and reports the outcome to the held MessagePresenter. Most methods follow the
 * same steps: build a nonce, sign the params with the endpoint constant and that nonce, call the
 * service, then subscribe a MySubscriber whose onNext passes the data to one presenter show
 * method. Most of these callbacks also call hideLoading. The class keeps no state besides the
 * presenter, so the methods can be called in any order. The more flag is passed to the presenter
 * unchanged.
 */
package app.model;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.SessionInfo;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.message.AppealMemberInfo;
import xst.ubz.rqw.info.message.MessageAnswerInfo;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import xst.ubz.rqw.info.message.SessionChatInfo;
import app.model.task.TaskTimeModel;
import app.presenter.MessagePresenter;
import xst.ubz.rqw.ui.message.ChatActivity;
import app.util.AppHelper;

/**
 * Presenter的值持有者，负责和Model层数据的交互
 */
public class ChatModel extends ValueHolder<MessagePresenter> {

    /**
     * The presenter given here becomes `value`, inherited from ValueHolder, and every callback
     * below reports to it. It must not be null, because the callbacks call it without a check.
     */
    public ChatModel(MessagePresenter v) {
        super(v);
    }

    /**
     * Fetches the members of session id from SESSION_USERLIST and hands them to showMemberList.
     * sessionId is the only parameter, and it goes into the map before signParams runs because the
     * same map is both signed and sent.
     */
    public void loadAppealMembers(String id) {
        Map params = new HashMap();
        params.put("sessionId", id);
        // 生成 nonce
        String nonce = AppHelper.buildNonce();
        // 生成签名数据
        String signature = AppHelper.signParams(params, ApiUrl.SESSION_USERLIST, nonce);

        // The signature and nonce go out alongside params. A new nonce is built on each call
        // rather than reused.
        io.reactivex.Observable<ResponseTemplateList<AppealMemberInfo>> responseAppealMember = ApiBase.getHttpService()
                .getAppealMember(signature, nonce, params);

        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // the callbacks on the Android main thread, so the presenter may touch views. Moving
        // subscribeOn elsewhere in the chain would not change this, and every method below uses
        // the same pair.
        responseAppealMember
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<AppealMemberInfo>>() {
                    // Server errors are swallowed here: the presenter gets no callback and the
                    // member list stays as it was.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                    }

                    @Override
                    public void onNetWorkError() {
                        // Only MySubscriber's own network-error handling runs; nothing
                        // presenter-specific happens.
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<AppealMemberInfo> response) {
                        // A null response is skipped, so showMemberList only receives the data of
                        // a non-null response, and that data may itself be null or empty.
                        if (response != null) {
                            value.showMemberList(response.getData());
                        }
                    }
                });

    }

    /**
     * Loads the automatic question and answer entries from SYS_AUTO_QUEST. There are no
     * parameters, so null is signed and only the signature and nonce go to getAutoQuest.
     */
    public void loadAutoQuest() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SYS_AUTO_QUEST, nonce);
        io.reactivex.Observable<ResponseTemplateList<MessageAnswerInfo>> response = ApiBase.getHttpService()
                .getAutoQuest(sign, nonce);
        response.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MessageAnswerInfo>>() {
                    @Override
                    public void onNext(ResponseTemplateList<MessageAnswerInfo> answers) {
                        // Entries reach showAutoQuest only for a non-null response; errors end
                        // without any presenter callback.
                        if (answers != null) {
                            value.showAutoQuest(answers.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });
    }

    /**
     * 常用语查询
     */
    public void loadCommonWords(int type, Map params, boolean more) {
        // type picks the endpoint below. The listed session types fetch task-type items from
        // TASK_TYPE_ITEMS and send params. Every other type fetches common words from
        // IM_COMMON_WORD, signing null and not sending params. Example: type 3 signs params
        // against TASK_TYPE_ITEMS and calls getTimes(sign, nonce, params).
        String nonce = AppHelper.buildNonce();
        // Both branches yield ResponseTemplateList<TaskTimeModel>, so one subscriber handles
        // either endpoint.
        io.reactivex.Observable<ResponseTemplateList<TaskTimeModel>> obs = null;
        // 这些会话类型查询任务类型条目，其余查询常用语
        if (type == 3 || type == 5
                || type == ChatActivity.CHAT_SESSION_TYPE_CONSULTATION || type == ChatActivity.CHAT_SESSION_TYPE_CONTACT
                || type == 1 || type == 8
                || type == 9 || type == 12) {
            String sign = AppHelper.signParams(params, ApiUrl.TASK_TYPE_ITEMS, nonce);
            obs = ApiBase.getHttpService().getTimes(sign, nonce, params);
        } else {
            // params is ignored on this branch; the request carries only the signature and nonce.
            String sign = AppHelper.signParams(null, ApiUrl.IM_COMMON_WORD, nonce);
            obs = ApiBase.getHttpService().getCommonWord(sign, nonce);
        }

        obs
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskTimeModel>>() {
                    // hideLoading runs in all three callbacks, so the loading state ends whatever
                    // the outcome.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.hideLoading();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<TaskTimeModel> common) {
                        // hideLoading comes before the null check, so it still runs for a null
                        // response. more tells showCommonWords whether this is a load-more.
                        value.hideLoading();

                        if (common != null) {
                            value.showCommonWords(common.getData(), more);
                        }
                    }
                });
    }

    /**
     * Loads the customer session list from SESSION_CUST_LIST and shows its records through
     * showMessageList, the same call that loadFrozenList and loadSessionList use. Failures hide
     * loading, and server errors also show ex.message.
     */
    public void loadCustList(Map params, boolean more) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.SESSION_CUST_LIST, nonce);
        io.reactivex.Observable<ResponseTemplate<SessionInfo>> dataBack = ApiBase.getHttpService()
                .getCustList(sign, nonce, params);
        dataBack
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SessionInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<SessionInfo> sessionInfoResponseTemplate) {
                        value.hideLoading();
                        // This unwraps one SessionInfo page and passes its records. The response
                        // must carry data here, because nothing guards getData().getRecords()
                        // against null.
                        value.showMessageList(sessionInfoResponseTemplate.getData().getRecords(), more);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.hideLoading();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }
                });
    }

    /**
     * Fetches a string value from IM_FEE_TASK for the task described by params and passes it
     * straight to showFeeTask. Errors reach no presenter method.
     */
    public void loadFeeByTaskId(Map params) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.IM_FEE_TASK, nonce);
        ApiBase.getHttpService().getFeeByTaskId(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> response) {
                        value.showFeeTask(response.getData());
                    }
                });
    }

    /**
     * 查询黑名单列表
     *
     * @param params 查询所需参数
     * @param more   是否 加载更多
     */
    public void loadFrozenList(HashMap<String, Object> params, boolean more) {
        // Same steps as loadCustList but against IM_SESSION_BLACKLIST. Server errors only hide
        // loading and show no message.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.IM_SESSION_BLACKLIST, nonce);
        io.reactivex.Observable<ResponseTemplate<SessionInfo>> dataBack = ApiBase.getHttpService().getFrozenList(sign, nonce, params);
        dataBack
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SessionInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.hideLoading();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate<SessionInfo> sessionInfoResponseTemplate) {
                        value.hideLoading();
                        value.showMessageList(sessionInfoResponseTemplate.getData().getRecords(), more);
                    }
                });
    }

    /**
     * 过滤条件查询
     *
     * @param params 查询参数
     * @param more   是否 加载更多
     */
    public void loadSessionList(HashMap<String, Object> params, boolean more) {
        // ApiUtils.sessionList returns the request ready-made, so this method builds no nonce or
        // signature. The records go to the same showMessageList as the other session lists.
        io.reactivex.Observable<ResponseTemplate<SessionInfo>> it = ApiUtils.sessionList(params);
        it.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SessionInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.hideLoading();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate<SessionInfo> sessionInfoResponseTemplate) {
                        value.hideLoading();

                        value.showMessageList(sessionInfoResponseTemplate.getData().getRecords(), more);
                    }
                });
    }

    public void loadSendCount(Map params) {
        // Asks IM_SESSION_GETSENDCOUNT for a count and shows it through showSendCount.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.IM_SESSION_GETSENDCOUNT, nonce);
        io.reactivex.Observable<ResponseTemplate<Integer>> res = ApiBase.getHttpService().getSendCount(sign, nonce, params);
        res.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> sessionInfoResponseTemplate) {
                        // intValue() unboxes the Integer in the response, so the data must be
                        // present for the presenter to get a number.
                        value.showSendCount(sessionInfoResponseTemplate.getData().intValue());
                    }
                });
    }

    /**
     * 根据会话id查询 任务id
     */
    public void loadTaskBySessionId(Map params) {
        // Gets the task id for the session in params from TASK_BATCH_TASKBYSESSIONID and passes
        // the string to showTaskId.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_BATCH_TASKBYSESSIONID, nonce);
        io.reactivex.Observable<ResponseTemplate<String>> obs = ApiBase.getHttpService()
                .getTaskBySessionId(sign, nonce, params);
        obs.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                    }

                    // Only the network-error path hides loading here; onError does nothing.
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> taskIdInfo) {
                        value.showTaskId(taskIdInfo.getData());
                    }
                });
    }

    public void loadUserTsList(Map params, boolean more) {
        // Unlike the other list loaders, this endpoint returns a list of SessionList rather than a
        // SessionInfo page, and that list goes straight to showMessageList with more. No path here
        // hides loading.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.IM_SESSION_GET_USER_TS_LIST, nonce);
        ApiBase.getHttpService().getUserTsList(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<SessionList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<SessionList> sessionLists) {
                        value.showMessageList(sessionLists.getData(), more);

                    }
                });
    }

    /**
     * processType picks the endpoint: 8 goes to applyBlack on IM_APPLY_BLACK, 9 to applyFrozen on
     * IM_APPLY_FROZEN, 1 to sendSh on IM_SEND_SENDSH, and any other value to sendMsg on
     * IM_SEND_MSG. Example: processType 9 signs params against IM_APPLY_FROZEN and calls
     * applyFrozen. All four return ResponseTemplate<ResultSentMsgInfo>, so one subscriber serves
     * them.
     */
    public void sendMessage(Map params, int processType) {
        String nonce = AppHelper.buildNonce();
        // param holds the signature, not request parameters, and each branch assigns it.
        String param = null;
        io.reactivex.Observable<ResponseTemplate<ResultSentMsgInfo>> obs = null;
        if (processType == 8) {
            param = AppHelper.signParams(params, ApiUrl.IM_APPLY_BLACK, nonce);
            obs = ApiBase.getHttpService().applyBlack(param, nonce, params);
        } else if (processType == 9) {
            param = AppHelper.signParams(params, ApiUrl.IM_APPLY_FROZEN, nonce);
            obs = ApiBase.getHttpService().applyFrozen(param, nonce, params);
        } else if (processType == 1) {
            param = AppHelper.signParams(params, ApiUrl.IM_SEND_SENDSH, nonce);
            obs = ApiBase.getHttpService().sendSh(param, nonce, params);
        } else { // 发送消息
            param = AppHelper.signParams(params, ApiUrl.IM_SEND_MSG, nonce);
            obs = ApiBase.getHttpService().sendMsg(param, nonce, params);
        }

        obs.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ResultSentMsgInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.hideLoading();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ResultSentMsgInfo> response) {
                        value.hideLoading();
                        if (response != null) {
                            // processType is passed back so the presenter can tell which of the
                            // four requests this result belongs to.
                            value.showSendMsgResult(response.getData(), processType);
                        }
                    }
                });
    }

    /**
     * Completes a session through SESSION_CMP. processType does not change the request; it is only
     * handed to dealOption after success.
     */
    public void completeSession(Map params, int processType) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.SESSION_CMP, nonce);
        // The raw ResponseTemplate type is enough here because the response body is never read.
        io.reactivex.Observable<ResponseTemplate> resObs = ApiBase.getHttpService().sessionCMP(sign, nonce, params);
        resObs
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.hideLoading();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate template) {
                        // On success, loading ends first, then a fixed success message is shown,
                        // then dealOption(processType) runs.
                        value.hideLoading();
                        value.showMessage("操作成功");
                        value.dealOption(processType);
                    }
                });
    }

    /**
     * 加载会话消息
     *
     * @param params    参数预设
     * @param more      是否获取更多数据
     * @param sessionId 会话id
     */
    public void loadSessionMessages(Map params, boolean more, String sessionId) {
        // Loads one session's chat messages from IM_SESSION_MSGLIST. sessionId is not sent unless
        // params already holds it. It is only passed on to showSessionMsgList together with more,
        // so the presenter knows which session the page belongs to.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.IM_SESSION_MSGLIST, nonce);
        io.reactivex.Observable<ResponseTemplateList<SessionChatInfo>> obs = ApiBase.getHttpService().sessionMsgList(sign, nonce, params);
        obs.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<SessionChatInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        value.hideLoading();
                        value.showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<SessionChatInfo> records) {
                        value.hideLoading();
                        if (records != null) {
                            value.showSessionMsgList(records.getData(), more, sessionId);
                        }
                    }
                });
    }

    /**
     * 将session 修改为已读状态
     */
    public void markRead(Map params) {
        // Marks a session as read through IM_UPDATE_READ without waiting on the result: success,
        // errors and the response body are all ignored, and loading state is never touched.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.IM_UPDATE_READ, nonce);
        io.reactivex.Observable<ResponseTemplate<Object>> obs = ApiBase.getHttpService().updateRead(sign, nonce, params);
        obs
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Object> wrapModelResponseTemplate) {

                    }
                });
    }
}
