/*
 * Shows a paged list of bid records, filtered by the "dates" and compete-type values from the
 * launching intent, and opens a task's detail screen when a row is tapped. competeDetail fetches
 * the current page, and setData replaces or appends rows. Pull-to-refresh resets page to the first
 * page; load-more raises it while fewer rows are shown than totalCount. The page, totalCount,
 * dates and cmpeteType fields are shared by these listeners and by the request callbacks, which
 * run on the main thread.
 */
package xst.ubz.rqw.ui.task.bid;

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

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.task.BidCurrentVoInfo;
import xst.ubz.rqw.info.task.CompeteListInfo;
import app.util.AppHelper;
import app.util.Constants;

public class BidTaskActivity extends BaseActivity {

    BidTaskAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    int page = Constants.FIRST_PAGE;
    int totalCount;
    /**
     * Sent as the "dates" request parameter; read from the intent with 0 as the default.
     */
    int dates;
    int cmpeteType = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bid_task;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        String title = getIntent().getStringExtra("title");
        dates = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY, 0);
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.bg_add_ico);
        cmpeteType = getIntent().getIntExtra(Constants.INTENT_COMPETE_TYPE_KEY, 1);
        initAdapter();
        setListener();
        // dates and cmpeteType are read above because this first request sends both.
        competeDetail(true);

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BidTaskAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                BidCurrentVoInfo bidCurrentVO = mAdapter.getItem(i);
                if (bidCurrentVO != null) {
                    // The detail screen receives only the task id of the tapped record.
                    Intent intent = new Intent(BidTaskActivity.this, NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, bidCurrentVO.getTaskId());
                    startActivity(intent);
                }
            }
        });
    }


    private void setData(CompeteListInfo competeListInfo) {
        if (competeListInfo != null) {
            totalCount = competeListInfo.getTotal();
            // An empty first page shows the empty-state view, and setNewData below clears old
            // rows. Later pages are appended and return early, so an empty later page changes
            // nothing.
            if (page == Constants.FIRST_PAGE
                    && (competeListInfo.getRecords() == null || competeListInfo.getRecords().size() == 0)) {
                View neterrorView = getLayoutInflater().inflate(R.layout.empty_view, null);
                ImageView ivNet = neterrorView.findViewById(R.id.iv_net);
                ivNet.setImageResource(R.mipmap.bg_no_message);
                TextView tvNoticie = neterrorView.findViewById(R.id.tv_noticie);
                tvNoticie.setText("暂无数据");
                mAdapter.setEmptyView(neterrorView);
            } else if (page != Constants.FIRST_PAGE) {
                if (competeListInfo.getRecords() != null)
                    mAdapter.addData(competeListInfo.getRecords());
                return;
            }
            mAdapter.setNewData(competeListInfo.getRecords());

        }
    }

    private void setListener() {
        // Load-more stays off while the list doesn't fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at the first page without the loading dialog.
                page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                competeDetail(false);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalCount 30 and 20 rows shown, page is raised and fetched; at 30 rows the
                // footer switches to no more data.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    page++;
                    competeDetail(false);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }


    @OnClick({R.id.layout_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            default:
        }
    }

    /**
     * Stops the loading dialog and both indicators after any outcome; swipeRefreshLayout is null
     * once the binding is unbound.
     */
    private void disRefresh() {
        dismiss();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }


    /**
     * Builds the page request from page, the Constants page size, dates and cmpeteType;
     * isShowLoading is true only for the initial load.
     */
    public void competeDetail(boolean isShowLoading) {
        if (isShowLoading)
            showLoading();
        Map<String, Object> params = new HashMap<>();
        // Keeping the requested page lets the error handlers detect a refresh that happened while
        // this request was running.
        final int requestPage = page;
        params.put("page", page);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("dates", dates);
        params.put("cmpeteType", cmpeteType);
        String nonce = AppHelper.buildNonce();
        // signParams gets the finished map, the endpoint and a new nonce, so all parameters are
        // put before signing.
        String signatrue = AppHelper.signParams(params, ApiUrl.TASK_COMPETE_LIST, nonce);
        // The call runs on an IO thread and the callbacks on the main thread.
        ApiBase.getHttpService().getCompeteList(signatrue, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<CompeteListInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable result) {
                // A failed later page is undone only if no refresh moved page in the meantime: if
                // page 4 fails, page drops to 3 and the next load-more retries 4.
                if (requestPage != Constants.FIRST_PAGE && page == requestPage) page--;
                disRefresh();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                if (requestPage != Constants.FIRST_PAGE && page == requestPage) page--;
                disRefresh();
            }

            @Override
            public void onNext(ResponseTemplate<CompeteListInfo> loginInfo) {
                // The indicators stop before the data is applied; setData does nothing when the
                // data is null.
                disRefresh();
                setData(loginInfo.getData());
            }
        });
    }

}
