/*
 * Shows task groups as tabs over a pager of content pages. Once the fragment is both prepared and
 * visible, lazyLoad asks the presenter for group names, and the presenter answers through
 * successForQuery or failForQuery. On success, a leading group with value "0" is inserted and the
 * task types are copied. initTab then builds the tab entries, a PageAdapter and listeners that
 * keep the CommonTabLayout and ViewPager in step. selectPage may run before any data arrives: it
 * stores currentIndex and pending flags, and initTab applies them once the pager has an adapter.
 */
package xst.ubz.rqw.change;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseFMVPLazyFragment;
import xst.ubz.rqw.change.presenter.GroupNamesPresenter;
import xst.ubz.rqw.change.view.GroupNamesView;
import xst.ubz.rqw.info.task.ConditionVOs;
import xst.ubz.rqw.info.task.GroupNames;
import xst.ubz.rqw.info.task.GroupNamesInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;

public class MakeMoneyFragment extends BaseFMVPLazyFragment<GroupNamesView, GroupNamesPresenter> implements GroupNamesView {
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    /**
     * Cleared and refilled on each initTab call, one entry per group, so tab i always matches
     * groups index i.
     */
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_get_data_error)
    LinearLayout llGetDataError;
    @BindView(R.id.top_bar)
    View top_bar;

    /**
     * Stays null until a successful query; after that, element 0 is the inserted group and index i
     * is both tab i and page i.
     */
    private List<GroupNames> groups;

    /**
     * Set by selectPage only for indexes below 4, and applied by initTab once the pager exists.
     */
    private int currentIndex;
    private String currentGroupValue = "";

    /**
     * Allocated by the PageAdapter constructor with one slot per group and filled lazily in
     * getItem; selectPage and initTab read slot 0.
     */
    private MakeMoneyContentFragment[] contentFragments;

    /**
     * Set when selectPage runs before groups are loaded, so initTab can replay the page-0 tab
     * selection later.
     */
    boolean pendingReload;
    boolean pendingSwitch;

    List<ConditionVOs> taskTypes = new ArrayList<>();
    List<ConditionVOs> filterConditions = null;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Set before the first lazyLoad so its guard can pass; if the fragment is not yet visible,
        // loading waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // A non-empty group list means data is already loaded, so later visibility changes do not
        // query again.
        if (null == groups || groups.size() == 0) {
            if (null != getPresenter()) {
                getPresenter().loadGroupNames();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_make_money;
    }

    @NonNull
    @Override
    public GroupNamesPresenter createPresenter() {
        return new GroupNamesPresenter(this);
    }

    private void initTab() {
        commonTabLayout.setVisibility(View.VISIBLE);
        tabEntities.clear();
        int entitySize = groups.size();
        for (int i = 0; i < entitySize; i++) {
            tabEntities.add(new SimpleTabEntity(groups.get(i).getLabel()));
        }

        commonTabLayout.setTabData(tabEntities);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Each initTab, including one after a retry, creates a new adapter, and with it a fresh
        // contentFragments array.
        viewPager.setAdapter(new PageAdapter());
        // Keeps up to four pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab strip when the user swipes, mirroring the tab listener that moves
                // the pager.
                commonTabLayout.updateTabSelection(position);
                commonTabLayout.setCurrentTab(position);

                // Bounds guard so a position past the group list does not index out of range.
                if (groups != null && position < groups.size()) {
                    currentGroupValue = (groups.get(position).getValue());
                    dealUmEvent((groups.get(position).getLabel()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Precedence is pendingReload, then pendingSwitch, then a stored currentIndex; only one
        // branch runs.
        if (pendingReload) {
            if (contentFragments != null && contentFragments.length > 0 && contentFragments[0] != null) {
                // Runs only if getItem has already created page 0's fragment.
                contentFragments[0].selectTab(1, 2);
            }
            pendingReload = false;
            if (currentIndex != 0) {
                viewPager.setCurrentItem(currentIndex);
            }
        } else if (pendingSwitch) {
            viewPager.setCurrentItem(1);
            pendingSwitch = false;
        } else if (currentIndex != 0) {
            viewPager.setCurrentItem(currentIndex);
        }
    }

    @OnClick({R.id.my_group_btn, R.id.return_btn, R.id.retry_btn})
    public void toClick(View v) {
        // Only retry_btn has a case; clicks on my_group_btn and return_btn do nothing here.
        switch (v.getId()) {
            case R.id.retry_btn:
                if (null != getPresenter()) {
                    getPresenter().loadGroupNames();
                }
                break;
        }
    }

    @Override
    public void failForQuery() {
        llGetDataError.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void successForQuery(GroupNamesInfo info) {
        // A null info, a null list or an empty list is shown the same way as a failed query.
        if (info == null || info.getGroupList() == null || info.getGroupList().size() <= 0) {
            llGetDataError.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            llGetDataError.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            groups = info.getGroupList();
            GroupNames tempG = new GroupNames();
            tempG.setLabel("全部");
            tempG.setValue("0");
            // For example, groups [A, B] from the query become ["全部"/"0", A, B], so page 0 uses
            // the filter value "0".
            groups.add(0,tempG);
            currentGroupValue = groups.get(0).getValue();
            // Cleared first so a repeated successful query does not append the same types twice.
            taskTypes.clear();
            if (info.getTaskTypes() != null && info.getTaskTypes().size() > 0) {
                taskTypes.addAll(info.getTaskTypes());
            }
            initTab();
        }
    }

    @Override
    public void updateItem(TaskItemInfo item, int function) {

    }

    /**
     * For example, index 2 sets currentIndex to 2 and moves the pager. If groups are loaded, it
     * calls selectTab(1, 2) on page 0; if not, it sets pendingReload. Index 101 leaves
     * currentIndex alone at first, then sets pendingSwitch, sets currentIndex to 1 and moves to
     * page 1.
     */
    public void selectPage(int index) {
        if (index < 4) {
            currentIndex = index;
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }

        if (index == 101) {
            pendingSwitch = true;
            currentIndex = 1;
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        } else {
            if (groups == null || groups.size() == 0){
                pendingReload = true;
            } else if (contentFragments != null && contentFragments.length > 0 && contentFragments[0] != null) {
                contentFragments[0].selectTab(1, 2);
            }

        }
    }

    private void dealUmEvent(String label){
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private class PageAdapter extends FragmentStatePagerAdapter {
        public PageAdapter() {
            super(getChildFragmentManager());
            // Reads groups, so the adapter must only be built after a successful query has set it.
            contentFragments = new MakeMoneyContentFragment[groups.size()];
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the cached fragment, so each position keeps one instance for the adapter's
            // lifetime.
            if (null == contentFragments[position]) {
                contentFragments[position] = new MakeMoneyContentFragment();
            }
            // Reapplied on every getItem call, so a reused fragment gets the current task types.
            contentFragments[position].setGroupFilter(groups.get(position).getValue(), taskTypes);
            return contentFragments[position];
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return groups.get(position).getLabel();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive; the fragments stay cached in contentFragments.
        }
    }

}
