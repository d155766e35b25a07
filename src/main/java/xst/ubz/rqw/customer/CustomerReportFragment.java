/*
 * Shows one paged list of report records, filtered by a status set from outside, inside a
 * pull-to-refresh list. Loading starts only once the view is built and the fragment is visible,
 * and only while the list is empty. After that, pull-down fetches the first page again, and
 * pull-up fetches the next page while fewer rows are shown than the server's total. Each request
 * is signed with a fresh nonce, runs on an IO thread and is handled on the main thread. There the
 * page counter is either kept by showing the rows or stepped back on failure.
 */
package xst.ubz.rqw.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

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
import xst.ubz.rqw.base.LazyBaseFragment;
import xst.ubz.rqw.info.CustReportRecordInfo;
import xst.ubz.rqw.info.MyReportInfo;
import app.util.AppHelper;
import app.util.Constants;

public class CustomerReportFragment extends LazyBaseFragment {
    @BindView(R.id.rcyReport)
    RecyclerView rcyReport;
    CustReportAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    int page = Constants.FIRST_PAGE;
    /**
     * Sent with every request; set it through setStatus before the first load, or 0 is sent.
     */
    int status;
    /**
     * Server row count from the last successful response; load-more compares the adapter's item
     * count against it.
     */
    int total;

    @Override
    public int getContentViewId() {
        return R.layout.layout_refresh_recycleview;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Must be set before the lazyLoad call below, which returns early while it is false.
        isPrepared = true;
        rcyReport.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new CustReportAdapter();
        rcyReport.setAdapter(adapter);
        setListener();
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

        // Only an empty list triggers a fetch, so becoming visible again does not reload rows
        // already shown.
        if (adapter != null && adapter.getItemCount() == 0) {
            loadData();
        }
    }

    public void loadData() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("pageSize", Constants.PAGE_SIZE);
        parmas.put("page", page);
        parmas.put("status", status);
        String nonce = AppHelper.buildNonce();
        // Signs the params together with the endpoint path and the nonce; the same nonce goes out
        // with the request.
        String sign = AppHelper.signParams(parmas, ApiUrl.IM_REPORT_CUSTLIST, nonce);
        ApiBase.getHttpService()
                .getCustReportList(sign, nonce, parmas)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<CustReportRecordInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Undo the increment made by load-more so the next pull-up asks for the
                        // same page again; the first page never drops below FIRST_PAGE.
                        if (page > Constants.FIRST_PAGE) {
                            page--;
                        }
                        disRefresh();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // Offline failures skip onError, so the page is rolled back here too.
                        if (page > Constants.FIRST_PAGE) {
                            page--;
                        }
                        disRefresh();
                    }

                    @Override
                    public void onNext(ResponseTemplate<CustReportRecordInfo> response) {
                        // Stops both spinners, whichever gesture started the request.
                        disRefresh();
                        total = response.getData().getTotal();
                        showReportList(response.getData().getRecords());
                    }
                });
    }

    private void disRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    private void showReportList(List<MyReportInfo> list) {
        // Page one replaces the rows: an empty or null result installs the empty view first, then
        // setNewData clears the old rows.
        if (page == Constants.FIRST_PAGE) {
            if (list == null || list.size() == 0) {
                View emptyView = getLayoutInflater().inflate(R.layout.empty, null);
                ImageView iv = emptyView.findViewById(R.id.ivIcon);
                iv.setImageResource(R.mipmap.nullpeople);
                TextView tv = emptyView.findViewById(R.id.tvTip);
                tv.setText("暂无举报信息");
                adapter.setEmptyView(emptyView);
            }
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
    }

    private void setListener() {
        // Pull-up cannot fire while the rows do not fill the view.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down starts over at the first page and turns load-more back on before
                // fetching.
                CustomerReportFragment.this.page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with total 25 and 20 rows shown, the next page is requested; with 25
                // shown, it reports no more data and sends no request.
                if (CustomerReportFragment.this.adapter.getItemCount() < total) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    CustomerReportFragment.this.page++;
                    loadData();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Affects only requests made after this call; it does not reload by itself.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
