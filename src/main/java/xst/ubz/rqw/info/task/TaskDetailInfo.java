/*
 * Holds the full set of values for one task as a Serializable bean: counts, amounts, times,
 * statuses, nested user, analysis and step objects, and two CheckPics lists. Several getters put a
 * default into a null or empty field on first read and store it, so reading changes the object.
 * Boxed fields without such a getter return null when unset, so callers must check before
 * unboxing. Writing an instance with java.io object streams needs every non-null nested object to
 * be Serializable as well.
 */
package xst.ubz.rqw.info.task;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.info.message.AppealMemberInfo;

public class TaskDetailInfo implements Serializable {

    private long accoutId;

    /**
     * Boxed Long, so getAmount returns null until setAmount is called; unboxing that null throws
     * NullPointerException.
     */
    private Long amount;

    private Long applyCount;

    /**
     * Null until setApplyed is called or until getApplyed first runs and stores 0.
     */
    private Integer applyed;

    private int autoRefresh;

    private int bagBalance;

    /**
     * Package-private, like bags, favCheck, faved, memberAmout, oneHour, proDays, shSuccessCount,
     * shareFlag, subType and taskPercent, so code in this package can assign them directly even
     * where no setter exists.
     */
    int bagCount;

    private Long bagPrice;

    private int bagSend;

    int bags;

    private String batchSubId;

    private AppealMemberInfo batchSubInfo;

    private int batchSubType;

    private int bonusFlag;

    private int checkDays;

    /**
     * A separate list from taskDetails below, though both hold CheckPics; setting one leaves the
     * other untouched.
     */
    private ArrayList<CheckPics> checkPics;

    /**
     * Null until set; getCheckStaus then reports and stores 10000.
     */
    private Integer checkStaus;

    private String checkTime;

    private Long checkingCount;

    private Integer collected;

    private long commission;

    private Long completeCount;

    private Integer deviceType;

    private long endTime;

    private String examineText;

    private Long expiredTime;

    private int extraAmount;

    int favCheck;

    int faved;

    private int frisk;

    /**
     * Public, so it can be assigned directly as well as through setHref; both paths write the same
     * field.
     */
    public String href;

    private String id;

    /**
     * Starts at -1, not 0; only setLastTime changes it.
     */
    private long lastTime = -1;

    private int limitTime;

    long memberAmout;

    int oneHour;

    private String opVedio;

    private Long proAmount;

    int proDays;

    private UserDetail puber;

    private Long recommend;

    private int refreshStep;

    private String refreshTime;

    private String refreshTimes;

    private int rejectCount;

    private String remainderCount;

    private String remarker;

    private int repeateTimes;

    private int shCount;

    int shSuccessCount;

    int shareFlag;

    private int status;

    List<TaskStepDetailsInfo> stepDetails;

    private String subId;

    private String subPics;

    private Long subTime;

    int subType;

    private String submitId;

    private Long taskAmout;

    private TaskAnalysisBean taskAnalysisDto;

    private TaskInfo taskDetail;

    private ArrayList<CheckPics> taskDetails;

    private String taskId;

    private String taskNo;

    int taskPercent;

    String taskRule;

    TaskSuperiorInfo taskSuperiorInfo;

    private String taskTypeName;

    /**
     * Starts as "", so getTextVerify returns an empty string rather than null until setTextVerify
     * is called with another value.
     */
    private String textVerify = "";

    private String title;

    private long topExpired;

    private Long toped;

    private long totalAcount;

    private Long totalfee;

    private int tsCount;

    private String typeIcon;

    private String typeId;

    private int upSelf;

    private UserDetail userDetail;

    private String videoReson;

    private int videoStatus;

    private int viewTimes;

    /**
     * Starts at 1; only setRepeated changes it.
     */
    private int repeated = 1;

    private String tagName = "";

    /**
     * signId and taskSpan have no setters, so they keep -1 and 1 unless changed by reflection.
     */
    private int signId = -1;

    private int taskSpan = 1;

    /**
     * Starts as "", which getScore treats as empty and replaces with "5.0" on first read; with no
     * setter, only code in this package can store another value.
     */
    String score = "";


    public long getAccoutId() {
        return accoutId;
    }

    public Long getAmount() {
        return amount;
    }

    /**
     * Replaces a null count with 0L and keeps it, so later reads see 0 until setApplyCount(null)
     * clears it again.
     */
    public Long getApplyCount() {
        if (applyCount == null) {
            applyCount = 0L;
        }
        return applyCount;
    }

    public Integer getApplyed() {
        if (applyed == null) {
            applyed = 0;
        }
        return applyed;
    }

    public int getAutoRefresh() {
        return autoRefresh;
    }

    public int getBagBalance() {
        return bagBalance;
    }

    public int getBagCount() {
        return bagCount;
    }

    public Long getBagPrice() {
        return bagPrice;
    }

    public int getBagSend() {
        return bagSend;
    }

    public int getBags() {
        return bags;
    }

    public String getBatchSubId() {
        return batchSubId;
    }

    public AppealMemberInfo getBatchSubInfo() {
        return batchSubInfo;
    }

    public int getBatchSubType() {
        return batchSubType;
    }

    public int getBonusFlag() {
        return bonusFlag;
    }

    public int getCheckDays() {
        return checkDays;
    }

    public ArrayList<CheckPics> getCheckPics() {
        return checkPics;
    }

    /**
     * Example: a fresh object returns 10000; after setCheckStaus(3) it returns 3; after
     * setCheckStaus(null) it returns 10000 again.
     */
    public Integer getCheckStaus() {
        if (checkStaus == null) {
            checkStaus = 10000;
        }
        return checkStaus;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public Long getCheckingCount() {
        return checkingCount;
    }

    public Integer getCollected() {
        return collected;
    }

    public long getCommission() {
        return commission;
    }

    /**
     * Same null-to-0L rule as getApplyCount; the stored 0 survives until setCompleteCount replaces
     * it.
     */
    public Long getCompleteCount() {
        if (completeCount == null) {
            completeCount = 0L;
        }
        return completeCount;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExamineText() {
        return examineText;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public int getExtraAmount() {
        return extraAmount;
    }

    public int getFavCheck() {
        return favCheck;
    }

    public int getFaved() {
        return faved;
    }

    public int getFrisk() {
        return frisk;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public long getMemberAmout() {
        return memberAmout;
    }

    public int getOneHour() {
        return oneHour;
    }

    public String getOpVedio() {
        return opVedio;
    }

    public Long getProAmount() {
        return proAmount;
    }

    public int getProDays() {
        return proDays;
    }

    public UserDetail getPuber() {
        return puber;
    }

    public Long getRecommend() {
        return recommend;
    }

    public int getRefreshStep() {
        return refreshStep;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public String getRefreshTimes() {
        return refreshTimes;
    }

    public int getRejectCount() {
        return rejectCount;
    }

    public String getRemainderCount() {
        return remainderCount;
    }

    /**
     * Turns null into "" and keeps it; a string that is already empty is returned as is.
     */
    public String getRemarker() {
        if (remarker == null) {
            remarker = "";
        }
        return remarker;
    }

    public int getRepeateTimes() {
        return repeateTimes;
    }

    public int getRepeated() {
        return repeated;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so either becomes "5.0" and is stored; e.g.
     * "4.2" is returned unchanged.
     */
    public String getScore() {
        if (TextUtils.isEmpty(score)) {
            score = "5.0";
        }
        return score;
    }

    public int getShCount() {
        return shCount;
    }

    public int getShSuccessCount() {
        return shSuccessCount;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public int getSignId() {
        return signId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<TaskStepDetailsInfo> getStepDetails() {
        return stepDetails;
    }

    public String getSubId() {
        return subId;
    }

    public String getSubPics() {
        return subPics;
    }

    /**
     * Null becomes 0L and is stored, so callers can unbox the result without a null check.
     */
    public Long getSubTime() {
        if (subTime == null) {
            subTime = 0L;
        }
        return subTime;
    }

    public int getSubType() {
        return subType;
    }

    public String getSubmitId() {
        return submitId;
    }

    public String getTagName() {
        return tagName;
    }

    public Long getTaskAmout() {
        return taskAmout;
    }

    public TaskAnalysisBean getTaskAnalysisDto() {
        return taskAnalysisDto;
    }

    public TaskInfo getTaskDetail() {
        return taskDetail;
    }

    /**
     * Returns the stored list itself, distinct from getCheckPics.
     */
    public ArrayList<CheckPics> getTaskDetails() {
        return taskDetails;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public int getTaskPercent() {
        return taskPercent;
    }

    public String getTaskRule() {
        return taskRule;
    }

    public int getTaskSpan() {
        return taskSpan;
    }

    public TaskSuperiorInfo getTaskSuperiorInfo() {
        return taskSuperiorInfo;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTextVerify() {
        return textVerify;
    }

    public String getTitle() {
        return title;
    }

    public long getTopExpired() {
        return topExpired;
    }

    public Long getToped() {
        return toped;
    }

    public long getTotalAcount() {
        return totalAcount;
    }

    public Long getTotalfee() {
        return totalfee;
    }

    public int getTsCount() {
        return tsCount;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public String getTypeId() {
        return typeId;
    }

    public int getUpSelf() {
        return upSelf;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public String getVideoReson() {
        return videoReson;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setApplyCount(Long applyCount) {
        this.applyCount = applyCount;
    }

    public void setApplyed(Integer applyed) {
        this.applyed = applyed;
    }

    public void setBagCount(int bagCount) {
        this.bagCount = bagCount;
    }

    public void setBags(int bags) {
        this.bags = bags;
    }

    public void setBatchSubId(String batchSubId) {
        this.batchSubId = batchSubId;
    }

    public void setBatchSubType(int batchSubType) {
        this.batchSubType = batchSubType;
    }

    public void setCheckDays(int checkDays) {
        this.checkDays = checkDays;
    }

    public void setCheckPics(ArrayList<CheckPics> checkPics) {
        this.checkPics = checkPics;
    }

    public void setCheckStaus(Integer checkStaus) {
        this.checkStaus = checkStaus;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckingCount(Long checkingCount) {
        this.checkingCount = checkingCount;
    }

    public void setCollected(Integer collected) {
        this.collected = collected;
    }

    public void setCompleteCount(Long completeCount) {
        this.completeCount = completeCount;
    }

    /**
     * Boxed Integer with no defaulting getter, so getDeviceType returns null until this is called.
     */
    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExamineText(String examineText) {
        this.examineText = examineText;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setOpVedio(String opVedio) {
        this.opVedio = opVedio;
    }

    public void setProAmount(Long proAmount) {
        this.proAmount = proAmount;
    }

    public void setRecommend(Long recommend) {
        this.recommend = recommend;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setRefreshTimes(String refreshTimes) {
        this.refreshTimes = refreshTimes;
    }

    public void setRemainderCount(String remainderCount) {
        this.remainderCount = remainderCount;
    }

    public void setRemarker(String remarker) {
        this.remarker = remarker;
    }

    public void setRepeateTimes(int repeateTimes) {
        this.repeateTimes = repeateTimes;
    }

    public void setRepeated(int repeated) {
        this.repeated = repeated;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStepDetails(List<TaskStepDetailsInfo> stepDetails) {
        this.stepDetails = stepDetails;
    }

    public void setSubmitId(String submitId) {
        this.submitId = submitId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTaskDetails(ArrayList<CheckPics> taskDetails) {
        this.taskDetails = taskDetails;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTextVerify(String textVerify) {
        this.textVerify = textVerify;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopExpired(long topExpired) {
        this.topExpired = topExpired;
    }

    public void setToped(Long toped) {
        this.toped = toped;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException; e.g.
     * setTotalAcount(250L) stores 250.
     */
    public void setTotalAcount(Long totalAcount) {
        this.totalAcount = totalAcount;
    }

    public void setTotalfee(Long totalfee) {
        this.totalfee = totalfee;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }
}
