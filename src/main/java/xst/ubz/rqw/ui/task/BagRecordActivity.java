/*
 * Shows two swipeable pages for one submission, the first with finished checks and the second with
 * rejected checks, under a tab strip that stays in step with the pager. initAllMembersView reads
 * the submission id, task id and check status from the launching intent and attaches the adapter.
 * It then builds the tabs. The adapter creates each page's fragment on first request and passes it
 * those intent values. Tab taps move the pager and page swipes move the selected tab, so each
 * control follows the other.
 */
package xst.ubz.rqw.ui.task;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import app.util.Constants;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;

public class BagRecordActivity extends BaseActivity{
    //标签栏
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    /**
     * Tabs are built from this array while the pager count comes from fragments, so the two
     * lengths must match for tab i to map to page i.
     */
    private String[] mSubTitles = {"已完成", "已驳回"};
    private ArrayList<TabEntity> mSubTabEntities = new ArrayList<>();
    @BindView(R.id.vpTask)
    ViewPager vpTask;
    /**
     * Page fragments indexed by pager position. Each slot is filled on the first getItem for that
     * position, and its length of 2 is the page count.
     */
    Fragment[] fragments = new Fragment[2];
    ViewPagerAdapter mAdapter;
    String subId;
    String taskId;
    /**
     * Defaults to 0 when the intent lacks the extra. Only the rejected page receives it.
     */
    int checkStatus;
    @Override
    public int getContentViewId() {
        return R.layout.act_bag_record;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        // These fields must be read before setAdapter, because getItem copies them into the page
        // fragments.
        subId=getIntent().getStringExtra(Constants.SUBMIT_ID_KEY);
        taskId=getIntent().getStringExtra(Constants.TASK_ID_KEY);
        checkStatus=getIntent().getIntExtra(Constants.TASK_DETAIL_KEY,0);
        mAdapter=new ViewPagerAdapter();
        vpTask.setAdapter(mAdapter);
        initTab();
    }
    private void initTab() {
        commonTabLayout.setVisibility(View.VISIBLE);
        // One SimpleTabEntity is added per title, in title order, so tab index and pager position
        // line up.
        for (int i = 0; i < mSubTitles.length; i++) {
            mSubTabEntities.add(new SimpleTabEntity(mSubTitles[i]));
        }

        //设置选项卡
        commonTabLayout.setTabData(mSubTabEntities);
        //设置选项卡点击回调
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Forwards the tab index to the pager. onPageSelected then reports the same index
                // back, which leaves the tab unchanged.
                vpTask.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //监听Viewpager滚动
        vpTask.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors onTabSelect for swipes, so the highlighted tab follows the visible page.
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // pages are kept instead of being destroyed
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 gets a BagFinishCheckFragment, which receives only subId. Position 1 gets
            // a BagRejectCheckFragment, which receives subId, taskId and checkStatus. The setters
            // run on every call, not only on creation, so a cached fragment is handed the current
            // values again. getCount limits positions to 0 and 1.
            switch (position) {
                case 0:
                    if (fragments[position] == null)
                        fragments[position] = new BagFinishCheckFragment();
                    ((BagFinishCheckFragment) fragments[position]).setSubmitId(subId);
                    break;
                case 1:
                    if (fragments[position] == null)
                        fragments[position] = new BagRejectCheckFragment();
                    ((BagRejectCheckFragment) fragments[position]).setSubmitId(subId,taskId, checkStatus);
                    //不合格项目

                    break;
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The page count is fragments.length, which is 2.
            return fragments.length;
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
