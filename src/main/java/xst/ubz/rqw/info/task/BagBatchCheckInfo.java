/*
 * One batch task row: the user's id, alias and icon, the totalCount, cmpCount and subCount
 * figures, and apply and submit times.
 */
package xst.ubz.rqw.info.task;

public class BagBatchCheckInfo {
    private String id;
    private String userId;
    private String alias;
    private String ico;
    private int totalCount;
    private int cmpCount;
    private int subCount;
    /**
     * These times are boxed Longs, so either can be null and needs a check before unboxing.
     */
    private Long applyTime;
    private Long subTime;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCmpCount() {
        return cmpCount;
    }

    public int getSubCount() {
        return subCount;
    }

    public Long getApplyTime() {
        return applyTime;
    }

    public Long getSubTime() {
        return subTime;
    }
}
