/*
 * A list of Records messages with an int total, read through getters only.
 */
package xst.ubz.rqw.info.message;

import java.util.List;

public class MessageInfo {
    private List<Records> records;
    private int total;

    public List<Records> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
