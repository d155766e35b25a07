/*
 * Lists followed users and changes follow state through an InterestModel, passing the list,
 * per-row success and messages back to a FollowView only while it is attached.
 */
package app.presenter;

import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.me.MyFriendInfo;
import app.model.personalCenter.InterestModel;
import app.view.FollowView;

public class FollowPresenter implements Presenter<FollowView> {
    FollowView view;
    InterestModel model;

    public FollowPresenter(FollowView mView) {
        setView(mView);
        model = new InterestModel(this);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void setView(FollowView view) {
        this.view = view;
    }

    public void loadFollowList(Map map) {
        // Requires an attached view but, unlike most loaders in these presenters, never calls
        // showLoading.
        if (view != null && model != null) {
            model.getMyInterested(map);
        }
    }

    public void requestOpInterest(Map map, int position) {
        // The row position is handed to the model unchanged; no view check is made.
        if (model != null)
            model.opInterest(map, position);
    }

    public void showFollowData(MyFriendInfo info) {
        if (view != null) {
            view.setFollowList(info);
        }
    }

    public void showFollowSuccess(int position) {
        if (view != null) {
            view.dealtFollowSuccess(position);
        }
    }

    public void showMessage(String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }

    public void hideLoading() {
        if(view!=null){
            view.dismiss();
        }
    }
}
