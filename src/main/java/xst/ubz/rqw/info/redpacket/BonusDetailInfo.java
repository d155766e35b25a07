/*
 * One receive entry of a red packet: the receiver's alias, icon and number, the amount received
 * and when, plus a separate amout value. Every number is a primitive long that reads 0 when unset.
 */
package xst.ubz.rqw.info.redpacket;

public class BonusDetailInfo {
    private String alias;
    private String ico;
    private String userNo;
    private long receiveAmount;
    private long receiveTime;
    private long amout;

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public String getUserNo() {
        return userNo;
    }

    public long getReceiveAmount() {
        return receiveAmount;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public long getAmout() {
        return amout;
    }
}
