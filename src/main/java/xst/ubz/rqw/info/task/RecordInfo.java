/*
 * Holds one task entry with amounts, average times, counters, type data and display strings,
 * several of them public fields. Getters mostly return fields unchanged, and some fields also have
 * setters. getCompleteCount is different: it rewrites an empty count to "0" before returning it.
 * The public fields and their setters write the same storage, so either path changes what the
 * getters return.
 */
package xst.ubz.rqw.info.task;

import android.text.TextUtils;

public class RecordInfo {
    /**
     * Boxed Long, so getAmount can return null, and unboxing that result throws
     * NullPointerException; proAmount behaves the same way.
     */
    Long amount;
    /**
     * Stored as primitive longs, so getAvgDone and getAvgExamine box a value that is never null, 0
     * when unset, unlike getAmount.
     */
    long avgDone, avgExamine;
    int bagCount, bonusFlag, cmplete;
    /**
     * Public, so reading the field directly can still give null or "", because only
     * getCompleteCount applies the "0" default.
     */
    public String completeCount;
    int deviceType;
    public String icon;
    String id;
    String link;
    public String money;
    public String number;
    String poolId;
    Long proAmount;
    public int recommend;
    String remainderCount;
    public String remaining;
    public String tagName;
    String taskNo;
    String taskStatus;
    String title;
    public int toped;
    String typeIcon;
    /**
     * An int here, whereas MyTask keeps typeId as a String.
     */
    int typeId;
    public String typeName;
    public String userIco;
    public int userlevel;
    /**
     * Starts at -1 rather than 0, so getMemberType returns -1 until a value is assigned, which
     * keeps an unset member type apart from a real 0.
     */
    private int memberType = -1;

    public Long getAmount() {
        return this.amount;
    }

    public Long getAvgDone() {
        return this.avgDone;
    }

    public Long getAvgExamine() {
        return this.avgExamine;
    }

    public int getBagCount() {
        return this.bagCount;
    }

    public int getBonusFlag() {
        return this.bonusFlag;
    }

    public int getCmplete() {
        return this.cmplete;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string. In that case the field
     * itself is set to "0", so the getter changes the object and later direct reads of the public
     * field also see "0". For example, null returns "0" and leaves "0" stored, while "12" returns
     * "12" unchanged.
     */
    public String getCompleteCount() {
        if (TextUtils.isEmpty(this.completeCount)) {
            this.completeCount = "0";
        }
        return this.completeCount;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public String getId() {
        return this.id;
    }

    public String getLink() {
        return this.link;
    }

    public int getMemberType() {
        return this.memberType;
    }

    public String getPoolId() {
        return this.poolId;
    }

    public Long getProAmount() {
        return this.proAmount;
    }

    /**
     * recommend, toped and userlevel are public fields that also have setters, and both routes
     * write the same field.
     */
    public int getRecommend() {
        return this.recommend;
    }

    public String getRemainderCount() {
        return this.remainderCount;
    }

    public String getTaskNo() {
        return this.taskNo;
    }

    public String getTaskStatus() {
        return this.taskStatus;
    }

    public String getTitle() {
        return this.title;
    }

    public int getToped() {
        return this.toped;
    }

    public String getTypeIcon() {
        return this.typeIcon;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getUserIco() {
        return this.userIco;
    }

    public int getUserlevel() {
        return this.userlevel;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProAmount(Long proAmount) {
        this.proAmount = proAmount;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRemainderCount(String remainderCount) {
        this.remainderCount = remainderCount;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToped(int toped) {
        this.toped = toped;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public void setUserIco(String userIco) {
        this.userIco = userIco;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }
}
