/*
 * Wraps one page of sessions together with the server's total count.
 */
package xst.ubz.rqw.info;

import java.util.List;

/**
 * One page of chat sessions.
 */
public class SessionInfo {
    List<SessionList> records;
    int total;

    public List<SessionList> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
