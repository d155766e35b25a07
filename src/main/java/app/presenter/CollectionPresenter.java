/*
 * Drives a favourites list. loadCollections asks a CollectionModel for the favourites, and
 * requestCollect sends a collect change tagged with a list position. The show methods pass the
 * list and per-row results back to the view if one is attached.
 */
package app.presenter;

import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.me.CollectionInfo;
import app.model.personalCenter.CollectionModel;
import app.view.CollectionView;

public class CollectionPresenter implements Presenter<CollectionView> {
    public CollectionView view;
    private CollectionModel model;

    public CollectionPresenter(CollectionView mView) {
        setView(mView);
        model = new CollectionModel(this);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void setView(CollectionView view) {
        this.view = view;
    }

    public void hideLoading() {
        if (view != null) {
            view.dismiss();
        }
    }

    /**
     * With isHideLoading true, only the loading indicator is skipped and the request still goes
     * out; nothing at all is sent while no view is attached.
     */
    public void loadCollections(Map map, boolean isHideLoading) {
        if (view != null && model != null) {
            if (!isHideLoading)
                view.showLoading();
            model.getMyFavorites(map);
        }
    }

    /**
     * The position is passed to the model unchanged; no view is required and no loading is shown.
     */
    public void requestCollect(Map map, int position) {
        if (model != null)
            model.applyCollect(map, position);
    }

    public void showCollectionData(CollectionInfo info) {
        if (view != null) {
            view.showCollectionData(info);
        }
    }

    public void showFollowResult(int position) {
        if (view != null) {
            view.dealtFollowSuccess(position);
        }
    }

    public void showMessage(String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }

}
