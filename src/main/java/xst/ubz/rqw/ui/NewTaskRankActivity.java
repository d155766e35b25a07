/*
 * Shows a paged list of new tasks under a header whose flipper rotates a few recommended tasks.
 * Startup builds the adapter and header, wires pull-to-refresh and load-more, then sends the
 * first-page request and, on its own, the recommendation request. pageNum and totalCount hold the
 * paging state. Refresh resets pageNum, load-more advances it while fewer records than totalCount
 * are held, and updateItem replaces or appends by pageNum. Every list response or error ends in
 * dismiss.
 */
package xst.ubz.rqw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import xst.ubz.rqw.ui.task.NewTaskRankOwnActivity;
import xst.ubz.rqw.ui.task.TopFlipperAdapter;
import app.util.AppHelper;
import app.util.Constants;

public class NewTaskRankActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * getData holds records only, not the header view, so size checks against totalCount count
     * records alone.
     */
    private TaskAdapter mAdapter;
    /**
     * The page of the latest list request. Refresh, load-more and rollbackPage change it, and
     * updateItem reads it to choose replace or append.
     */
    private int pageNum = Constants.FIRST_PAGE;
    /**
     * Starts at 0 and is set from each non-null list response, so load-more reports no more data
     * until a response arrives.
     */
    private int totalCount;
    @BindView(R.id.recy_task_list)
    RecyclerView recyTaskList;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    TopFlipperAdapter fpAdapter;
    AdapterViewFlipper viewFlipper;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("新单榜");
        tvRight.setText("我的新单");
        ivLeft.setImageResource(R.mipmap.new_task_rank);
        initAdapter();
        setListener();
        // Passing true skips the loading dialog. The list request and the recommendation request
        // update different views.
        initData(true);
        getRecommendTask();
    }

    private void initAdapter() {
        recyTaskList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TaskAdapter(null);
        recyTaskList.setAdapter(mAdapter);
        //顶部数据
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_new_task, null);
        viewFlipper = (AdapterViewFlipper) headerView.findViewById(R.id.view_flipper);
        fpAdapter = new TopFlipperAdapter(this);
        if (viewFlipper!=null) {
            viewFlipper.setAdapter(fpAdapter);
            viewFlipper.setInAnimation(NewTaskRankActivity.this, R.anim.view_trans_in_top);
            viewFlipper.setOutAnimation(NewTaskRankActivity.this, R.anim.view_trans_out_top);
            // Each recommended task stays six seconds before the next one slides in.
            viewFlipper.setFlipInterval(6*1000);

            viewFlipper.startFlipping();
        }
        TextView tvNotice = (TextView)headerView.findViewById(R.id.tv_notice);
        tvNotice.setTextColor(getResources().getColor(R.color.colorBlueLight));
        tvNotice.setText(Html.fromHtml(getResources().getString(R.string.no_mainland_task)));
        mAdapter.addHeaderView(headerView);

        //条目点击跳转任务详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the record list, so such clicks open
                // nothing.
                if (mAdapter.getItem(position)!=null){
                    RecordInfo info = mAdapter.getItem(position);

                    Intent mIntent = new Intent(NewTaskRankActivity.this, NewTaskDetailActivity.class);
                    mIntent.putExtra(Constants.TASK_ID_KEY, info.getId());
                    startActivity(mIntent);
                }
            }
        });
    }

    /**
     * pageNum is read at call time, so callers set it first. The loading dialog shows only when
     * the argument is false.
     */
    private void initData(boolean isLogined) {
        if (isLogined == false)
            showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("oneHour", 1);
        getTakList(params);
    }

    private void setListener() {
        // Load-more stays off while the records don't fill the screen, so a short first page sends
        // no extra request.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //setOnRefreshListener是下拉刷新的监听
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at the first page, so updateItem replaces the list instead of
                // appending.
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                initData(true);

            }
        });
        //setOnLoadMoreListener上拉加载的监听
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //小于列表总条数时加载下一页数据
                if (mAdapter.getData().size() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // pageNum moves ahead before the request is sent, and rollbackPage steps it
                    // back if the request fails. For example, with 20 of 45 held the next page is
                    // requested; at 45 of 45 the else branch ends load-more.
                    pageNum++;
                    initData(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // The own-task screen opens only when requireLogin returns true.
                if (AppHelper.requireLogin(NewTaskRankActivity.this)) {
                    startActivity(new Intent(this,NewTaskRankOwnActivity.class));
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Runs after every list response and error, so whichever indicator started the request
        // stops. The null check covers calls after the views are unbound.
        super.dismiss();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 获取任务列表
     */
    public void getTakList(Map params) {
        // The signature covers params, ApiUrl.TASK_POOL_TAGS and a nonce built for this call.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_POOL_TAGS, nonce);
        // Records the page this request asked for, so a later failure rolls back only if pageNum
        // still equals it.
        final Object page = params.get("page");

        // The request runs on the io scheduler, and callbacks run on the main thread, where the
        // adapter and refresh layout are changed.
        ApiBase
                .getHttpService()
                .getNewTask(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> response) {
                        // Dismiss runs first so the indicators stop whatever updateItem does. A
                        // null response goes through updateItem(null), which shows the empty view
                        // on the first page.
                        dismiss();
                        if (response != null) {
                            updateItem(response.getData());
                        } else {
                            updateItem(null);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        rollbackPage(page);
                        dismiss();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Errors step a failed later page back and dismiss; the list keeps what it showed.
                        rollbackPage(page);
                        dismiss();
                    }

                });

    }

    /**
     * Undoes a load-more advance, never going below FIRST_PAGE. If pageNum is 3 and the page-3
     * request fails, pageNum becomes 2 and the next load-more asks for 3 again. If a refresh has
     * reset pageNum in the meantime, 3 no longer matches and nothing changes.
     */
    private void rollbackPage(Object page) {
        if (page != null && page.equals(pageNum) && pageNum > Constants.FIRST_PAGE) {
            pageNum--;
        }
    }

    /**
     * Fetches up to three typeId 2 records from the first page for the header flipper, signed the
     * same way as the list request.
     */
    public void getRecommendTask(){
        Map params = new HashMap();
        params.put("typeId", 2);
        params.put("pageSize", 3);
        params.put("page", Constants.FIRST_PAGE);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_POOL_TAGS, nonce);

        ApiBase
                .getHttpService()
                .getNewTask(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {

                    // Errors are ignored, and no indicator waits on this request.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to disposables only when that collection exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                if (fpAdapter!=null){
                                    fpAdapter.setDataList(response.getData().getRecords());
                                }
                            }
                        }
                    }

                });
    }

    //更新列表的条目
    public void updateItem(TaskItemInfo response) {
        //适配和更新数据
        if (pageNum == Constants.FIRST_PAGE && (response == null || response.getRecords() == null || response.getRecords().size() == 0)) {
            mAdapter.setNewData(null);
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_nowork,null);
            ImageView image = ((ImageView) emptyView.findViewById(R.id.iv_nowork_icon));
            image.setImageResource(R.mipmap.empty_task);
            mAdapter.setEmptyView(emptyView);
        } else {
            if (response != null) {
                // totalCount is updated from every non-null response, even a later page with no
                // records.
                totalCount = response.getTotal();
                List<RecordInfo> data = response.getRecords();

                if (pageNum == Constants.FIRST_PAGE) {
                    mAdapter.setNewData(data);
                } else {
                    if (data != null && data.size() > 0) {
                        mAdapter.addData(data);
                    }
                }
            }
            //列表条目数已达总数时
            if (mAdapter.getData().size() >= totalCount) {
                if (swipeRefreshLayout!=null) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_task_rank;
    }
}
