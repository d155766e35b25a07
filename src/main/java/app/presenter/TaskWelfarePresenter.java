/*
 * Drives a rewards screen through a WelfareModel. Four loaders fetch the Game91 activity, rolling
 * messages, welfare details and today's sent amount, and two request methods ask for rewards. All
 * six send with only the model present and never show loading. The show methods, hideLoading and
 * showMessage update the GameRewardView only while it is attached.
 */
package app.presenter;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.GameBtnInfo;
import xst.ubz.rqw.info.MsgRollInfo;
import xst.ubz.rqw.info.task.TaskWelfareInfo;
import app.model.task.WelfareModel;
import app.view.GameRewardView;

public class TaskWelfarePresenter implements Presenter<GameRewardView> {
    /**
     * Public, so other code can read or replace the view directly without going through setView or
     * detachView.
     */
    public GameRewardView view;
    private WelfareModel model;

    public TaskWelfarePresenter(GameRewardView mView) {
        setView(mView);
        model = new WelfareModel(this);
    }

    @Override public void detachView() {
        view = null;
    }

    public void setView(GameRewardView view) {
        this.view = view;
    }

    /**
     * Calls the model's load91Activity; the presenter and model method names differ, so search for
     * both when tracing this request.
     */
    public void loadGame91(Map map) {
        if (model != null) {
            model.load91Activity(map);
        }
    }

    public void loadMsgRoll(Map map) {
        if (model != null) {
            model.loadMsgRoll(map);
        }
    }

    public void loadWelfareDetails(Map map) {
        if (model != null) {
            model.loadWelfareDetails(map);
        }
    }

    /**
     * Forwards to the model's loadTodaySended, whose name differs from this method's.
     */
    public void loadTodaySent(Map map) {
        if (model != null) {
            model.loadTodaySended(map);
        }
    }

    public void requestGame91Reward(Map map) {
        if (model != null) {
            model.loadGame91Reward(map);
        }
    }

    public void requestWelfareReward(Map map) {
        if (model != null) {
            model.loadWelfareReward(map);
        }
    }

    public void showRewardSuccess() {
        if (view != null) {
            view.rewardSuccess();
        }
    }

    public void showGameInfo(GameBtnInfo info) {
        if (view != null) {
            view.setGameInfo(info);
        }
    }

    public void showMsgList(List<MsgRollInfo> list) {
        if (view != null) {
            view.setMsgList(list);
        }
    }

    public void showQueryDetails(List<TaskWelfareInfo> list) {
        if (view != null) {
            view.setQueryDetails(list);
        }
    }

    public void showGame91Reward() {
        if (view != null) {
            view.rewardGame91();
        }
    }


    public void hideLoading() {
        if (view != null) {
            view.dismiss();
        }
    }

    public void showMessage(String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }

    /**
     * The amount is an int passed through as given; no unit conversion happens here.
     */
    public void showRewardMoney(int money) {
        if (view != null) {
            view.setRewardMoney(money);
        }
    }
}
