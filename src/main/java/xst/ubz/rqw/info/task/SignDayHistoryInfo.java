/*
 * Read-only summary of one settled period, with amounts kept as longs and counts as ints. Every
 * getter returns its field unchanged and there are no setters.
 */
package xst.ubz.rqw.info.task;

public class SignDayHistoryInfo {
    String createTime;
    int lastDayRemind;
    /**
     * Three amount fields share this declaration, and their getters use the same Amout spelling,
     * so renaming a field means renaming its getter as well.
     */
    long perAmout, ptAmout, remindAmout;
    int rewardCount;
    /**
     * settleDate is a long while createTime is a string, so the two times are held in different
     * types.
     */
    long sendReward, settleDate;
    int totalCmp, totalCount;
    long totalReward;

    public String getCreateTime() {
        return this.createTime;
    }

    public int getLastDayRemind() {
        return this.lastDayRemind;
    }

    public long getPerAmout() {
        return this.perAmout;
    }

    public long getPtAmout() {
        return this.ptAmout;
    }

    public long getRemindAmout() {
        return this.remindAmout;
    }

    public int getRewardCount() {
        return this.rewardCount;
    }

    public long getSendReward() {
        return this.sendReward;
    }

    public long getSettleDate() {
        return this.settleDate;
    }

    public int getTotalCmp() {
        return this.totalCmp;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public long getTotalReward() {
        return this.totalReward;
    }
}
