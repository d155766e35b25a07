/*
 * Shows the user's coupon transactions as a paged list with pull-to-refresh and load more. Paging
 * is keyed by lastPayTime, not by pageNum. Refresh resets it to zero, and load more sets it to the
 * pay time of the last row shown. getCouponBill sends it only when it is above 1. setData then
 * replaces the list when lastPayTime is zero and appends otherwise. Each response path calls
 * dismiss, which ends the refresh and load-more animations.
 */
package xst.ubz.rqw.ui.coupon;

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

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.coupon.CouponBillInfo;
import app.util.AppHelper;
import app.util.Constants;

public class CouponBillActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcyBill)
    RecyclerView rcyBill;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Not bound by ButterKnife; it is created in initAdapter, which must run before any reply
     * reaches setData.
     */
    CouponBillAdapter mAdapter;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    int pageNum = Constants.FIRST_PAGE;
    /**
     * Paging cursor: 0 means first page or refresh, and any other value is the pay time of the
     * last row already shown.
     */
    long lastPayTime;


    private void initAdapter() {
        rcyBill.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new CouponBillAdapter();
        rcyBill.setAdapter(mAdapter);
    }


    private void setListener() {
        // Load more stays off while the rows do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                swipeRefreshLayout.setEnableLoadMore(true);
                // Resetting the cursor makes setData replace the list instead of appending the
                // reply.
                lastPayTime = 0;
                loadData(true);
            }
        });
        //加载更多
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Guards against the callback firing after unbind has nulled the layout field.
                if (swipeRefreshLayout == null)
                    return;
                // More rows are requested only when at least one row exists. For example, if the
                // last row's pay time is 5000, the request carries lastPayTime=5000 and the reply
                // is appended.
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    lastPayTime = mAdapter.getItem(mAdapter.getItemCount() - 1).getPayTime();
                    loadData(true);
                }
            }
        });

    }

    /**
     * The flag is not read; the request uses whatever lastPayTime currently holds.
     */
    private void loadData(boolean b) {
        getCouponBill();
    }


    public void getCouponBill() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("userId", AppHelper.getUserId());
        // Both 0 and 1 leave the cursor out, so the server gets a first-page request.
        if (lastPayTime > 1)
            params.put("lastPayTime", lastPayTime);
        String nonce = AppHelper.buildNonce();
        // Signing happens after every parameter is in the map, so the signature covers lastPayTime
        // when it is present.
        String sign = AppHelper.signParams(params, ApiUrl.ACCOUT_COUPON_QUERY_LIST, nonce);
        ApiBase.getHttpService().getCouponBill(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<CouponBillInfo>>() {
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // Stops the spinners so the layout is not left refreshing after a network
                        // failure.
                        CouponBillActivity.this.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplateList<CouponBillInfo> t) {
                        // Ends the animations before the rows change, on success as well as on
                        // failure.
                        CouponBillActivity.this.dismiss();
                        setData(t.getData());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        CouponBillActivity.this.dismiss();
                    }
                });
    }


    private void setData(List<CouponBillInfo> data) {
        // A zero cursor means this reply is the first page. A null or empty reply installs the
        // no_bill empty view, and setNewData then replaces all rows.
        if (lastPayTime == 0) {
            if (data == null || data.size() == 0) {
                View view = getLayoutInflater().inflate(R.layout.layout_no_data, null);
                ((ImageView) view.findViewById(R.id.iv_no_data)).setImageResource(R.drawable.no_bill);
                ((TextView) view.findViewById(R.id.tv_no_data)).setText("暂无数据");
                mAdapter.setEmptyView(view);
            }
            mAdapter.setNewData(data);
        } else if (data != null) {
            mAdapter.addData(data);
        }
    }
    /**
     * Finishes both refresh and load more, since the caller does not know which one started the
     * request, then runs the base dismiss.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_coupon_bill;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("代金券明细");
        ivBack.setImageResource(R.drawable.back);
        initAdapter();
        setListener();
        // The first load runs with lastPayTime still 0, so it fills the list from the start.
        loadData(true);
    }

    @OnClick(R.id.llBack)
    public void onClick() {
        finish();
    }
}
