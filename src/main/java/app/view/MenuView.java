/*
 * Callback contract passing a list of MenuInfo entries as task data to a LoadingView implementer.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.MenuInfo;

public interface MenuView extends LoadingView{
    void setTaskData(List<MenuInfo> list);
}
