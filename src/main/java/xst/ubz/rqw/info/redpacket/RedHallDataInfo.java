/*
 * A list of RedHallInfo entries with an int total, read through getters.
 */
package xst.ubz.rqw.info.redpacket;

import java.util.List;

public class RedHallDataInfo {
    private List<RedHallInfo> records;
    private int total;

    public List<RedHallInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
