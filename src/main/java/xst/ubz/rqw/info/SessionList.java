/*
 * Serves both as a parsed session row and as the argument handed to ChatActivity. It travels as a
 * Serializable extra, and every field is a String or a primitive, which Serializable accepts.
 * Hand-built instances fill the fields that have setters (id, type, title, task, sub id, user
 * number, target user, complaint and unread) and leave the rest at their defaults.
 */
package xst.ubz.rqw.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One chat session (appeal, complaint, report, consultation, contact ...). Screens also build one
 * by hand to open ChatActivity, which reads it from the "data" extra. itemType picks the row
 * layout of the message list (3 = task header).
 */
public class SessionList implements MultiItemEntity, Serializable {
    String id;
    int sessionType;
    String sessionTitle;
    String taskId;
    String taskNo;
    String subId;
    String userNo;
    String toUserId;
    /**
     * Has a setter but no getter, so it leaves this object only when the whole object is
     * serialized.
     */
    String complaintId;
    String title;
    String titleName;
    String userIco;
    String lastContent;
    long lastTime;
    String createTime;
    int unRead;
    int times;
    int status;
    /**
     * No setter: only parsing fills it, so a hand-built session has itemType 0.
     */
    int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }

    public void setSessionTitle(String sessionTitle) {
        this.sessionTitle = sessionTitle;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getUserIco() {
        return userIco;
    }

    public String getLastContent() {
        return lastContent;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getUnRead() {
        return unRead;
    }

    /**
     * Lets a screen change the unread count of a session in place.
     */
    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getTimes() {
        return times;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The message list adapter calls this to choose the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
