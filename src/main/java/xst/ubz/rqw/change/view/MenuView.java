package xst.ubz.rqw.change.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.MenuInfo;

/** The discovery grid: its menu entries and whether there are unread messages. */
public interface MenuView extends LoadingView {
    void showMenus(List<MenuInfo> menus);

    void setUnRead(boolean unread);
}
