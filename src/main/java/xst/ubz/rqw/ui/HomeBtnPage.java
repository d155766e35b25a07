/*
 * Pager adapter that turns each inner list passed to setFragments into one HomeBtnFragment page,
 * built on demand in getItem. The page count follows the outer list size and stays 0 until
 * setFragments is called.
 */
package xst.ubz.rqw.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import xst.ubz.rqw.info.MenuInfo;

public class HomeBtnPage extends FragmentStatePagerAdapter {
    List<List<MenuInfo>> itemList;

    public HomeBtnPage(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {

    }

    @Override
    public int getCount() {
        if (itemList != null) {
            return itemList.size();
        }

        return 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A null list, or a position at or past the outer list size, yields null instead of a
        // fragment.
        if (itemList != null && itemList.size() > position) {
            HomeBtnFragment fragment = new HomeBtnFragment();
            fragment.setdata(itemList.get(position));

            return fragment;
        }

        return null;
    }

    /**
     * Replaces the page data by reference; no notifyDataSetChanged call is made here.
     */
    public void setFragments(List<List<MenuInfo>> itemList) {
        this.itemList = itemList;
    }
}
