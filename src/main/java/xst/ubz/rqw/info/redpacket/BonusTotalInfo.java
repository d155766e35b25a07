/*
 * Three red packet figures as primitive longs: total price, common price and max price.
 */
package xst.ubz.rqw.info.redpacket;

public class BonusTotalInfo {
    private long totalPrice;
    private long commonPrice;
    private long maxPrice;

    public long getTotalPrice() {
        return totalPrice;
    }

    public long getCommonPrice() {
        return commonPrice;
    }

    public long getMaxPrice() {
        return maxPrice;
    }
}
