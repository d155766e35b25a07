/*
 * Hosts two member pages in a ViewPager under a two-tab strip and keeps the selected tab and the
 * shown page in step in both directions. The starting page comes from the "intent_position" extra
 * and defaults to 0. The pager adapter creates each fragment once and caches it in the fragments
 * array. Tapping the left header control closes the screen.
 */
package xst.ubz.rqw.ui.me;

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
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;

public class MemberCenterActivity extends BaseActivity {

    @BindView(R.id.common_tab_layout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab titles; their count has to match fragments.length, because the tabs come from this array
     * and the pages from that one.
     */
    private String[] mSubTitles = {"发单会员", "接单会员"};

    private ArrayList<TabEntity> mSubTabEntities = new ArrayList<>();

    /**
     * Cache for the two page fragments, filled lazily by the adapter.
     */
    private Fragment[] fragments = new Fragment[2];

    /**
     * Index of the page to show first.
     */
    int position = 0;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Read before initTab, which applies it as its last step.
        position = getIntent().getIntExtra("intent_position", 0);
        initTab();

    }

    private void initTab() {
        for (int i = 0; i < mSubTitles.length; i++) {
            mSubTabEntities.add(new SimpleTabEntity(mSubTitles[i]));
        }
        commonTabLayout.setTabData(mSubTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection moves the pager, and onPageSelected moves the tab, so the two stay
                // aligned whichever one the user touches.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.setAdapter(new ViewPagerAdapter());
        // A limit of 2 covers both pages, so neither is torn down while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //页面滑动时调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            //页面选中时调用
            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the adapter is attached; ViewPager clamps an index outside 0–1 to the nearest
        // page.
        viewPager.setCurrentItem(position);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_member_center;
    }

    @OnClick(R.id.ll_left)
    public void toClick(View view) {
        finish();
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Example: the first call for position 1 creates SbMemberFragment and stores it, and
            // later calls return that same instance.
            if (fragments[position] == null) {
                if (position == 0) {
                    fragments[position] = new PbMemberFragment();
                } else {
                    fragments[position] = new SbMemberFragment();
                }
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The page count follows the array size, which is 2.
            return fragments.length;
        }


        /**
         * The empty body means the base class never removes a page's fragment when that page
         * leaves the screen.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
