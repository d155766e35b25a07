/*
 * Runs the daily check-in screen: a four-column grid of day cells, a seven-step progress bar, a
 * banner and a flipping list of rewarded users. On creation the banner list and rewarded users are
 * fetched once, and every onResume reloads the sign list. That list fills the grid, and dealData
 * stores currentIndex, cmpItem and rewarded. The cell click handlers read those three fields to
 * choose between the reward draw, the summary screen, the task list and a notice dialog. Each
 * request is signed with a fresh nonce from AppHelper, runs on the io scheduler and delivers its
 * result on the main thread.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.me.UserInfo;
import xst.ubz.rqw.info.task.SignDataInfo;
import xst.ubz.rqw.info.task.SignInfo;
import xst.ubz.rqw.info.task.SignRewardInfo;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import app.model.IntHolder;
import xst.ubz.rqw.ui.me.adapter.SignAdapter;
import xst.ubz.rqw.ui.me.adapter.SignFlipperAdapter;
import xst.ubz.rqw.ui.task.SignTaskListActivity;
import app.util.AppHelper;
import app.util.BannerImageLoader;
import xst.ubz.rqw.widget.dialog.ActionDialog;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import xst.ubz.rqw.widget.dialog.SignSuccessDialog;

/**
 * 我的签到日常界面
 */
public class SignActivity extends BaseActivity implements LoadingView {
    /**
     * Set by SignActivity_ViewBinding from the layout and set back to null when that binding is
     * unbound.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeftBtn)
    ImageView ivLeftBtn;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.tvFinishCount)
    TextView tvFinishCount;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewFlipper)
    AdapterViewFlipper viewFlipper;

    SignAdapter mAdapter;
    SignFlipperAdapter flipperAdapter;
    /**
     * currentIndex is today's day number and cmpItem the completed-day count; rewarded is the
     * seventh item's claim flag (0 or 1). dealData rewrites all three after each sign-list load,
     * and getSignReward also sets rewarded.
     */
    int currentIndex, cmpItem, rewarded;
    boolean isInit;
    List<MenuInfo> bannerInfoList;
    /**
     * Set from each sign-list response; showTip sends the user to the task list when it is above 0
     * and requests the task detail otherwise.
     */
    int curSubmit;
    /**
     * Cleared and dropped in onDestroy so no queued callback outlives the activity.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ivLeftBtn.setImageResource(R.mipmap.back_icon);

        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        tvRight.setTextColor(getResources().getColor(R.color.cardview_shadow_start_color));
        tvRight.setText("签到规则");

        // The bar shows cmpItem out of 7; dealData sets the progress.
        bar.setMax(7);

        // The adapters and banner must exist before the two requests below start, because their
        // success callbacks write straight into them.
        initAdapter();
        initBanner();

        // These two load once per creation, while the sign list reloads on every resume.
        getBannerList();
        getRewardsUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Reloading here refreshes the grid and progress each time the user comes back from a
        // screen this one opened.
        getTaskDetail();
    }

    private void initAdapter() {
        // Four cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new SignAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SignInfo info = mAdapter.getItem(position);

                switch (view.getId()){
                    case R.id.tv_sign:
                        //前往补签
                        if (currentIndex == info.getIndex()) {
                            showTip(info.getApply(), info.getToltal(), info.getCmpCount(), info.getSignId());
                        } else {
                            getSingTaskDetail(info.getIndex(), true);
                        }
                        break;
                    case R.id.img_yellow_bg:
                        // The red-packet image leads to the draw, the summary screen, the task
                        // list or a notice, depending on the stored state.
                        dealRedPackage(info);
                        break;
                    case R.id.img_signin_gift:
                        // The gift icon opens that day's task list only if the day is not in the
                        // future.
                        intentSignList(info.getSignId(), info.getIndex());
                        break;
                }
            }
        });


        // The flipper stays empty until getRewardsUser returns data.
        flipperAdapter = new SignFlipperAdapter(this);
        viewFlipper.setAdapter(flipperAdapter);
        viewFlipper.setInAnimation(this, R.anim.left_in);
        viewFlipper.setOutAnimation(this, R.anim.right_out);

        //设置切换间隔
        viewFlipper.setFlipInterval(3500);
    }



    /**
     * 初始化banner
     */
    private void initBanner(){
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置banner显示参数
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(17);
        banner.setBannerStyle(1);
        // Slides change every 4000 ms.
        banner.setDelayTime(4000);

        //轮播图点击事件
        banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int index) {
                // The index is checked against the list last stored by setBannerList, so a null
                // list or a stale index is ignored.
                if (bannerInfoList != null && index < bannerInfoList.size()) {
                    MenuInfo menuInfo = bannerInfoList.get(index);
                    AppHelper.openMenu(menuInfo, SignActivity.this, SignActivity.this);
                }
            }
        });
    }

    private void initViewFlipper(List<UserInfo> infoList) {
        // A null response leaves the flipper empty and not flipping.
        if (infoList != null) {

            flipperAdapter.setDataList(infoList);

            viewFlipper.startFlipping();
        }
    }

    /***
     * 处理签到数据，更新进度和连续签到奖励的领取状态
     * @param info
     */
    private void dealData(SignDataInfo info) {
        // A null response leaves the previous state and progress unchanged.
        if (info != null) {
            int todayIndex = info.getCurrentIndex();
            currentIndex = todayIndex;
            cmpItem = info.getCmpItem();
            List<SignInfo> list = info.getItemList();

            // For example, cmpItem 3 shows the bar at 3 of 7 and the text "3".
            bar.setProgress(cmpItem);
            tvFinishCount.setText(String.valueOf(cmpItem));

            // 处理连续签到是否领取
            if (list != null && list.size() == 7) {
                SignInfo signInfo = list.get(6);
                int state = signInfo.getRewarded();     // 0-未，1-已领取
                rewarded = state;
            }
        }
    }

    /**
     * 处理红包点击
     * @param info
     */
    private void dealRedPackage(SignInfo info) {
        // The checks run in order. cmpItem 7 with rewarded 0 starts the draw, currentIndex 8 or
        // rewarded 1 opens the summary, and currentIndex 7 opens the task list. Anything else,
        // such as currentIndex 4 with cmpItem 3, shows the seven-day notice.
        if (cmpItem >= 7 && rewarded == 0) {      // 抽奖
            getSignReward();
        } else if (currentIndex > 7 || rewarded == 1) {
            Intent intent = new Intent(this, SignSummaryActivity.class);
            startActivity(intent);
        } else if (currentIndex == 7) {

            intentSignList(info.getSignId(), info.getIndex());
        } else {

            // The confirm callback does nothing, so the dialog only informs.
            NoticeDialog dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {

                }
            });
            dialog.setMessageText("连续签到7天，才能参与抽奖哦！").hideTitle()
                    .setCancelTextId(R.string.cancel)
                    .setSureTextId(R.string.sure);
            dialog.show();
        }
    }

    /**
     * 跳转签到任务详情，判断是否已到签到时间
     * @param signId    任务标识id
     * @param index     当前补签天
     */
    private void intentSignList(int signId, int index) {
        // A day after today is refused. For example, index 6 with currentIndex 4 shows the "not
        // yet time" dialog.
        if (currentIndex < index) {
            NoticeDialog dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {

                }
            });
            dialog.setMessageText("未到签到时间！").hideTitle()
                    .setCancelTextId(R.string.cancel)
                    .setSureTextId(R.string.sure);
            dialog.show();
        } else {
            Intent intent = new Intent(this, SignTaskListActivity.class);
            // The task list gets the task id, the chosen day and today's day.
            intent.putExtra("sign_id", signId);
            intent.putExtra("sign_day", index);
            intent.putExtra("current_sign_day", currentIndex);
            startActivity(intent);
        }
    }

    @OnClick({R.id.ivBack, R.id.llRight})
    public void toOnclick(View v){
        switch(v.getId()){
            case R.id.ivBack:
                finish();
                break;
            // 签到规则
            case R.id.llRight:
                Intent intent = new Intent(this, CommonWebActivity.class);
                // The web screen picks its content from this type value.
                intent.putExtra("web_intent_type", 510);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check keeps a repeated call harmless once the handler has been dropped.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    // =========网络请求----------

    /**
     * 请求轮播图
     */
    public void getBannerList() {
        // The same map and nonce passed to signParams are sent with the request.
        Map<String, String> textMap = new HashMap<>();
        textMap.put("pageType", "62");

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(textMap, ApiUrl.MENU_LIST, nonce);

        // The response is observed on the main thread, so onNext can touch views directly.
        ApiBase.getHttpService()
                .getMenu(sign, nonce, textMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MenuInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable handle) {

                    }

                    @Override
                    public void onNext(ResponseTemplateList<MenuInfo> infoResponseTemplateList) {
                        setBannerList(infoResponseTemplateList.getData());
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is kept in disposables when that collection exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * 为Banner设置数据
     */
    public void setBannerList(List<MenuInfo> infoList) {
        // The list is stored even when null or empty, so the click guard in initBanner sees the
        // current data. An empty or null list hides the banner.
        bannerInfoList = infoList;
        if (banner != null) {
            if (infoList != null && infoList.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                banner.update(infoList);
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 请求获得奖励的用户列表
     */
    public void getRewardsUser() {

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.TASK_SIGN_GET_REWARDSUSER, nonce);

        ApiBase.getHttpService()
                .getRewardsUser(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<UserInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable handle) {

                    }

                    @Override
                    public void onNext(ResponseTemplateList<UserInfo> infoResponseTemplate) {
                        // The returned user list feeds the flipper.
                        initViewFlipper(infoResponseTemplate.getData());
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * 签到领红包
     */
    public void getSignReward() {
        // Every callback path except onSubscribe calls dismiss to close this loading view.
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SIGN_REWARD, nonce);

        ApiBase.getHttpService()
                .getSignReward(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SignRewardInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable handle) {
                        //加载异常处理回调
                        dismiss();

                        showMessage(handle.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<SignRewardInfo> infoResponseTemplate) {
                        dismiss();
                        if (infoResponseTemplate != null && infoResponseTemplate.getData() != null) {
                            SignRewardInfo info = infoResponseTemplate.getData();
                            // Setting rewarded locally makes the next red-packet tap take the
                            // summary branch without waiting for a reload.
                            rewarded = 1;
                            SignSuccessDialog dailog = new SignSuccessDialog(SignActivity.this);
                            // The reward amount is handed to the success dialog.
                            dailog.setTime(infoResponseTemplate.getData().getAmount());
                            dailog.show();
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }


    /**
     * 请求签到列表数据
     */
    public void getTaskDetail() {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SIGN_LIST, nonce);

        ApiBase.getHttpService()
                .getSignList(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SignDataInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable handle) {
                        //加载异常处理回调
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<SignDataInfo> infoResponseTemplate) {

                        dismiss();
                        // A null body, null data or missing adapter leaves the screen as it was.
                        if (infoResponseTemplate != null && infoResponseTemplate.getData() != null && mAdapter != null) {
                            // The adapter gets today's index before the items, so the new cells
                            // can be shown relative to it.
                            mAdapter.setCurrentIndex(infoResponseTemplate.getData().getCurrentIndex());
                            mAdapter.setNewData(infoResponseTemplate.getData().getItemList());
                            curSubmit = infoResponseTemplate.getData().getCurSubmit();
                            // dealData updates the shared fields and the progress from the same
                            // response.
                            dealData(infoResponseTemplate.getData());

                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /***
     * 获取签到任务详情，成功后按需关闭当前页
     * @param day   当前签到天
     * @param isClose   是否关闭
     */
    public void getSingTaskDetail(int day, boolean isClose) {
        showLoading();

        HashMap<String, Integer> params = new HashMap<>();
        params.put("index", day);
        // repair is 0 for today and 1 for any other day. For example, currentIndex 5 with day 3
        // sends index=3 and repair=1.
        params.put("repair", currentIndex == day ? 0 : 1);

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_SIGN_POINT, nonce);

        ApiBase.getHttpService()
                .getSignTaskDetail(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskDetailInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable handle) {
                        //加载异常处理回调
                        dismiss();

                        showMessage(handle.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskDetailInfo> infoResponseTemplate) {
                        dismiss();

                        // Both callers in this class pass true, so a successful response always
                        // leaves the screen through toDetail.
                        if (isClose) {
                            toDetail();
                        }

                    }
                });
    }

    // 显示今日签到任务进度提示
    private void showTip(int cmp, int total, int today, int signId) {
        // If today's count has reached the total, no dialog is shown. For example, today 3 with
        // total 3 returns at once.
        if (today >= total) {
            return;
        }
        ActionDialog dialog = new ActionDialog(this, new ActionDialog.ActionListener() {
            @Override
            public void sureListener() {

                // curSubmit above 0 opens today's task list; otherwise the task detail for today
                // is requested, and the screen closes when it succeeds.
                if (curSubmit > 0) {
                    intentSignList(signId, currentIndex);
                } else {
                    getSingTaskDetail(currentIndex, true);
                }
            }

            @Override
            public void cancelListener() {

            }
        });

        String title = "您有进行中的签到任务未完成！去提交验证，领取今日现金奖励";
        // Once cmp reaches total, the "completed" message is shown. Below that, the message is
        // hidden, and the title changes only when curSubmit is 0 or less. For example, cmp 2,
        // total 3 and curSubmit 0 gives the "2/3" progress title.
        if (cmp >= total) {
            title = "（多做1～2个简单任务，签到成功率更高！88元红包中奖几率更大！）";
            dialog.setMessage("今日签到任务已完成！");
        } else {
            dialog.hideMessage();
            if (cmp == 0) {
                if (curSubmit <= 0) {
                    title = "完成" + total + "个任务，获得今日现金奖励。！";
                }
            } else {
                if (curSubmit <= 0) {
                    title = "今日任务完成" + cmp + "/" + total + "，马上就可以领取奖励啦，继续加油！";
                }
            }
        }
        dialog.setTitle(title);
        dialog.setCancelText(R.string.cancel);
        dialog.setSureText(R.string.sure);
        dialog.show();
    }

    private void toDetail() {
        // Posts IntHolder(0) to EventBus subscribers and returns RESULT_OK to the caller before
        // finishing.
        EventBus.getDefault().post(new IntHolder(0));

        setResult(RESULT_OK);
        finish();
    }
}
