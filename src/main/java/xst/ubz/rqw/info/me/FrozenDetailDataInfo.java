/*
 * Holds a frozen total alongside a list of FrozenDetailInfo items, each with its own amount and
 * reason.
 */
package xst.ubz.rqw.info.me;

import java.util.List;

public class FrozenDetailDataInfo {
    private long totalAmout;
    private List<FrozenDetailInfo> itemList;

    public long getTotalAmout() {
        return totalAmout;
    }

    public List<FrozenDetailInfo> getItemList() {
        return itemList;
    }
}
