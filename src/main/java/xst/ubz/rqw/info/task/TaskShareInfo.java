/*
 * Read-only holder of share data for one task: amounts, commission, ids, URLs, a pwd string and
 * display strings. With no setters, the package-private fields are filled only from this package
 * or by reflection.
 */
package xst.ubz.rqw.info.task;

public class TaskShareInfo {

    /**
     * alias, ico, tagName and typeName start as "", so their getters return an empty string when
     * unset. The other strings return null and the longs return 0.
     */
    String alias = "";

    long amount;

    long commission;

    String ico = "";

    String id;

    String mainUrl;

    String pwd;

    long shareAmount;

    String shareNo;

    String shareUrl;

    String tagName = "";

    String taskId;

    String title;

    String typeName = "";

    String userId;

    public String getAlias() {
        return alias;
    }

    public long getAmount() {
        return amount;
    }

    public long getCommission() {
        return commission;
    }

    public String getIco() {
        return ico;
    }

    public String getId() {
        return id;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getPwd() {
        return pwd;
    }

    public long getShareAmount() {
        return shareAmount;
    }

    public String getShareNo() {
        return shareNo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserId() {
        return userId;
    }
}
