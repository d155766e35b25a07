/*
 * Routes the chat and message screens' requests to one ChatModel and their results back to a
 * MessageView. Almost every loader needs only the model, so requests are still sent after
 * detachView; completeSession alone also requires an attached view. None of the loaders shows
 * loading. hideLoading and each show method reach the view only while it is attached.
 */
package app.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.message.AppealMemberInfo;
import xst.ubz.rqw.info.message.MessageAnswerInfo;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import xst.ubz.rqw.info.message.SessionChatInfo;
import app.model.ChatModel;
import app.model.task.TaskTimeModel;
import app.view.MessageView;

public class MessagePresenter implements Presenter<MessageView> {
    MessageView view;
    ChatModel model;

    public MessagePresenter(MessageView mView) {
        setView(mView);
        model = new ChatModel(this);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void setView(MessageView view) {
        this.view = view;
    }

    /**
     * page and isReload reach the model unchanged. This presenter keeps no paging state of its
     * own, so the caller must track the current page.
     */
    public void loadCommonWords(int page, Map map, boolean isReload) {
        if (model != null) {
            model.loadCommonWords(page, map, isReload);
        }
    }

    /**
     * taskId travels beside the map rather than inside it, so the caller must supply both.
     */
    public void loadSessionMessages(Map map, boolean isReLoad, String taskId) {
        if (model != null) {
            model.loadSessionMessages(map, isReLoad, taskId);
        }
    }

    public void loadFeeByTaskId(Map map) {
        if (model != null)
            model.loadFeeByTaskId(map);
    }

    /**
     * The page number is sent along with the message map; no view check is made, so a send started
     * before detachView still goes out.
     */
    public void sendMessage(Map map, int page) {
        if (model != null)
            model.sendMessage(map, page);
    }

    public void loadCustList(Map map, boolean isReLoad) {
        if (model != null)
            model.loadCustList(map, isReLoad);
    }

    /**
     * Takes a HashMap<String, Object> rather than a raw Map, so callers must build a HashMap.
     * loadSessionList has the same rule.
     */
    public void loadFrozenList(HashMap<String, Object> params, boolean isReload) {
        if (model != null)
            model.loadFrozenList(params, isReload);
    }

    public void loadTaskBySessionId(Map map) {
        if (model != null)
            model.loadTaskBySessionId(map);
    }

    public void loadSendCount(Map map) {
        if (model != null)
            model.loadSendCount(map);
    }

    public void loadSessionList(HashMap<String, Object> params, boolean isReload) {
        if (model != null)
            model.loadSessionList(params, isReload);
    }

    public void loadAutoQuest() {
        if (model != null)
            model.loadAutoQuest();
    }

    public void loadAppealMembers(String taskId) {
        if (model != null)
            model.loadAppealMembers(taskId);
    }

    public void loadUserTsList(Map map, boolean isReload) {
        if (model != null)
            model.loadUserTsList(map, isReload);
    }

    public void markRead(Map map) {
        if (model != null)
            model.markRead(map);
    }

    /**
     * The only request here that is skipped while no view is attached; even with a view it shows
     * no loading.
     */
    public void completeSession(Map map, int page) {
        if (model != null && view != null)
            model.completeSession(map, page);
    }

    public void hideLoading() {
        if(view!=null){
            view.dismiss();
        }
    }

    public void showSendMsgResult(ResultSentMsgInfo info, int msgType) {
        if (view != null) {
            view.successForSendMsg(info, msgType);
        }
    }

    /**
     * type is forwarded as a string beside the list and reload flag; this presenter never reads
     * it.
     */
    public void showSessionMsgList(List<SessionChatInfo> infoList, boolean isReload, String type) {
        if (view != null) {
            view.successForSessionMsgList(infoList, isReload, type);
        }
    }

    public void showMemberList(List<AppealMemberInfo> infoList) {
        if (view != null) {
            view.setMemberList(infoList);
        }
    }

    public void showSendCount(int sendCount) {
        if (view != null) {
            view.setSendCount(sendCount);
        }
    }

    /**
     * Common words arrive as TaskTimeModel items, the same type AccountPresenter hands to
     * setSelect.
     */
    public void showCommonWords(List<TaskTimeModel> answers, boolean isReLoad) {
        if (view != null) {
            view.setCommonWords(answers, isReLoad);
        }
    }

    public void showAutoQuest(List<MessageAnswerInfo> list) {
        if (view != null) {
            view.setAutoQuest(list);
        }
    }

    public void showMessageList(List<SessionList> list, boolean isReload) {
        if (view != null) {
            view.setMessageList(list, isReload);
        }
    }

    public void showFeeTask(String value) {
        if (view != null)
            view.setFeeTask(value);
    }

    public void showTaskId(String taskId) {
        if (view != null)
            view.setTaskId(taskId);
    }

    /**
     * The option code is handed to the view untouched; this presenter attaches no meaning to its
     * values.
     */
    public void dealOption(int option) {
        if(view!=null){
            view.dealOption(option);
        }
    }

    public void showMessage(String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }
}
