package xst.ubz.rqw.change.presenter;

import com.example.app.change.presenter.DiscoverModel;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.change.view.MenuView;
import xst.ubz.rqw.info.MenuInfo;

/**
 * Discovery page: loads the menu grid and the unread-message state through DiscoverModel.
 */
public class MenuPresenter implements Presenter<MenuView> {
    private MenuView view;
    private final DiscoverModel model;

    public MenuPresenter(MenuView view) {
        this.view = view;
        model = new DiscoverModel(this);
    }

    public void loadDiscoveryMenu(Map<String, Object> params) {
        model.loadDiscoveryMenu(params);
    }

    /** Asks whether there are unread messages, for the dot on the "message" entry. */
    public void checkUnread() {
        model.checkUnread();
    }

    public void showMenus(List<MenuInfo> menus) {
        if (view != null) {
            view.showMenus(menus);
        }
    }

    public void setUnRead(Boolean unread) {
        if (view != null) {
            view.setUnRead(unread != null && unread);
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
