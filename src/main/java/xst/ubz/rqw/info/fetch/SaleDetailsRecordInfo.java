package xst.ubz.rqw.info.fetch;

import java.util.List;

/**
 * One page of union fee details.
 */
public class SaleDetailsRecordInfo {
    List<SaleDetailsInfo> records;
    int total;

    public List<SaleDetailsInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
