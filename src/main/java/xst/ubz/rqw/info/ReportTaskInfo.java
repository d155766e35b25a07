/*
 * Holds one search hit of the report flow as read-only fields: the task's id and number, and its
 * owner's id, number, alias and icon.
 */
package xst.ubz.rqw.info;

/**
 * A task found by the report search.
 */
public class ReportTaskInfo {
    String id;
    String taskNo;
    String alias;
    String ico;
    /**
     * The owner id is a String here, unlike the long userId of DynamicInfo.
     */
    String userId;
    String userNo;

    public String getId() {
        return id;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNo() {
        return userNo;
    }
}
