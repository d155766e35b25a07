/*
 * Read-only state of one sign-in item: apply, a completed count, an index, a reward, a rewarded
 * flag, an id, a status and the total stored in the field toltal.
 */
package xst.ubz.rqw.info.task;

public class SignInfo {
    int apply, cmpCount, index;
    /**
     * reward is a long while every other field in this class is an int.
     */
    long reward;
    int rewarded;
    int signId, status;
    int toltal;

    public int getApply() {
        return this.apply;
    }

    public int getCmpCount() {
        return this.cmpCount;
    }

    public int getIndex() {
        return this.index;
    }

    public long getReward() {
        return this.reward;
    }

    public int getRewarded() {
        return this.rewarded;
    }

    public int getSignId() {
        return this.signId;
    }

    public int getStatus() {
        return this.status;
    }

    public int getToltal() {
        return this.toltal;
    }
}
