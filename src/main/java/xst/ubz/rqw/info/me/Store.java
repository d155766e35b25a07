/*
 * Read-only record combining ids, bill and complaint counts kept as strings, a nested UserDetail
 * and UserScoreInfo, and timestamps. getScore is the only getter with logic: it puts "5.0" in
 * place of a null or empty score.
 */
package xst.ubz.rqw.info.me;

import android.text.TextUtils;

import xst.ubz.rqw.info.task.UserDetail;

public class Store {

    String bname;

    private int id;
    private String name;
    private int userId;
    /**
     * Starts as "", so the first getScore call replaces it with "5.0" unless a non-empty value was
     * set first.
     */
    String score = "";
    UserScoreInfo userScoreO;
    /**
     * Returns the userScoreO field; the getter name and the field name differ.
     */
    public UserScoreInfo getScoreInfo() {
        return userScoreO;
    }
    private UserDetail userDetailVO;
    private String aplyBill;
    private String totalBill;
    private String appeals;
    private String completeBill;
    private String complaints;
    private String complainteds;
    private String taskCount;
    int friends;
    private String createTime;

    public String getAplyBill() {
        return aplyBill;
    }

    public String getAppeals() {
        return appeals;
    }

    public String getBname() {
        return bname;
    }

    public String getComplainteds() {
        return complainteds;
    }

    public String getComplaints() {
        return complaints;
    }

    public String getCompleteBill() {
        return completeBill;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFriends() {
        return friends;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * TextUtils.isEmpty is true for both null and "". The default is written back into the field,
     * so this getter changes state: with score "", the first call sets score to "5.0" and returns
     * it, and later reads see "5.0" as stored.
     */
    public String getScore() {
        if (TextUtils.isEmpty(score)) {
            score = "5.0";
        }
        return score;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public String getTotalBill() {
        return totalBill;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    private String updateTime;
    public UserDetail getUserDetailVO() {
        return userDetailVO;
    }

    public int getUserId() {
        return userId;
    }
}
