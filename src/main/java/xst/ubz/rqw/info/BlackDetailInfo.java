package xst.ubz.rqw.info;

/**
 * Why and until when the current user is blocked, with the service QQ to contact.
 */
public class BlackDetailInfo {
    String custQQ;
    long expiredTime;
    String reason;
    String userId;

    public String getCustQQ() {
        return custQQ;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getReason() {
        return reason;
    }

    public String getUserId() {
        return userId;
    }
}
