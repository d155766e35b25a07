/*
 * Drives a task reply screen. The two request methods show a loading state and call the model only
 * when both view and model exist. The show methods return task details, messages and reply results
 * to the view. detachView clears only the view, so the model stays in place and its later
 * callbacks are dropped by the null checks.
 */
package app.presenter;

import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import app.model.task.TaskApplyModel;
import app.view.TaskReplyView;

/**
 * Sends apply-detail and reply actions to a TaskApplyModel used as the model, with results
 * forwarded to a TaskReplyView.
 */
public class TaskCommentPresenter implements Presenter<TaskReplyView> {
    /**
     * Public, so callers outside the class can read or swap the view without going through
     * setView.
     */
    public TaskReplyView view;
    private TaskApplyModel model;

    public TaskCommentPresenter(TaskReplyView view) {
        setView(view);
        model = new TaskApplyModel(this);


    }

    public void setView(TaskReplyView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void dismissDialog() {
        if(view!=null){
            view.dismiss();
        }
    }

    public void requestApplyDetail(Map map) {
        if(model!=null&&view!=null){
            view.showLoading();
            model.loadApplyDetail(map);
        }
    }

    public void showTaskDetail(TaskDetailInfo data) {
        if(view!=null){
            view.showTaskDetail(data);
        }
    }

    public void showMessage(String info) {
        if(view!=null){
            view.showMessage(info);
        }
    }

    /**
     * status is passed unchanged to handleApplyAction. showReplySuccess also forwards its own
     * status argument unchanged, next to the reply data.
     */
    public void requestApplyAction(Map map, int status) {
        if(model!=null&&view!=null){
            view.showLoading();
            model.handleApplyAction(map,status);
        }
    }

    public void showReplySuccess(String data, int status) {
        if(view!=null){
            view.toReplySuccess(data,status);
        }
    }
}
