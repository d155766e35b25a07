/*
 * Holds one submission's user, status, amount and times. It implements MultiItemEntity so a
 * multi-type list adapter can pick the row layout from getItemType. proStatus is the only field
 * that can change, through setProStatus.
 */
package xst.ubz.rqw.info.task;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One submission of a task. A rejected one (status 3) uses the reject row (type 1), the rest type 0.
 */
public class ExamineInfo implements MultiItemEntity {
    private String id;
    private String alias;
    private String userNo;
    private String ico;
    private int status;
    private long amount;
    private long claimTime;
    private long subTime;
    private long examineTime;
    private long releaseTime;
    private long proExpiredTime;
    private int proStatus;
    private String proReason;

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getIco() {
        return ico;
    }

    public int getStatus() {
        return status;
    }

    public long getAmount() {
        return amount;
    }

    public long getClaimTime() {
        return claimTime;
    }

    public long getSubTime() {
        return subTime;
    }

    public long getExamineTime() {
        return examineTime;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public long getProExpiredTime() {
        return proExpiredTime;
    }

    public int getProStatus() {
        return proStatus;
    }

    /**
     * Changing proStatus here does not affect getItemType, which reads only status.
     */
    public void setProStatus(int proStatus) {
        this.proStatus = proStatus;
    }

    public String getProReason() {
        return proReason;
    }

    @Override
    public int getItemType() {
        // For example, status 3 gives 1, while status 0, 1, 2 or 4 each give 0. Any value other
        // than 3 takes the default row.
        return status == 3 ? 1 : 0;
    }
}
