package xst.ubz.rqw.info.coupon;

/**
 * One coupon bill row; inflag 1 is income, else expense (cents).
 */
public class CouponBillInfo {
    String remarker;
    int amout;
    int inflag;
    long payTime;

    public String getRemarker() {
        return remarker;
    }

    public int getAmout() {
        return amout;
    }

    public int getInflag() {
        return inflag;
    }

    public long getPayTime() {
        return payTime;
    }
}
