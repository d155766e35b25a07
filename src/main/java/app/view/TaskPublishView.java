/*
 * Callback contract for a task publishing screen. It receives time options with a size, task
 * types, a publish result with id and title, task details, a calculated price as a boxed Long that
 * may be null, a title URL, and int results for isRealName and isNeedPb.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskTypeInfo;
import app.model.task.TaskTimeModel;

public interface TaskPublishView extends LoadingView{
    /**
     * Takes size first and the list second, while setTimes takes them in the opposite order.
     */
    void setSelect(int size, List<TaskTimeModel> time);

    void setTimes(List<TaskTimeModel> times, int size);

    void showTypeList(TaskTypeInfo taskTypeInfo);

    void publishSuccess(int taskId, String title);

    void showTaskDetail(TaskDetailInfo taskDetailInfo);

    void isRealName(int status);

    void showCalResult(Long taskPrice);

    void setTaskTitleUrl(String taskTitleUrl);

    void isNeedPb(int result);

    void goWithdrawMoney();
}
