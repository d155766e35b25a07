/*
 * Holds times and addAmout. loadModifyTaskCount passes it with the caller's key to
 * showModifyTaskCount.
 */
package xst.ubz.rqw.info.task;

public class ModifyTaskCountInfo {
    private int times;
    private long addAmout;

    public int getTimes() {
        return times;
    }

    public long getAddAmout() {
        return addAmout;
    }
}
