/*
 * One page of TaskAppeal records with page and total counters, all read-only through getters;
 * records is null until assigned.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class TaskAppealInfo {
    private int page;
    private List<TaskAppeal> records;
    private int total;

    public int getPage() {
        return this.page;
    }

    public List<TaskAppeal> getRecords() {
        return this.records;
    }

    public int getTotal() {
        return this.total;
    }
}
