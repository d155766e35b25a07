/*
 * Shows a paged, filterable list of articles. initAllMembersView wires the list and its listeners,
 * then lazyLoad requests the first page and, at the same time, the pay and settle filter options.
 * articleList builds a signed request from the shared paging and filter fields (pageNum, orderBy,
 * selPayList, selSettleList). Its response goes to updateItem, which replaces the list, appends to
 * it or shows an empty view depending on pageNum. Pull-to-refresh and each filter change reset
 * pageNum to the first page and re-enable load-more before fetching again, while load-more
 * advances pageNum only while the adapter holds fewer items than the server-reported total. Each
 * outcome of a list request ends in dismiss, which stops the refresh and load-more indicators.
 */
package xst.ubz.rqw.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.promotion.ArticleFilterInfo;
import xst.ubz.rqw.info.promotion.ArticleItemInfo;
import xst.ubz.rqw.info.promotion.ArticleListInfo;
import app.model.task.TaskTimeModel;
import xst.ubz.rqw.ui.promotion.dialog.FilterPromotionPopup;
import xst.ubz.rqw.ui.promotion.dialog.FilterPromotionRefreshPopup;
import xst.ubz.rqw.ui.promotion.dialog.PromotionPbDg;
import app.util.AppHelper;
import app.util.Constants;

public class PromotionHomeActivity extends BaseActivity {

    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_order_by)
    TextView tv_order_by;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Holds every page loaded so far; its item count is compared against totalCount to decide
     * whether another page exists.
     */
    PromotionHomeAdapter mAdapter;
    /**
     * Page the next articleList call asks for. Load-more bumps it, a failed request rolls it back,
     * and refresh and every filter change reset it to the first page.
     */
    int pageNum = Constants.FIRST_PAGE;
    /**
     * Total record count from the latest non-null response. It stays 0 until a page arrives, so a
     * load-more before that goes straight to the no-more-data state.
     */
    int totalCount;

    /**
     * Sort value chosen in the refresh popup; -1 means no orderBy parameter is sent.
     */
    int orderBy = -1;
    /**
     * Pay-method ids picked in the pay popup; null or empty sends no payMethods parameter.
     */
    List<Integer> selPayList = null;
    List<Integer> selSettleList = null;

    /**
     * Rebuilt on each pay or settle click, so it only refers to the most recently opened of those
     * two popups.
     */
    FilterPromotionPopup popup;
    /**
     * Built on the first sort click and reused afterwards, together with its listener and options.
     */
    FilterPromotionRefreshPopup refreshPopup;

    /**
     * Filter options from getArticleFilter; null until that request succeeds, and still null if it
     * fails.
     */
    List<TaskTimeModel> filterPayList = null;
    List<TaskTimeModel> filterSettleList = null;

    /**
     * Sort choices for the refresh popup. The value of the picked entry (1 to 4) becomes orderBy,
     * and its label is shown in tv_order_by.
     */
    private List<TaskTimeModel> getRefresh() {
        List<TaskTimeModel> updateTime = new ArrayList<>();
        updateTime.add(new TaskTimeModel("最近刷新", 1));
        updateTime.add(new TaskTimeModel("最新发布", 2));
        updateTime.add(new TaskTimeModel("最后评论", 3));
        updateTime.add(new TaskTimeModel("最高热度", 4));
        return updateTime;
    }

    private void setListener() {
        // Load-more stays off while the loaded rows do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = Constants.FIRST_PAGE;
                // Load-more is re-enabled because finishLoadMoreWithNoMoreData may have turned it
                // off for an earlier result.
                swipeRefreshLayout.setEnableLoadMore(true);
                articleList(true);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // totalCount comes from the last response. With 25 in total and 20 loaded, the
                // page is incremented and fetched; with 25 loaded, the footer switches to
                // no-more-data instead.
                if (mAdapter.getItemCount() < totalCount){
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageNum++;
                    articleList(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    public void articleList(boolean loading) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        // Captured so the error callbacks can tell whether pageNum was reset by refresh or a
        // filter while this request was in flight, and then leave the reset value alone.
        final int requestedPage = pageNum;
        params.put("pageSize", Constants.PAGE_SIZE);
        if(orderBy != -1){
            params.put("orderBy", orderBy);
        }
        // Selected ids go out as one comma-separated string, e.g. [2, 5] becomes "2,5"; a null or
        // empty selection leaves the key out entirely.
        if(selPayList != null && selPayList.size() > 0){
            Iterator it = selPayList.iterator();
            StringBuffer sb = new StringBuffer();
            while (it.hasNext()){
                sb.append((Integer)it.next());
                if(it.hasNext()){
                    sb.append(",");
                }
            }
            params.put("payMethods", sb.toString());
        }
        if(selSettleList != null && selSettleList.size() > 0){
            Iterator it = selSettleList.iterator();
            StringBuffer sb = new StringBuffer();
            while (it.hasNext()){
                sb.append((Integer)it.next());
                if(it.hasNext()){
                    sb.append(",");
                }
            }
            params.put("settleMethods", sb.toString());
        }
        // The signature covers the finished params map, the endpoint and the nonce, so every
        // parameter must be put before this call. The same nonce and signature are sent with the
        // request.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_LIST, nonce);
        // The network call runs on the io scheduler and the callbacks arrive on the main thread,
        // where updating the adapter and views is allowed.
        ApiBase.getHttpService().articleList(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleListInfo>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Undoes the load-more increment so the same page is retried: page 2
                        // fails, pageNum goes back to 1, and the next load-more asks for 2 again.
                        // The first page is never decremented.
                        if (pageNum == requestedPage && pageNum > Constants.FIRST_PAGE) {
                            pageNum--;
                        }
                        // Stops the spinners on failure too, so the layout is not left refreshing.
                        PromotionHomeActivity.this.dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        if (pageNum == requestedPage && pageNum > Constants.FIRST_PAGE) {
                            pageNum--;
                        }
                        PromotionHomeActivity.this.dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleListInfo> listInfo) {
                        // If data is null the list is left as it was and only the indicators stop.
                        PromotionHomeActivity.this.dismiss();
                        if (listInfo.getData() != null) {
                            updateItem(listInfo.getData());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Runs after every list request outcome. The null check covers a cleared binding, since unbind
     * sets swipeRefreshLayout to null.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    public void getArticleFilter() {
        String nonce = AppHelper.buildNonce();
        // There are no parameters, so the signature is built from the endpoint and nonce alone.
        String sign = AppHelper.signParams(null, ApiUrl.TASK_ARTICLE_GETCONFIG, nonce);

        ApiBase.getHttpService().getArticleFilter(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleFilterInfo>>() {

                    // Failures are ignored here, so the filter lists keep whatever they held
                    // before.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleFilterInfo> listInfo) {
                        // Stores the options the pay and settle popups are built from; tapping
                        // those filters before this arrives builds a popup from null.
                        if (listInfo.getData() != null) {
                            filterPayList = listInfo.getData().getPayMethods();
                            filterSettleList = listInfo.getData().getSettleMethod();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_promotion_home;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        tvTitle.setText("资源专区");
        ivBack.setImageResource(R.mipmap.icon_back);
        ivRight.setImageResource(R.mipmap.icon_more);
        rcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before lazyLoad, because the first response reaches updateItem,
        // which writes to it.
        mAdapter = new PromotionHomeAdapter();
        rcy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleItemInfo info = mAdapter.getItem(position);
                if (info != null) {
                    Intent intent = new Intent(PromotionHomeActivity.this, PromotionDetailActivity.class);
                    // The detail screen receives the tapped article's id under TASK_ID_KEY.
                    intent.putExtra(Constants.TASK_ID_KEY, info.getId());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's convert registers only tv_widget_pos for child clicks, so that is
                // the one id handled here.
                switch (view.getId()) {
                    case R.id.tv_widget_pos:showMessage("敬请期待");
                        break;
                }
            }
        });
        setListener();
        lazyLoad();
    }


    /**
     * Starts the first-page request and the filter-config request together; neither waits on the
     * other.
     */
    protected void lazyLoad() {
        articleList(false);
        getArticleFilter();
    }

   /**
    * Clicks reach this method through the generated binding, which debounces them.
    */
   @OnClick({R.id.tv_pb, R.id.ll_refresh, R.id.tv_pay, R.id.tv_settle, R.id.ll_back, R.id.ll_search})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(this, PromotionSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_pb:
                if(AppHelper.requireLogin(PromotionHomeActivity.this)){
                    PromotionPbDg dg = new PromotionPbDg(PromotionHomeActivity.this);
                    dg.show();
                }
                break;
            case R.id.ll_refresh:
                // The sort popup is created once and then toggled open or closed on each click.
                if(refreshPopup == null){
                    refreshPopup = new FilterPromotionRefreshPopup(PromotionHomeActivity.this, getRefresh());
                    refreshPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                    refreshPopup.setFilterLister(new FilterPromotionRefreshPopup.FilterLister() {
                        @Override
                        public void sure(TaskTimeModel model) {
                            //刷新列表
                            orderBy = model.getValue();
                            tv_order_by.setText(model.getLabel());
                            // A new sort restarts paging at the first page, scrolls to the top and
                            // re-enables load-more before refetching with the new orderBy.
                            pageNum = Constants.FIRST_PAGE;
                            rcy.smoothScrollToPosition(0);
                            swipeRefreshLayout.setEnableLoadMore(true);
                            articleList(true);
                        }
                    });
                }
               if(refreshPopup.isShowing()){
                   refreshPopup.dismiss();
               } else {
                   refreshPopup.showAsDropDown(v);
               }
               break;
            case R.id.tv_pay:
                // A fresh pay popup is built from the current filterPayList on each click, and
                // setFilterData hands it the current selection.
                popup = new FilterPromotionPopup(PromotionHomeActivity.this, filterPayList);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                popup.setFilterLister(new FilterPromotionPopup.FilterLister() {
                    @Override
                    public void sure(List<Integer> list) {
                        // The chosen ids replace the previous pay selection, and paging restarts
                        // from the first page with them.
                        selPayList = list;
                        pageNum = Constants.FIRST_PAGE;
                        rcy.smoothScrollToPosition(0);
                        swipeRefreshLayout.setEnableLoadMore(true);
                        articleList(true);
                    }
                });
                popup.setFilterData(selPayList);
                if(popup.isShowing()){
                    popup.dismiss();
                } else {
                    popup.showAsDropDown(v);
                }
                break;
            case R.id.tv_settle:
                // Same flow as the pay filter, but it uses filterSettleList and stores the result
                // in selSettleList.
                popup = new FilterPromotionPopup(PromotionHomeActivity.this, filterSettleList);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                popup.setFilterLister(new FilterPromotionPopup.FilterLister() {
                    @Override
                    public void sure(List<Integer> list) {
                        selSettleList = list;
                        pageNum = Constants.FIRST_PAGE;
                        rcy.smoothScrollToPosition(0);
                        swipeRefreshLayout.setEnableLoadMore(true);
                        articleList(true);
                    }
                });
                popup.setFilterData(selSettleList);
                if(popup.isShowing()){
                    popup.dismiss();
                } else {
                    popup.showAsDropDown(v);
                }
                break;
        }
   }

    public void updateItem(ArticleListInfo articleList) {
        // An empty first page clears the list and shows an inflated no-data view. An empty later
        // page falls through to the else branch and appends nothing.
        if (pageNum == Constants.FIRST_PAGE &&
                (articleList == null || articleList.getRecords() == null || articleList.getRecords().size() == 0)) {
            mAdapter.setNewData(null);
            View noDataView = getLayoutInflater().inflate(R.layout.layout_no_data_view, null);
            ImageView noDataIV = noDataView.findViewById(R.id.iv_no_data);
            TextView tvNoData = noDataView.findViewById(R.id.tv_no_data);
            noDataIV.setImageResource(R.mipmap.icon_no_data);
            tvNoData.setText("暂无数据");
            mAdapter.setEmptyView(noDataView);
        } else {
            if (articleList != null) {
                // totalCount is refreshed on every non-null response, so load-more uses the latest
                // server count.
                totalCount = articleList.getTotal();
                List<ArticleItemInfo> items = articleList.getRecords();
                // The first page replaces the adapter contents; later pages are appended only when
                // they hold records.
                if (pageNum == Constants.FIRST_PAGE) {
                    mAdapter.setNewData(items);
                } else if (items != null && items.size() > 0) {
                    mAdapter.addData(items);
                }
            }
            // Once the loaded count reaches the total, e.g. 25 of 25, the footer shows
            // no-more-data. Load-more stays stopped until refresh or a filter re-enables it.
            if(mAdapter.getItemCount() >= totalCount){
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

}
