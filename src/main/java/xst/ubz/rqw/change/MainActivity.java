/*
 * Hosts the main screen of the app. Five bottom tabs each drive one page of a ViewPager, and a
 * page-change listener keeps the tab highlight in step with the visible page, whether the page
 * changed by click, swipe or event. The pager's adapter creates each page fragment once and caches
 * it in the fragments array, which getEventBusData later reads to reach the money page. Each
 * resume asks the server for the pending-entry count shown on the floating button. Back is handled
 * by a two-press exit.
 */
package xst.ubz.rqw.change;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.IntHolder;
import app.util.AppHelper;
import app.util.AppUpdater;
import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.ui.DynamicMainFragment;
import xst.ubz.rqw.ui.friend.FriendActivity;

/**
 * 真实模式首页: tabs 首页/赚钱/发现/我的/动态 over a pager, the draggable 待处理 button, and tab switches
 * requested by other screens through EventBus IntHolder: 0 to 3 pick a tab (the 动态 feed is page 4,
 * reached by its tab only, since code 4 opens the hall), 4 opens the task hall
 * on its "全部" group sorted by newest, 100 opens the invite page, 101 (hot menu) opens the hall on
 * its first server group. While it lives it is kept in MainApplication.activities, which
 * UploadVerificationSuccessActivity reads to decide whether the home screen must be reopened.
 */
public class MainActivity extends BaseActivity {
    /**
     * Each TAB_ value is both a pager position and an index into the fragments, bottomImg and
     * bottomTv arrays, which is why those arrays have length 5.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_MAKE_MONEY = 1;
    public static final int TAB_FIND = 2;
    public static final int TAB_MY = 3;
    public static final int TAB_DYNAMIC = 4;

    ViewPager viewPager;
    /**
     * getItem fills each slot once, and instantiateItem overwrites it with whatever instance the
     * pager actually shows. A slot stays null until the pager has created that page.
     */
    private final Fragment[] fragments = new Fragment[5];
    private final ImageView[] bottomImg = new ImageView[5];
    private final TextView[] bottomTv = new TextView[5];
    private FloatingTaskButton floatingTaskButton;
    /**
     * This starts at 0, so the first back press is always more than 2000 ms after it and only
     * shows the hint.
     */
    private long lastBackTime;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1091);
        // Added here and removed in onDestroy, so the list holds this activity exactly while it is
        // alive.
        MainApplication.activities.add(this);
        // EventBus registration is paired with unregister in onDestroy. IntHolder events arrive on
        // the main thread.
        EventBus.getDefault().register(this);
        new AppUpdater().checkUpdate(this, null, false);

        viewPager = findViewById(R.id.viewPager);
        // A limit of 4 on each side covers all five pages from any position, so no page is torn
        // down by the pager while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new ViewPagerAdapter());
        // This fires for tab clicks, swipes and setCurrentItem calls from getEventBusData alike,
        // so the highlight follows every page change.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setHomeState();
            }
        });
        // The three id arrays follow the TAB_ order, so index i ties tab container, icon and label
        // to page i.
        int[] tabIds = {R.id.ll_home, R.id.ll_make_money, R.id.ll_find, R.id.ll_my, R.id.ll_dynamic};
        int[] imgIds = {R.id.iv_home, R.id.iv_make_money, R.id.iv_find, R.id.iv_my, R.id.iv_dynamic};
        int[] tvIds = {R.id.tv_home, R.id.tv_make_money, R.id.tv_find, R.id.tv_my, R.id.tv_dynamic};
        for (int i = 0; i < tabIds.length; i++) {
            // The anonymous listener needs a final copy of the loop index, captured per tab.
            final int index = i;
            bottomImg[i] = findViewById(imgIds[i]);
            bottomTv[i] = findViewById(tvIds[i]);
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        // The pager does not report its initial page 0 through onPageSelected, so the first
        // highlight is set here.
        setHomeState();

        final View floatView = findViewById(R.id.fl_float_task);
        floatingTaskButton = new FloatingTaskButton(this, floatView, findViewById(R.id.rl_float_task),
                (TextView) findViewById(R.id.tv_float_task_count));
        // Drag handling is attached before the position is restored, which happens in the post
        // below.
        floatingTaskButton.setupDragListener();
        // restorePosition reads the laid-out position, so it waits for the first layout pass.
        floatView.post(new Runnable() {
            @Override
            public void run() {
                floatingTaskButton.restorePosition();
            }
        });
    }

    /**
     * Marks only the current page's icon and label as selected. For example, with current page 2,
     * indexes 0, 1, 3 and 4 are cleared and index 2 is set.
     */
    private void setHomeState() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < bottomImg.length; i++) {
            bottomImg[i].setSelected(i == current);
            bottomTv[i].setSelected(i == current);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(IntHolder data) {
        int code = data.getValue();
        // Registration happens before viewPager is assigned, so this guard drops any event that
        // arrives before the pager exists.
        if (viewPager == null) {
            return;
        }
        // Code 100 opens the invite page only when requireLogin lets it through. Otherwise no tab
        // changes.
        if (code == 100) {
            if (AppHelper.requireLogin(this)) {
                startActivity(new Intent(this, FriendActivity.class));
            }
        } else if (code == 4 || code == 101) {
            // The tab is switched first. The instanceof test also fails on a still-null slot, in
            // which case only the tab changes and no hall group is picked.
            viewPager.setCurrentItem(TAB_MAKE_MONEY);
            if (fragments[TAB_MAKE_MONEY] instanceof MakeMoneyFragment) {
                ((MakeMoneyFragment) fragments[TAB_MAKE_MONEY]).selectPage(code == 101 ? 101 : 0);
            }
        } else if (code >= TAB_HOME && code <= TAB_MY) {
            // Codes 0 to 3 are used directly as page positions. Any other code, such as 5 or 99,
            // is ignored.
            viewPager.setCurrentItem(code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refetched on every resume, so returning from another screen shows a fresh
        // count.
        getUnreadCount();
    }

    /**
     * The floating button's badge: the number of entries waiting in 我的待处理 (TaskDealActivity).
     */
    private void getUnreadCount() {
        // When logged out, no request is made and the badge is cleared to 0.
        if (!AppHelper.isLoggedIn()) {
            floatingTaskButton.setBadgeCount(0);
            return;
        }
        // The same nonce goes into the signature and into the request, so the two match.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.IM_FIRST_MSG_COUNT, nonce);
        // The request runs on an io thread, and results come back on the main thread, where
        // setBadgeCount touches views.
        ApiBase.getHttpService().queryUnreadCount(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the base class's disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> response) {
                        // A null data field is shown as 0.
                        Integer count = response.getData();
                        floatingTaskButton.setBadgeCount(count == null ? 0 : count);
                    }

                    // On error the badge keeps its previous value.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }
                });
    }

    /**
     * A second back press within two seconds leaves the app; the first one only shows the hint.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // For example, a hint at 10,000 ms followed by a press at 11,500 gives 1500, which is
            // not over 2000, so the screen finishes. A press at 12,500 instead gives 2500, which
            // shows the hint again and restarts the window.
            if (now - lastBackTime > 2000) {
                lastBackTime = now;
                showMessage(getResources().getString(R.string.exit_hint));
            } else {
                finish();
            }
            // Returning true consumes every back press, so the default back handling never runs
            // here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        MainApplication.activities.remove(this);
        super.onDestroy();
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The adapter uses this activity's support fragment manager.
         */
        ViewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // The page count is fixed at 5 by the array length.
            return fragments.length;
        }

        /**
         * Pages are kept: the fragments array hands back the same instance each time.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * Pages restored by the manager skip getItem, so the array records whichever instance is shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns either a fragment the manager restored or the one getItem
            // supplies.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // A page is created only while its slot is empty, so repeated calls reuse the same
            // instance.
            if (fragments[position] == null) {
                switch (position) {
                    case TAB_HOME:
                        fragments[position] = new HomeFragment();
                        break;
                    case TAB_MAKE_MONEY:
                        fragments[position] = new MakeMoneyFragment();
                        break;
                    case TAB_FIND:
                        fragments[position] = new FindFragment();
                        break;
                    case TAB_DYNAMIC:
                        fragments[position] = new DynamicMainFragment();
                        break;
                    // Only TAB_MY (3) reaches the default branch, since every other position has
                    // its own case.
                    default:
                        fragments[position] = new MeFragment();
                        break;
                }
            }
            return fragments[position];
        }
    }
}
