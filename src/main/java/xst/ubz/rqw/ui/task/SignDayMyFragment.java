/*
 * Shows the user's totals and a cursor-paged list of records, loaded lazily once the views are
 * built and the page is visible. The first visible showing with an empty list starts an automatic
 * refresh. A refresh clears the cursor lastId, while load-more sends the current cursor. Each
 * signed request runs on the IO scheduler, is added to disposables when that collection exists,
 * and delivers on the main thread. A reply updates the summary views, replaces or appends rows,
 * sets isMoreData, and moves lastId to the last row's id.
 */
package xst.ubz.rqw.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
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

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.LazyBaseFragment;
import xst.ubz.rqw.info.task.SignDayRecordDataInfo;
import xst.ubz.rqw.ui.CommonClassHeader;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;

//战绩我的

public class SignDayMyFragment extends LazyBaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout; SignDayMyAdapter myAdapter;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_get_money)
    TextView tv_get_money;
    @BindView(R.id.tv_sign_day)
    TextView tv_sign_day;

 

    @Override
    public int getContentViewId() {
        return R.layout.fragment_sign_day_my;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initAdapter();
        // Set after the adapter exists, because lazyLoad reads myAdapter once this flag is true.
        isPrepared = true;
        setListener();
        if (swipeRefreshLayout != null) {
            final CommonClassHeader header = new CommonClassHeader(getActivity());
            header.setHeaderBackground(getResources().getColor(R.color.common_red));
            header.setHeaderTextViewColor(getResources().getColor(R.color.common_white));
            swipeRefreshLayout.setRefreshHeader(header);
        }
    }

    @Override
    protected void lazyLoad() {
        // Waits until the views are bound and the page is on screen; otherwise nothing is
        // requested.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Only an empty list starts the refresh, so coming back to this page after data has loaded
        // does not reload it.
        if (myAdapter.getItemCount() == 0) {
            swipeRefreshLayout.autoRefresh();
        }
    }



    /**
     * Paging cursor: empty means the first page, otherwise it holds the id of the last loaded row.
     */
    String lastId = "";
    int page = Constants.FIRST_PAGE;
    /**
     * Gates only load-more. It is set true whenever a reply carries any rows.
     */
    boolean isMoreData = false;

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        myAdapter = new SignDayMyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    private void setListener() {
        //关闭滑动加载功能
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the cursor makes initData treat the reply as a new first page that
                // replaces the list.
                lastId = "";
                swipeRefreshLayout.setEnableLoadMore(true);
                getCardHistData();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Because any non-empty reply sets isMoreData, the end is detected only after one
                // extra request comes back empty.
                if (isMoreData) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    getCardHistData();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


    }


    public void getCardHistData() {
        Map<String, Object> params = new HashMap<>();
        params.put("lastId", lastId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.CARD_PERSONAL_DATA, nonce);
        ApiBase.getHttpService()
                .getMySignRecord(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SignDayRecordDataInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<SignDayRecordDataInfo> smsResponseTemplate) {
                        // Every path ends the animations. An error leaves the list and cursor
                        // unchanged, so a retry repeats the same request.
                        dealRefresh();
                        initData(smsResponseTemplate.getData());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dealRefresh();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dealRefresh();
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


    private void dealRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    /**
     * A null data object changes nothing: the totals, list, isMoreData and lastId all stay as they
     * were.
     */
    private void initData(SignDayRecordDataInfo data) {
        if (data != null) {
            tv_total_money.setText(MoneyFormat.longCentsToYuan(data.getTotalPay()));
            tv_get_money.setText(MoneyFormat.longCentsToYuan(data.getTotalReward()));
            tv_sign_day.setText(data.getDays()+"");
            // An empty cursor marks the first page, which replaces the list, with the no-data view
            // installed first if the list is empty. Later pages append only a non-null list.
            if (TextUtils.isEmpty(lastId)) {

                if (data.getDetails() == null || data.getDetails().size() == 0) {
                    View errorView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
                    ((ImageView) errorView.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.ic_no_data);
                    ((TextView) errorView.findViewById(R.id.tv_message)).setText("没有相关的战绩");
                    myAdapter.setEmptyView(errorView);
                }
                myAdapter.setNewData(data.getDetails());

            } else if (data.getDetails() != null) {
                myAdapter.addData(data.getDetails());
            }

            // A non-empty page of any size counts as more data, so even a page of 3 rows still
            // allows another load-more.
            if (data.getDetails() == null || data.getDetails().size() == 0) {
                isMoreData = false;
            } else {
                isMoreData = true;
            }

            // The id of the last loaded item is the cursor for the next page
            int position = myAdapter.getItemCount() - 1;
            // The cursor is read back from the adapter rather than from the reply, so an empty
            // later page keeps the previous lastId. For example, after rows with ids a, b and c,
            // the next request sends c.
            if (position > -1) {
                if (myAdapter.getItem(position) != null) {
                    lastId = myAdapter.getItem(position).getId();
                }
            }
        }
    }

}
