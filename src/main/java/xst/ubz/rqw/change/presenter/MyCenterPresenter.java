package xst.ubz.rqw.change.presenter;

import com.example.app.change.presenter.MyCenterModel;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.change.view.MyCenterView;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.me.MyCenterInfo;

/**
 * "Me" page: account info, refresh count, unread state and banner, loaded through MyCenterModel.
 */
public class MyCenterPresenter implements Presenter<MyCenterView> {
    private MyCenterView view;
    private final MyCenterModel model;

    public MyCenterPresenter(MyCenterView view) {
        this.view = view;
        model = new MyCenterModel(this);
    }

    /** Loads the user's center info (amounts, level, menu switches). */
    public void loadMyCenter() {
        model.loadMyCenter();
    }

    /** Loads the number of task refreshes left. */
    public void loadRefreshCount() {
        model.loadRefreshCount();
    }

    /** Asks whether there are unread messages. */
    public void checkUnread() {
        model.checkUnread();
    }

    /** Loads the banner menu of the page named in params. */
    public void loadMenu(Map params) {
        model.loadMenu(params);
    }

    public void showCenterInfo(MyCenterInfo info) {
        if (view != null) {
            view.setCenterInfo(info);
        }
    }

    public void showRefresh(Integer refreshCount) {
        if (view != null) {
            view.setRefresh(refreshCount == null ? 0 : refreshCount);
        }
    }

    public void setUnRead(Boolean unread) {
        if (view != null) {
            view.setUnRead(unread != null && unread);
        }
    }

    public void showBanners(List<MenuInfo> banners) {
        if (view != null) {
            view.setBannerList(banners);
        }
    }

    public void dismissLoading() {
        if (view != null) {
            view.dismiss();
        }
    }

    public void showMessage(String message) {
        if (view != null) {
            view.showMessage(message);
        }
    }

    @Override
    public void detachView() {
        view = null;
    }
}
