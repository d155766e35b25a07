/*
 * One page of MangerTaskDynamicInfo records with a total. TaskManageModel.loadDynamicRecords hands
 * the whole object to showDynamicList.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class MangerDynamicRecordsInfo {
    private List<MangerTaskDynamicInfo> records;
    private int total;

    public List<MangerTaskDynamicInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
