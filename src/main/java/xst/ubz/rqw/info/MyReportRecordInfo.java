package xst.ubz.rqw.info;

import java.util.List;

/**
 * One page of the user's own reports.
 */
public class MyReportRecordInfo {
    List<MyReportInfo> records;
    int total;

    public List<MyReportInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
