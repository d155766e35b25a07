/*
 * Read-only holder for one entry of a bidding list: ids, display texts and icons, a long amout, a
 * position indexNo and a long lastTime. CompeteDetailInfo holds it both singly and in a list, and
 * CompeteListInfo holds it in a list.
 */
package xst.ubz.rqw.info.task;

public class BidCurrentVoInfo {
    private String id;
    private String taskId;
    private String title;
    private String tagName;
    private String typeName;
    private String typeIco;
    private String userId;
    private String userIco;
    /**
     * amout and lastTime are long while indexNo is int, so reading them into an int narrows the
     * value.
     */
    private long amout;
    private int indexNo;
    private long lastTime;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeIco() {
        return typeIco;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIco() {
        return userIco;
    }

    public long getAmout() {
        return amout;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public long getLastTime() {
        return lastTime;
    }
}
