/*
 * Shows commission details in six pages, one per period tab from "今天" to "上月". The tab bar and
 * ViewPager follow each other: selecting a tab moves the pager, and swiping moves the tab. Pages
 * are UnionMoneyDetailFragment instances cached in the fragments array, and each is given its
 * period as index + 1.
 */
package xst.ubz.rqw.ui.union;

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
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;

/**
 * 我的返佣明细--activity
 */
public class UnionMoneyDetailActivity extends BaseActivity {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Its length sets the page count and must equal the number of tab titles, six.
     */
    UnionMoneyDetailFragment[] fragments = new UnionMoneyDetailFragment[6];
    /**
     * This order fixes the period numbers: "今天" is 1, "昨天" 2, and so on through "上月" 6.
     */
    private String[] mSubTitles = {"今天", "昨天", "本周", "上周", "本月", "上月"};
    private ArrayList<TabEntity> mSubTabEntities = new ArrayList<>();


    @Override
    public int getContentViewId() {
        return R.layout.activity_union_money_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("我的返佣明细");
        ivBack.setImageResource(R.drawable.left_trip_back);
        // The tabs are set up before the pager, so the two sets of listeners are in place
        // together.
        initTab();
        initViewPage();
    }

    private void initTab() {
        for (int i = 0; i < mSubTitles.length; i++) {
            mSubTabEntities.add(new SimpleTabEntity(mSubTitles[i]));
        }
        commonTabLayout.setTabData(mSubTabEntities);
        commonTabLayout.setTextBackgroundRes(R.drawable.shape_common_tab_item_bg);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab background resource is applied again on each selection before the pager
                // moves.
                commonTabLayout.setTextBackgroundRes(R.drawable.shape_common_tab_item_bg);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initViewPage() {
        // Keeps up to three pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new ViewPagerAdapter());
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

    @OnClick({R.id.ll_left})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_left://返回
                finish();
                break;
        }
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        /**
         * The empty override skips FragmentStatePagerAdapter's removal step, so pages that leave
         * the offscreen range are not torn down.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        /**
         * Creates a fragment only the first time a position is asked for and reuses it after that.
         * setTimeSpan runs on every call, so position 2 ("本周") always gets period 3.
         */
        @Override
        public Fragment getItem(int position) {
            if (fragments[position] == null) fragments[position] = new UnionMoneyDetailFragment();
            fragments[position].setTimeSpan(position + 1);
            return fragments[position];
        }
    }
}
