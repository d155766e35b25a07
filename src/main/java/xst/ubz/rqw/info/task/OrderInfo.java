/*
 * Holds one boxed expiredTime, so getExpiredTime returns null when the field was never set.
 */
package xst.ubz.rqw.info.task;

public class OrderInfo {
    Long expiredTime;

    public Long getExpiredTime() {
        return expiredTime;
    }
}
