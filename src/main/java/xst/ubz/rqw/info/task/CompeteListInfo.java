/*
 * One page of BidCurrentVoInfo records together with the int total that goes with them.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class CompeteListInfo {
    private List<BidCurrentVoInfo> records;
    private int total;

    public List<BidCurrentVoInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
