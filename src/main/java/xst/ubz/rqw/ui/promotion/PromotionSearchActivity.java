/*
 * Runs an article search screen that switches between a saved-history view and a paged result
 * list, with `step` tracking which one is shown. A query can start from the search button, the
 * keyboard search action or a tapped history label. Each of these resets `pageNum` and calls
 * `searchTaskData`, which signs the page, page size and trimmed query and sends the request off
 * the main thread. Responses arrive on the main thread in `updateItem`, which moves the query to
 * the front of the stored history and then replaces or appends adapter rows. Pull-to-refresh,
 * load-more and the error callbacks share `pageNum` and `totalCount` to decide which page to ask
 * for next.
 */
package xst.ubz.rqw.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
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
import xst.ubz.rqw.info.promotion.ArticleItemInfo;
import xst.ubz.rqw.info.promotion.ArticleListInfo;
import app.util.Constants;
import app.util.AppHelper;
import xst.ubz.rqw.widget.ClearEditText;
import xst.ubz.rqw.widget.RecommendViewGroup;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class PromotionSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.recommendViewGroup)
    RecommendViewGroup recommendViewGroup;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_search_result)
    RecyclerView recyclerSearchResult;
    /**
     * Holds the result rows and is created in `initAdapter`. The load-more, clear and response
     * paths all read it, so it must exist before any of them can fire.
     */
    private PromotionHomeAdapter taskAdapter;

    /**
     * Page to request next. It is reset to `Constants.FIRST_PAGE` for each new query or refresh,
     * incremented by load-more, and stepped back by `rollBackPage` after a failed load-more.
     */
    private int pageNum = Constants.FIRST_PAGE;

    /**
     * Server-reported total for the current query, copied from each response that reaches the
     * row-updating branch of `updateItem`. Load-more stops once the adapter holds this many items,
     * and while it is still 0 nothing more is fetched.
     */
    private int totalCount = 0;

    private int step = 1;//step 1 历史，2 结果

    @Override
    public int getContentViewId() {
        return R.layout.activity_promotion_search;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        initHistoryData();
        initAdapter();
        setListener();
    }

    private void initAdapter() {
        recyclerSearchResult.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new PromotionHomeAdapter();
        recyclerSearchResult.setAdapter(taskAdapter);
        // Opens the detail screen for the tapped article, passing its id under
        // `Constants.TASK_ID_KEY`. A null item is ignored.
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleItemInfo item = taskAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(PromotionSearchActivity.this, PromotionDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, item.getId());
                    PromotionSearchActivity.this.startActivity(intent);
                }
            }
        });

        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the `tv_ignore` child is handled, and it just shows a short notice without
                // changing any state.
                switch (view.getId()) {
                    case R.id.tv_ignore:
                        showMessage("敬请期待");
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds the history labels from the list stored under "promotionSearch". A missing or empty
     * list hides both the history header and the label group. Tapping a label copies its text into
     * the box and repeats the steps of `searchTask` without its blank-text check.
     */
    private void initHistoryData() {
        ArrayList list = (ArrayList) AppHelper.readObjectPref(this, "promotionSearch");
        if (list == null || list.size() == 0) {
            rlSearchHistory.setVisibility(View.GONE);
            recommendViewGroup.setVisibility(View.GONE);
        } else {
            rlSearchHistory.setVisibility(View.VISIBLE);
            recommendViewGroup.setVisibility(View.VISIBLE);
            // This method runs again on back and on clear, so the old labels are removed first to
            // avoid showing them twice.
            recommendViewGroup.removeAllViews();
            for (Object o : list) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_label_text_view, null);
                final TextView textView = view.findViewById(R.id.itemTV);
                textView.setText((String) o);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        step = 2;
                        pageNum = Constants.FIRST_PAGE;
                        etSearch.setText(textView.getText().toString());
                        if (recommendViewGroup.getVisibility() == View.VISIBLE) {
                            recommendViewGroup.setVisibility(View.GONE);
                            rlSearchHistory.setVisibility(View.GONE);
                        }
                        if (swipeRefreshLayout.getVisibility() == View.GONE)
                            swipeRefreshLayout.setVisibility(View.VISIBLE);

                        searchTaskData(false);
                    }
                });
                recommendViewGroup.addView(textView);
            }
        }
    }

    /**
     * Moves the current box text to the front of `list` and saves it, so the newest query comes
     * first and a repeated query is not added twice. Example: ["a","b","c"] searched with "b"
     * becomes ["b","a","c"], and a new "d" gives ["d","b","a","c"]. The text is stored untrimmed,
     * unlike the query sent in `searchTaskData`, and the list has no size limit.
     */
    private void searchHistorySort(ArrayList list) {
        String s = etSearch.getText().toString();

        // Removes only the first equal entry before the text is re-inserted at index 0.
        if (list.contains(s)) {
            for (int i = 0; i < list.size(); i++) {
                String ss = (String) list.get(i);
                if (s.equals(ss)) {
                    list.remove(i);
                    break;
                }
            }
        }
        list.add(0, s);
        AppHelper.saveObjectPref(this, list, "promotionSearch");
    }

    /**
     * Starts a new query from the typed text. Blank or whitespace-only input only shows a prompt;
     * otherwise the screen switches to the result step, restarts at the first page and fetches it.
     */
    private void searchTask() {
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            showMessage("请输入查询数据");
            return;
        }
        step = 2;
        pageNum = Constants.FIRST_PAGE;
        // The history header is hidden together with the label group, and only when the group is
        // still visible.
        if (recommendViewGroup.getVisibility() == View.VISIBLE) {
            recommendViewGroup.setVisibility(View.GONE);
            rlSearchHistory.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout.getVisibility() == View.GONE)
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        searchTaskData(false);

    }

    /**
     * Requests page `pageNum` for the trimmed box text. Every parameter is placed in `map` before
     * `signParams` receives it together with the article-list URL and a fresh nonce, and the same
     * map, signature and nonce are then sent.
     */
    private void searchTaskData(boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        // Captures the page this call asked for, so the error callbacks undo only their own
        // increment even if `pageNum` has changed by the time they run.
        final int requestPage = pageNum;
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("q", etSearch.getText().toString().trim());
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_ARTICLE_LIST, nonce);

        // The request runs on an io thread while all callbacks run on the main thread, which is
        // why they may touch views directly.
        ApiBase.getHttpService().articleList(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleListInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                    }

                    // Errors end the loading state and step back a failed load-more page. The list
                    // keeps whatever it already shows.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        rollBackPage(requestPage);
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        rollBackPage(requestPage);
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleListInfo> taskListInfo) {
                        // Ends the refresh or load-more animation before the data is applied. A
                        // response with null data still ends it, but changes neither the rows nor
                        // the history.
                        dismiss();
                        if (taskListInfo.getData() != null) {
                            updateItem(taskListInfo.getData());
                        }

                    }
                });

    }

    /**
     * Undoes a failed load-more increment. Example: `pageNum` goes from 2 to 3, the page-3 request
     * fails, and `pageNum` returns to 2 so the next load-more asks for page 3 again. A failed
     * first page is left alone, and so is a late failure after a refresh or new query has reset
     * `pageNum`, because `pageNum` then no longer equals `requestPage`.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > Constants.FIRST_PAGE && pageNum == requestPage) {
            pageNum = requestPage - 1;
        }
    }

    @OnClick({R.id.iv_delete, R.id.iv_back,R.id.tv_search})
    public void toClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // History is cleared only after the dialog is confirmed. It stores null under the
                // key, which `initHistoryData` treats the same as an empty list.
                new NoticeDialog(PromotionSearchActivity.this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        AppHelper.saveObjectPref(PromotionSearchActivity.this, null, "promotionSearch");
                        if(recommendViewGroup!=null)
                            recommendViewGroup.removeAllViews();
                    }
                }).setTitleId(R.string.dialog_title_text).setCancelTextId(R.string.button_cancel_text).setSureTextId(R.string.button_sure_text).setMessageText("你确认要删除历史搜索数据吗?").show();

                break;
            case R.id.iv_back:
                // Back closes the screen from the history step. From the result step it returns to
                // history instead and rebuilds the labels, so a query saved during the search now
                // shows up.
                if (step == 1) {
                    AppHelper.hideKeyboard(PromotionSearchActivity.this, etSearch);
                    finish();
                } else if (step == 2) {
                    step = 1;
                    recommendViewGroup.setVisibility(View.VISIBLE);
                    rlSearchHistory.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    initHistoryData();
                }

                break;
            case R.id.tv_search:
                searchTask();
                break;
        }
    }

    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();

    }

    private void setListener() {
        // Load-more is not triggered while the results do not fill the list.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at the first page and re-enables load-more, so its response
                // replaces the rows instead of appending them.
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                searchTaskData(true);

            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example with `totalCount` 25: with 20 rows shown, `pageNum` goes up and the next
                // page is fetched; with 25 rows shown, loading ends in the no-more-data state.
                if (taskAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageNum++;
                    searchTaskData(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning true marks it as
                // handled, and other actions are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTask();
                    return true;
                }
                return false;
            }
        });
        // Clearing the box goes back to the history step, empties the result rows and rebuilds the
        // labels. It does not reset `pageNum` or `totalCount`; the next search and response set
        // them again.
        etSearch.setListener(new ClearEditText.ClearListener() {
            @Override
            public void clear() {
                step = 1;
                if (recommendViewGroup.getVisibility() == View.GONE) {
                    recommendViewGroup.setVisibility(View.VISIBLE);
                    rlSearchHistory.setVisibility(View.VISIBLE);
                }
                if (swipeRefreshLayout.getVisibility() == View.VISIBLE)
                    swipeRefreshLayout.setVisibility(View.GONE);
                //清空数据
                if (taskAdapter != null)
                    taskAdapter.setNewData(null);
                initHistoryData();
            }
        });

    }

    /**
     * Applies one page of results after first saving the query into history. For the first page it
     * shows the empty view when there are no records, and otherwise replaces the rows. For later
     * pages it appends any records and leaves the list unchanged when the page is empty.
     */
    public void updateItem(ArticleListInfo articleListInfo) {
        ArrayList list = null;
        if (AppHelper.readObjectPref(this, "promotionSearch") != null)
            list = (ArrayList) AppHelper.readObjectPref(this, "promotionSearch");

        // A missing stored list is replaced by a fresh one, so the very first query is still
        // saved.
        if (list == null)
            list = new ArrayList();
        searchHistorySort(list);
        // The choice depends on the current `pageNum`: `FIRST_PAGE` means replace the rows or show
        // the empty view, and any higher page means append.
        if (pageNum == Constants.FIRST_PAGE
                && (articleListInfo == null || articleListInfo.getRecords() == null ||
                articleListInfo.getRecords().size() == 0)) {
            //空数据显示
            setNull();
        } else {
            if (articleListInfo != null) {
                totalCount = articleListInfo.getTotal();
                List<ArticleItemInfo> list1 = articleListInfo.getRecords();
                if (pageNum == Constants.FIRST_PAGE) {
                    taskAdapter.setNewData(list1);
                } else {
                    if (list1 != null && list1.size() > 0)
                        taskAdapter.addData(list1);
                }
            }
        }


    }

    /**
     * Clears the rows and sets an empty view with the no-results image and message. `totalCount`
     * keeps its last value.
     */
    private void setNull() {
        taskAdapter.setNewData(null);
        View view = getLayoutInflater().inflate(R.layout.behavior_empty_layout, null);
        ImageView iv = view.findViewById(R.id.iv_empty);
        iv.setImageResource(R.mipmap.none_search);
        TextView textView = view.findViewById(R.id.tv_msg);
        textView.setText("没有搜索到相关网推资源哦～");
        taskAdapter.setEmptyView(view);
    }
}
