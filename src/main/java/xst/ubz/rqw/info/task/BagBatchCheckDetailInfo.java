/*
 * One batch submission: the submitter's id, alias and icon, subCount and remainderCount, apply and
 * submit times, the submitted user info and file, and the BagLogInfo history of its submits.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class BagBatchCheckDetailInfo {
    private String subId;
    private String userId;
    private String alias;
    private String ico;
    private int subCount;
    private int remainderCount;
    /**
     * Both times are boxed Longs that can be null, and unboxing them unchecked throws
     * NullPointerException.
     */
    private Long applyTime;
    private Long subTime;
    private String userInfo;
    private String subFile;
    private List<BagLogInfo> batchSubItems;

    public String getSubId() {
        return subId;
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

    public int getSubCount() {
        return subCount;
    }

    public int getRemainderCount() {
        return remainderCount;
    }

    public Long getApplyTime() {
        return applyTime;
    }

    public Long getSubTime() {
        return subTime;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getSubFile() {
        return subFile;
    }

    public List<BagLogInfo> getBatchSubItems() {
        return batchSubItems;
    }
}
