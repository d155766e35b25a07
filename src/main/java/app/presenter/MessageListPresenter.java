/*
 * Routes session-list, customer-list and ShList requests from a MessageListView to a SessionModel,
 * and returns session lists and messages to the view. The requests check only the model, so they
 * are sent without an attached view and show no loading state.
 */
package app.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.model.chat.SessionModel;
import app.view.MessageListView;

public class MessageListPresenter implements Presenter<MessageListView> {

    MessageListView view;

    SessionModel model;

    public MessageListPresenter(MessageListView view){
        setView(view);
        model = new SessionModel(this);
    }

    public void setView(MessageListView view) {
        this.view=view;
        // Each call replaces the model with a new SessionModel bound to this presenter, and the
        // constructor then replaces it once more.
        model = new SessionModel(this);
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void dismissDialog() {
        if (view != null) {
            view.dismiss();
        }
    }

    public void requestCustList(Map map) {
        if(model!=null){
            model.loadCustList(map);
        }
    }

    public void requestSessionList(HashMap<String, Object> map) {
        if(model!=null){
            model.loadSessionList(map);
        }
    }

    public void requestShList() {
        if(model!=null){
            model.loadShList();
        }
    }

    /**
     * Forwards the list and its page number unchanged. Nothing is cached here, so a result that
     * arrives after detachView is lost along with its page.
     */
    public void showMessageList(List<SessionList> info, int page) {
        if(view!=null){
            view.setMessageList(info,page);
        }
    }

    public void showMessage(String info) {
        if(view!=null){
            view.showMessage(info);
        }
    }

}
