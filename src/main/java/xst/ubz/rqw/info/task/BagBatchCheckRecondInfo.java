/*
 * A list of BagBatchCheckInfo rows, where total is a boxed Integer that can be null.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class BagBatchCheckRecondInfo {
    private List<BagBatchCheckInfo> records;
    private Integer total;

    public List<BagBatchCheckInfo> getRecords() {
        return records;
    }

    public Integer getTotal() {
        return total;
    }
}
