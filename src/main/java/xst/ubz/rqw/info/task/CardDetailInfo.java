/*
 * Read-only holder of a card's figures: two long amouts, int counts and fee values, a long
 * expiredTime and a list of icon strings. No code here writes the fields.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class CardDetailInfo {
    private long totalAmout;
    private long ptAmout;
    private int persons;
    private int fee;
    private int lastReward;
    private long expiredTime;
    private int taskCount;
    private int done;
    private int rewarded;
    /**
     * latestIcos stays null rather than empty when it is not filled, so check for null before
     * iterating it.
     */
    private List<String> latestIcos;

    public long getTotalAmout() {
        return totalAmout;
    }

    public long getPtAmout() {
        return ptAmout;
    }

    public int getPersons() {
        return persons;
    }

    public int getFee() {
        return fee;
    }

    public int getLastReward() {
        return lastReward;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public int getDone() {
        return done;
    }

    public int getRewarded() {
        return rewarded;
    }

    public List<String> getLatestIcos() {
        return latestIcos;
    }
}
