/*
 * Searches sessions by one of three keys and lists the matches. The key type is chosen in a small
 * filter list that tv_type toggles. search checks the input, moves the query to the front of the
 * saved history, hides the history and filter, then sends one request for up to 100 sessions.
 * Customer-service users send a signed custList call and other users go through
 * ApiUtils.sessionList. The results go to setResult, and tapping a row opens ChatActivity. History
 * is read back with readHistory and drawn as tappable labels by showHistory.
 */
package xst.ubz.rqw.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.task.TaskTimeModel;
import app.util.AppHelper;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.SessionInfo;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.widget.RecommendViewGroup;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * Searches message sessions by 消息ID, 用户ID or 任务编号 (tv_type opens the choice in rcy_filter).
 * Customer-service users search all sessions (custList), others their own (session list). Past
 * queries are kept newest first under the "customerMessageSearch" preference and shown as labels
 * until a search runs. A found session opens in ChatActivity.
 */
public class CustomerMessageSearchActivity extends BaseActivity {
    /**
     * The preference key under which the history list is saved and loaded.
     */
    private static final String HISTORY_KEY = "customerMessageSearch";

    @BindView(R.id.ed_search)
    EditText searchEd;
    @BindView(R.id.recyclerView)
    RecyclerView recyView;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.recommend_view_group)
    RecommendViewGroup recommendViewGroup;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.rcy_filter)
    RecyclerView rcy_filter;

    /**
     * Holds the search results; its rows open the chat.
     */
    MessageListAdapter mAdapter;
    /**
     * 9 searches by session id, 10 by user number, 11 by task number.
     */
    int searchType = 10;

    @Override
    public int getContentViewId() {
        return R.layout.activity_customer_message_search;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        List<TaskTimeModel> types = new ArrayList<>();
        types.add(new TaskTimeModel("消息ID", 9));
        types.add(new TaskTimeModel("用户ID", 10));
        types.add(new TaskTimeModel("任务编号", 11));
        // Index 1 is "用户ID" with value 10, which matches the default searchType, so the label and
        // the type agree at start.
        tv_type.setText(types.get(1).getLabel());
        rcy_filter.setVisibility(View.GONE);
        rcy_filter.setLayoutManager(new LinearLayoutManager(this));
        ImTypeFilterAdapter filterAdapter = new ImTypeFilterAdapter(types);
        rcy_filter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a type updates searchType and the label and hides the filter. It does
                // not re-run a search.
                TaskTimeModel type = (TaskTimeModel) adapter.getItem(position);
                searchType = type.getValue();
                tv_type.setText(type.getLabel());
                rcy_filter.setVisibility(View.GONE);
            }
        });

        recyView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageListAdapter();
        recyView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SessionList item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                Intent intent = new Intent(CustomerMessageSearchActivity.this, ChatActivity.class);
                intent.putExtra("data", item);
                // Results arrive as a single page of up to 100 rows, so the page is always 1 and
                // the position is the raw row index.
                intent.putExtra("session_page", 1);
                intent.putExtra("session_position", position);
                intent.putExtra("createTime", item.getCreateTime());
                startActivity(intent);
            }
        });
        searchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEd.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        showHistory();
    }

    @SuppressWarnings("unchecked")
    private ArrayList<String> readHistory() {
        Object saved = AppHelper.readObjectPref(this, HISTORY_KEY);
        return saved instanceof ArrayList ? (ArrayList<String>) saved : new ArrayList<String>();
    }

    /**
     * Rebuilds the labels from scratch each time. removeAllViews keeps repeat calls, such as the
     * one after clearing, from stacking duplicates. An empty history hides both the header and the
     * label group.
     */
    private void showHistory() {
        ArrayList<String> history = readHistory();
        recommendViewGroup.removeAllViews();
        int visibility = history.isEmpty() ? View.GONE : View.VISIBLE;
        rlSearchHistory.setVisibility(visibility);
        recommendViewGroup.setVisibility(visibility);
        int padding = AppHelper.dpToPx(this, 8);
        for (final String text : history) {
            TextView label = new TextView(this);
            label.setText(text);
            // Labels get 8dp of horizontal padding and half of that, 4dp, vertically.
            label.setPadding(padding, padding / 2, padding, padding / 2);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEd.setText(text);
                    // Tapping a label fills the field and searches, which also moves that query to
                    // the front of the history.
                    search(text);
                }
            });
            recommendViewGroup.addView(label);
        }
    }

    private void search(String key) {
        // An empty or whitespace-only key is rejected before the history or any request is
        // touched.
        if (TextUtils.isEmpty(key)) {
            showMessage("请输入消息ID/用户ID/任务编号");
            return;
        }
        AppHelper.hideKeyboard(this, searchEd);
        ArrayList<String> history = readHistory();
        // Removing before inserting at 0 moves a repeated query to the front instead of
        // duplicating it. For example, [a, b, c] becomes [b, a, c] after searching b. The list has
        // no size limit.
        history.remove(key);
        history.add(0, key);
        AppHelper.saveObjectPref(this, history, HISTORY_KEY);
        // Running a search hides the history and the filter list; showHistory brings them back
        // only after a clear.
        rlSearchHistory.setVisibility(View.GONE);
        recommendViewGroup.setVisibility(View.GONE);
        rcy_filter.setVisibility(View.GONE);

        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 100);
        // Type 9 sends sessionId and 11 sends taskNo; any other value, including the default 10,
        // sends userNo.
        if (searchType == 9) {
            params.put("sessionId", key);
        } else if (searchType == 11) {
            params.put("taskNo", key);
        } else {
            params.put("userNo", key);
        }
        Observable<ResponseTemplate<SessionInfo>> request;
        if (AppHelper.isCustomerUser()) {
            String nonce = AppHelper.buildNonce();
            // For customer-service users the signature covers the full params map along with the
            // SESSION_CUST_LIST path and the nonce.
            String sign = AppHelper.signParams(params, ApiUrl.SESSION_CUST_LIST, nonce);
            request = ApiBase.getHttpService().getCustList(sign, nonce, params);
        } else {
            request = ApiUtils.sessionList(params);
        }
        // The indicator appears only once the request is built, and each callback clears it.
        showLoading();
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SessionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate<SessionInfo> response) {
                        dismiss();
                        // A reply without data goes to setResult as null, which shows the empty
                        // message.
                        setResult(response.getData() == null ? null : response.getData().getRecords());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        dismiss();
                    }
                });
    }

    /**
     * This setResult overloads Activity.setResult by its List parameter and only fills the result
     * list. The empty view is attached before setNewData, so an empty or null result shows
     * "没有找到相关消息".
     */
    private void setResult(List<SessionList> list) {
        if (list == null || list.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, 200, 0, 0);
            empty.setText("没有找到相关消息");
            mAdapter.setEmptyView(empty);
        }
        mAdapter.setNewData(list);
    }

    @OnClick({R.id.tv_type, R.id.tv_customer_search, R.id.img_delete})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // Each tap on tv_type toggles the filter list between shown and gone.
                rcy_filter.setVisibility(rcy_filter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_customer_search:
                search(searchEd.getText().toString().trim());
                break;
            case R.id.img_delete:
                new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        // Saving null clears the stored history. readHistory then reads the entry
                        // back as empty, so showHistory hides the history section.
                        AppHelper.saveObjectPref(CustomerMessageSearchActivity.this, null, HISTORY_KEY);
                        showHistory();
                    }
                }).setTitleId(R.string.dialog_title_text).setCancelTextId(R.string.button_cancel_text)
                        .setSureTextId(R.string.button_sure_text).setMessageText("你确认要删除历史搜索数据吗?").show();
                break;
            default:
                break;
        }
    }
}
