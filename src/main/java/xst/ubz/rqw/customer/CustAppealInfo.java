/*
 * Read-only holder for one appeal session row: user id and number, alias and icon, session title,
 * the last content with its time, and a times value.
 */
package xst.ubz.rqw.customer;

/**
 * There are no setters or constructor parameters, so the package-private fields can only be filled
 * from this package or by reflection.
 */
public class CustAppealInfo{
    String alias;
    String ico;

    String lastContent;
    long lastTime;
    String sessionTitle;

    long times;
    String userId;
    String userNo;
    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public String getLastContent() {
        return lastContent;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }

    public long getTimes() {
        return times;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNo() {
        return userNo;
    }
}
