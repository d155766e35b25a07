/*
 * Callback contract for a welfare screen: task data, rolling message items, an int reward amount
 * and a reward success signal. The last three have the same signatures as those in GameRewardView.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.MsgRollInfo;
import xst.ubz.rqw.info.task.TaskWelfareDataInfo;

public interface WelfareView extends LoadingView{
    void setTaskData(TaskWelfareDataInfo taskWelfareDataInfo);

    void setMsgList(List<MsgRollInfo> list);

    void rewardSuccess();

    void setRewardMoney(int money);
}
