/*
 * Three-tab screen of user reports in which the tab strip and the ViewPager drive each other
 * through their listeners. Tab 0 holds CustomerUserReportFragment. Tabs 1 and 2 hold
 * CustomerReportFragment instances whose status is set to the tab position. Fragments are cached
 * in an array and never removed by the pager. Each onResume after the first reloads tab 0.
 */
package xst.ubz.rqw.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.base.BaseFragment;
import xst.ubz.rqw.ui.report.SearchReportListActivity;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;

public class CustomerReportActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The order matters: array index equals the pager position and the status value passed to tabs
     * 1 and 2.
     */
    private String[] tabTitles = {"未处理", "已处理", "已驳回"};
    private ArrayList<TabEntity> tabEntries = new ArrayList<>();

    /**
     * Stays null until TabPagerAdapter is constructed, which is why onResume checks it.
     */
    BaseFragment fragments[];

    @Override
    public int getContentViewId() {
        return R.layout.activity_customer_report;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.icon_back);
        ivSearch.setImageResource(R.mipmap.search_icon);
        tvTitle.setText("用户举报");
        initTab();
    }

    private void initTab() {
        commonTabLayout.setVisibility(View.VISIBLE);
        tabEntries.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntries.add(new SimpleTabEntity(tabTitles[i]));
        }

        // A tab click moves the pager, and onPageSelected below moves the tab back in step on
        // swipes.
        commonTabLayout.setTabData(tabEntries);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.setAdapter(new TabPagerAdapter());
        // A limit of 2 with only 3 pages keeps every page attached once visited.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter() {
            super(getSupportFragmentManager());
            // The size 3 matches getCount and tabTitles.
            fragments = new BaseFragment[3];
        }

        @Override
        public Fragment getItem(int position) {
            // Each slot is created once and reused. setStatus runs on every getItem call, e.g.
            // position 2 returns the cached CustomerReportFragment after setStatus(2).
            if (position == 0) {
                if (fragments[position] == null) {
                    fragments[position] = new CustomerUserReportFragment();
                }
            } else {
                if (fragments[position] == null) {
                    fragments[position] = new CustomerReportFragment();
                }
            }
            BaseFragment fragment = fragments[position];
            if (fragment instanceof CustomerReportFragment) {
                CustomerReportFragment commentsOrderFragment = (CustomerReportFragment) fragment;
                commentsOrderFragment.setStatus(position);
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Left empty without calling super, so the pager never removes or destroys a page's
         * fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                Intent intent = new Intent(this, SearchReportListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * False until the first onResume, so tab 0 is reloaded only on later returns to this screen,
     * such as coming back from search.
     */
    boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        // The cast relies on getItem always putting CustomerUserReportFragment in slot 0.
        if (resumed && fragments != null && fragments.length > 0) {
            if (fragments[0] != null) {
                ((CustomerUserReportFragment) fragments[0]).reload();
            }
        }

        resumed = true;
    }
}
