/*
 * Groups a list of RecordInfo with two ints, page and total, each set separately; nothing ties
 * total to the size of records, and records is null until setRecords is called.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class TaskItemInfo {

    int page;

    List<RecordInfo> records;

    int total;

    public int getPage() {
        return page;
    }

    public List<RecordInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRecords(List<RecordInfo> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
