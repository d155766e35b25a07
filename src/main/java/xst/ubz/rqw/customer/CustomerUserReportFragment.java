/*
 * Lists users who have reports, one page at a time, and opens CustomerUserReportListActivity for a
 * tapped user with that user's id. Fetching waits until the view is built and the fragment is
 * visible, then runs only while the list is empty. Pull-down and reload start again from the first
 * page. Pull-up always asks for the next page, since no total is kept to stop it. Requests are
 * signed with a fresh nonce, run on an IO thread and are handled on the main thread, where a
 * failure steps the page back and a success shows or appends the rows.
 */
package xst.ubz.rqw.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.LazyBaseFragment;
import xst.ubz.rqw.info.me.UserInfo;
import app.util.AppHelper;
import app.util.Constants;

public class CustomerUserReportFragment extends LazyBaseFragment {
    @BindView(R.id.rcyReport)
    RecyclerView rcyReport;
    UserReportAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Page of the request in flight or last loaded; load-more raises it before sending, and a
     * failure steps it back.
     */
    int page = Constants.FIRST_PAGE;

    @Override
    public int getContentViewId() {
        return R.layout.layout_refresh_recycleview;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Set before lazyLoad, which does nothing while it is false.
        isPrepared = true;
        rcyReport.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new UserReportAdapter();
        rcyReport.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the field rather than the callback's adapter parameter; if there is
                // no item at that position, the tap does nothing.
                UserInfo info = CustomerUserReportFragment.this.adapter.getItem(position);
                if (info == null) return;
                Intent intent = new Intent(getActivity(), CustomerUserReportListActivity.class);
                // CustomerUserReportListActivity reads this key into reportId, and without the
                // isLookReport extra it sends the id as reportId with status 0.
                intent.putExtra(Constants.USER_ID_EXTRA_KEY, info.getUserId());
                startActivity(intent);
            }
        });
        setListener();
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

        // Fetches only into an empty list, so returning to this tab keeps the rows already loaded.
        if (adapter != null && adapter.getItemCount() == 0) {
            loadData();
        }
    }

    public void loadData() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("pageSize", Constants.PAGE_SIZE);
        parmas.put("page", page);
        String nonce = AppHelper.buildNonce();
        // Signed against the grouped-list endpoint, and unlike the record lists no status key is
        // sent.
        String sign = AppHelper.signParams(parmas, ApiUrl.IM_REPORT_CUST_GROUP_LIST, nonce);
        ApiBase.getHttpService()
                .getUserReport(sign, nonce, parmas)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<UserInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        disRefresh();
                        // Step back after a failed load-more so the next pull-up retries that
                        // page; page one stays put.
                        if (page > Constants.FIRST_PAGE) {
                            page--;
                        }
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
                    public void onNext(ResponseTemplateList<UserInfo> response) {
                        disRefresh();
                        // The response carries only the list, with no total, so nothing here
                        // records how many rows exist.
                        showUserList(response.getData());
                    }
                });
    }

    private void disRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    private void showUserList(List<UserInfo> list) {
        // Page one replaces the rows and, when the result is empty or null, installs the empty
        // view first.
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
                CustomerUserReportFragment.this.page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Always moves on a page. Example: after page FIRST_PAGE+2, a pull-up requests
                // FIRST_PAGE+3, and an empty reply appends nothing.
                swipeRefreshLayout.setEnableLoadMore(true);
                CustomerUserReportFragment.this.page++;
                loadData();
            }
        });
    }

    /**
     * Lets outside code force a refresh: unlike lazyLoad it fetches even when rows are shown, and
     * unlike pull-down it does not touch whether load-more is enabled.
     */
    public void reload() {
        page = Constants.FIRST_PAGE;
        loadData();
    }
}
