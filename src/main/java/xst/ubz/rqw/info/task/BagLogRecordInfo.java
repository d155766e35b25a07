/*
 * Read-only holder of two counts and a list of BagLogInfo items. No code here assigns the fields,
 * so unfilled ones read as 0 or null.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class BagLogRecordInfo {
    private int totalCount;
    private int cmpCount;
    private List<BagLogInfo> batchSubItems;

    public int getTotalCount() {
        return totalCount;
    }

    public int getCmpCount() {
        return cmpCount;
    }

    public List<BagLogInfo> getBatchSubItems() {
        return batchSubItems;
    }
}
