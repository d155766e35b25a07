/*
 * One entry of the update log list that loadUpdateLogs passes to showLogs.
 */
package xst.ubz.rqw.info.task;

public class ModifyTaskInfo {
    private String id;
    private long lastUpTime;

    public String getId() {
        return id;
    }

    public long getLastUpTime() {
        return lastUpTime;
    }
}
