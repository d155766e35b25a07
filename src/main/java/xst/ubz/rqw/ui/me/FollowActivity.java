/*
 * Shows two tabs of follow lists and swaps between two fragments in one container by hiding and
 * showing them rather than replacing them. initTab builds the tabs and adds the first fragment;
 * after that, the tab listener calls switchFragment, and currentTabIndex records which fragment is
 * visible. The index is saved in onSaveInstanceState and read back in initAllMembersView before
 * initTab runs. onAttachFragment picks up fragments the FragmentManager restores, so they are
 * reused rather than added again.
 */
package xst.ubz.rqw.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;

public class FollowActivity extends BaseActivity {

    private String TAG = "FollowActivity";
    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    private String[] mTitles = {"我的关注", "关注我的"};
    private ArrayList<TabEntity> mTabEntities = new ArrayList<>();

    private int currentTabIndex = 0;         // 当前fragment的index
    /**
     * Indexed like mTitles: 0 holds MeFollowFragment and 1 holds FollowMyFragment. Entries stay
     * null until created or restored.
     */
    private Fragment[] fragments = new Fragment[2];
    private String[] fragments_name ={"meFollowFragment", "followMeFragment"};

    private void changeStatus(int position) {
        tabLayout.setCurrentTab(position);
        switchFragment(position);
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new SimpleTabEntity(mTitles[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // On a fresh start, fragment 0 is created and added. After recreation, onAttachFragment
        // has already filled it, so isAdded is true and the else branch only syncs the tab with
        // the saved index.
        if (fragments[0] == null) {
            fragments[0] = new MeFollowFragment();
        }
        if (!fragments[0].isAdded()) {
            // commitAllowingStateLoss lets this first add go through even if state has already
            // been saved, a case where commit would throw.
            getSupportFragmentManager().beginTransaction().add(R.id.follow_view_pager,
                    fragments[0], fragments_name[0]).show(fragments[0]).commitAllowingStateLoss();
        } else {
            // With a saved index of 1, for example, setCurrentTab(1) moves the indicator and
            // switchFragment(1) returns at once, since currentTabIndex is already 1. The restored
            // fragments keep the visibility they had.
            changeStatus(currentTabIndex);
        }
    }

    private void switchFragment(int index) {
        // Selecting the visible tab does nothing, which also keeps the hide and show below from
        // acting on the same fragment.
        if (currentTabIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Creates a fragment the first time its tab is chosen. Hiding the old one instead of
        // removing it keeps its view and state for switching back.
        if (fragments[index] == null) {
            if (index == 0) {
                fragments[0] = new MeFollowFragment();
                ft.add(R.id.follow_view_pager, fragments[0], fragments_name[0]);
            } else if (index == 1) {
                fragments[1] = new FollowMyFragment();
                ft.add(R.id.follow_view_pager, fragments[1], fragments_name[1]);
            }
        }
        ft.hide(fragments[currentTabIndex]);
        ft.show(fragments[index]).commit();
        currentTabIndex = index;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt("currentIndex");
        }
        tvTitle.setText("粉丝关注");
        ivLeftBtn.setImageResource(R.mipmap.xs_top_back_black);
        initTab();
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The null checks keep the first attached instance of each type, so restored fragments
        // fill the array before initTab checks it.
        if (fragments[0] == null && fragment instanceof MeFollowFragment) {
            fragments[0] = fragment;
        }
        if (fragments[1] == null && fragment instanceof FollowMyFragment) {
            fragments[1] = fragment;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentIndex", currentTabIndex);
    }

    @OnClick({R.id.iv_left_btn})
    public void toOnckick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_btn:
                finish();
                break;
        }
    }
}
