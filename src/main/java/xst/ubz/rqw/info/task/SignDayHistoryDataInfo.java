/*
 * One page of SignDayHistoryInfo records with current and total counters; records is
 * package-private while the counters are private.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class SignDayHistoryDataInfo {
    private int current;
    List<SignDayHistoryInfo> records;
    private int total;

    public int getCurrent() {
        return this.current;
    }

    public List<SignDayHistoryInfo> getRecords() {
        return this.records;
    }

    public int getTotal() {
        return this.total;
    }
}
