/*
 * One collection entry as listed: id, title, type name, user icon, an amount and a remaining
 * count.
 */
package xst.ubz.rqw.info.me;

public class Collection {
    private String id;
    /**
     * The amount is a boxed Long, so it can be null.
     */
    private Long amount;
    private int remainderCount;
    private String title;
    private String typeName;
    private String userIco;

    public String getId() {
        return id;
    }

    public Long getAmount() {
        return amount;
    }

    public int getRemainderCount() {
        return remainderCount;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserIco() {
        return userIco;
    }
}
