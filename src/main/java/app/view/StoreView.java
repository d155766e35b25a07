/*
 * Callback contract for a store page: store data, published task info, a follow result by list
 * position and a parameterless blackSuccess signal.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.me.Store;
import xst.ubz.rqw.info.task.MyTaskInfo;

public interface StoreView extends LoadingView{
    void showStoreData(Store store);

    void dealtFollowSuccess(int position);

    void blackSuccess();

    void showPublishTask(MyTaskInfo myTaskInfo);
}
