/*
 * Read-only holder for the detail of one sub-item: its own id and the ids of its neighbours,
 * several counts, text fields and two picture lists. Nothing in the class writes the fields, so
 * any that are not filled read as 0 or null.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class BagTaskDetailInfo {
    private String childId;
    /**
     * Either neighbour id may be null when it is not supplied, so check it before using it to move
     * to another item.
     */
    private String preSubId;
    private String nextSubId;
    private String userInfo;
    private int totalCount;
    private int subCount;
    private int cmpCount;
    private int failCount;
    private String examineText;
    private String subPics;
    private List<TaskStepDetailsInfo> checkPics;
    private List<TaskStepDetailsInfo> pictureUrls;

    public String getChildId() {
        return childId;
    }

    public String getPreSubId() {
        return preSubId;
    }

    public String getNextSubId() {
        return nextSubId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getSubCount() {
        return subCount;
    }

    public int getCmpCount() {
        return cmpCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public String getExamineText() {
        return examineText;
    }

    public String getSubPics() {
        return subPics;
    }

    public List<TaskStepDetailsInfo> getCheckPics() {
        return checkPics;
    }

    public List<TaskStepDetailsInfo> getPictureUrls() {
        return pictureUrls;
    }
}
