/*
 * Connects a BlackView to a BlackListModel: loadBlackList sends parameters to the model, and
 * hideLoading, showMessage and showSuccess pass results back to the view only while one is
 * attached.
 */
package app.presenter;

import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.me.BlackInfo;
import app.model.account.BlackListModel;
import app.view.BlackView;

public class BlackListPresenter implements Presenter<BlackView> {
    private BlackListModel model;
    private BlackView view;

    public BlackListPresenter(BlackView mView) {
        setView(mView);
        model = new BlackListModel(this);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void setView(BlackView view) {
        this.view = view;
    }

    public void hideLoading() {
        if (view != null) {
            view.dismiss();
        }
    }

    /**
     * Sends even when no view is attached and never shows loading, so any indicator must be
     * started by the caller.
     */
    public void loadBlackList(Map<String, Object> params) {
        if (model != null) {
            model.loadBlackList(params);
        }
    }

    public void showMessage(String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }

    public void showSuccess(BlackInfo info) {
        if (view != null) {
            view.success(info);
        }
    }
}
