/*
 * Callback contract delivering a MyFriendInfo list and the list position of a successful follow
 * action.
 */
package app.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.me.MyFriendInfo;

public interface FollowView extends LoadingView{
    void setFollowList(MyFriendInfo myFriendInfo);

    void dealtFollowSuccess(int position);
}
