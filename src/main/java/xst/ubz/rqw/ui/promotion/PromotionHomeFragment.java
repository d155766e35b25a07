/*
 * Shows a paged, filterable list of promotion articles and sends the user on to the detail, search
 * and publish screens. initAllMembersView sets up the list and its pull-to-refresh and load-more
 * handlers, then calls lazyLoad, which fetches the first page and the filter options while they
 * are still missing. Every list request goes through articleList, which builds its query from the
 * shared pageNum, orderBy, selPayList and selSettleList fields. The newest response reaches
 * updateItem, which replaces or appends rows and keeps totalCount. The sort and filter popups
 * change those fields, reset pageNum to the first page and request again.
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
import xst.ubz.rqw.base.LazyBaseFragment;
import xst.ubz.rqw.info.promotion.ArticleFilterInfo;
import xst.ubz.rqw.info.promotion.ArticleItemInfo;
import xst.ubz.rqw.info.promotion.ArticleListInfo;
import app.model.task.TaskTimeModel;
import xst.ubz.rqw.ui.promotion.dialog.FilterPromotionPopup;
import xst.ubz.rqw.ui.promotion.dialog.FilterPromotionRefreshPopup;
import xst.ubz.rqw.ui.promotion.dialog.PromotionPbDg;
import app.util.Constants;
import app.util.AppHelper;

/*
 * Function: 专区模块
 */
public class PromotionHomeFragment extends LazyBaseFragment {

    @BindView(R.id.rcy)
    RecyclerView rcy;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_order_by)
    TextView tv_order_by;

    @BindView(R.id.tv_title)
    TextView tvTitle;    //标题

    @BindView(R.id.iv_back)
    ImageView ivBack;    //返回

    @BindView(R.id.iv_right)
    ImageView ivRight;        //右侧按钮

    @BindView(R.id.tv_space)
    View tv_space;

    PromotionHomeAdapter mAdapter;

    /**
     * Page the next request asks for. Load-more raises it before requesting, a failed later-page
     * request lowers it back, and refresh or any confirmed sort or filter resets it to the first
     * page.
     */
    int pageNum = Constants.FIRST_PAGE;   //页数
    /**
     * Incremented by every list request, so only the latest response is applied.
     */
    int requestSeq;
    /**
     * Sort value confirmed in the sort popup; while it is -1, articleList leaves orderBy out of
     * the query.
     */
    int orderBy = -1;
    /**
     * Set from each applied response. Load-more compares the adapter's item count with it, and it
     * stays 0 until the first response, so a load-more before then ends with no more data.
     */
    int totalCount;             //总数
    FilterPromotionPopup popup;
    FilterPromotionRefreshPopup refreshPopup;
    /**
     * Stay null until a filter popup is confirmed; a null or empty selection sends no payMethods
     * or settleMethods key.
     */
    List<Integer> selPayList = null;       //选择的支付方式
    List<Integer> selSettleList = null;    //选择的结算方式

    //***支付方式、结算方式数据源***
    List<TaskTimeModel> filterPayList = null;
    /**
     * Options for the pay and settle popups, filled only by getArticleFilter; lazyLoad asks again
     * while filterPayList is null or empty.
     */
    List<TaskTimeModel> filterSettleList = null;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_promotion_home;
    }

    /**
     * Sets the header, list and listeners, then marks the fragment prepared and calls lazyLoad, so
     * the first load runs only after the views it touches are bound.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        tv_space.setVisibility(View.VISIBLE);
        tvTitle.setText("资源专区");
        ivRight.setImageResource(R.mipmap.ic_filter);

        rcy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new PromotionHomeAdapter();
        rcy.setAdapter(mAdapter);

        // Tapping a row opens its detail screen with the article id under TASK_ID_KEY; a null item
        // at that position opens nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleItemInfo info = mAdapter.getItem(position);
                if(info != null){
                    Intent intent = new Intent(getActivity(),PromotionDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY,info.getId());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_share:
                        showMessage("敬请期待");
                        break;
                }
            }
        });
        setListener();

        isPrepared = true;
        lazyLoad();
    }

    /**
     * Fetches only what is still missing: the list while the adapter's item count is 0, and the
     * filter options while the pay list is empty. Repeat calls therefore do not reload data
     * already shown. The null check skips the list when the adapter has not been created yet.
     */
    @Override
    protected void lazyLoad() {

        if(mAdapter != null && mAdapter.getItemCount() == 0)
            articleList(false);     //获取列表

        //请求筛选条件
        if(this.filterPayList == null || this.filterPayList.size() == 0)
            getArticleFilter();
    }

    //排序选项
    private List<TaskTimeModel> getRefresh(){

        // Sort choices for the sort popup; the confirmed value becomes orderBy and its label is
        // shown in tv_order_by.
        List<TaskTimeModel> list = new ArrayList<>();
        list.add(new TaskTimeModel("最近刷新", 1));
        list.add(new TaskTimeModel("最新发布", 2));
        list.add(new TaskTimeModel("最后评论", 3));
        list.add(new TaskTimeModel("最高热度", 4));
        return list;
    }

    //**作品列表**
    public void articleList(final boolean showProgressDialog) {

        // Query built from the shared fields. The sign below is computed over this map, so every
        // parameter must be in o before signParams runs.
        Map<String, Object> o = new HashMap<>();
        o.put("page", pageNum);
        o.put("pageSize", Constants.PAGE_SIZE);

        if (orderBy != -1) {    //排序
            o.put("orderBy", orderBy);
        }
        // Selected ids are sent comma-joined, e.g. a selection of [1, 3] becomes "1,3"; the settle
        // list below is joined the same way.
        if (selPayList != null && selPayList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (Iterator<Integer> iterator = selPayList.iterator(); iterator.hasNext(); ) {
                Integer payList = iterator.next();
                stringBuffer.append(payList);
                if (iterator.hasNext()) {
                    stringBuffer.append(",");
                }
            }
            o.put("payMethods", stringBuffer.toString());
        }
        if (selSettleList != null && selSettleList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (Iterator<Integer> iterator = selSettleList.iterator(); iterator.hasNext(); ) {
                Integer settleList = iterator.next();
                stringBuffer.append(settleList);
                if (iterator.hasNext()) {
                    stringBuffer.append(",");
                }
            }
            o.put("settleMethods", stringBuffer.toString());
        }

        // seq marks this call as the newest request, and reqPage remembers the page it asked for,
        // because pageNum may change before the response arrives.
        final int seq = ++requestSeq;
        final int reqPage = pageNum;
        final String nonce = AppHelper.buildNonce();
        String alias = ApiUrl.TASK_ARTICLE_LIST;
        // The signature covers the params, the endpoint alias and a fresh nonce; the same nonce
        // goes out with the request.
        String sign = AppHelper.signParams(o, alias, nonce);
        // The request runs on an io thread and its callbacks on the main thread, so they can touch
        // views and fields directly.
        ApiBase.getHttpService().articleList(sign, nonce, o)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleListInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleListInfo> response) {

                        // Every outcome (data, error or network error) of the latest request ends
                        // in dismiss(), so the refresh state is always reset.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Responses from older requests have already returned above, so only the
                        // newest request stops the refresh and load-more indicators.
                        PromotionHomeFragment.this.dismiss();
                        // Null data leaves the list as it was, because updateItem runs only when
                        // there is data.
                        if (response.getData() != null) {
                            updateItem(response.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failure of an older request is ignored, so it cannot roll back the
                        // page of a newer one.
                        if (seq != requestSeq) {
                            return;
                        }
                        // A failed later page rolls pageNum back. If load-more asked for page 3
                        // and failed, pageNum returns to 2 and the next load-more asks for 3
                        // again. A failed first page leaves pageNum unchanged.
                        if (reqPage != Constants.FIRST_PAGE) {
                            pageNum = reqPage - 1;
                        }
                        PromotionHomeFragment.this.dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        // Follows the same stale-check and rollback rules as onError, after the
                        // base class's network-error handling.
                        super.onNetWorkError();
                        if (seq != requestSeq) {
                            return;
                        }
                        if (reqPage != Constants.FIRST_PAGE) {
                            pageNum = reqPage - 1;
                        }
                        PromotionHomeFragment.this.dismiss();
                    }
                });
    }

    /**
     * Stops both the pull-to-refresh and load-more indicators before the base dismiss. The null
     * check covers calls that arrive after unbind has cleared the view fields.
     */
    @Override
    public void dismiss() {

        if(swipeRefreshLayout != null){
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    //**刷新**
    private void setListener() {
        // Load-more stays off while the content is shorter than the screen, so a short first page
        // does not trigger a second request.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh restarts from the first page and re-enables load-more before requesting.
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                articleList(true);
            }
        });

        //加载更多
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // More pages exist only while fewer items are shown than totalCount. For example,
                // 20 shown of 45 raises pageNum and fetches the next page, while 45 of 45 ends
                // with no more data.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageNum++;
                    articleList(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    //**加载列表内容**
    public void updateItem(ArticleListInfo data) {

        // An empty first page clears the rows and shows an empty-state view. An empty later page
        // goes to the else branch and only rechecks the total.
        if (pageNum == Constants.FIRST_PAGE && (data == null || data.getRecords() == null || data.getRecords().size() == 0)) {
            mAdapter.setNewData(null);
            View view = getLayoutInflater().inflate(R.layout.view_empty, null);
            ImageView imageViewNoMessage = (ImageView) view.findViewById(R.id.iv_err);
            imageViewNoMessage.setImageResource(R.mipmap.ic_no_data);
            TextView textViewNoMessage = (TextView) view.findViewById(R.id.tv_err);
            textViewNoMessage.setText("暂无数据");
            mAdapter.setEmptyView(view);

        } else {
            if (data != null) {
                totalCount = data.getTotal();
                List<ArticleItemInfo> orders = data.getRecords();

                // The first page replaces the rows and later pages append to them, so the rows
                // stay in page order across loads.
                if (pageNum == Constants.FIRST_PAGE) {
                    mAdapter.setNewData(orders);
                } else {
                    if (orders != null && orders.size() > 0) {
                        mAdapter.addData(orders);
                    }
                }
            }
            // Once the shown count reaches the total, the layout is told there is no more data.
            // For example, with a total of 12 and 12 rows shown, further load-more stops.
            int size = mAdapter.getItemCount();
            if (size >= totalCount && swipeRefreshLayout != null) {
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();//结束加载
            }
        }
    }

    //**获取列表筛选数据**
    public void getArticleFilter() {

        // The config request has no params, so only the alias and nonce go into the sign.
        final String nonce = AppHelper.buildNonce();
        String alias = ApiUrl.TASK_ARTICLE_GETCONFIG;
        String sign = AppHelper.signParams(null, alias, nonce);
        ApiBase.getHttpService().getArticleFilter(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleFilterInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleFilterInfo> response) {
                        // Both option lists are replaced together. A failed request keeps the old
                        // lists, and lazyLoad asks again while the pay list is still empty.
                        if(response.getData() != null){
                            filterPayList = response.getData().getPayMethods();
                            filterSettleList = response.getData().getSettleMethod();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });
    }

    /**
     * Search and publish return at once. Each filter button builds a new popup, wires its confirm
     * callback and shows it below the tapped view.
     */
    @OnClick({R.id.btn_pb,R.id.iv_refresh_filter, R.id.iv_pay_filter, R.id.iv_settle_filter,R.id.ll_third, R.id.ll_search})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_search:     //搜索
                startActivity(new Intent(getActivity(), PromotionSearchActivity.class));
                return;

            case R.id.btn_pb:       //发布广告
                // The publish dialog opens only when requireLogin returns true.
                if(AppHelper.requireLogin(getActivity())){
                    PromotionPbDg pbDg = new PromotionPbDg(getActivity());
                    pbDg.show();
                }
                return;

            case R.id.iv_refresh_filter:    //刷新筛选
                refreshPopup = new FilterPromotionRefreshPopup(getActivity(), getRefresh());
                refreshPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

                refreshPopup.setFilterLister(new FilterPromotionRefreshPopup.FilterLister() {

                    // Confirming a sort stores its value and label, then reloads from the first
                    // page at the top of the list.
                    @Override
                    public void sure(TaskTimeModel select) {

                        orderBy = select.getValue();
                        tv_order_by.setText(select.getLabel());
                        pageNum = Constants.FIRST_PAGE;
                        rcy.smoothScrollToPosition(0);
                        swipeRefreshLayout.setEnableLoadMore(true);
                        articleList(true);
                    }
                });
                if(refreshPopup.isShowing()){
                    refreshPopup.dismiss();
                    return;
                }
                refreshPopup.showAsDropDown(v);
                break;

            case R.id.iv_pay_filter:    //支付筛选
                popup = new FilterPromotionPopup(getActivity(), filterPayList);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

                popup.setFilterLister(new FilterPromotionPopup.FilterLister() {

                    // The confirmed selection replaces selPayList as a whole, then the list
                    // reloads from the first page at the top.
                    @Override
                    public void sure(List<Integer> select) {

                        selPayList = select;
                        pageNum = Constants.FIRST_PAGE;
                        rcy.smoothScrollToPosition(0);
                        swipeRefreshLayout.setEnableLoadMore(true);
                        articleList(true);
                    }
                });
                // The popup is given the current selection before it is shown.
                popup.setFilterData(selPayList);
                if(popup.isShowing()){
                    popup.dismiss();
                    return;
                }
                popup.showAsDropDown(v);
                break;

            case R.id.iv_settle_filter:    //结算筛选

                // Same flow as the pay filter, but with the settle options and selSettleList; both
                // filters reuse the popup field.
                popup = new FilterPromotionPopup(getActivity(), filterSettleList);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

                popup.setFilterLister(new FilterPromotionPopup.FilterLister() {
                    @Override
                    public void sure(List<Integer> select) {
                        selSettleList = select;
                        pageNum = Constants.FIRST_PAGE;
                        rcy.smoothScrollToPosition(0);
                        swipeRefreshLayout.setEnableLoadMore(true);
                        articleList(true);
                    }
                });
                popup.setFilterData(selSettleList);
                if(popup.isShowing()){
                    popup.dismiss();
                    return;
                }
                popup.showAsDropDown(v);
                break;
        }
    }
}
