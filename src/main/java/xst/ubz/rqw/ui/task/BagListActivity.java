/*
 * Lists crowdsourced tasks page by page, with pull-to-refresh, load-more, a header of explanatory
 * text and a button to apply as a foreman. initData builds the query for the current pageNum, and
 * getTakList sends it. updateItem replaces the list for the first page and appends later pages,
 * storing the server total that load-more compares against. pageNum is shared state: refresh
 * resets it, load-more raises it before the request, and a failed request steps it back. Tapping
 * an item opens its detail screen for a result.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.change.TaskAdapter;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.IntentNavigator;

/**
 * 众包任务
 */
public class BagListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.recy_task_list)
    RecyclerView recyTaskList;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_apply_bag)
    TextView tvApplyBag;
    TaskAdapter mAdapter;
    /**
     * Server total from the latest non-null response. It starts at 0, so a load-more before any
     * data arrives ends with no more data.
     */
    int totalCount = 0;
    /**
     * Page currently shown or being requested.
     */
    int pageNum = Constants.FIRST_PAGE;

    /**
     * Created on the first request with the single type id "60" and reused by every later request.
     */
    List<String> typeIdList = null;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bag_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        imgBack.setImageResource(R.drawable.icon_back_black);

        tv_title.setText("众包任务");
        tvApplyBag.setText("申请包工头");

        initAdapter();
        setListener();
        initData(true);
    }

    private void initAdapter() {
        recyTaskList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TaskAdapter(null);
        recyTaskList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到下一个界面
                if (mAdapter.getItem(position) == null || mAdapter.getItem(position) == null) {
                    return;
                }
                String id = mAdapter.getItem(position).getId();

                Intent intent = new Intent(BagListActivity.this, NewTaskDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, id);
                // Started for a result under REQUEST_CODE_1081, with the task id passed under
                // TASK_ID_KEY.
                startActivityForResult(intent, Constants.REQUEST_CODE_1081);
            }
        });

        // Inflated without a parent and added as an adapter header. It therefore scrolls with the
        // list but is not part of getData(), so the load-more count covers task items only.
        View headview = LayoutInflater.from(this).inflate(R.layout.recycler_item_header, null);
        TextView tv_header = headview.findViewById(R.id.tv_header);
        String tips="众包任务是一种批量做单的方式，接单人报名后，一次性可以提交5单，10单，20单等。发布众包单之后，只有认证通过的包工头才能报名接单，最大化保障做单效率。";
        tv_header.setText(tips);
        mAdapter.addHeaderView(headview);
    }

    /**
     * Builds the query for the current pageNum. For example, after one load-more it sends page
     * FIRST_PAGE+1 with PAGE_SIZE, version 2 and typeIds ["60"].
     */
    private void initData(boolean showloading) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("version", 2);
        if (typeIdList == null) {
            typeIdList = new ArrayList<>();
            typeIdList.add("60");
        }
        params.put("typeIds", typeIdList);

        getTakList(params);
    }

    private void setListener() {
        //下拉刷新
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so that updateItem treats the response as the first
                // page and replaces the list.
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                initData(true);
            }
        });
        //上拉加载
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (swipeRefreshLayout == null) {
                    return;
                }
                // Example with a page size of 10 and a total of 25: after two pages the adapter
                // holds 20 items, which is less than 25, so page 3 is requested. Once it holds 25,
                // the footer shows no more data.
                if (mAdapter.getData().size() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // Raised before the request; restorePage lowers it again if this request
                    // fails.
                    pageNum++;
                    initData(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @OnClick({R.id.fl_back, R.id.fl_apply_bag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_apply_bag:
                // The application screen opens only when requireLogin returns true.
                if(AppHelper.requireLogin(this)){
                    IntentNavigator.openApplyBag(this);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Ends both the refresh and the load-more animations whenever loading is dismissed, so
        // each response path stops the spinner. The null check covers calls made after the views
        // have been unbound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    public void getTakList(Map params) {
        // Captured now so that a failure is matched to the page it asked for, even if pageNum has
        // changed since.
        final Object requestedPage = params.get("page");
        ApiUtils.getTaskList(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> gsonPerson) {
                        dismiss();
                        if (gsonPerson != null) {
                            updateItem(gsonPerson.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On error the list is left as it was; the loading state is dismissed
                        // and the page number goes back to the last loaded page.
                        restorePage(requestedPage);
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        // The page is put back before the base network handling runs.
                        restorePage(requestedPage);
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    private void restorePage(Object requestedPage) {
        // Steps back only when pageNum is above the first page and still equals the failed page.
        // For example, load-more raises page 1 to 2 and the request fails, so pageNum returns to
        // 1. If a refresh has reset pageNum in the meantime, nothing changes.
        if (pageNum > Constants.FIRST_PAGE && Integer.valueOf(pageNum).equals(requestedPage)) {
            pageNum--;
        }
    }

    public void updateItem(TaskItemInfo data) {
        // A missing or empty first page clears the list. An empty later page changes nothing
        // except the stored total.
        if (pageNum == Constants.FIRST_PAGE && (data == null || data.getRecords() == null || data.getRecords().size() == 0)) {
            mAdapter.setNewData(null);
        } else if (data != null) {
            totalCount = data.getTotal();
            List<RecordInfo> records = data.getRecords();
            if (pageNum == Constants.FIRST_PAGE) {
                // The first page replaces the list, so a refresh drops any earlier pages.
                mAdapter.setNewData(records);
            } else {
                if (records != null && records.size() > 0) {
                    mAdapter.addData(records);
                }
            }
        }
    }
}
