package xst.ubz.rqw.info;

import java.util.List;

/**
 * One page of reports seen by customer service.
 */
public class CustReportRecordInfo {
    List<MyReportInfo> records;
    int total;

    public List<MyReportInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
