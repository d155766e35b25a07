/*
 * Carries one order record from the sub-list response in package-private fields that are read
 * through getters and have no setters. XsOrderFragment reads getTaskId from a tapped row to open
 * the detail screen. Nothing in this class changes the values after they are set.
 */
package xst.ubz.rqw.change.xstop;

public class XsOrderInfo {
       int applyCount;

    int reminderCount;

    long amout;

    String ico;

    String publishTime;

    String taskId;

    String title;

    int totalCount;

    int trained;

    int typeId;

    /**
     * This is the record's own status value, separate from the fragment's selected-tab field of
     * the same name.
     */
    int subStatus;

   public  long getAmout() {
        return amout;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public String getIco() {
        return ico;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getReminderCount() {
        return reminderCount;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public String getTaskId() {
        return taskId;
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
}
