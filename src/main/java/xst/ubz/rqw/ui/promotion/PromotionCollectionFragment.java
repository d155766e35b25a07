/*
 * Shows the current user's collected articles as a paged list with pull-to-refresh. The list loads
 * lazily the first time the fragment is visible while its list is empty. Refresh resets pageNum to
 * the first page and load-more advances it. Both call getArticleCollectList, which signs the
 * request and hands the result to updateItem on the main thread: the first page replaces the
 * adapter data and later pages are appended. totalCount from each response decides when load-more
 * stops. Cancel-collect sends an uncollect request and drops the row on success, while read-detail
 * opens PromotionDetailActivity with the article id.
 */
package xst.ubz.rqw.ui.promotion;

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
import xst.ubz.rqw.info.promotion.ArticleItemInfo;
import xst.ubz.rqw.info.promotion.ArticleListInfo;
import app.util.AppHelper;
import app.util.Constants;

public class PromotionCollectionFragment extends LazyBaseFragment {
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    PromotionCollectionAdapter mAdapter;
    /**
     * Total record count from the last response that carried data. It is compared with the
     * adapter's item count to decide whether more pages exist.
     */
    int totalCount;
    /**
     * Page to request next. It moves forward on load-more, returns to the first page on refresh,
     * and steps back by one when a later-page request fails.
     */
    private int pageNum = Constants.FIRST_PAGE;

    @Override
    public void dismiss() {
        // Ends both the refresh and the load-more animation, since either gesture may have started
        // the request. The null check covers calls made after the views have been unbound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_promotion;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Marks the views as ready; lazyLoad returns early until this flag is set.
        isPrepared = true;
        setListener();
        rcy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new PromotionCollectionAdapter();
        rcy.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both child ids come from PromotionCollectionAdapter's addOnClickListener calls,
                // and the row's item is read by the clicked position before branching on the id.
                ArticleItemInfo infoItem = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_cancel_collect:
                        setCollected(infoItem.getId(),position);
                        break;
                    case R.id.tv_read_detail:
                        Intent intent = new Intent(getActivity(), PromotionDetailActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, infoItem.getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void setListener() {
        // Load-more is not offered while the list is shorter than the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = Constants.FIRST_PAGE;
                // Re-enables load-more before the first page is fetched again.
                swipeRefreshLayout.setEnableLoadMore(true);
                getArticleCollectList();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalCount 25 and 20 rows shown, pageNum is advanced and the next
                // page is requested. With 25 rows shown, the footer switches to its no-more-data
                // state instead.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageNum++;
                    getArticleCollectList();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Fetches only once the views are bound and the fragment is visible, and only while the
        // adapter is empty, so returning to a filled list does not fetch it again.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            getArticleCollectList();
        }
    }

    public void getArticleCollectList() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AppHelper.getUserId());
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("page", pageNum);
        String nonce = AppHelper.buildNonce();
        // All parameters go into the map before signing, because AppHelper.signParams works on
        // that map together with the endpoint and the nonce sent with it.
        String signature = AppHelper.signParams(map, ApiUrl.TASK_ARTICLE_COLLECTLIST, nonce);
        // The request runs on the io scheduler and callbacks arrive on the main thread, so dismiss
        // and updateItem can touch views directly.
        ApiBase.getHttpService().getArticleCollectList(signature, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleListInfo>>() {
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // Undoes the increment from onLoadMore so the same page is requested again
                        // on the next load-more. The first page is never decremented.
                        if (pageNum > Constants.FIRST_PAGE) {
                            pageNum--;
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Same rollback as on a network error, so a failed later page can be
                        // retried.
                        if (pageNum > Constants.FIRST_PAGE) {
                            pageNum--;
                        }
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleListInfo> responseTemplate) {
                        // Indicators are stopped before the data is applied, so updateItem can
                        // still switch the footer to no-more-data afterwards.
                        dismiss();
                        updateItem(responseTemplate.getData());

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    public void updateItem(ArticleListInfo info) {
        // An empty first page clears the adapter and installs an empty view with an icon and a
        // no-data label. An empty later page takes the else branch and appends nothing.
        if (pageNum == Constants.FIRST_PAGE && (info == null || info.getRecords() == null || info.getRecords().size() == 0)) {
            mAdapter.setNewData(null);
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, null);
            ((ImageView) emptyView.findViewById(R.id.imageview)).setImageResource(R.mipmap.icon_empty);
            ((TextView) emptyView.findViewById(R.id.textview)).setText("暂无数据");
            mAdapter.setEmptyView(emptyView);
        } else {
            List<ArticleItemInfo> records;
            if (info != null) {
                // When info is null, totalCount keeps its previous value and only the end-of-list
                // check below runs.
                totalCount = info.getTotal();
                records = info.getRecords();
                if (pageNum == Constants.FIRST_PAGE) {
                    mAdapter.setNewData(records);
                } else {
                    if (records != null && records.size() > 0) {
                        mAdapter.addData(records);
                    }
                }
            }
            // Example: totalCount 25 with 25 rows after this page stops further load-more, while
            // 20 rows leaves it open.
            if (mAdapter.getItemCount() >= totalCount) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * Sends flag 0 for artId, and on success removes that article's row locally without
     * refetching the list.
     */
    public void setCollected(String artId,int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AppHelper.getUserId());
        map.put("artId", artId);
        map.put("flag", 0);
        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(map, ApiUrl.TASK_ARTICLE_COLLECT, nonce);
        // Uses the same signing steps as the list request, here against the collect endpoint.
        ApiBase.getHttpService().articleCollect(signature, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Boolean>>() {
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A server error is shown as a message, and the list is left unchanged.
                        showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNext(ResponseTemplate<Boolean> booleanResponseTemplate) {
                        showMessage("取消收藏");
                        // position was captured at tap time, so the row is looked up by artId
                        // in the current list.
                        List<ArticleItemInfo> data = mAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (artId.equals(data.get(i).getId())) {
                                removeItem(i);
                                break;
                            }
                        }
                    }

                });
    }

    private void removeItem(int position) {
        // Ignores a missing adapter and any position outside the current list.
        if (mAdapter != null && mAdapter.getItemCount() > position) {
            mAdapter.remove(position);
        }
    }

}
