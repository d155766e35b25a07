/*
 * Callback contract for a task management screen. It receives published task data, rejection and
 * review lists, modification counts and logs, one-hour and superior task info, top-order time and
 * dynamic records. Many callbacks carry a String status or an int code or id with their data.
 * Implementers must also supply LoadingView's methods.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.task.MangerDynamicRecordsInfo;
import xst.ubz.rqw.info.task.ModifyTaskCountInfo;
import xst.ubz.rqw.info.task.ModifyTaskInfo;
import xst.ubz.rqw.info.task.MyTaskInfo;
import xst.ubz.rqw.info.task.OneHourInfo;
import xst.ubz.rqw.info.task.OrderInfo;
import xst.ubz.rqw.info.task.RejectAndExamineInfo;
import xst.ubz.rqw.info.task.TaskCmpCheck;
import xst.ubz.rqw.info.task.TaskSuperiorInfo;

public interface TaskManageView extends LoadingView {

    void showPublishDetailTask(TaskCmpCheck taskCmpCheck);

    void showPublishTask(MyTaskInfo myTaskInfo);

    void taskUpdateSuccess(int code);

    void taskDetailError(int code, String msg);

    void setConfig(String config, String status);

    void addModifyTaskCount(String status);

    void setSubList(RejectAndExamineInfo rejectAndExamineInfo);

    /**
     * Ties a status string to a list position rather than to a task id.
     */
    void setRefreshTime(int position, String status);

    void setModify(boolean isModify, String status);

    void setModifyTaskCount(ModifyTaskCountInfo modifyTaskCountInfo, String status);

    void onHourSuccess(int id);

    void setLogs(List<ModifyTaskInfo> list);

    /**
     * Takes an int amount, unlike the parameterless goWithdrawMoney in TaskPublishView.
     */
    void goWithdrawMoney(int money);

    void setOneHourInfo(OneHourInfo oneHourInfo);

    void setSuperTask(TaskSuperiorInfo taskSuperiorInfo);

    void setTopTime(OrderInfo orderInfo, int id);

    void setDynamicList(MangerDynamicRecordsInfo dynamicRecordsInfo);
}
