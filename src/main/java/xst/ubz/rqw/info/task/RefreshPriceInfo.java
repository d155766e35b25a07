/*
 * Price option record with a long price, a transType, an id, a count in ftimes and three coupon
 * fields. Only ftimes, id, price and transType have setters, so the coupon fields can only be read
 * through methods.
 */
package xst.ubz.rqw.info.task;

public class RefreshPriceInfo {
    /**
     * Five int fields share this declaration and each defaults to 0; couponAmount is an int while
     * price is a long.
     */
    int coupon, couponAmount, couponId, ftimes, id;
    long price;
    int transType;

    public int getCoupon() {
        return coupon;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getFtimes() {
        return this.ftimes;
    }

    public int getId() {
        return this.id;
    }

    public long getPrice() {
        return this.price;
    }

    public int getTransType() {
        return this.transType;
    }

    public void setFtimes(int ftimes) {
        this.ftimes = ftimes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }
}
