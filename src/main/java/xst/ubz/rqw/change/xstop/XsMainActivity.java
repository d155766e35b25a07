/*
 * Hosts four pages in a ViewPager behind a bottom tab bar, and marks the selected tab's icon and
 * label to match the current page. Pages are created on demand and cached in the fragments array.
 * Tab taps and IntHolder events call viewPager.setCurrentItem, and every page change, swipes
 * included, runs setHomeState. On each resume a signed status request stores its result in
 * Constants.TYPE_ONE. It then switches to MainActivity and closes this screen when
 * AppHelper.isFlagEnabled returns false.
 */
package xst.ubz.rqw.change.xstop;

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

import app.config.api.ApiConstants;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.MainActivity;
import app.model.IntHolder;
import app.util.AppHelper;
import app.util.AppUpdater;
import app.util.Constants;

public class XsMainActivity extends BaseActivity {
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.iv_make_money)
    ImageView ivMakeMoney;
    @BindView(R.id.tv_make_money)
    TextView tvMakeMoney;
    @BindView(R.id.iv_find)
    ImageView ivFind;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Index i in each array is page i: 0 home, 1 hall, 2 order, 3 me, matching getItem and
     * toClick.
     */
    private Fragment[] fragments = new Fragment[4];
    private ImageView[] bottomImg = new ImageView[4];
    private TextView[] bottomTv = new TextView[4];

    @Override
    public int getContentViewId() {
        return R.layout.xs_main_activity;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1091);
        AppUpdater updater = new AppUpdater();
        // The update check runs each time this activity is set up.
        updater.checkUpdate(this, null, false);
        initViewPage();
        initTab();
    }

    private void initViewPage() {
        // A limit of 4 with four pages keeps every page alive next to the visible one, so
        // switching tabs does not tear down their views.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new ViewPagerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                setHomeState();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    boolean isExit = false;//在窗体中置一个false变量

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//重载onKeyDown方法
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * isExit stays true once set, so any later back press finishes the activity.
     */
    public void exit() {//在按一次返回键不退出系统的处理方法
        if (!isExit) {
            isExit = true;//更改变量值
            showMessage(getResources().getString(R.string.exit_hint));//显示提示消息
        } else {
            this.finish();//结束程序
        }
    }

    /**
     * The arrays must be filled before setHomeState, which reads an entry for every page.
     */
    private void initTab() {
        bottomImg[0] = iv_home;
        bottomImg[1] = ivMakeMoney;
        bottomImg[2] = ivFind;
        bottomImg[3] = ivMy;
        bottomTv[0] = tv_home;
        bottomTv[1] = tvMakeMoney;
        bottomTv[2] = tvFind;
        bottomTv[3] = tvMy;

        setHomeState();
    }

    private void setHomeState() {
        if (viewPager != null) {
            // Only the tab at the current index is marked selected and the rest are cleared. For
            // example, current item 2 selects ivFind and tvFind.
            for (int i = 0; i < bottomImg.length; i++) {
                if (i == viewPager.getCurrentItem()) {
                    bottomImg[i].setSelected(true);
                    bottomTv[i].setSelected(true);
                } else {
                    bottomImg[i].setSelected(false);
                    bottomTv[i].setSelected(false);
                }
            }
        }
    }

    /**
     * The IntHolder value is used directly as the page index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(IntHolder data) {
        int code = data.getValue();
        if (viewPager != null) {
            viewPager.setCurrentItem(code);
        }
    }

    /**
     * The adapter reads from the cached array. destroyItem is overridden as empty, so nothing is
     * removed when a page leaves the window.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {
            // Each index gets its fragment built once, and later calls reuse it.
            if (fragments[position] == null) {
                switch (position) {
                    case 0:
                        fragments[position] = new XsHomeFragment();
                        break;
                    case 1:
                        fragments[position] = new XsHallFragment();
                        break;
                    case 2:
                        fragments[position] = new XsOrderFragment();
                        break;
                    case 3:
                        fragments[position] = new XsMeFragment();
                        break;
                }
            }
            return fragments[position];
        }
    }

    @OnClick({R.id.ll_home, R.id.ll_make_money, R.id.ll_find, R.id.ll_my})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_make_money:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_find:
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_my:
                viewPager.setCurrentItem(3);
                break;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Status is checked again on every resume, including returns from other screens.
        getStatus();
    }
    public void getStatus() {
        String nonce = AppHelper.buildNonce();
        // No parameters are signed; only the endpoint and the nonce go into the signature.
        String sign = AppHelper.signParams(null, ApiConstants.STATUS, nonce);
        ApiBase.getHttpService().getStatus(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onNext(ResponseTemplate<Integer> response) {
                        // Overwrites the shared value that XsHomeFragment also sets from cg, then
                        // decides whether to switch screens.
                        Constants.TYPE_ONE = response.getData();
                        changeMain();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });
    }
    /**
     * When the flag is off, this hands over to MainActivity and finishes this screen, so back does
     * not return here.
     */
    public void changeMain() {
        if (!AppHelper.isFlagEnabled()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
