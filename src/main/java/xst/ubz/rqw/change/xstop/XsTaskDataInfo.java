/*
 * Holds one page of task records together with the total count, exposed through two getters.
 */
package xst.ubz.rqw.change.xstop;

import java.util.List;

public class XsTaskDataInfo {
    List<XsTaskInfo> records;
    int total;

    public List<XsTaskInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
