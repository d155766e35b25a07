/*
 * Shows a paged list of sale detail records for the current user and a time span, with
 * pull-to-refresh and load-more. initAllMembersView marks the fragment prepared, builds the
 * adapter and tries lazyLoad before wiring listeners. lazyLoad fetches only when the fragment is
 * visible and the list is empty. Each request signs timeSpan, page size, page and user id with a
 * nonce. The first page replaces the list and later pages are appended, and the server's total
 * decides when load-more stops. page is shared state: it is raised before a load-more request and
 * rolled back if the request fails.
 */
package xst.ubz.rqw.ui.union;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import xst.ubz.rqw.base.LazyBaseFragment;
import xst.ubz.rqw.info.fetch.SaleDetailsInfo;
import xst.ubz.rqw.info.fetch.SaleDetailsRecordInfo;
import app.util.Constants;
import app.util.AppHelper;

public class UnionMoneyDetailFragment extends LazyBaseFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recy)
    RecyclerView recy;

    /**
     * The page currently loaded, counted from 1.
     */
    int page = Constants.FIRST_PAGE;

    UnionMoneyAdapter moneyAdapter;
    /**
     * Set by setTimeSpan before data loads; if it was never set, 0 is sent.
     */
    int timeSpan;
    /**
     * The total number of records reported by the server. It stays 0 until the first response, so
     * load-more before then reports no more data.
     */
    int totalCount = 0;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Must be set before lazyLoad, which returns at once while isPrepared is false.
        isPrepared = true;
        initAdapter();
        lazyLoad();
        setListener();
    }

    private void initAdapter() {
        moneyAdapter = new UnionMoneyAdapter();
        recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recy.setAdapter(moneyAdapter);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from the first page, so dealListData replaces the list
                // rather than appending.
                page = Constants.FIRST_PAGE;
                getQuerySaleDetails();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 20 items shown and a total of 45, page 2 is requested; once 45
                // items are shown, no more data is reported.
                if (moneyAdapter.getItemCount() < totalCount) {
                    smartRefreshLayout.setEnableLoadMore(true);
                    page++;
                    getQuerySaleDetails();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    /**
     * Called on every outcome to end both the refresh and load-more indicators. The null check
     * covers a response arriving after unbind has cleared the view fields.
     */
    public void disRefresh() {
        dismiss();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_union_money_detail;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the lazy base class; without this check a hidden fragment would
        // fetch early.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Fetches only into an empty list, so becoming visible again does not reload existing
        // data.
        if (moneyAdapter != null && moneyAdapter.getItemCount() == 0)
            getQuerySaleDetails();
    }

    public void setTimeSpan(int t) {
        timeSpan = t;
    }

    public void getQuerySaleDetails() {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("timeSpan", timeSpan);
        paramMap.put("pageSize", Constants.PAGE_SIZE);
        paramMap.put("page", page);
        paramMap.put("userId", AppHelper.getUserId());

        String nonce = AppHelper.buildNonce();
        // The sign is computed over the same paramMap that is sent, so any parameter added after
        // this line would not be covered by it.
        String sign = AppHelper.signParams(paramMap, ApiUrl.USER_SALE_QUERY_SALE_DETAILS, nonce);
        ApiBase.getHttpService()
                .querySaleDetails(sign, nonce, paramMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SaleDetailsRecordInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Example: if loading page 3 fails, page returns to 2 and the next
                        // load-more asks for page 3 again.
                        if (page > Constants.FIRST_PAGE) page--;
                        disRefresh();
                        showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        if (page > Constants.FIRST_PAGE) page--;
                        disRefresh();
                    }

                    @Override
                    public void onNext(ResponseTemplate<SaleDetailsRecordInfo> value) {
                        disRefresh();
                        if (value != null && value.getData() != null) {
                            dealListData(value.getData().getRecords());

                            // Updated after the records are added, so the next load-more compares
                            // the new item count with this total.
                            totalCount = value.getData().getTotal();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });

    }

    /**
     * On the first page, a null or empty result installs the "no commission details" empty view
     * before the list is replaced. On later pages, non-null records are appended and a null result
     * changes nothing.
     */
    private void dealListData(List<SaleDetailsInfo> value) {
        if (page == Constants.FIRST_PAGE) {
            if (value == null || value.size() == 0) {

                if (getActivity() != null) {
                    // The empty view is built only while the fragment has an activity to inflate
                    // from.
                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty2, null);
                    ImageView emptyImg = emptyView.findViewById(R.id.icon_no_task);
                    emptyImg.setImageResource(R.mipmap.icon_empty);
                    TextView noTaskTv = emptyView.findViewById(R.id.tv_no_task);
                    noTaskTv.setText("没有返佣明细");
                    moneyAdapter.setEmptyView(emptyView);
                }
            }

            moneyAdapter.setNewData(value);
        } else if (value != null) {
            moneyAdapter.addData(value);
        }
    }

}
