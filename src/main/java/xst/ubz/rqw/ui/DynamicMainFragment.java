/*
 * Hosts two DynamicFragment pages in a ViewPager under a tab bar, with the second page set to
 * recommend mode. The tabs and the pager adapter are built once, on the first lazyLoad call where
 * the fragment is prepared and visible. Tab selection moves the pager, and page changes move the
 * selected tab, so the two stay in step.
 */
package xst.ubz.rqw.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.LazyBaseFragment;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;

public class DynamicMainFragment extends LazyBaseFragment
{
    @BindView(R.id.common_tablayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.vp_common)
    ViewPager viewPager;
    /**
     * The array length sets the page count, and index 1 is the page that ViewPagerAdapter puts
     * into recommend mode.
     */
    private String[] titleStr = new String[]{"关注", "推荐"};
    private ArrayList<TabEntity> mSubTabEntities = new ArrayList<>();
    private DynamicFragment[] fragments;

    @Override
    public int getContentViewId()
    {
        return R.layout.fragment_main_dynamic;
    }

    /**
     * Unlike DynamicFragment, this method does not call lazyLoad, so the tabs are built only when
     * lazyLoad is called from outside this method.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState)
    {
        isPrepared = true;
    }

    @Override
    protected void lazyLoad()
    {
        if (!isPrepared || !isVisible)
        { //不可见不加载
            return;
        }
        // An empty tab list means initTab has not run yet, which stops a second call from adding
        // another pager adapter and set of listeners.
        if (mSubTabEntities == null || mSubTabEntities.size() == 0)
        {
            initTab();
        }
    }

    private void dealUmEvent(String title)
    {
        Map<String, String> params = new HashMap<>();
        params.put("dy", "click_tab_" + title);
    }

    private void initTab()
    {
        commonTabLayout.setVisibility(View.VISIBLE);
        mSubTabEntities.clear();
        for (int i = 0; i < titleStr.length; i++)
        {
            mSubTabEntities.add(new SimpleTabEntity(titleStr[i]));
        }
        commonTabLayout.setTabData(mSubTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                viewPager.setCurrentItem(position);
                // The bounds check keeps the title lookup safe if the tab layout reports a
                // position that has no matching title.
                if (titleStr != null && position < titleStr.length)
                {
                    dealUmEvent(titleStr[position]);
                }
            }

            @Override
            public void onTabReselect(int position)
            {

            }
        });

        viewPager.setAdapter(new ViewPagerAdapter());
        // A limit of 2 covers both pages, so the pager keeps both fragments alive instead of
        // rebuilding one when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }


            @Override
            public void onPageSelected(int position)
            {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    /**
     * Uses the child fragment manager because its pages are nested inside this fragment.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter
    {
        public ViewPagerAdapter()
        {
            super(getChildFragmentManager());
            // The cache array is created together with the adapter, so each new adapter starts
            // with empty slots.
            fragments = new DynamicFragment[titleStr.length];
        }

        @Override
        public Fragment getItem(int position)
        {
            // Each slot is created once and then reused, and setRecommend is applied on every
            // call, so the flag is already set before the pager attaches the page and builds its
            // views.
            if (fragments[position] == null)
            {
                fragments[position] = new DynamicFragment();
            }
            boolean recommend = false;
            if (position == 1)
            {
                recommend = true;
            }
            fragments[position].setRecommend(recommend);
            return fragments[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
        }

        @Override
        public int getCount()
        {
            return titleStr.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titleStr[position];
        }
    }
}
