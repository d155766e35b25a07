/*
 * Read-only record of an amout with an expiry time, icon, id, tag, task number, title and type
 * name; with no setters, its package-private fields are set only by same-package access or
 * reflection.
 */
package xst.ubz.rqw.info.me;

public class OnWayMoneyInfo {
    int amout;
    /**
     * A primitive long, so an unset expiry reads as 0 rather than null.
     */
    long expiredTime;
    String ico;
    String id;
    String tagName;
    String taskNo;
    String title;

    public int getAmout() {
        return amout;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getIco() {
        return ico;
    }

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    String typeName;
}
