/*
 * Carries a set of values that are mostly read-only: texts, account and submit ids, times, a
 * CheckPics list and a UserDetail. Only preId and nextId have setters. The other private fields
 * have no constructor or setter, so they can be filled only by reflection. The package-private
 * applyTime and examineText can also be assigned by code in this package.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class TaskCmpCheck {

    private String applyText;

    long applyTime;

    private List<CheckPics> checkPics;

    private String checkedAccount;

    String examineText;

    String nextId;

    private String nextSubmitTime;

    String preId;

    private String replyText;

    private String submitId;

    private String submitTime;

    private String taskId;

    private String unCheckAccout;

    private UserDetail userDetailVO;

    public String getApplyText() {
        return applyText;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public List<CheckPics> getCheckPics() {
        return checkPics;
    }

    public String getCheckedAccount() {
        return checkedAccount;
    }

    public String getExamineText() {
        return examineText;
    }

    public String getNextId() {
        return nextId;
    }

    public String getNextSubmitTime() {
        return nextSubmitTime;
    }

    public String getPreId() {
        return preId;
    }

    public String getReplyText() {
        return replyText;
    }

    public String getSubmitId() {
        return submitId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUnCheckAccout() {
        return unCheckAccout;
    }

    public UserDetail getUserDetailVO() {
        return userDetailVO;
    }

    /**
     * preId and nextId are the only values a caller can reassign; every other field keeps whatever
     * it was first filled with.
     */
    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public void setPreId(String preId) {
        this.preId = preId;
    }
}
