/*
 * One day's record with the amount, clock date, reward and running total as longs, an id string
 * and an int named staus. Getters return the fields unchanged and there are no setters.
 */
package xst.ubz.rqw.info.task;

public class SignDayRecordInfo {
    long amout, clockDate;
    String id;
    long reward;
    int staus;
    long totalReward;

    public long getAmout() {
        return this.amout;
    }

    public long getClockDate() {
        return this.clockDate;
    }

    public String getId() {
        return this.id;
    }

    public long getReward() {
        return this.reward;
    }

    public int getStaus() {
        return this.staus;
    }

    public long getTotalReward() {
        return this.totalReward;
    }
}
