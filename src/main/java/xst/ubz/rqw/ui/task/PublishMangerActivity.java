/*
 * Hosts the publish-management screen: three PbMangerListFragment pages in a ViewPager kept in
 * step with a CommonTabLayout, plus two network actions. The publish button asks the server
 * whether the user must first pass a question test, then opens either the answer guide or the
 * new-task form. The right-hand button fetches a configured web address and opens it in
 * CommonWebActivity. Both requests build a nonce, sign with it, run on the io scheduler and
 * deliver on the main thread, adding their Disposable to the shared disposables set when it
 * exists. The pager adapter fills the fragments array lazily, one instance per position.
 */
package xst.ubz.rqw.ui.task;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.ui.answer.AnswerGuideActivity;
import app.util.AppHelper;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;

/**
 * 发布任务管理
 */
public class PublishMangerActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.vp_task)
    ViewPager vpTask;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    ViewPagerAdapter mAdapter;
    /**
     * Tab titles, whose order must match the position-to-status mapping in
     * ViewPagerAdapter.getItem; their count should equal the fragments array length, since tabs
     * and pages share indexes.
     */
    private String[] mSubTitles = {"已上架", "已暂停", "待上架"};
    private ArrayList<TabEntity> mSubTabEntities = new ArrayList<>();

    /**
     * Page fragments indexed by pager position; the length 3 is the page count returned by
     * getCount, and entries stay null until getItem first asks for that position.
     */
    PbMangerListFragment[] fragments = new PbMangerListFragment[3];

    @Override
    public int getContentViewId() {
        return R.layout.activity_task_mang;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setText("发单管理");
        tvRight.setText("推广优化");
        mAdapter = new PublishMangerActivity.ViewPagerAdapter();
        vpTask.setAdapter(mAdapter);
        initTab();
    }

    @OnClick({R.id.iv_left, R.id.tv_btn, R.id.ll_right})
    public void toOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_btn: //发布新任务
                getCmpQuest();
                break;
            case R.id.ll_right:
                getSysConfig();
                break;
        }
    }

    /**
     * 是否需要问答
     * status 发单验证标记 0：不需要问答认证或已认证(去发单)，1：需要问答认证(去问答测试)
     */
    private void getCmpQuest() {
        // The loading indicator shown here is dismissed on each outcome below: network error,
        // result and server error.
        showLoading();
        // The nonce is built first because signParams takes it along with the API path and the
        // null parameter map; the same nonce is then sent with the request next to the sign.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.USER_NEED_QUEST, nonce);
        ApiBase.getHttpService().getNeedQuest(sign, nonce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable joins the shared disposables set only when that set
                        // exists; otherwise the subscription is not tracked.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> response) {
                        dismiss();
                        Intent intent;
                        // Data 1 means the question test is required, so the answer guide opens;
                        // any other value, e.g. 0, opens NewAddTaskActivity with isNewTask set to
                        // true.
                        if (response.getData() == 1) {
                            intent = new Intent(PublishMangerActivity.this, AnswerGuideActivity.class);
                        } else {
                            intent = new Intent(PublishMangerActivity.this, NewAddTaskActivity.class);
                            intent.putExtra("isNewTask", true);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                });
    }

    /**
     * 跳转到提广界面
     */
    public void getSysConfig() {
        // The single parameter name = "pubOp.url" picks the config entry; it is signed together
        // with the GET_CONFIG path and the nonce, and the same map is passed to getConfig.
        Map params = new HashMap<>();
        params.put("name", "pubOp.url");
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.GET_CONFIG, nonce);
        ApiBase.getHttpService().getConfig(sign, nonce, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> t) {
                        // The returned string is used unchanged as the web page address.
                        goToTg(t.getData());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                });
    }

    private void goToTg(String res) {
        // The response can arrive after the user has left the screen; isFinishing stops a new
        // activity from being started by one that is closing.
        if (isFinishing()) return;
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("web_intent_url", res);
        startActivity(intent);
    }

    /*
    viewpager
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter() {
            super(getSupportFragmentManager());
        }

        /**
         * Empty body: the superclass removal is skipped, so a page scrolled out of range is
         * neither removed nor has its state saved, and the instance cached in fragments stays in
         * use.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Lazy creation: a position's fragment is built once and reused on later calls.
            if (fragments[position] == null) {
                fragments[position] = new PbMangerListFragment();
            }

            // The status is set on every call, not only on creation, so a reused fragment keeps
            // its position's value: position 0 gets 5, 1 gets 4 and 2 gets 0, in the same order as
            // mSubTitles.
            if (position == 0) {
                fragments[position].setStatus(5);
            } else if (position == 1) {
                fragments[position].setStatus(4);
            } else if (position == 2) {
                fragments[position].setStatus(0);
            }

            return fragments[position];
        }


    }

    /**
     * 设置TAb
     */
    private void initTab() {
        commonTabLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < mSubTitles.length; i++) {
            // One SimpleTabEntity per title, so the tab count equals mSubTitles.length.
            mSubTabEntities.add(new SimpleTabEntity(mSubTitles[i]));
        }
        commonTabLayout.setTabData(mSubTabEntities);
        // Tabs and pager are linked both ways: choosing a tab moves the pager, and a swipe that
        // selects a page moves the tab indicator, with shared indexes 0 to 2.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpTask.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        vpTask.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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


}
