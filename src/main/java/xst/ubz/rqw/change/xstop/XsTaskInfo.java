/*
 * Summary of one task as a list row, exposed through getters only. XsTaskTypeActivity reads
 * getId() from it and passes that id to the detail screen.
 */
package xst.ubz.rqw.change.xstop;

public class XsTaskInfo {

    /**
     * Kept as a long, unlike the int counts below, and returned unchanged by getAmout().
     */
    long amout;
    int applyCount;
    String ico;
    String id;
    String publishTime;
    int reminderCount;
    String title;
    int totalCount;

    int trained;

    int typeId;

    String typeName;

    public long getAmout() {
        return amout;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public String getIco() {
        return ico;
    }

    public String getId() {
        return id;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getReminderCount() {
        return reminderCount;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTrained() {
        return trained;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
