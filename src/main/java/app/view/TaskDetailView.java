/*
 * Callback contract for a task detail screen. It receives detail and item data, comments, grab
 * results with a status string, action and reward outcomes as a code and message, an int status
 * and count, a share URL, and a request to dismiss a dialog.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.task.GrabSuccess;
import xst.ubz.rqw.info.task.TaskCommentInfo;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;

public interface TaskDetailView extends LoadingView{
    void showTaskDetail(TaskDetailInfo taskDetailInfo);

    void showTaskItem(TaskItemInfo taskItemInfo);

    void showComments(List<TaskCommentInfo> taskCommentInfoList);

    void showGrabSuccess(String status, GrabSuccess grabSuccess);

    void showActionResult(int code, String msg);

    void showRewardError(int code, String msg);

    void showStatus(int status);

    void showCount(int count);

    void showShareUrl(String shareUrl);

    void dismissDialog();
}
