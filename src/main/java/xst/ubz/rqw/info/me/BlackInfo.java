/*
 * A list of BlackList records plus an int total, read through getters only.
 */
package xst.ubz.rqw.info.me;

import java.util.List;

public class BlackInfo {
    private List<BlackList> records;
    private int total;

    public List<BlackList> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
