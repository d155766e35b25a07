/*
 * Shows a paged list of tasks fetched with newFlag 1 under the title "新手任务". initAllMembersView
 * sets up the list and adapter, registers the refresh and load-more listeners, and requests the
 * first page. initData builds the query from pageNum, and getTakList sends it on an IO thread and
 * delivers the result on the main thread. updateItem replaces the list for the first page, appends
 * for later pages and shows an empty view when the first page has no records. On failure,
 * rollBackPage undoes the page increment so the next load-more retries the same page, and dismiss
 * ends both refresh and load-more animations.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.change.TaskAdapter;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import app.util.Constants;

public class NewHandTaskActivity extends BaseActivity {


    @BindView(R.id.common_recy)
    RecyclerView rcyCommon;
    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Page being requested: reset on refresh, incremented before a load-more, rolled back when
     * that request fails.
     */
    int pageNum = Constants.FIRST_PAGE;
    TaskAdapter mAdapter;
    @BindView(R.id.srl)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Total from the last response; load-more compares the adapter's item count with it to decide
     * whether more pages exist.
     */
    int totalCount;

    /**
     * Reads pageNum at call time, so callers must set pageNum before calling.
     */
    private void initData(boolean isLoadMore) {
        Map map = new HashMap();
        map.put("page", pageNum);
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("newFlag", 1);
        getTakList(map);
    }

    private void setListener() {
        // Stops load-more from firing when the list is shorter than the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //设置SwipeRefreshLayout监听器
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from the first page and re-enables load-more before
                // fetching.
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                initData(true);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (swipeRefreshLayout == null) { return; }
                // Example: with 20 items shown and totalCount 25, pageNum is incremented and the
                // next page is requested; at 25 of 25 the layout is marked as having no more data.
                int count = mAdapter.getItemCount();
                if (count < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageNum++;
                    initData(true);
                } else {
                    //全部加载完毕
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Stops both spinners, whichever one started the request; the null check skips this when
        // the layout field is not set.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_hand_task;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("新手任务");
        ivBack.setImageResource(R.mipmap.xs_top_back_black);
        rcyCommon.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no data; updateItem fills it once the first response arrives.
        mAdapter = new TaskAdapter(null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips a click when the adapter has no item at that position.
                if (mAdapter.getItem(position) != null) {
                    RecordInfo record = mAdapter.getItem(position);
                    if (record != null) {
                        String orderId = record.getId();
                        Intent intent = new Intent(NewHandTaskActivity.this, NewTaskDetailActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, orderId);
                        startActivityForResult(intent, Constants.REQUEST_CODE_1081);
                    }
                }
            }
        });
        rcyCommon.setAdapter(mAdapter);
        setListener();
        initData(false);
    }

    /**
     * Undoes a failed load-more only if the failed page is past the first and pageNum still equals
     * it. Example: pageNum goes 2→3, the page-3 request fails and pageNum returns to 2; if a
     * refresh has since reset pageNum to the first page, it is left alone.
     */
    private void rollBackPage(Map map) {
        Object page = map.get("page");
        if (page instanceof Integer && (Integer) page > Constants.FIRST_PAGE && pageNum == (Integer) page) {
            pageNum = (Integer) page - 1;
        }
    }

    @OnClick(R.id.ll_left)
    public void onClick() {
        finish();
    }

    /**
     * 请求数据成功后刷新
     *
     * @param taskItemInfo
     */
    public void updateItem(TaskItemInfo taskItemInfo) {
        // An empty or missing first page clears the list and shows an empty view; on later pages a
        // null response changes nothing.
        if (pageNum == Constants.FIRST_PAGE && (taskItemInfo == null || taskItemInfo.getRecords() == null || taskItemInfo.getRecords().size() == 0)) {
            //没有数据
            mAdapter.setNewData(null);
            View view = getLayoutInflater().inflate(R.layout.layout_no_data_common, null);
            ImageView ivImg = view.findViewById(R.id.iv_empty);
            ivImg.setImageResource(R.mipmap.xs_top_notask);
            TextView tvNoDatas = view.findViewById(R.id.tv_empty_tip);
            tvNoDatas.setText("暂无数据");
            mAdapter.setEmptyView(view);
        } else if (taskItemInfo != null) {
            // totalCount is updated even when a later page brings no records, so the next
            // load-more check uses the newest total.
            totalCount = taskItemInfo.getTotal();
            List records = taskItemInfo.getRecords();
            if (pageNum == Constants.FIRST_PAGE) {
                //第一页时清除数据
                mAdapter.setNewData(records);
            } else {
                //后续页面添加数据
                if (records != null && records.size() > 0) {
                    mAdapter.addData(records);
                }
            }
        }

    }

    /**
     * 获取任务列表
     *
     * @param map 请求参数
     */
    public void getTakList(final Map map) {
        // The request runs on an IO thread and its callbacks run on the main thread, where the
        // views are updated.
        ApiUtils.getTaskList(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Rolls back the page before dismissing so the next load-more asks for the
                        // same page again.
                        NewHandTaskActivity.this.rollBackPage(map);
                        NewHandTaskActivity.this.dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        NewHandTaskActivity.this.rollBackPage(map);
                        super.onNetWorkError();
                        NewHandTaskActivity.this.dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> success) {
                        // Spinners are stopped before the data is applied; a null response is
                        // handled as empty data.
                        NewHandTaskActivity.this.dismiss();
                        if (success != null) {
                            NewHandTaskActivity.this.updateItem(success.getData());
                        } else {
                            NewHandTaskActivity.this.updateItem(null);
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to the activity's disposables collection when that
                        // collection exists.
                        if (NewHandTaskActivity.this.disposables != null) {
                            NewHandTaskActivity.this.disposables.add(d);
                        }
                    }

                });
    }


}
