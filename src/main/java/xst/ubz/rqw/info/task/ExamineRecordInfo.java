/*
 * One page of ExamineInfo records together with the int total that goes with them.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class ExamineRecordInfo {
    private List<ExamineInfo> records;
    private int total;

    public List<ExamineInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
