/*
 * Hosts three task pages behind a tab bar, one OneHourTaskFragment per tab. Selecting a tab moves
 * the ViewPager, and selecting a page moves the tab, so both stay on the same index. The pager
 * adapter keeps each fragment in the fragments array and sets its hour in every getItem and
 * instantiateItem call. Titles, fragments and hour values are matched by index 0 to 2.
 */
package xst.ubz.rqw.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;

public class OneHourTaskActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.vp_hour)
    ViewPager vpHour;
    @BindView(R.id.sub_tablayout)
    CommonTabLayout commonTabLayout;

    ViewPagerAdapter mAdapter;
    /**
     * The index matches the tab and the page. A slot stays null until the adapter first creates or
     * restores that page.
     */
    OneHourTaskFragment fragments[] = new OneHourTaskFragment[3];
    /**
     * Its length must equal fragments.length, because the tab count comes from this array and the
     * page count from fragments.
     */
    private String[] titleStr = {"一小时","30分钟","15分钟"};
    private ArrayList<TabEntity> mSubTabEntities = new ArrayList<>();

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        ivLeft.setImageResource(R.mipmap.back_white);
        initTab();
    }

    //初始化tablayout
    private void initTab(){
        // Clearing first keeps a repeated initTab call from duplicating tabs.
        mSubTabEntities.clear();
        for (int i = 0; i < titleStr.length; i++) {
            mSubTabEntities.add(new SimpleTabEntity(titleStr[i]));
        }
        commonTabLayout.setTabData(mSubTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position){
                // Moving the pager also fires onPageSelected, which selects this same tab again.
                vpHour.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mAdapter = new OneHourTaskActivity.ViewPagerAdapter();
        vpHour.setAdapter(mAdapter);
        vpHour.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab bar in step when the user swipes.
                commonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.ll_left})
    public void onClick() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_one_hour;
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment is created only for an empty slot, but the hour is set every time, so a
            // cached fragment gets it too. Position 0 gets 1, position 1 gets 3, and position 2
            // gets 2.
            if (fragments[position] == null) {
                fragments[position] = new OneHourTaskFragment();
            }
            if (position == 0) {
                fragments[position].setHour(1);
            } else if (position == 1) {
                fragments[position].setHour(3);
            } else if (position == 2) {
                fragments[position].setHour(2);
            }

            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A restored fragment is returned without getItem, so its hour is applied here too.
            OneHourTaskFragment fragment = (OneHourTaskFragment) super.instantiateItem(container, position);
            // Storing the fragment first means the getItem call below sets the hour on this
            // instance instead of creating a new one.
            fragments[position] = fragment;
            getItem(position);
            return fragment;
        }

        @Override
        public int getCount() {
            // Three pages, one per array slot.
            return fragments.length;
        }

        /**
         * The superclass isn't called, so this adapter neither removes a page's fragment nor saves
         * its state when the page leaves the pager's range. The array keeps the instance.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
