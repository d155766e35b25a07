/*
 * Holds a session id, a title and the list of SessionChatInfo messages, all read-only through
 * getters.
 */
package xst.ubz.rqw.info.message;

import java.util.List;

public class ResultSentMsgInfo {
    private String sessionId;
    private String title;
    private List<SessionChatInfo> msgList;

    public String getSessionId() {
        return sessionId;
    }

    public String getTitle() {
        return title;
    }

    public List<SessionChatInfo> getMsgList() {
        return msgList;
    }
}
