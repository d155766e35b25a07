/*
 * Connects TaskManageView with the task-management model. Request methods pass parameter maps to
 * the model: some show the loading indicator first and need an attached view, while others need
 * only the model. The model answers through the show and set methods, each of which forwards to
 * the view when it is attached. detachView clears both the view and the model, so after it no
 * request reaches the model and late callbacks go nowhere.
 */
package app.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.task.MangerDynamicRecordsInfo;
import xst.ubz.rqw.info.task.ModifyTaskCountInfo;
import xst.ubz.rqw.info.task.ModifyTaskInfo;
import xst.ubz.rqw.info.task.MyTaskInfo;
import xst.ubz.rqw.info.task.OneHourInfo;
import xst.ubz.rqw.info.task.OrderInfo;
import xst.ubz.rqw.info.task.RejectAndExamineInfo;
import xst.ubz.rqw.info.task.TaskCmpCheck;
import xst.ubz.rqw.info.task.TaskSuperiorInfo;
import app.view.TaskManageView;

public class TaskManagePresenter implements Presenter<TaskManageView> {
    /**
     * Public, so other code can read or replace the view directly as well as through setView.
     */
    public TaskManageView view;
    /**
     * Created only in the constructor and nulled by detachView; every request method checks it
     * before use.
     */
    private xst.ubz.rqw.model.task.TaskManageModel model;

    public TaskManagePresenter(TaskManageView view) {
        setView(view);
        // Passing this lets the model report results through the show methods below.
        model = new xst.ubz.rqw.model.task.TaskManageModel(this);
    }



    public void showOneHourInfo(OneHourInfo info){
        if(view!=null){
            view.setOneHourInfo(info);
        }
    }

    public void showRefreshTime(int id,String str){
        if(view!=null){
            view.setRefreshTime(id,str);
        }
    }

    public void showSubList(RejectAndExamineInfo info){
        if(view!=null){
            view.setSubList(info);
        }
    }

    public void showSuperTask(TaskSuperiorInfo info){
        // Only this show method drops a null info before it reaches the view; the others pass null
        // through.
        if(info!=null){
            if(view!=null){
                view.setSuperTask(info);
            }
        }
    }

    public void showTopTime(OrderInfo order,int time){
        if(view!=null){
            view.setTopTime(order,time);
        }
    }

    public void showLogs(List<ModifyTaskInfo> info){
        if(view!=null){
            view.setLogs(info);
        }
    }

    public void showMessage(String msg){
        if(view!=null){
            view.showMessage(msg);
        }
    }

    public void showPublishTask(MyTaskInfo task){
        if(view!=null){
            view.showPublishTask(task);
        }
    }

    public void showPublishDetailTask(TaskCmpCheck check){
        if(view!=null){
            view.showPublishDetailTask(check);
        }
    }

    public void submitCmpAction(Map params,int tag){
        // Checks model and view before showing loading, so a detached presenter sends nothing.
        if(model!=null){
            if(view!=null){
                view.showLoading();
                model.submitCmpAction(params,tag);
            }
        }
    }
    public void showTaskDetailError(int tag,String error){
        if(view!=null){
            view.taskDetailError(tag,error);
        }
    }


    public void showTaskUpdateSuccess(int tag){
        if(view!=null){
            view.taskUpdateSuccess(tag);
        }
    }



    /**
     * Methods without showLoading send with no view check or loading indicator; results that arrive
     * after detach are dropped by the view guards in the show methods.
     */
    public void updateEndTime(Map params) {
        if(model!=null){
            model.updateEndTime(params);
        }
    }


    public void loadUpdateLogs(Map params) {
        if(model!=null){
            model.loadUpdateLogs(params);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
        // With the model nulled, even the request methods that skip the view check become no-ops,
        // and setView alone cannot restore them.
        this.model = null;
    }

    /**
     * Both view and model are checked before the model is used; detachView clears both at the same time.
     */
    public void requestAddModifyTaskCount(Map params,String keyword) {
        if(view!=null&&model!=null){
            view.showLoading();
            model.addModifyTaskCount(params,keyword);
        }
    }


    /**
     * Only notifies the view with the keyword; requestAddModifyTaskCount is the one that calls the
     * model.
     */
    public void addModifyTaskCount(String keyword) {
        if(view!=null){
            view.addModifyTaskCount(keyword);
        }
    }

    public void setView(TaskManageView view) {
        // Reattaching a view after detachView does not recreate the model, so requests stay
        // disabled.
        this.view = view;
    }

    public void checkSuccess(Map params){
        if(model!=null){
            if(view!=null){
                view.showLoading();
                model.checkSuccess(params);
            }
        }
    }

    public void dismissDialog(){
        if(view!=null){
            view.dismiss();
        }
    }


    public void examineOnePass(Map params) {
        if(model!=null){
            model.examineOnePass(params);
        }
    }


    public void loadConfig(String keyword) {
        // The map is built even when the model is null. The keyword is sent both under "name" and
        // as a separate argument, so loadConfig("abc") sends {name=abc} with keyword "abc".
        Map<String,String> params = new HashMap<>();
        params.put("name",keyword);
        if(model!=null){
            model.loadConfig(params,keyword);
        }
    }

    public void loadDynamicRecords(Map params){
        if(model!=null){
            model.loadDynamicRecords(params);
        }
    }


    /**
     * Same rule as requestAddModifyTaskCount: the model is used only when both view and model are present.
     */
    public void loadModifyTaskCount(Map params, String keyword) {
        if(view!=null&&model!=null){
            view.showLoading();
            model.loadModifyTaskCount(params,keyword);
        }
    }

    public void loadMyTask(Map params, int status) {
        if(model!=null){
            model.loadMyTask(params,status);
        }

    }

    public void checkTaskCmp(Map params) {
        if(model!=null){
            if(view!=null){
                view.showLoading();
                model.checkTaskCmp(params);
            }

        }
    }

    public void loadNextInfo(String taskId) {
        if(model!=null){
            // The map is built only when the model exists; loadNextInfo("42") sends {id=42}.
            Map<String,String> params = new HashMap<>();
            params.put("id",taskId);
            model.loadNextInfo(params);
        }
    }

    public void loadOneHourInfo(Map params) {
        if(model!=null){
            model.loadOneHourInfo(params);
        }
    }

    public void loadSubList(Map params) {
        if(model!=null){
            model.loadSubList(params);
        }
    }

    public void loadTaskRefreshTimes(Map params, String status) {
        // Loading is shown before the model call, so the view must be attached.
        if(view!=null&&model!=null){
            view.showLoading();
            model.loadTaskRefreshTimes(params,status);
        }
    }

    public void loadCmpOrder(Map params, int status) {
        if(view!=null&&model!=null){
            view.showLoading();
            model.loadCmpOrder(params,status);
        }
    }

    /**
     * The amount reaches the view unchanged, with no model request.
     */
    public void goWithdrawMoney(int money) {
        if(view!=null){
            view.goWithdrawMoney(money);
        }
    }

    public void checkCanUpdate(Map params, String tag) {
        if(model!=null){
            model.checkCanUpdate(params,tag);
        }
    }

    public void loadOneHour(Map params, int status) {
        if(model!=null){
            model.loadOneHour(params,status);
        }
    }

    public void showHourSuccess(int tag) {
        if(view!=null){
            view.onHourSuccess(tag);
        }
    }

    /**
     * Sent without a view check or loading indicator, unlike the methods that call
     * showLoading first.
     */
    public void payOneHour(Map params, int tag) {
        if(model!=null){
            model.payOneHour(params,tag);
        }
    }

    public void setConfig(String index, String id) {
        if(view!=null){
            view.setConfig(index,id);
        }
    }

    public void showDynamicList(MangerDynamicRecordsInfo info) {
        if(view!=null){
            view.setDynamicList(info);
        }
    }

    /**
     * Passes the model's result flag and reason to the view as a pair.
     */
    public void showModify(boolean result, String reason) {
        if(view!=null){
            view.setModify(result,reason);
        }
    }




    public void showModifyTaskCount(ModifyTaskCountInfo info, String keyword) {
        if(view!=null){
            view.setModifyTaskCount(info,keyword);
        }
    }
}
