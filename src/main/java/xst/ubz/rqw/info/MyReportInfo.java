/*
 * Holds one report as parsed, read through getters. status is the only field with a setter, so a
 * screen can mark a report cancelled in place without reloading.
 */
package xst.ubz.rqw.info;

/**
 * One report: who and what was reported, by whom, when, its pictures and how it was handled
 * (status; set to 3 when the user cancels it).
 */
public class MyReportInfo {
    String id;
    String alias;
    String ico;
    String userNo;
    String taskNo;
    String taskId;
    String sessionId;
    String applyId;
    String applyNo;
    String typeName;
    String reason;
    String doneResult;
    /**
     * The pictures arrive as one string rather than a list.
     */
    String picList;
    long reportTime;
    /**
     * Handling state; becomes 3 through setStatus when the user cancels.
     */
    int status;

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getReason() {
        return reason;
    }

    public String getDoneResult() {
        return doneResult;
    }

    public String getPicList() {
        return picList;
    }

    public long getReportTime() {
        return reportTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
