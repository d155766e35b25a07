/*
 * Lets the user search tasks by keyword and page through the results, switching between a
 * search-history view and a result list. A search starts from the keyboard's search key or a
 * tapped history keyword. Both reset pageNum to the first page and call searchTaskData, which
 * sends page, pageSize and the trimmed query to the presenter; pull-to-refresh and load-more reuse
 * that call. The answer comes back through updateItem, which saves the keyword to history, marks
 * the page as loaded, and then replaces, appends to or empties the list. The step field records
 * whether history (1) or results (2) are on screen, and that decides what the up button does.
 */
package xst.ubz.rqw.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.change.TaskAdapter;
import xst.ubz.rqw.change.presenter.GroupNamesPresenter;
import xst.ubz.rqw.change.view.GroupNamesView;
import xst.ubz.rqw.info.SysConfigInfo;
import xst.ubz.rqw.info.task.GroupNamesInfo;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.widget.ClearEditText;
import xst.ubz.rqw.widget.RecommendViewGroup;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * Serves as the view the presenter reports to: createPresenter passes this activity to
 * GroupNamesPresenter, so callbacks such as updateItem and dismiss land here.
 */
public class TaskSearchActivity extends BaseMVPActivity<GroupNamesView, GroupNamesPresenter> implements GroupNamesView {


    /**
     * These fields are filled by TaskSearchActivity_ViewBinding and set back to null on unbind,
     * which is why dismiss and the clear-history action check for null.
     */
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.recycler_search_result)
    RecyclerView recyclerSearchResult;
    @BindView(R.id.recommend_viewgroup)
    RecommendViewGroup recommendViewGroup;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;


    private TaskSearchAdapter mAdapter;
    /**
     * Holds the shown results. Its item count is compared with totalCount to decide whether
     * load-more fetches another page.
     */
    private TaskAdapter taskAdapter;
    /**
     * 1 while the history keywords are shown, 2 while the result list is shown; each new search
     * sets 2, and the up button sets 1 again.
     */
    private int step = 1; //搜索步骤
    /**
     * Page asked for by the next searchTaskData call. updateItem also reads it to choose between
     * replacing and appending the results.
     */
    private int pageNum = Constants.FIRST_PAGE;
    /**
     * Last page whose result arrived. Load-more asks for the page after it, so a page whose
     * request failed is asked for again instead of being skipped.
     */
    private int loadedPage = Constants.FIRST_PAGE;
    /**
     * Total hit count from the latest answer. Example: with 45 hits and 20 items shown, load-more
     * asks for another page; with 45 shown, it reports no more data.
     */
    private int totalCount = 0;


    @Override
    public int getContentViewId() {
        return R.layout.activity_task_search;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1086);
        initHistoryData();
        initAdapter();
        setListener();
        // The span sizes the whole hint to 11 dp and applies only to the hint, not to typed text.
        // The hint names what can be searched: task title, number, user ID and nickname.
        SpannableString spannableString = new SpannableString("任务标题、编号、用户ID、昵称");
        //设置字号
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(11, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etSearch.setHint(new SpannedString(spannableString));
    }

    @NonNull
    @Override
    public GroupNamesPresenter createPresenter() {
        return new GroupNamesPresenter(this);
    }

    /**
     * The adapter starts with no data, and results arrive later through updateItem. A tap opens
     * the detail screen with the record's id under TASK_ID_KEY, and does nothing if getItem
     * returns null for that position.
     */
    private void initAdapter() {
        recyclerSearchResult.setLayoutManager(new LinearLayoutManager(this,
                OrientationHelper.VERTICAL, false));
        taskAdapter = new TaskAdapter(null);
        recyclerSearchResult.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordInfo info = taskAdapter.getItem(position);
                if (info != null) {
                    Intent intent = new Intent(TaskSearchActivity.this,
                            NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, info.getId());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Rebuilds the keyword chips from the list saved under historySearchList, which
     * searchHistorySort keeps newest first. All old chips are removed first, so repeat calls do
     * not duplicate them. With no saved list, or an empty one, both history views are hidden.
     */
    private void initHistoryData() {
        List<String> listData = (ArrayList<String>) AppHelper.readObjectPref(this, "historySearchList");
        if (listData != null && listData.size() != 0) {
            rlSearchHistory.setVisibility(View.VISIBLE);
            recommendViewGroup.setVisibility(View.VISIBLE);
            recommendViewGroup.removeAllViews();
            for (String search : listData) {
                View cellView = LayoutInflater.from(this).inflate(R.layout.recommend_cell_layout, null);
                TextView textView = cellView.findViewById(R.id.tv_recommend_keyword);
                textView.setText(search);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A chip tap repeats the keyboard search steps: it fills the box, shows
                        // the results in place of history, and searches page one with isClearList
                        // false. Refresh and load-more pass true instead.
                        step = 2;
                        pageNum = Constants.FIRST_PAGE;
                        etSearch.setText(textView.getText().toString());
                        if (recommendViewGroup.getVisibility() == View.VISIBLE){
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
        } else {
            rlSearchHistory.setVisibility(View.GONE);
            recommendViewGroup.setVisibility(View.GONE);
        }
    }

    private void setListener(){
        // Load-more is not offered while the results do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at the first page and re-enables load-more before sending the
                // request.
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                searchTaskData(true);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The next page comes from loadedPage, not pageNum. Example: pages 1 and 2 arrived
                // (loadedPage 2) but page 3 failed, leaving pageNum 3; the next swipe asks for
                // page 3 again.
                if (taskAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageNum = loadedPage + 1;
                    searchTaskData(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled here; returning false for any other action lets
                // the editor apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    step = 2;
                    pageNum = Constants.FIRST_PAGE;
                    // Hides the keyboard using the focused view's window token before switching to
                    // the result list.
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (recommendViewGroup.getVisibility() == View.VISIBLE){
                        recommendViewGroup.setVisibility(View.GONE);
                        rlSearchHistory.setVisibility(View.GONE);

                    }
                    if (swipeRefreshLayout.getVisibility() == View.GONE)
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    searchTaskData(false);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 根据关键字搜索任务
     */
    private void searchTaskData(boolean isClearList) {
        // With an empty box, a prompt asking for search input is shown and nothing is sent, so the
        // caller's pageNum is left unused.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            showMessage("请输入查询数据");
            return;
        }
        // The presenter's answer comes back through updateItem.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("q", etSearch.getText().toString().trim());
        getPresenter().loadTaskList(map,isClearList);

    }

    /**
     * From history (step 1), up hides the keyboard and closes the screen. From results (step 2),
     * it goes back to history and rebuilds the chips, so keywords saved by recent searches appear.
     */
    @OnClick({R.id.img_up, R.id.tv_clear_history})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.img_up:
                if (step == 1) {
                    AppHelper.hideKeyboard(this, etSearch);
                    finish();
                } else if (step == 2) {
                    step = 1;
                    recommendViewGroup.setVisibility(View.VISIBLE);
                    rlSearchHistory.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    initHistoryData();
                }
                break;
            case R.id.tv_clear_history:
                // On confirm, saves null under historySearchList, which initHistoryData treats as
                // no history, and removes the chips now on screen.
                NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        AppHelper.saveObjectPref(TaskSearchActivity.this, null, "historySearchList");
                        if (recommendViewGroup != null)
                            recommendViewGroup.removeAllViews();


                    }
                });
                noticeDialog.setTitleId(R.string.tips_and_notifications).setCancelTextId(R.string.cancel)
                        .setSureTextId(R.string.confirm).setMessageText("你确认要删除历史搜索数据吗?").show();
                break;
            default:
                break;
        }

    }


    /**
     * Moves the box's current text to the front of the list and saves the whole list. Example: for
     * [b, a, c] with text a, the a at index 1 is removed and reinserted at 0, giving [a, b, c]; a
     * new text d gives [d, b, a, c].
     */
    private void searchHistorySort(ArrayList<String> list) {//此方法搜索历史不会有重复
        String name = etSearch.getText().toString();
        if (list.contains(name)) {
            for (int i = 0; i < list.size(); i++) {
                if (name.equals(list.get(i))) {
                    list.remove(i);
                    break;
                }
            }
        }
        list.add(0, name);
        AppHelper.saveObjectPref(TaskSearchActivity.this, list, "historySearchList");
    }

    /**
     * Ends both the refresh and the load-more animation, whichever of them started the request,
     * before the base dismiss runs.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    /**
     * Left empty: a failed request leaves loadedPage unchanged, so the next load-more asks for the
     * same page.
     */
    @Override
    public void failForQuery() {

    }

    public void setSysConfig(SysConfigInfo info) {

    }

    @Override
    public void successForQuery(GroupNamesInfo info) {

    }

    /**
     * Receives one page of results; position is not used. It first marks pageNum as loaded and
     * saves the keyword to history, then updates the list. A null info on a later page leaves the
     * list unchanged.
     */
    @Override
    public void updateItem(TaskItemInfo info, int position) {
        loadedPage = pageNum;
        List<String> listData;
        ArrayList<String> list;
        // The saved list is read fresh on each result, so history cleared in the dialog starts a
        // new list.
        if (AppHelper.readObjectPref(this, "historySearchList") != null) {
            listData = (ArrayList<String>) AppHelper.readObjectPref(this, "historySearchList");
            list = (ArrayList<String>) listData;
        }else {
            list = null;
        }

        //每次搜索都会先保存搜索记录
        if (list == null)
            list = new ArrayList<>();
        searchHistorySort(list);

        // Example: page one with 0 records shows the empty view, while page 3 with 0 records keeps
        // the list as it is. A page-one answer with records replaces the list; a later page
        // appends its records.
        if (pageNum == Constants.FIRST_PAGE && (info == null || info.getRecords() == null || info.getRecords().size() == 0)) {
            setNull();
        } else {
            if (info != null) {
                totalCount =  info.getTotal();
                List<RecordInfo> infoList = info.getRecords();
                if (pageNum == Constants.FIRST_PAGE) {
                    taskAdapter.setNewData(infoList);
                } else {
                    if (infoList != null && infoList.size() > 0) {
                        taskAdapter.addData(infoList);
                    }
                }
            }
        }


    }

    /**
     * Clears the list and sets an empty view with the no-task image and the notice that no related
     * task was found; a new view is inflated on each call.
     */
    private void setNull() {
        taskAdapter.setNewData(null);
        View emptyView = getLayoutInflater().inflate(R.layout.load_empty, null);
        ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
        emptyImg.setImageResource(R.mipmap.no_task);
        TextView notice = emptyView.findViewById(R.id.tv_notice);
        notice.setText("没有找到相关任务");
        taskAdapter.setEmptyView(emptyView);
    }



}
