/*
 * A single note: its message text and a publication time stored as a long.
 */
package xst.ubz.rqw.change.xstop;

public class XsNoteInfo {
    String msg;
    long pubTime;

    public String getMsg() {
        return msg;
    }

    public long getPubTime() {
        return pubTime;
    }
}
