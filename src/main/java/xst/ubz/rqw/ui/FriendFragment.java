/*
 * Shows the fragment_friend layout and does nothing more, since initAllMembersView is empty.
 */
package xst.ubz.rqw.ui;

import android.os.Bundle;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseFragment;

public class FriendFragment extends BaseFragment
{
    @Override
    public int getContentViewId()
    {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState)
    {

    }

}
