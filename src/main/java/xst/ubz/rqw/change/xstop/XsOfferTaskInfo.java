/*
 * A read-only holder for one offered task: title, icon, id, type id and name, amout, and several
 * counts. The fields are package-private and have only getters, so code outside this package can
 * read them but cannot change them.
 */
package xst.ubz.rqw.change.xstop;

public class XsOfferTaskInfo {
    long amout;
    int applyCount;
    String ico;
    String id;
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
