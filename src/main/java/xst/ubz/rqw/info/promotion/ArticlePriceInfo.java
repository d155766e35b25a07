/*
 * Holds the current price and the old price of an article, both as primitive longs.
 */
package xst.ubz.rqw.info.promotion;

public class ArticlePriceInfo {
    private long price;
    private long oldPrice;

    public long getPrice() {
        return price;
    }

    public long getOldPrice() {
        return oldPrice;
    }
}
