package xst.ubz.rqw.change.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.change.FirstPageInfo;

/** The home page: gets the loaded first page (top tasks, menus, notices, task list). */
public interface FirstPageView extends LoadingView {
    void setFirstPage(FirstPageInfo pageInfo);
}
