/*
 * Hosts two tabs, history and personal records, over a view pager, and keeps tab and page
 * selection in step through two listeners. initTab builds the tab entries from the title array,
 * then installs a pager adapter that creates each fragment on first request and caches it in the
 * fragments array. Clicking the back view finishes the activity.
 */
package xst.ubz.rqw.ui.task;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;
import xst.ubz.rqw.widget.tablayout.listener.CustomTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;

//战绩记录
public class SignDayRecordActivity extends BaseActivity {


    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String[] mSubTitles = {"历史战况", "我的战绩"};
    private ArrayList<CustomTabEntity> mSubTabEntities = new ArrayList<>();




    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_day_record;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTab();

    }

    @OnClick({R.id.tv_back})
    public void toClick(View v) {
        finish();
    }

    private void initTab() {
        for (int i = 0; i < mSubTitles.length; i++) {
            mSubTabEntities.add(new TabEntity(mSubTitles[i]));
        }
        commonTabLayout.setTabData(mSubTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager and page swipes move the tab, so each control keeps the
                // other in sync. Positions match because the titles and fragments are in the same
                // order.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });



        viewPager.setAdapter(new ViewPagerAdapter());
        // A limit of 2 keeps the other page attached while one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                commonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the history list and any other position is the personal list. The
            // array caches instances, so repeated calls return the same fragment.
            if (fragments[position] == null) {
                if (position == 0) {
                    fragments[position] = new SignDayHistoryFragment();
                } else {
                    fragments[position] = new SignDayMyFragment();
                }
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are never destroyed so the cached fragments stay alive
        }
    }

    /**
     * Its length of 2 sets getCount, so adding a tab also needs a matching title and a getItem
     * branch.
     */
    private Fragment[] fragments = new Fragment[2];

}
