/*
 * One blacklist entry: the user (id, number, alias, icon), the blackId, the punishment and reason
 * text, and two times, blackTime and lastTime.
 */
package xst.ubz.rqw.info.me;

public class BlackList {
    private String blackId;
    private String alias;
    private String ico;
    /**
     * Both times are primitive longs, so a missing value reads as 0 rather than null.
     */
    private long blackTime;
    private long lastTime;
    private String punishment;
    private String reason;
    private String userId;
    private String userNo;

    public String getBlackId() {
        return blackId;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public long getBlackTime() {
        return blackTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getPunishment() {
        return punishment;
    }

    public String getReason() {
        return reason;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNo() {
        return userNo;
    }
}
