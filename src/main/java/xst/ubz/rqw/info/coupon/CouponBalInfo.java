package xst.ubz.rqw.info.coupon;

/**
 * Coupon balance in cents.
 */
public class CouponBalInfo {
    int balance;

    public int getBalance() {
        return balance;
    }
}
