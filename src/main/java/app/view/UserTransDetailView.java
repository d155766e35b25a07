/*
 * Callback contract delivering UserTansDetailInfo data and a parameterless signal after a cancel
 * succeeds.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.me.UserTansDetailInfo;

public interface UserTransDetailView extends LoadingView {
    void showData(UserTansDetailInfo detailInfo);

    void cancelSuccess();
}
