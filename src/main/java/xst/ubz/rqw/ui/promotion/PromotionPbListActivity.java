/*
 * Shows the signed-in user's published promotion articles in a paged list filtered by a status
 * tab, and lets each row send an action to the server. initAllMembersView sets up the adapter, the
 * row click handlers, the refresh and load-more listeners and the tabs, then loads the first page.
 * Every load goes through articleQueryMyPage, and updateItem then replaces or appends rows. Tab
 * switches, pull-to-refresh and a resume after a RefreshEvent all reset pageNum to the first page
 * before querying, so the shared fields pageNum, status, totalCount and isRefresh must stay
 * consistent. A row action sends one signed request and, on success, patches that row locally with
 * dealDel or dealPbList instead of reloading the page.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.promotion.ArticleItemInfo;
import xst.ubz.rqw.info.promotion.ArticleListInfo;
import xst.ubz.rqw.info.promotion.ArticlePriceInfo;
import app.model.RefreshEvent;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;

public class PromotionPbListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.swipe_refresh_Layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @Override
    public int getContentViewId() {
        return R.layout.promotion_pb_list_activity_layout;
    }

    //首页
    int pageNum = Constants.FIRST_PAGE;
    /**
     * Total record count from the last non-empty response, and the upper bound that load-more
     * compares the adapter's item count against. It starts at 0 and is not updated when the first
     * page comes back empty.
     */
    int totalCount;
    PromotionPbListAdapter mAdapter;
    /**
     * Runs on the main thread and only sets a flag. The reload itself is deferred to onResume, so
     * several events received while the screen is hidden cause a single reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(RefreshEvent model) {
        isRefresh = true;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        tvTitle.setText("我的发布");
        ivBack.setImageResource(R.drawable.back);
        rcy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new PromotionPbListAdapter();
        rcy.setAdapter(mAdapter);
        // A tap on a row opens the detail screen for that article, passing its id under
        // TASK_ID_KEY.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleItemInfo item = mAdapter.getItem(position);
                Intent intent = new Intent(PromotionPbListActivity.this, PromotionDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, item.getId());
                startActivity(intent);
            }
        });
        // Child views carry an Integer tag that selects the action. Views whose tag is not an
        // Integer, and tags with no matching case, do nothing. For example, tag 4 asks for
        // confirmation before calling articleDel, and tag 18 fetches a price before offering a
        // refresh.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleItemInfo item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (view.getTag() instanceof Integer) {
                    int tag = (int) view.getTag();
                    switch (tag) {
                        case 1:
                            dealEdit(item.getId(), 1);
                            break;
                        case 4:
                            // The click position is captured here and reused when the delete
                            // succeeds. dealDel re-checks that position against the article id,
                            // because the list may have changed while the dialog was open.
                            NoticeDialog noticeDialog = new NoticeDialog(PromotionPbListActivity.this, new NoticeDialog.ConfirmAction() {
                                @Override
                                public void confirmListener() {
                                    articleDel(item.getId(), position);
                                }
                            });
                            noticeDialog.setCancelTextId(R.string.cancel).setSureTextId(R.string.sure)
                                    .setTitleId(R.string.prompt).setMessageText("确认要删除该任务吗？").setCancelable(false).show();
                            break;
                        case 5:
                            articleCancel(item.getId(), position);
                            break;
                        case 6:
                            // Passes both the article id and its list position, and starts the
                            // screen with request code 100.
                            Intent intent = new Intent(PromotionPbListActivity.this, PromotionTopActivity.class);
                            intent.putExtra(Constants.TASK_ID_KEY, item.getId());
                            intent.putExtra("intent_position", position);
                            startActivityForResult(intent, 100);
                            break;
                        case 8:
                            articleUp(item.getId(), position);
                            break;
                        case 11:
                            articleOff(item.getId(), position);
                            break;
                        case 17:
                            dealEdit(item.getId(), 17);
                            break;
                        case 18:
                            articlePrice(item.getId());
                            break;
                    }
                }
            }
        });
        // Listeners and tabs are installed before the first query, so the initial load uses the
        // default status.
        setListener();
        initTab();
        articleQueryMyPage(false);
    }


    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    /**
     * Tab labels in display order. The index of each label is mapped to a server status code in
     * onTabSelect.
     */
    private String[] titleStr = {"展示中", "待上架", "审核中", "被驳回", "已下架"};
    private ArrayList<TabEntity> mSubTabEntities = new ArrayList<>();

    private void initTab() {
        mSubTabEntities.clear();
        for (int i = 0; i < titleStr.length; i++) {
            mSubTabEntities.add(new SimpleTabEntity(titleStr[i]));
        }
        commonTabLayout.setTabData(mSubTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps the tab index to the status sent to the server: 0→5, 1→2, 2→1, 3→3, 4→6.
                // The field's initial value of 5 matches tab 0.
                switch (position) {
                    case 0:
                        status = 5;
                        break;
                    case 1:
                        status = 2;
                        break;
                    case 2:
                        status = 1;
                        break;
                    case 3:
                        status = 3;
                        break;
                    case 4:
                        status = 6;
                        break;
                }
                // Resetting to the first page makes updateItem replace the list instead of
                // appending the new tab's rows to the old tab's.
                pageNum = Constants.FIRST_PAGE;
                articleQueryMyPage(false);
            }

            // Re-tapping the selected tab does nothing, so it causes no reload.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 刷新任务
     */
    private void refreshTask(ArticlePriceInfo articlePriceInfo, String artId) {
        // Shows the refresh price, formatted with MoneyFormat.longCentsToYuan, in a confirmation
        // dialog. Only the confirm button calls articleOps, and cancel does nothing. A null price
        // returns before any dialog is shown.
        if (articlePriceInfo == null) {
            return;
        }
        NoticeDialog noticeDialog = new NoticeDialog(PromotionPbListActivity.this, new NoticeDialog.ActionListener() {
            @Override
            public void sureListener() {
                articleOps(artId);
            }

            @Override
            public void cancelListener() {

            }
        });
        noticeDialog.setMessageText("刷新需要用支付" + MoneyFormat.longCentsToYuan(articlePriceInfo.getPrice()) + "元")
                .setTitleId(R.string.prompt).setSureTextId(R.string.sure).setCancelTextId(R.string.cancel).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page only when a RefreshEvent set the flag. The flag is cleared
        // on every resume afterwards, so one event triggers at most one reload.
        if (isRefresh) {
            pageNum = Constants.FIRST_PAGE;
            articleQueryMyPage(false);
        }
        isRefresh = false;
    }

    boolean isRefresh;

    private void setListener() {
        // Load-more does not fire while the rows do not fill the screen, so a short first page
        // cannot trigger a second request.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = Constants.FIRST_PAGE;
                // Load-more is turned back on at each pull-to-refresh, because a refreshed list
                // may again have further pages.
                swipeRefreshLayout.setEnableLoadMore(true);
                articleQueryMyPage(true);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the next page only while fewer rows are shown than the server's total.
                // For example, with totalCount 25 and 20 rows shown, pageNum goes up and a request
                // is sent. With 25 rows shown, the footer is set to no-more-data instead.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageNum++;
                    articleQueryMyPage(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    /**
     * Handles three cases. An empty first page clears the list and shows an empty view. Any other
     * first page replaces the rows, and later pages append their rows, skipping an empty or null
     * list. totalCount is refreshed from every non-empty response. For example, with a total of
     * 12, a first page of 10 rows leaves load-more open; a second page of 2 rows brings the count
     * to 12 and closes it.
     */
    public void updateItem(ArticleListInfo info) {
        if (pageNum == Constants.FIRST_PAGE && (info == null || info.getRecords() == null || info.getRecords().size() == 0)) {
            // Passing null clears the current rows, so the empty view becomes visible.
            mAdapter.setNewData(null);
            View view = getLayoutInflater().inflate(R.layout.empty_view_layout, null);
            ImageView imageView = view.findViewById(R.id.iv_bg);
            imageView.setImageResource(R.drawable.order_empty);
            TextView textView = view.findViewById(R.id.tv_status);
            textView.setText("暂无数据");
            mAdapter.setEmptyView(view);
        } else {
            if (info != null) {
                totalCount = info.getTotal();
                List<ArticleItemInfo> records = info.getRecords();
                if (pageNum == Constants.FIRST_PAGE) {
                    mAdapter.setNewData(records);
                } else {
                    if (records != null && records.size() > 0) {
                        mAdapter.addData(records);
                    }
                }
            }
            // Once the shown rows reach the total, the footer switches to no-more-data, which
            // stops further load-more requests.
            if (mAdapter.getItemCount() >= totalCount) {
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    //服务器参数
    int status = 5;


    /**
     * Sends pageNum, PAGE_SIZE, the user id and status. The signature is built from the params,
     * the endpoint constant and a fresh nonce, so the same nonce is passed both to signParams and
     * to the request. The call runs on the io scheduler, and its callbacks run on the main thread.
     */
    public void articleQueryMyPage(boolean isLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("userId", AppHelper.getUserId());
        params.put("status", status);
        String nonce = AppHelper.buildNonce();
        String signParams = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMYPAGE, nonce);
        ApiBase.getHttpService().articleQueryMyPage(signParams, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<ArticleListInfo>>() {
            @Override
            public void onError(final ExceptionHandle.ResponeThrowable e) {
                // A failed request rolls pageNum back so the next load-more asks for the same page
                // again. For example, a failed page 3 sets pageNum to 2, and the next scroll
                // increments it back to 3. The first page is never decremented.
                if (pageNum > Constants.FIRST_PAGE) {
                    pageNum--;
                }
                dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                if (pageNum > Constants.FIRST_PAGE) {
                    pageNum--;
                }
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<ArticleListInfo> articleListInfoResponseTemplate) {
                // The indicators are dismissed before the null check, so a response without data
                // still stops the spinners.
                dismiss();
                if (articleListInfoResponseTemplate.getData() != null) {
                    updateItem(articleListInfoResponseTemplate.getData());
                }
            }


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is added to the shared disposables container when it exists.
                if (disposables != null) {
                    disposables.add(d);
                }
            }
        });
    }

    /**
     * Deletes the article on the server. Only a successful response removes the row; an error just
     * dismisses the indicators and leaves the list as it was.
     */
    public void articleDel(String artId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", artId);
        String nonce = AppHelper.buildNonce();
        String signParams = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_DEL, nonce);
        ApiBase.getHttpService().articleDel(signParams, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<Object>>() {
            @Override
            public void onError(final ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<Object> objectResponseTemplate) {
                dismiss();
                dealDel(artId, position);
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

    /**
     * On success, the row's status is set to 0 locally; no reload happens.
     */
    public void articleCancel(String artId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", artId);
        String nonce = AppHelper.buildNonce();
        String signParams = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_CANCEL, nonce);
        ApiBase.getHttpService().articleCancel(signParams, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<Object>>() {
            @Override
            public void onError(final ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<Object> objectResponseTemplate) {
                dismiss();
                dealPbList(artId, position, 0);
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

    /**
     * On success, the row's status is set to 6 locally. The row stays in the current tab's list
     * until the next reload.
     */
    public void articleOff(String artId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", artId);
        String nonce = AppHelper.buildNonce();
        String signParams = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_OFF, nonce);
        ApiBase.getHttpService().articleOff(signParams, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<Object>>() {
            @Override
            public void onError(final ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<Object> objectResponseTemplate) {
                dismiss();
                dealPbList(artId, position, 6);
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

    /**
     * This endpoint takes the id under the key "artId", while the delete, cancel and off calls use
     * "id". On success it shows a toast and sets the row's status to 5.
     */
    public void articleUp(String artId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("artId", artId);
        String nonce = AppHelper.buildNonce();
        //根据url
        String signParams = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_UP, nonce);
        ApiBase.getHttpService().articleUp(signParams, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<Object>>() {
            @Override
            public void onError(final ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<Object> objectResponseTemplate) {
                dismiss();
                showMessage("上架成功");
                dealPbList(artId, position, 5);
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

    /**
     * Shows a loading indicator, fetches the refresh price, then hands it to refreshTask together
     * with artId. A server error shows its message, while a network error only dismisses the
     * indicators.
     */
    public void articlePrice(String artId) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", 4);
        String nonce = AppHelper.buildNonce();
        String signParams = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_PRICE, nonce);
        ApiBase.getHttpService().articlePrice(signParams, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<ArticlePriceInfo>>() {
            @Override
            public void onError(final ExceptionHandle.ResponeThrowable e) {
                dismiss();
                showMessage(e.message);
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<ArticlePriceInfo> objectResponseTemplate) {
                dismiss();
                if (objectResponseTemplate.getData() != null) {
                    refreshTask(objectResponseTemplate.getData(), artId);
                }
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


    /**
     * Sends opType 4 for the given article. Success shows a toast and leaves the list unchanged.
     */
    public void articleOps(String artId) {
        Map<String, Object> params = new HashMap<>();
        params.put("artId", artId);
        params.put("opType", 4);
        String nonce = AppHelper.buildNonce();
        String signParams = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_OPS, nonce);
        ApiBase.getHttpService().articleOps(signParams, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate>() {
            @Override
            public void onError(final ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate responseTemplate) {
                dismiss();
                showMessage("刷新成功");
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

    /**
     * The position comes from the click, so the bounds and id checks cover a list that has shrunk
     * or been reloaded while the request was running.
     */
    private void dealDel(String artId, int position) {
        if (mAdapter != null && mAdapter.getItemCount() > position) {
            ArticleItemInfo item = mAdapter.getItem(position);
            if (item != null && artId.equals(item.getId())) {
                mAdapter.remove(position);
            }
        }
    }

    /**
     * Updates the status only when the row at the position still has the same id, but refreshes
     * the whole list whenever the position is in range.
     */
    private void dealPbList(String artId, int position, int status) {
        if (mAdapter != null && mAdapter.getItemCount() > position) {
            ArticleItemInfo item = mAdapter.getItem(position);
            if (item != null && artId.equals(item.getId())) {
                item.setStatus(status);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * intentType tells the edit screen which action started it; it is 1 or 17, as passed from the
     * child-click tags.
     */
    private void dealEdit(String artId, int intentType) {
        Intent intent = new Intent(PromotionPbListActivity.this, PromotionPbActivity.class);
        intent.putExtra(Constants.TASK_ID_KEY, artId);
        intent.putExtra(Constants.INTENT_TYPE_KEY, intentType);
        startActivity(intent);
    }
}
