/*
 * Loads a task menu: loadTaskData shows loading and asks a MenuModel for the menu, and the show
 * and hideLoading methods deliver the list, messages and dismissal to a MenuView while it is
 * attached.
 */
package app.presenter;

import java.util.List;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.MenuInfo;
import app.model.task.MenuModel;
import app.view.MenuView;

public class TaskPresenter implements Presenter<MenuView> {
    public MenuView view;
    private MenuModel model;

    public TaskPresenter(MenuView mView) {
        setView(mView);
        model = new MenuModel(this);
    }

    @Override public void detachView() {
        view = null;
    }

    public void setView(MenuView view) {
        this.view = view;
    }

    public void loadTaskData() {
        // Both checks must pass before loading appears, so a detached presenter neither shows
        // loading nor requests the menu.
        if (view != null) {
            if (model != null) {
                view.showLoading();
                model.loadMenu();
            }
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

    public void showTaskData(List<MenuInfo> list) {
        if (view != null) {
            view.setTaskData(list);
        }
    }
}
