/*
 * Serializable rejection record holding a pictures string, a reason and the rejection time as a
 * long.
 */
package xst.ubz.rqw.info.task;

import java.io.Serializable;

public class RejectRecordInfo implements Serializable {
    String pics, reason;
    long rejectTime;

    public String getPics() {
        return pics;
    }

    public String getReason() {
        return reason;
    }

    public long getRejectTime() {
        return rejectTime;
    }
}
