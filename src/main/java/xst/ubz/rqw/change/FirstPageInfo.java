/*
 * Holds the home page data that HomeFragment.setFirstPage spreads over its views: an amount in
 * fen, the menu and notice lists, one page of tasks and the top tasks. The class has getters only.
 */
package xst.ubz.rqw.change;

import java.util.List;

import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;

public class FirstPageInfo {
    //收益 分
    long  fstAmount;
    List<MenuInfo> menuList;
    List<MenuInfo> noticeList;
    TaskItemInfo pageTaskList;
    List<RecordInfo> topTaskList;

    /**
     * HomeFragment divides this by 100 with long division, so 1550 is shown as 15.
     */
    public long getFstAmount() {
        return fstAmount;
    }

    public List<MenuInfo> getMenuList() {
        return menuList;
    }

    public List<MenuInfo> getNoticeList() {
        return noticeList;
    }

    public TaskItemInfo getPageTaskList() {
        return pageTaskList;
    }

    public List<RecordInfo> getTopTaskList() {
        return topTaskList;
    }
}
