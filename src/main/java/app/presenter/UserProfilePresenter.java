/*
 * Backs a store profile screen with a TaskModel. It loads shop info for a user id, the user's
 * tasks, and blacklist and follow actions, then hands store data, published tasks and action
 * results to the StoreView. requestUserProfile is the only request that builds its own map; the
 * others forward the caller's map.
 */
package app.presenter;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.me.Store;
import xst.ubz.rqw.info.task.MyTaskInfo;
import app.model.personalCenter.TaskModel;
import app.view.StoreView;

public class UserProfilePresenter implements Presenter<StoreView> {
    /**
     * Public, so other code can read or swap the view directly; the model stays private.
     */
    public StoreView view;
    private TaskModel model;

    public UserProfilePresenter(StoreView view) {
        setView(view);
        model=new TaskModel(this);
    }

    public void setView(StoreView view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void showPublishTask(MyTaskInfo data) {
        if(view!=null){
            view.showPublishTask(data);
        }
    }

    public void showStore(Store data) {
        if(view!=null){
            view.showStoreData(data);
        }
    }

    public void showMessage(String msg) {
        if(view!=null){
            view.showMessage(msg);
        }
    }

    public void requestUserProfile(String key) {
        if(view!=null&&model!=null){
            view.showLoading();
            // The key is stored under "userId" only when view and model both exist, so a detached
            // presenter never builds or sends this request. For example, key "7" gives a one-entry
            // map, "userId" to "7".
            Map map = new HashMap();
            map.put("userId", key);
            model.getShopInfo(map);
        }
    }

    public void dismissDialog() {
        if(view!=null){
            view.dismiss();
        }
    }

    public void showBlackSuccess() {
        if(view!=null){
            view.blackSuccess();
        }
    }

    /**
     * Loading is shown only when a view is present, but the blacklist request still reaches the
     * model without one.
     */
    public void requestAddBlack(Map map) {
        if(model!=null){
            if(view!=null){
                view.showLoading();
            }
            model.addBlack(map);
        }
    }

    public void showFollowSuccess(int status) {
        if(view!=null){
            view.dealtFollowSuccess(status);
        }
    }

    public void requestOpInterest(Map map, int status) {
        if(model!=null){
            model.opInterest(map,status);
        }
    }

    /**
     * Neither this nor requestOpInterest shows loading or checks the view; status is passed
     * through unchanged.
     */
    public void requestTasks(Map map, int status) {
        if(model!=null){
            model.loadTasks(map, status);
        }
    }
}
