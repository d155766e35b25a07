/*
 * One frozen amount with its reason, where amout is a primitive long.
 */
package xst.ubz.rqw.info.me;

public class FrozenDetailInfo {
    private long amout;
    private String reason;

    public long getAmout() {
        return amout;
    }

    public String getReason() {
        return reason;
    }
}
