/*
 * One logged operation: a typeName, a long opTime and a remarker string, each read-only here.
 */
package xst.ubz.rqw.info.task;

public class MangerTaskDynamicInfo {
    private String typeName;
    private long opTime;
    private String remarker;

    public String getTypeName() {
        return typeName;
    }

    public long getOpTime() {
        return opTime;
    }

    public String getRemarker() {
        return remarker;
    }
}
