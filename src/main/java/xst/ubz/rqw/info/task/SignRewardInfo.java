/*
 * One reward entry holding an id, a user id, an amount, a send flag, and a date and time as
 * strings. Each field has a getter and a setter.
 */
package xst.ubz.rqw.info.task;

public class SignRewardInfo {
    private long amount;
    private int id;
    private String rewardDate;
    private String rewardTime;
    private int send;
    private int userId;

    public long getAmount() {
        return this.amount;
    }

    public int getId() {
        return this.id;
    }

    public String getRewardDate() {
        return this.rewardDate;
    }

    public String getRewardTime() {
        return this.rewardTime;
    }

    public int getSend() {
        return this.send;
    }

    public int getUserId() {
        return this.userId;
    }

    /**
     * Takes an int although the field is a long. The value widens without loss, but amounts
     * outside the int range cannot be passed through this setter. For example, setAmount(500)
     * stores 500L.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRewardDate(String rewardDate) {
        this.rewardDate = rewardDate;
    }

    public void setRewardTime(String rewardTime) {
        this.rewardTime = rewardTime;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
