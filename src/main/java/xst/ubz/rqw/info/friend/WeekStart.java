package xst.ubz.rqw.info.friend;

/**
 * One user of a weekly ranking or follow list, with the reward and the figure ranked. intFlag
 * "0"/"1" tells whether the follow is mutual; the follow lists switch it after (un)following.
 */
public class WeekStart {
    String id;
    String userId;
    String alias;
    String ico;
    Long amount;
    Long totalAmout;
    Long gameAmout;
    String doTaskCount;
    String publishCount;
    String intFlag;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getTotalAmout() {
        return totalAmout;
    }

    public Long getGameAmout() {
        return gameAmout;
    }

    public String getDoTaskCount() {
        return doTaskCount;
    }

    public String getPublishCount() {
        return publishCount;
    }

    public String getIntFlag() {
        return intFlag;
    }

    public void setIntFlag(String intFlag) {
        this.intFlag = intFlag;
    }
}
