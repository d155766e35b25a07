/*
 * Serializable, read-only holder for one schedule entry: five ints, two long times and four
 * strings. It has no setters, so its package-private fields are filled by code in this package or
 * by reflection. Unset ints and longs read as 0 and unset strings as null.
 */
package xst.ubz.rqw.info.task;

import java.io.Serializable;

public class TaskScheduleInfo implements Serializable {

    int amount;

    int dailyType;

    int hours;

    String id;

    long lastExcuteTime;

    String name;

    long nextStartTime;

    String startTime;

    int status;

    int stype;

    String taskId;

    public int getAmount() {
        return amount;
    }

    public int getDailyType() {
        return dailyType;
    }

    public int getHours() {
        return hours;
    }

    public String getId() {
        return id;
    }

    public long getLastExcuteTime() {
        return lastExcuteTime;
    }

    public String getName() {
        return name;
    }

    public long getNextStartTime() {
        return nextStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getStype() {
        return stype;
    }

    public String getTaskId() {
        return taskId;
    }
}
