/*
 * Wraps each endpoint call in the same sequence of steps. It makes a fresh nonce with
 * AppHelper.buildNonce and passes the parameter map, that endpoint's ApiUrl path and the nonce to
 * AppHelper.signParams. It then calls the matching method on the shared service from
 * getHttpService with the signature, the same nonce and the same map. Every call gets a new nonce,
 * and the map that is signed is the very object that is sent. The Observables are returned
 * unsubscribed, so no request leaves until the caller subscribes.
 */
package xst.ubz.rqw.api;

import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.info.SessionInfo;
import xst.ubz.rqw.info.message.MessageInfo;
import xst.ubz.rqw.info.task.GroupNamesInfo;
import xst.ubz.rqw.info.task.MyTaskInfo;
import xst.ubz.rqw.info.task.TaskCmpCheck;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskFilter;
import xst.ubz.rqw.info.task.TaskItemInfo;
import app.model.personalCenter.LoginInfo;
import app.util.AppHelper;
import app.util.Constants;

/**
 * 为接口请求生成签名并调用对应接口
 */
public class ApiUtils extends ApiBase {

    /**
     * Signs against ACCOUT_ADD_REWARDS; the raw Map is forwarded as given.
     */
    public static Observable<ResponseTemplate<Object>> addRewards(Map dataParams) {
        String nonce = AppHelper.buildNonce();
        String signData = AppHelper.signParams(dataParams, ApiUrl.ACCOUT_ADD_REWARDS, nonce);
        Observable<ResponseTemplate<Object>> e = getHttpService().addRewards(signData, nonce, dataParams);

        return  e;
    }

    /**
     * The type value picks the endpoint. 1 signs MY_TASK and calls myTask, and 2 signs TASK_ORDER
     * and calls taskApplyMySub. Any other value, for example 0, skips both branches and returns
     * null rather than an Observable, so callers must check for null before subscribing.
     */
    public static Observable<ResponseTemplate<MyTaskInfo>> getMyPublishTask(Map dataParams, int type) {
        String nonce = AppHelper.buildNonce();
        String signData;
        Observable<ResponseTemplate<MyTaskInfo>> e = null;
        switch (type){
            case 1:
                signData = AppHelper.signParams(dataParams, ApiUrl.MY_TASK, nonce);
                e = getHttpService().myTask(signData, nonce, dataParams);
                break;
            case 2:
                signData = AppHelper.signParams(dataParams, ApiUrl.TASK_ORDER, nonce);
                e = getHttpService().taskApplyMySub(signData, nonce, dataParams);
                break;
            default:break;
        }
        return e;
    }


    /**
     * Private message list, signed against MESSAGE_PRIVATE.
     */
    public static Observable<ResponseTemplate<MessageInfo>> getSystemMsg(HashMap<String,Object> dataParams) {
        String nonce = AppHelper.buildNonce();
        String signData = AppHelper.signParams(dataParams, ApiUrl.MESSAGE_PRIVATE, nonce);
        Observable<ResponseTemplate<MessageInfo>> e = getHttpService().getSystemMsg(signData, nonce, dataParams);

        return  e;
    }

    /**
     * Same response type as getSystemMsg, but signed against MESSAGE_PUBLIC and sent to
     * getSystemNote.
     */
    public static Observable<ResponseTemplate<MessageInfo>> getSystemNote(HashMap<String,Object> dataParams) {
        String nonce = AppHelper.buildNonce();
        String signData = AppHelper.signParams(dataParams, ApiUrl.MESSAGE_PUBLIC, nonce);
        Observable<ResponseTemplate<MessageInfo>> e = getHttpService().getSystemNote(signData, nonce, dataParams);

        return  e;
    }

    public static Observable<ResponseTemplateList<TaskFilter>> getTaskConditions() {
        String nonce = AppHelper.buildNonce();
        // No parameters are given, so a null map is signed with only the path and nonce, and the
        // service method takes no map.
        String signData = AppHelper.signParams(null, ApiUrl.TASK_CONDITIONS, nonce);
        Observable<ResponseTemplateList<TaskFilter>> e = getHttpService().getTaskConditions(signData, nonce);

        return  e;
    }

    /**
     * Task detail request; whatever identifies the task must already be in dataParams.
     */
    public static Observable<ResponseTemplate<TaskDetailInfo>> getTaskDetail(Map dataParams) {
        String nonce = AppHelper.buildNonce();
        String signData = AppHelper.signParams(dataParams, ApiUrl.TASK_DETAIL, nonce);
        Observable<ResponseTemplate<TaskDetailInfo>> e = getHttpService().getTaskDetail(signData, nonce, dataParams);

        return  e;
    }

    /**
     * Home task list signed against TASK_HOME_LIST; paging or filter keys come from the caller's
     * map.
     */
    public static Observable<ResponseTemplate<TaskItemInfo>> getTaskList(Map dataParams) {
        String nonce = AppHelper.buildNonce();
        String signData = AppHelper.signParams(dataParams, ApiUrl.TASK_HOME_LIST, nonce);
        Observable<ResponseTemplate<TaskItemInfo>> e = getHttpService().getTaskList(signData, nonce, dataParams);

        return  e;
    }


    public static Observable<ResponseTemplate<GroupNamesInfo>> queryGroupNames() {
        String nonce = AppHelper.buildNonce();
        // Parameterless like getTaskConditions: null is signed and no map is sent.
        String signData = AppHelper.signParams(null, ApiUrl.TASK_QUERY_GROUP_NAMES, nonce);
        Observable<ResponseTemplate<GroupNamesInfo>> e = getHttpService().queryGroupNames(signData, nonce);

        return  e;
    }


    public static Observable<ResponseTemplate<TaskItemInfo>> queryGroups() {
        String nonce = AppHelper.buildNonce();
        // Also parameterless; it returns TaskItemInfo, the same type as getTaskList.
        String signData = AppHelper.signParams(null, ApiUrl.TASK_QUERYGROUPS, nonce);
        Observable<ResponseTemplate<TaskItemInfo>> e = getHttpService().queryGroups(signData, nonce);

        return  e;
    }

    /**
     * Session list signed against SESSION_LIST.
     */
    public static Observable<ResponseTemplate<SessionInfo>> sessionList(Map dataParams) {
        String nonce = AppHelper.buildNonce();
        String signData = AppHelper.signParams(dataParams, ApiUrl.SESSION_LIST, nonce);
        Observable<ResponseTemplate<SessionInfo>> e = getHttpService().sessionList(signData, nonce, dataParams);

        return  e;
    }


    /**
     * Signed against TASK_CMP_CHECK; the result wraps a TaskCmpCheck.
     */
    public static Observable<ResponseTemplate<TaskCmpCheck>> taskCmpCheck(Map dataParams) {
        String nonce = AppHelper.buildNonce();
        String signData = AppHelper.signParams(dataParams, ApiUrl.TASK_CMP_CHECK, nonce);
        Observable<ResponseTemplate<TaskCmpCheck>> taskCmpCheckInfoe = getHttpService().taskCmpCheck(signData, nonce, dataParams);

        return  taskCmpCheckInfoe;
    }

    public static Observable<ResponseTemplate<LoginInfo>> toLogin(HashMap<String,Object> dataParams) {
        // A stored reference id, defaulting to "", is put under "refenceId" only when non-empty.
        // This mutates the caller's map, and it happens before signing so the added key is part of
        // the signed map.
        String refenceId = AppHelper.getStringPref(Constants.REFERENCE_ID_KEY, "");
        if(!TextUtils.isEmpty(refenceId)){
            dataParams.put("refenceId", refenceId);
        }
        String nonce = AppHelper.buildNonce();
        String signData = AppHelper.signParams(dataParams, ApiUrl.LOGIN_URL, nonce);

        Observable<ResponseTemplate<LoginInfo>> e =  getHttpService().toLogin(signData, nonce, dataParams);

        return  e;
    }
}
