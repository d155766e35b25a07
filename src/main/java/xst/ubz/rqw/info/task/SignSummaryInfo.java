/*
 * Mutable summary of sign-in days, the total sign reward as a long and a task count. Every field
 * has a matching getter and setter and starts at 0.
 */
package xst.ubz.rqw.info.task;

public class SignSummaryInfo {
    private int signDays;
    private long signReward;
    private int taskCount;

    public int getSignDays() {
        return this.signDays;
    }

    public long getSignReward() {
        return this.signReward;
    }

    public int getTaskCount() {
        return this.taskCount;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public void setSignReward(long signReward) {
        this.signReward = signReward;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }
}
