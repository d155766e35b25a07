/*
 * Callback contract for a reward screen: rolling message items, game button info, an int reward
 * amount and a list of welfare task details. It also has parameterless reward signals.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.GameBtnInfo;
import xst.ubz.rqw.info.MsgRollInfo;
import xst.ubz.rqw.info.task.TaskWelfareInfo;

public interface GameRewardView extends LoadingView{
    void setMsgList(List<MsgRollInfo> list);

    void rewardGame91();

    void setGameInfo(GameBtnInfo gameBtnInfo);

    void rewardSuccess();

    void setRewardMoney(int money);

    void setQueryDetails(List<TaskWelfareInfo> taskWelfareInfoList);
}
