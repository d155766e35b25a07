/*
 * Callback contract for a chat and session screen: session lists with a refresh flag, pages of
 * session messages, send results tied to a list position, appeal members, common words, automatic
 * answers, and several int or String signals. Implementers must also supply LoadingView's methods.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.message.AppealMemberInfo;
import xst.ubz.rqw.info.message.MessageAnswerInfo;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import xst.ubz.rqw.info.message.SessionChatInfo;
import app.model.task.TaskTimeModel;

public interface MessageView extends LoadingView{

    void setMessageList(List<SessionList> sessionList, boolean isRefresh);

    /**
     * Here the position is passed as a String, while successForSendMsg takes an int position.
     */
    void successForSessionMsgList(List<SessionChatInfo> list, boolean hasMore, String position);
    void dealOption(int type);

    void successForSendMsg(ResultSentMsgInfo baseInfo, int position);

    void setTaskId(String taskId);

    void setMemberList(List<AppealMemberInfo> memberInfos);

    void setCommonWords(List<TaskTimeModel> infoList,boolean isClear);

    void setSendCount(int type);

    void setFeeTask(String s);

    void setAutoQuest(List<MessageAnswerInfo> infoList);
}
