/*
 * Supports a task publishing screen. Identity and read checks, option and time lists, the title
 * config, cost calculation, task type lists, task detail loading and the final publish call all go
 * to TaskPublishModel, and each answer comes back through a matching show method. requestSelects
 * and requestTypeItems show loading only when a view exists but still reach the model without one.
 * requestTaskDetail and requestPublish need both view and model, and the remaining requests check
 * only the model.
 */
package app.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskTypeInfo;
import app.model.task.TaskPublishModel;
import app.model.task.TaskTimeModel;
import app.view.TaskPublishView;

/**
 * Routes task-publishing requests to TaskPublishModel and its results to a TaskPublishView; view
 * callbacks are skipped once detachView clears the view.
 */
public class TaskPublishPresenter implements Presenter<TaskPublishView> {

    /**
     * Public, so code outside the class can read or swap the view directly; the model stays
     * private.
     */
    public TaskPublishView view;
    private TaskPublishModel model;


    public TaskPublishPresenter(TaskPublishView view) {
        this.setView(view);
        this.model = new TaskPublishModel(this);
    }

    public void setView(TaskPublishView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void dismissDialog() {
        if (view != null) {
            view.dismiss();
        }
    }

    public void requestCheckIdentity() {
        if (model != null) {
            model.checkIdentity();
        }
    }

    /**
     * Loading is shown only when a view exists, but the model is called either way, so a detached
     * presenter still sends the request.
     */
    public void requestSelects(int type) {
        if (model != null) {
            if (view != null) {
                view.showLoading();
            }
            model.loadSelects(type);
        }
    }

    public void requestTaskDetail(Map map) {
        if (view != null && model != null) {
            view.showLoading();
            // Writes into the caller's map before sending it, so a map reused afterwards still
            // holds "version" set to 3. An unmodifiable map would throw
            // UnsupportedOperationException here.
            map.put("version", 3);
            model.loadTaskDetail(map);
        }
    }

    public void requestTaskTitle() {
        // The config key is fixed, so every call asks for the same entry. The map is built even
        // when the model is gone.
        Map map = new HashMap<>();
        map.put("name", "task.title.index");
        if (model != null) {
            model.loadConfig(map);
        }
    }

    public void requestTypeItems(Map map, int type) {
        if (model != null) {
            if (view != null) {
                view.showLoading();
            }
            model.loadTimes(map, type);
        }
    }

    public void showWithdrawMoney() {
        if (view != null) {
            view.goWithdrawMoney();
        }
    }

    public void requestNeedReadPub() {
        if (null != model) {
            model.checkNeedReadPub();
        }
    }

    public void showRealNameStatus(int status) {
        if (view != null) {
            view.isRealName(status);
        }
    }

    /**
     * type and orderId pass through unchanged to publishSuccess.
     */
    public void showPublishSuccess(int type, String orderId) {
        if (view != null) {
            view.publishSuccess(type, orderId);
        }
    }

    public void showNeedPb(int isNeed) {
        if (null != view) {
            view.isNeedPb(isNeed);

        }
    }

    public void showSelect(int type, List<TaskTimeModel> typeList) {
        if (view != null) {
            view.setSelect(type, typeList);
        }
    }

    public void showTaskTitleUrl(String data) {
        if (null != view) {
            view.setTaskTitleUrl(data);
        }
    }

    public void showTimes(List<TaskTimeModel> data, int status) {
        if (view != null) {
            view.setTimes(data, status);
        }
    }

    /**
     * The boxed Long is forwarded as is, so a null result reaches the view as null.
     */
    public void showCalResult(Long data) {
        if (view != null) {
            view.showCalResult(data);
        }
    }

    public void showMessage(String info) {
        if(view!=null){
            view.showMessage(info);
        }
    }

    public void showTaskDetail(TaskDetailInfo data) {
        if(view!=null){
            view.showTaskDetail(data);
        }
    }

    public void showTypeList(TaskTypeInfo data) {
        if(view!=null){
            view.showTypeList(data);
        }
    }

    /**
     * Needs only the model and shows no loading state. By contrast, requestPublish needs both view
     * and model before it shows loading.
     */
    public void requestCalAmount(Map map) {
        if(model!=null){
            model.loadCmpCalAmount(map);
        }
    }

    public void requestPublish(Map map, int status) {
        if(view!=null&&model!=null){
            view.showLoading();
            model.publishCmp(map, status);
        }
    }

    public void requestTaskTypes() {
        if(model!=null){
            model.loadTaskTypes();
        }
    }
}
