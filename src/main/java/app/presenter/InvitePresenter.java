/*
 * Sends an invite-code binding request to a BindCodeModel and forwards success, messages and
 * dialog dismissal to an InviteView. detachView clears only the view and leaves the model in
 * place, so view callbacks made after that are ignored.
 */
package app.presenter;

import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import app.model.account.BindCodeModel;
import app.view.InviteView;

public class InvitePresenter implements Presenter<InviteView> {
    private BindCodeModel model;
    private InviteView view;

    public InvitePresenter(InviteView view) {
        setView(view);
        model = new BindCodeModel(this);
    }
    @Override
    public void detachView() {
        this.view = null;
    }

    public void setView(InviteView view) {
        this.view = view;
    }

    public void requestInvite(Map<String, String> map) {
        // Unlike the view callbacks, the request depends only on the model and shows no loading
        // state, so it is sent even when no view is attached.
        if (model != null) {
            model.bindInviteCode(map);
        }
    }

    public void onInviteSuccess() {
        if (view != null) {
            view.inviteSuccess();
        }
    }

    public void dismissDialog() {
        if (view != null) {
            view.dismiss();
        }
    }

    public void showMessage(String info) {
        if (view != null) {
            view.showMessage(info);
        }
    }

}
