package xst.ubz.rqw.change.presenter;

import com.example.app.change.presenter.FirstPageModel;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.change.FirstPageInfo;
import xst.ubz.rqw.change.view.FirstPageView;

/**
 * Home page: asks FirstPageModel for the first page and the system config and hands the results
 * to the view while it is attached.
 */
public class FirstPagePresenter implements Presenter<FirstPageView> {
    private FirstPageView view;
    private final FirstPageModel model;

    public FirstPagePresenter(FirstPageView view) {
        this.view = view;
        model = new FirstPageModel(this);
    }

    /** A pull-to-refresh shows its own header, so only the first load shows the loading dialog. */
    public void loadFirstPage(boolean isRefresh) {
        if (view != null && !isRefresh) {
            view.showLoading();
        }
        model.loadFirstPage();
    }

    /** Loads the system config again. */
    public void loadSysConfig() {
        model.loadSysConfig();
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

    public void showFirstPage(FirstPageInfo pageInfo) {
        if (view != null) {
            view.setFirstPage(pageInfo);
        }
    }

    @Override
    public void detachView() {
        view = null;
    }
}
