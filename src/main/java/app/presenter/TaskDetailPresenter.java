/*
 * Drives a task detail screen through one TaskDetailModel. Request methods call the model, and the
 * show methods hand results such as task details, comments, share links, counts and error codes to
 * the TaskDetailView. Seven requests show a loading state first and need both view and model. Six
 * others (new task, task detail 2, level, share URL, interest and collect) check only the model
 * and show no loading.
 */
package app.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.task.GrabSuccess;
import xst.ubz.rqw.info.task.TaskCommentInfo;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import app.model.task.TaskDetailModel;
import app.view.TaskDetailView;

/**
 * Bridges a TaskDetailView to a TaskDetailModel used as the model. Unlike the other presenters,
 * detaching also releases the model, so every request made afterwards does nothing.
 */
public class TaskDetailPresenter implements Presenter<TaskDetailView> {
    /**
     * Public, so code outside the presenter can read or swap the view directly; only the model is
     * kept private.
     */
    public TaskDetailView view;
    private TaskDetailModel model;

    public TaskDetailPresenter(TaskDetailView view) {
        setView(view);
        model = new TaskDetailModel(this);
    }

    public void showGrabSuccess(String taskId, GrabSuccess info) {
        if (view != null) {
            view.showGrabSuccess(taskId,info);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
        // disposeAll runs before the reference is dropped. The null check makes a second
        // detachView do nothing, because the model is already null by then.
        if(model!=null){
            model.disposeAll();
            model=null;
        }
    }

    public void showErrorCode(int code, String error) {
        if(view!=null){
            view.showRewardError(code,error);
        }
    }

    public void setView(TaskDetailView view) {
        this.view = view;
    }

    public void requestChangeDetail(String taskId) {
        if(model!=null&&view!=null){
            view.showLoading();
            model.loadChangeDetail(taskId);

        }
    }

    /**
     * Carries no data and only calls the view's dismissDialog, whereas dismissDialog in this class
     * calls the view's dismiss.
     */
    public void showTaskSuccess() {
        if(view!=null){
            view.dismissDialog();
        }
    }

    public void showTaskResult(int code, String error) {
        if (view != null) {
            view.showActionResult(code,error);
        }
    }

    public void dismissDialog() {
        if(view!=null){
            view.dismiss();
        }
    }

    public void requestApplyTaskDetail(Map map) {
        if(model!=null&&view!=null){
            view.showLoading();
            model.loadApplyTaskDetail(map);
        }
    }

    public void requestNewTask() {
        if(model!=null){
            model.loadNewTask();
        }
    }

    public void requestTaskDetail2(String id) {
        // The map is built before the model check, so after detachView the id is still wrapped but
        // nothing is sent. For example, id "42" becomes a one-entry map, "id" to "42".
        Map map=new HashMap();
        map.put("id",id);
        if(model!=null){
            model.loadTaskDetail2(map);
        }
    }

    public void requestTaskComment(Map map) {
        if(model!=null&&view!=null){
            view.showLoading();
            model.loadComments(map);
        }
    }

    public void requestNeedApplyQuest() {
        if(model!=null&&view!=null){
            view.showLoading();
            model.loadNeedApplyQuest();
        }
    }

    public void requestLevel() {
        if(model!=null){
            model.loadLevel();
        }
    }

    public void requestShareUrl(Map map) {
        if(model!=null){
            model.loadShareUrl(map);
        }
    }

    public void requestHisDetail(Map map2) {
        if(model!=null&&view!=null){
            view.showLoading();
            model.loadHisDetail(map2);
        }
    }

    /**
     * count goes to the view's showCount, and showTaskIndex below sends its value to showStatus;
     * the names differ on each side.
     */
    public void showTaskType(int count) {
        if(view!=null){
            view.showCount(count);
        }
    }

    /**
     * used is passed to the model unchanged. Like requestCollect, this needs only the model and
     * shows no loading.
     */
    public void requestOpInterest(Map map, int used) {
        if(model!=null){
            model.opInterest(map,used);
        }
    }

    public void showTaskIndex(int i) {
        if(view!=null){
            view.showStatus(i);
        }
    }

    public void showComments(List<TaskCommentInfo> comments) {
        if(view!=null){
            view.showComments(comments);
        }
    }

    public void showTaskItem(TaskItemInfo info) {
        if(view!=null){
            view.showTaskItem(info);
        }
    }

    public void showTaskLink(String shareUrl) {
        if(view!=null){
            view.showShareUrl(shareUrl);
        }
    }

    public void showMessage(String info) {
        if(view!=null){
            view.showMessage(info);
        }
    }

    public void showTaskDetail(TaskDetailInfo taskDetailInfo) {
        if(view!=null){
            view.showTaskDetail(taskDetailInfo);
        }
    }

    public void requestCollect(Map map, int used) {
        if(model!=null){
            model.collectApply(map,used);
        }
    }

    public void requestApplyFirst(Map changeMap) {
        if(model!=null&&view!=null){
            view.showLoading();
            model.applyFirst(changeMap);
        }
    }

    /**
     * type is passed unchanged to submitApply2, and loading is shown only when view and model both
     * exist.
     */
    public void requestSubmitApply(Map map, int type) {
        if(model!=null&&view!=null){
            view.showLoading();
            model.submitApply2(map,type);
        }
    }
}
