/*
 * Shows the report records for one id passed in the starting intent, paged through
 * pull-to-refresh, under a title bar whose back container closes the screen. The intent's
 * isLookReport flag decides whether that id is sent as userId, or as reportId with a status. Both
 * cases use the same signed record-list endpoint as CustomerReportFragment and fill the same
 * adapter type. The first page loads as soon as the view is built, pull-down starts again at page
 * one, and pull-up asks for the next page only while fewer rows are shown than the server's total.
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
import butterknife.OnClick;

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
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.CustReportRecordInfo;
import xst.ubz.rqw.info.MyReportInfo;
import app.util.AppHelper;
import app.util.Constants;

public class CustomerUserReportListActivity extends BaseActivity {
    @BindView(R.id.rcyReport)
    RecyclerView rcyReport;
    CustReportAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    int page = Constants.FIRST_PAGE;
    /**
     * Row count from the last successful response; the load-more check compares against it.
     */
    int total;
    /**
     * Nothing here changes it, so requests in reportId mode always send status 0.
     */
    int status = 0;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Holds the id from USER_ID_EXTRA_KEY and is null when the intent lacks that extra.
     */
    String reportId;
    /**
     * False when the extra is absent, which selects the reportId branch in loadData.
     */
    boolean isLookReport;

    @Override
    public int getContentViewId() {
        return R.layout.activity_customer_user_report_list;
    }

    /**
     * The generated binding wires this to the back container, so any click there closes the
     * screen.
     */
    @OnClick(R.id.ll_left)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("举报列表");
        ivBack.setImageResource(R.mipmap.arrows_left_black);
        // Both modes read the id under the same key.
        reportId = getIntent().getStringExtra(Constants.USER_ID_EXTRA_KEY);
        isLookReport = getIntent().getBooleanExtra("isLookReport", false);
        rcyReport.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CustReportAdapter();
        rcyReport.setAdapter(adapter);
        setListener();
        // Unlike the fragments, it loads right away with no visibility check.
        loadData();
    }

    public void loadData() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("pageSize", Constants.PAGE_SIZE);
        parmas.put("page", page);
        // Example: true sends pageSize, page and userId; false sends pageSize, page, reportId and
        // status 0.
        if (isLookReport) {
            parmas.put("userId", reportId);
        } else {
            parmas.put("reportId", reportId);
            parmas.put("status", status);
        }
        String nonce = AppHelper.buildNonce();
        // Same endpoint constant as CustomerReportFragment, so the response has the same record
        // shape.
        String sign = AppHelper.signParams(parmas, ApiUrl.IM_REPORT_CUSTLIST, nonce);
        ApiBase.getHttpService()
                .getCustReportList(sign, nonce, parmas)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<CustReportRecordInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Undo the load-more step so the next pull-up asks for the same page; page
                        // one never drops below FIRST_PAGE.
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
                        disRefresh();
                        // Stored for the load-more check in setListener.
                        total = response.getData().getTotal();
                        setData(response.getData().getRecords());
                    }
                });
    }

    private void disRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    private void setData(List<MyReportInfo> list) {
        // A first-page result replaces the rows, and an empty or null one installs the placeholder
        // first.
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
        // Pull-up stays off while the rows do not fill the view.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down starts over at the first page and turns load-more back on before
                // fetching.
                page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with total 12 and 12 rows shown, it finishes with no more data and
                // requests nothing.
                if (adapter.getItemCount() < total) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    page++;
                    loadData();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
