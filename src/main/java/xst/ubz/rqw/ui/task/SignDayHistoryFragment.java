/*
 * Shows a page-numbered list of daily history records, loaded by pull-to-refresh and by scrolling
 * to load more. Setup builds the adapter and refresh header, registers the listeners, and then
 * starts an automatic refresh that fetches the first page. Each request signs its page parameters
 * with a fresh nonce, runs on the IO scheduler and delivers on the main thread. The shared page
 * counter and totalCount decide whether a reply replaces or appends rows and whether more pages
 * exist. A failed load-more rolls the counter back.
 */
package xst.ubz.rqw.ui.task;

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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseFragment;
import xst.ubz.rqw.info.task.SignDayHistoryDataInfo;
import xst.ubz.rqw.info.task.SignDayHistoryInfo;
import xst.ubz.rqw.ui.CommonClassHeader;
import app.util.AppHelper;
import app.util.Constants;

//历史战绩

public class SignDayHistoryFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    SignDayHistoryAdapter mAdapter;
    private int page = Constants.FIRST_PAGE;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_sign_day_history;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initAdapter();
        setListener();
        // Runs after setListener, so the refresh it starts reaches onRefresh and loads the first
        // page.
        swipeRefreshLayout.autoRefresh();

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new SignDayHistoryAdapter();
        recyclerView.setAdapter(mAdapter);
        if (swipeRefreshLayout != null) {
            final CommonClassHeader header = new CommonClassHeader(getActivity());
            header.setHeaderBackground(getResources().getColor(R.color.common_red));
            header.setHeaderTextViewColor(getResources().getColor(R.color.common_white));
            swipeRefreshLayout.setRefreshHeader(header);
        }

    }

    private void setListener() {
        //关闭滑动加载功能
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from the first page and turns load-more back on.
                page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                getCardHistData();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // totalCount comes from the latest reply. If pages held 10 rows and the total were
                // 25, load-more would still request at 20 rows, and at 25 rows it would show no
                // more data.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    page++;
                    getCardHistData();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


    }


    public void getCardHistData() {
        // Captures the page this request asked for, so a failure that arrives later can tell
        // whether the counter has moved on since.
        final int requestPage = page;
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("page", page);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.CARD_HIS_DATA, nonce);
        ApiBase.getHttpService()
                .getCardHistData(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SignDayHistoryDataInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<SignDayHistoryDataInfo> smsResponseTemplate) {
                        dismiss();
                        if (smsResponseTemplate != null) {
                            // Stores the server total that the load-more check compares against
                            // the adapter's row count.
                            totalCount = smsResponseTemplate.getData().getTotal();
                            dealData(smsResponseTemplate.getData().getRecords());

                        }
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.finishRefresh();
                            swipeRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        onLoadFailed(requestPage);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                        onLoadFailed(requestPage);
                    }
                });
    }


    private void onLoadFailed(int requestPage) {
        // Rolls back only a load-more page that is still current. If page moved from 2 to 3 and
        // request 3 fails, page returns to 2, so the next load-more asks for 3 again. A first-page
        // failure leaves page as it is.
        if (page == requestPage && requestPage > Constants.FIRST_PAGE) {
            page = requestPage - 1;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh(false);
            swipeRefreshLayout.finishLoadMore(false);
        }
    }

    private void dealData(List<SignDayHistoryInfo> list) {

        // The first page replaces the list, so a refresh drops earlier rows, and an empty first
        // page installs the no-data view before setNewData. Later pages append, and a null list is
        // ignored.
        if (page == Constants.FIRST_PAGE) {
            if (list == null || list.size() == 0) {
                View errorView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
                ((ImageView) errorView.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.ic_no_data);
                ((TextView) errorView.findViewById(R.id.tv_message)).setText("没有相关的记录");
                mAdapter.setEmptyView(errorView);
            }
            mAdapter.setNewData(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
    }

    /**
     * Server record total, 0 until the first reply. It is shared between onNext and the load-more
     * listener.
     */
    int totalCount=0;


}
