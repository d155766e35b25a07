/*
 * Holds one task record for a list adapter that shows rows of more than one type, and getItemType
 * picks the row type from typeId. Most fields can only be read through getters. Only id, title,
 * recommend, recommendExpired, topExpired and toped have setters, so those are the values other
 * code can change through methods after the object is filled. A few string fields start as empty
 * strings instead of null.
 */
package xst.ubz.rqw.info.task;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapters call
 * getItemType to choose the view type for each row.
 */
public class MyTask implements MultiItemEntity {

    /**
     * Defaults to an empty string, so getAlias returns "" rather than null until the field is
     * overwritten.
     */
    String alias = "";
    /**
     * Boxed Long, so getAmount returns null when no amount was assigned, and unboxing that result
     * into a long throws NullPointerException; the same holds for proAmount.
     */
    private Long amount;
    private int applyCount;
    private int autoRefresh;
    /**
     * These three fields, like the others declared without a modifier here, are package-private,
     * so classes in xst.ubz.rqw.info.task can read or write them without going through a getter.
     */
    int baseCount;
    int batchCmpCount;
    int batchSubType;

    private int bonusCout;
    private String bonusId;
    private int bonusSended;
    /**
     * Starts as an empty string, so a record with no failure reason still returns "" from
     * getCheckFailReason rather than null.
     */
    private String checkFailReason = "";
    private int checkStaus;
    private String checkTime;
    private int checkingCount;
    /**
     * Primitive time fields such as claimTime, examineTime and offTime default to 0, so an unset
     * time reads the same as a stored 0.
     */
    long claimTime;
    String commentId;
    private int completeCount;
    private String createTime;
    private String deviceType;
    int examineStatus;
    long examineTime;
    private String href;
    private String id;
    private long lastTime;

    private String limitTime;
    String nextId;

    long offTime;
    private String opVedio;
    private Long proAmount;
    private int recommend;
    private long recommendExpired;
    int redbag;
    private String refreshTime;
    private int refreshTimes;
    private int remainderCount;
    private String remarker;
    private int status;
    private String subTime;
    private String submitId;
    private long topExpired;
    /**
     * Declares three int fields on one line; each has a getter and none has a setter.
     */
    int videoStatus, updateTimes, subCount;
    String videoReson;
    private int toped;
    /**
     * Public and defaulting to "", so code can read or write it directly and skip getTagName.
     */
    public String tagName = "";
    private String taskNo;
    private int taskStatus;
    private String textVerify;
    private String title;
    private int totalAcount;
    private String totalfee;
    private int totalRefresh;
    private String typeIcon;
    private String typeId;

    private String typeName;

    private String upSelf;
    private String updateTime;
    private String userIco;
    private String userId;
    private String userNo;

    public String getAlias() {
        return alias;
    }

    public Long getAmount() {
        return this.amount;
    }

    public int getApplyCount() {
        return this.applyCount;
    }

    public int getAutoRefresh() {
        return this.autoRefresh;
    }

    public int getBaseCount() {
        return this.baseCount;
    }

    public int getBatchCmpCount() {
        return this.batchCmpCount;
    }

    public int getBatchSubType() {
        return this.batchSubType;
    }

    public int getBonusCout() {
        return this.bonusCout;
    }

    public String getBonusId() {
        return this.bonusId;
    }

    public int getBonusSended() {
        return this.bonusSended;
    }

    public String getCheckFailReason() {
        return this.checkFailReason;
    }

    public int getCheckStaus() {
        return this.checkStaus;
    }

    public String getCheckTime() {
        return this.checkTime;
    }

    public int getCheckingCount() {
        return this.checkingCount;
    }

    public long getClaimTime() {
        return this.claimTime;
    }

    public String getCommentId() {
        return this.commentId;
    }

    public int getCompleteCount() {
        return this.completeCount;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public int getExamineStatus() {
        return this.examineStatus;
    }

    public long getExamineTime() {
        return this.examineTime;
    }

    public String getHref() {
        return this.href;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns 1 only when typeId is exactly the string "60", and 0 for any other value. Calling
     * equals on the literal means a null typeId gives 0 instead of throwing. For example, "60"
     * gives 1, while "060" or null gives 0.
     */
    @Override
    public int getItemType() {
        return "60".equals(this.typeId) ? 1 : 0;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public String getLimitTime() {
        return this.limitTime;
    }

    public String getNextId() {
        return this.nextId;
    }

    public long getOffTime() {
        return this.offTime;
    }

    public String getOpVedio() {
        return this.opVedio;
    }

    public Long getProAmount() {
        return this.proAmount;
    }

    public int getRecommend() {
        return this.recommend;
    }

    public long getRecommendExpired() {
        return this.recommendExpired;
    }

    public int getRedbag() {
        return this.redbag;
    }

    public String getRefreshTime() {
        return this.refreshTime;
    }

    public int getRefreshTimes() {
        return this.refreshTimes;
    }

    public int getRemainderCount() {
        return this.remainderCount;
    }

    public String getRemarker() {
        return this.remarker;
    }

    public int getStatus() {
        return this.status;
    }

    public int getSubCount() {
        return this.subCount;
    }

    public String getSubTime() {
        return this.subTime;
    }

    public String getSubmitId() {
        return this.submitId;
    }

    public String getTagName() {
        return this.tagName;
    }

    public String getTaskNo() {
        return this.taskNo;
    }

    public int getTaskStatus() {
        return this.taskStatus;
    }

    public String getTextVerify() {
        return this.textVerify;
    }

    public String getTitle() {
        return this.title;
    }

    public long getTopExpired() {
        return this.topExpired;
    }

    public int getToped() {
        return this.toped;
    }

    public int getTotalAcount() {
        return this.totalAcount;
    }

    public int getTotalRefresh() {
        return this.totalRefresh;
    }

    public String getTotalfee() {
        return this.totalfee;
    }

    public String getTypeIcon() {
        return this.typeIcon;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getUpSelf() {
        return this.upSelf;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public int getUpdateTimes() {
        return this.updateTimes;
    }

    public String getUserIco() {
        return this.userIco;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserNo() {
        return this.userNo;
    }

    public String getVideoReson() {
        return this.videoReson;
    }

    public int getVideoStatus() {
        return this.videoStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRecommendExpired(long recommendExpired) {
        this.recommendExpired = recommendExpired;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopExpired(long topExpired) {
        this.topExpired = topExpired;
    }

    public void setToped(int toped) {
        this.toped = toped;
    }
}
