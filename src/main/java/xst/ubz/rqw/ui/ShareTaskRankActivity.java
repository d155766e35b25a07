/*
 * Shows a paged, pull-to-refresh list of tasks fetched from the task service, under a header that
 * holds a rotating flipper of recommended tasks and a fixed text. initAllMembersView builds the
 * adapter and header, wires the refresh and load-more listeners, then requests the list and the
 * recommendations. Paging state is held in pageNum and totalCount. Refresh resets pageNum and
 * load-more advances it. getTakList records the page it sent and rolls pageNum back if that
 * request fails. updateItem replaces or appends rows depending on whether pageNum is the first
 * page. After every list response, dismiss ends the running refresh or load-more animation.
 */
package xst.ubz.rqw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.change.TaskAdapter;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import xst.ubz.rqw.ui.task.PublishMangerActivity;
import xst.ubz.rqw.ui.task.TopFlipperAdapter;
import app.util.AppHelper;
import app.util.Constants;

public class ShareTaskRankActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyTaskList)
    RecyclerView recyTaskList;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Adapter for the task rows; its data size is compared with totalCount to decide whether more
     * pages remain.
     */
    private TaskAdapter mAdapter;
    /**
     * Page of the latest list request. Refresh resets it to FIRST_PAGE, load-more increments it,
     * and rollbackPage decrements it when a later page fails.
     */
    private int pageNum = Constants.FIRST_PAGE;
    /**
     * Total record count from the last response that carried data; zero until one arrives.
     */
    private int totalCount;
    /**
     * Feeds the header flipper; getRecommendTask fills it once its response arrives.
     */
    TopFlipperAdapter fpAdapter;
    AdapterViewFlipper viewFlipper;

    /**
     * Must run before setListener and initData, since both read mAdapter. The list starts empty
     * and gets a header holding the flipper and the rank text.
     */
    private void initAdapter() {
        recyTaskList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TaskAdapter(null);
        recyTaskList.setAdapter(mAdapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_task_rank_flipper_head_layout, null);
        viewFlipper = headerView.findViewById(R.id.popup_flipper_desc);
        fpAdapter = new TopFlipperAdapter(this);
        // The flipper starts with an empty adapter and shows items only after getRecommendTask
        // delivers data; it switches items every 6000 ms.
        if (viewFlipper != null) {
            viewFlipper.setAdapter(fpAdapter);
            viewFlipper.setInAnimation(this, R.anim.popup_view_in);
            viewFlipper.setOutAnimation(this, R.anim.popup_view_out);
            viewFlipper.setFlipInterval(6000);
            viewFlipper.startFlipping();
        }
        // Not null-checked, so the header layout must contain tv_rank.
        TextView tvRank=headerView.findViewById(R.id.tv_rank);
        tvRank.setText("分享人通过本页面分享完成做单后，分享人额外获得5%分享奖励。悬赏主上架分享赚将会额外支付5%的佣金给分享人（完成任务后支付），详细参考上架分享赚说明。");
        mAdapter.addHeaderView(headerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped record, passing its id under TASK_ID_KEY;
                // a position with no record is ignored.
                if (mAdapter.getItem(position) != null) {
                    RecordInfo item = mAdapter.getItem(position);
                    Intent it = new Intent(ShareTaskRankActivity.this, NewTaskDetailActivity.class);
                    it.putExtra(Constants.TASK_ID_KEY, item.getId());
                    startActivity(it);
                }
            }
        });
    }

    /**
     * Requests the current pageNum with the fixed page size and typeId 4. A loading indicator is
     * shown only when b is false; every caller here passes true. For example, after a refresh
     * pageNum is FIRST_PAGE, so the first page is requested.
     */
    private void initData(boolean b) {
        if (!b) {
            showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("typeId", 4);
        getTakList(params);
    }


    /**
     * Load-more is disabled while the list does not fill the screen. Refresh resets the page and
     * re-enables load-more before requesting again.
     */
    private void setListener() {
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                initData(true);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page only while fewer rows are shown than totalCount. With 20
                // shown of 35, pageNum advances and a request goes out; with 35 shown, the footer
                // switches to no more data.
                if (mAdapter.getData().size() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageNum++;
                    initData(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    /**
     * Runs after every list response or failure and stops both the header and footer animations.
     * It is guarded because the layout field is nulled on unbind.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.rank_activity_layout;
    }

    /**
     * Back closes the screen. The right-hand entry opens publish management on tab index 1, but
     * only when AppHelper.requireLogin returns true.
     */
    @OnClick({R.id.iv_back, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_right:
                if (AppHelper.requireLogin(this)) {
                    Intent ii = new Intent(this, PublishMangerActivity.class);
                    ii.putExtra("toTabIndex", 1);
                    ii.putExtra("mTitle", "发布管理");
                    startActivity(ii);
                }
                break;
        }
    }

    /**
     * The header and listeners are set up before the first requests, so their responses find
     * mAdapter and fpAdapter ready.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("分享赚钱");
        tvRight.setText("上架分享赚");

        ivLeft.setImageResource(R.mipmap.ic_back_arrow);
        initAdapter();
        setListener();
        initData(true);
        getRecommendTask();
    }

    /**
     * Requests one page with page size 3 and typeId 2, signed the same way as the list request,
     * and hands the records to the flipper adapter. Errors leave the flipper as it was. The
     * subscription is added to the inherited disposables collection when that collection exists.
     */
    public void getRecommendTask() {
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", 2);
        params.put("pageSize", 3);
        params.put("page", Constants.FIRST_PAGE);
        // The signature covers this exact params map, so every parameter must be added before
        // signing.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_POOL_TAGS, nonce);
        // The request runs on the io scheduler and the callbacks run on the main thread, where
        // adapters can be touched.
        ApiBase.getHttpService().getNewTask(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> taskItemInfoResponseTemplate) {
                        if (taskItemInfoResponseTemplate!=null&&taskItemInfoResponseTemplate.getData()!=null&&fpAdapter!=null){
                            fpAdapter.setDataList(taskItemInfoResponseTemplate.getData().getRecords());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (disposables != null) disposables.add(disposable);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * Undoes a load-more step after the request for requestPage fails. It does nothing if pageNum
     * has since changed or the page is the first. Example: pageNum 3, request for 3 fails, pageNum
     * becomes 2, so the next load-more asks for 3 again.
     */
    private void rollbackPage(int requestPage) {
        if (pageNum == requestPage && requestPage > Constants.FIRST_PAGE) {
            pageNum = requestPage - 1;
        }
    }

    /**
     * Captures pageNum at send time, so the failure handlers roll back the page that was actually
     * requested.
     */
    public void getTakList(Map<String, Object> params) {
        final int requestPage = pageNum;
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_POOL_TAGS, nonce);
        ApiBase.getHttpService().getNewTask(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        rollbackPage(requestPage);
                        dismiss();
                    }

                    // Ends the refresh animation first, then merges the response's data; a null
                    // response is passed on as null.
                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> taskItemInfoResponseTemplate) {
                        dismiss();
                        if (taskItemInfoResponseTemplate != null && taskItemInfoResponseTemplate != null) {
                            updateItem(taskItemInfoResponseTemplate.getData());
                        } else {
                            updateItem(null);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        rollbackPage(requestPage);
                        dismiss();
                    }
                });
    }

    /**
     * On the first page, an empty or missing result clears the list. Otherwise totalCount is
     * updated; the first page replaces the data, and later pages append their records when
     * non-empty. Example: with totalCount 25, pages of 20 and then 5 bring the size to 25, so
     * load-more stops.
     */
    public void updateItem(TaskItemInfo taskItemInfo) {
        if (pageNum == Constants.FIRST_PAGE && (taskItemInfo == null || taskItemInfo.getRecords() == null ||
                taskItemInfo.getRecords().size() == 0)) {//没有数据处理
            mAdapter.setNewData(null);
        } else {
            if (taskItemInfo != null) {
                totalCount = taskItemInfo.getTotal();
                List<RecordInfo> records = taskItemInfo.getRecords();
                if (pageNum == Constants.FIRST_PAGE) {
                    mAdapter.setNewData(records);
                } else if (records != null && records.size() > 0) {
                    mAdapter.addData(records);
                }
            }
            // Also reached with null data on a later page, and then compares against the earlier
            // totalCount.
            if (mAdapter.getData().size() >= totalCount) {//显示已经加载全了
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }
}
