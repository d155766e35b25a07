/*
 * One page of XsNoteInfo records plus a total count; records starts as null until it is set.
 */
package xst.ubz.rqw.change.xstop;

import java.util.List;

public class XsNoteDataInfo {
    List<XsNoteInfo> records;
    int total;

    public List<XsNoteInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
