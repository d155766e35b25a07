/*
 * Callback contract that hands a screen a banner list of MenuInfo and a WeekStart list passed with
 * an int named twist.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.friend.WeekStart;

public interface BannerWeekView extends LoadingView{
    void setBannerList(List<MenuInfo> infoList);

    void setWeekList(List<WeekStart> xList, int twist);
}
