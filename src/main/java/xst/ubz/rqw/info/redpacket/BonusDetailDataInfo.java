package xst.ubz.rqw.info.redpacket;

import java.util.List;

/**
 * Summary of one red packet: an alias and icon, counts, amounts and the list of BonusDetailInfo
 * receive entries. The counts use mixed types: total and receiveCount are ints, while maxCount and
 * totalCount are strings. The three amounts are primitive longs, so the string counts must be
 * parsed before any arithmetic.
 */
public class BonusDetailDataInfo {
    private String alias;
    private String ico;
    private int total;
    private int receiveCount;
    private long maxPrice;
    private long totalPrice;
    private String maxCount;
    private String totalCount;
    private long totalAmount;
    private List<BonusDetailInfo> items;

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public int getTotal() {
        return total;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public long getMaxPrice() {
        return maxPrice;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public List<BonusDetailInfo> getItems() {
        return items;
    }
}
