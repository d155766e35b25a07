/*
 * Read-only data holder for one freeze history record: who was frozen, why, when the record was
 * created and released, and the result. Fields are package-private, with getters only and no
 * setters or constructor arguments, so only code in this package or reflection can fill them.
 */
package xst.ubz.rqw.customer;

public class FrozenHistoryInfo {
    String id;

    String reason;

    /**
     * Being a primitive long, it reads 0 when never set.
     */
    long createTime;

    String userId;

    /**
     * Starts as an empty string rather than null, so getDoneResult returns "" when nothing sets
     * it.
     */
    String doneResult = "";

    String alias;

    String ico;

    String mobile;
    long releaseTime;  // 解冻时间  时间戳

    public String getAlias() {
        return alias;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDoneResult() {
        return doneResult;
    }

    public String getIco() {
        return ico;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReason() {
        return reason;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public String getUserId() {
        return userId;
    }
}
