/*
 * Holds data for a resubmission: an apply text and its index, a list of TaskStepDetailsInfo
 * pictures, and the submit and task ids.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class RestartUploadInfo {
    String applyText;
    /**
     * Starts at -1, so an index that was never set reads as -1 rather than the valid position 0.
     */
    int applyTextIndex = -1;
    List<TaskStepDetailsInfo> checkPics;
    String submitId, taskId;

    public String getApplyText() {
        return applyText;
    }

    public int getApplyTextIndex() {
        return applyTextIndex;
    }

    public List<TaskStepDetailsInfo> getCheckPics() {
        return checkPics;
    }

    public String getSubmitId() {
        return submitId;
    }

    public String getTaskId() {
        return taskId;
    }
}
