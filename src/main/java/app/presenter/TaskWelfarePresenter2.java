/*
 * Drives a welfare screen through TaskWelfareModel. Message roll, new task, today-sent and reward
 * requests go to the model, and the show methods pass rolling messages, reward amounts, task data
 * and reward success back to the WelfareView. The message roll and today-sent requests need only
 * the model and show no loading state. New tasks and reward claims show loading and need the view
 * as well.
 */
package app.presenter;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.MsgRollInfo;
import xst.ubz.rqw.info.task.TaskWelfareDataInfo;
import app.model.task.TaskWelfareModel;
import app.view.WelfareView;

public class TaskWelfarePresenter2 implements Presenter<WelfareView> {
    /**
     * Public, so callers can read or swap the view without going through setView.
     */
    public WelfareView view;

    private TaskWelfareModel model;

    public TaskWelfarePresenter2(WelfareView view) {
        setView(view);
        model=new TaskWelfareModel(this);
    }

    public void setView(WelfareView view) {
        this.view=view;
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

    public void showRewardSuccess() {
        if(view!=null){
            view.rewardSuccess();
        }
    }

    public void showMsgList(List<MsgRollInfo> data) {
        if(view!=null){
            view.setMsgList(data);
        }
    }

    /**
     * The reward amount is an int passed through unchanged; no formatting or unit change happens
     * here.
     */
    public void showRewardMoney(int data) {
        if(view!=null){
            view.setRewardMoney(data);
        }
    }

    public void showTaskData(TaskWelfareDataInfo data) {
        if(view!=null){
            view.setTaskData(data);
        }
    }

    public void requestMsgRoll(Map map) {
        if(model!=null){
            model.loadMsgRoll(map);

        }
    }

    public void requestNewTasks() {
        if(model!=null&&view!=null){
            view.showLoading();
            model.loadNewTasks();
        }
    }

    public void requestTodaySent(Map map) {
        if(model!=null){
            model.loadTodaySended(map);

        }
    }

    public void requestRewardMoney(Map map) {
        if(model!=null&&view!=null){
            view.showLoading();
            model.receiveReward(map);
        }
    }

    public void showMessage(String info) {
        if(view!=null){
            view.showMessage(info);
        }
    }
}
