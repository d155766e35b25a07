package xst.ubz.rqw.change.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.me.MyCenterInfo;

/** The "me" page: account info, refresh count, unread dot and banner. */
public interface MyCenterView extends LoadingView {
    void setCenterInfo(MyCenterInfo info);

    void setRefresh(int refreshCount);

    void setUnRead(boolean unread);

    void setBannerList(List<MenuInfo> bannerList);
}
