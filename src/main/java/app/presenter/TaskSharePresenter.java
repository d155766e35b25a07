/*
 * Loads system messages, message details and a link config through a SystemMessageModel for a
 * MessageDetailView, and returns messages and MessageInfo data to the view. The list and detail
 * requests need both view and model. Whether those two show loading depends on the boolean each
 * caller passes.
 */
package app.presenter;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.message.MessageInfo;
import xst.ubz.rqw.model.chat.SystemMessageModel;
import app.view.MessageDetailView;

public class TaskSharePresenter implements Presenter<MessageDetailView> {
    private MessageDetailView view;
    private SystemMessageModel model;

    public TaskSharePresenter(MessageDetailView view) {
        this.setView(view);
        this.model = new SystemMessageModel(this);

    }

    public void setView(MessageDetailView view) {
        this.view = view;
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

    public void requestShareUrl() {
        Map map=new HashMap();
        // The config name is fixed, so every call asks for the same entry. The request needs only
        // the model and shows no loading state.
        map.put("name","task.shareUrl");
        if(model!=null){
            model.loadConfig(map);
        }
    }

    public void requestMessageList(HashMap<String, Object> paramMap, boolean showLoading) {
        if(view!=null&&model!=null){
            // Loading is shown only when showLoading is false; when it is true, the request is
            // sent with no loading call here.
            if(!showLoading){
                view.showLoading();
            }
            model.loadSystemMsg(paramMap);
        }
    }

    public void requestMessageDetail(HashMap<String, Object> paramMap, boolean showLoading) {
        if(view!=null&&model!=null){
            // Follows the same rule as requestMessageList: passing true skips the loading call.
            if(!showLoading){
                view.showLoading();
            }
            model.loadSystemNote(paramMap);
        }
    }

    public void showMessage(String info) {
        if(view!=null){
            view.showMessage(info);
        }
    }

    public void showMessageData(MessageInfo info) {
        if(view!=null){
            view.showMessageData(info);
        }
    }
}
