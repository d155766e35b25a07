/*
 * Read-only description of a refresh schedule. It holds counts in refreshTimes, doneTimes and
 * stepTimes, an int status and strategy, a start and end as longs, a from and to as strings, plus
 * ids and a name. No method derives anything: every getter returns its field as stored.
 */
package xst.ubz.rqw.info.task;

public class RefreshConfigInfo {
    int doneTimes;
    /**
     * endTime and startTime are longs that default to 0, while fromTime and toTime are strings
     * that stay null when unset.
     */
    long endTime;
    String fromTime;
    String id;
    String name;
    int refreshTimes;
    long startTime;
    int status;
    int stepTimes;
    int strategy;
    String taskId;
    String toTime;

    public int getDoneTimes() {
        return this.doneTimes;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getFromTime() {
        return this.fromTime;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getRefreshTimes() {
        return this.refreshTimes;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public int getStepTimes() {
        return this.stepTimes;
    }

    public int getStrategy() {
        return this.strategy;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getToTime() {
        return this.toTime;
    }
}
