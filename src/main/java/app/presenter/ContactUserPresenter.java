/*
 * Loads contact users for a ContactUsersView. loadContactUsers shows loading and passes the map to
 * a ContactUserModel. The show and hideLoading methods return the user list, messages and
 * dismissal to the view when one is attached.
 */
package app.presenter;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.me.ContactUser;
import app.model.personalCenter.ContactUserModel;
import app.view.ContactUsersView;

public class ContactUserPresenter implements Presenter<ContactUsersView> {
    ContactUsersView view;
    ContactUserModel model;

    public ContactUserPresenter(ContactUsersView mView) {
        setView(mView);
        model = new ContactUserModel(this);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void setView(ContactUsersView view) {
        this.view = view;
    }

    public void loadContactUsers(Map map) {
        // While detached, nothing is sent and no loading appears, so a call made after detachView
        // is silently dropped.
        if (view != null && model != null) {
            view.showLoading();
            model.queryUsers(map);
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.dismiss();
        }
    }

    public void showContactUsers(List<ContactUser> list) {
        if (view != null) {
            view.successForGetUsers(list);
        }
    }

    public void showMessage(String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }
}
