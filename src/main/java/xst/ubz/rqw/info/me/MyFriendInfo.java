/*
 * Read-only page of WeekStart records with its page number and total count; the private fields
 * have no setters or constructor, so only reflection can fill them.
 */
package xst.ubz.rqw.info.me;

import java.util.List;

import xst.ubz.rqw.info.friend.WeekStart;

public class MyFriendInfo {
    private int page;

    private List<WeekStart> records;

    private int total;

    public int getPage() {
        return this.page;
    }

    public List<WeekStart> getRecords() {
        return this.records;
    }

    public int getTotal() {
        return this.total;
    }
}
