/*
 * Holds one comment record: text, score, task id, update time and several user strings. Most
 * fields have setters, but code and score do not. score therefore stays 0 unless set by
 * reflection, and code stays null unless assigned within this package.
 */
package xst.ubz.rqw.info.task;

public class TaskCommentInfo {

    private String alias;

    String code;

    private String comment;

    private String ico;

    /**
     * Primitive int, so getScore returns 0 when never assigned, never null.
     */
    private int score;

    private String taskId;

    private long updateTime;

    private String userId;

    private String userNo;

    public String getAlias() {
        return alias;
    }

    public String getCode() {
        return code;
    }

    public String getComment() {
        return comment;
    }

    public String getIco() {
        return ico;
    }

    public int getScore() {
        return score;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
