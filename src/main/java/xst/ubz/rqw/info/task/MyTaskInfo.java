/*
 * Holds one page of MyTask records together with the page number and total count, all read-only
 * through getters.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class MyTaskInfo {
    private int page;
    private List<MyTask> records;
    private int total;

    public int getPage() {
        return this.page;
    }

    public List<MyTask> getRecords() {
        return this.records;
    }

    public int getTotal() {
        return this.total;
    }
}
