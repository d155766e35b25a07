/*
 * Callback contract giving task details and a reply result as a status string and list position.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.task.TaskDetailInfo;

public interface TaskReplyView extends LoadingView{
    void showTaskDetail(TaskDetailInfo taskDetailInfo);

    void toReplySuccess(String status, int position);
}
