package xst.ubz.rqw.info.coupon;

/**
 * One recharge option: the amount to pay and the coupon given (cents).
 */
public class RechargeCouponInfo {
    String id;
    int amout;
    int giftAmout;

    public String getId() {
        return id;
    }

    public int getAmout() {
        return amout;
    }

    public int getGiftAmout() {
        return giftAmout;
    }
}
