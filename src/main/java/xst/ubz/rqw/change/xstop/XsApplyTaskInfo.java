package xst.ubz.rqw.change.xstop;

/**
 * Answer of a task application: the id of the new submission.
 */
public class XsApplyTaskInfo {
    String id;

    public String getId() {
        return id;
    }
}
