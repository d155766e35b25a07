/*
 * Plain data holder of amounts, counts and labels for one entry, read through getters. rtype is
 * the only field with a setter, and reward has a non-zero default.
 */
package xst.ubz.rqw.info.task;

public class TaskWelfareInfo {
    long amount;
    long cmpAmount;
    int cmpCount;
    String detailId;
    String ico;
    String name;
    long needAmout;
    String remarker;
    /**
     * reward starts at -1 rather than 0, so getReward returns -1 when nothing has assigned the
     * field.
     */
    int reward = -1;
    int rtype;
    int taskCount;

    public long getAmount() {
        return this.amount;
    }

    public long getCmpAmount() {
        return this.cmpAmount;
    }

    public int getCmpCount() {
        return this.cmpCount;
    }

    public String getDetailId() {
        return this.detailId;
    }

    public String getIco() {
        return this.ico;
    }

    public String getName() {
        return this.name;
    }

    public long getNeedAmout() {
        return this.needAmout;
    }

    public String getRemarker() {
        return this.remarker;
    }

    public int getReward() {
        return this.reward;
    }

    public int getRtype() {
        return this.rtype;
    }

    public int getTaskCount() {
        return this.taskCount;
    }

    public void setRtype(int rtype) {
        this.rtype = rtype;
    }
}
