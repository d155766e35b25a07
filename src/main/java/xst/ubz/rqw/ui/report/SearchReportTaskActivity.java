/*
 * Lets the user look up report tasks by task number and hands the chosen one back to the activity
 * that opened this screen. Tapping a row puts the task number, task id, user number and user id
 * into the result intent and closes the screen. Searches start on each keystroke that leaves
 * non-blank text, and on the keyboard's search key. A reply is used only if the field still holds
 * the text it was sent for.
 */
package xst.ubz.rqw.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import xst.ubz.rqw.info.ReportTaskInfo;
import app.util.AppHelper;
import app.util.Constants;

public class SearchReportTaskActivity extends BaseActivity {

    @BindView(R.id.report_search_et_task)
    EditText etSearch;
    @BindView(R.id.rcy_task_search)
    RecyclerView rcyTaskSearch;
    ReportTaskAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_report_task;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        etSearch.setHint("请输入任务编号");
        rcyTaskSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ReportTaskAdapter();
        rcyTaskSearch.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReportTaskInfo item = mAdapter.getItem(position);
                // The null check skips a position that no longer maps to a row.
                if (item != null) {
                    Intent intent = new Intent();
                    intent.putExtra(Constants.TASK_NO_KEY, item.getTaskNo());
                    intent.putExtra(Constants.TASK_ID_KEY, item.getId());
                    // This extra uses a literal key, unlike the others, so the receiver must read
                    // it with the same string.
                    intent.putExtra("user_no", item.getUserNo());
                    intent.putExtra(Constants.USER_ID_EXTRA_KEY, item.getUserId());
                    // This is Activity's two-argument setResult, not the list overload below.
                    // finish() then delivers the intent to the caller.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        setListener();
    }

    private void setListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //按下搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    ((InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyboard is hidden first. Because typing has already searched, this
                    // repeats the search for the text as it stands, and returning true consumes
                    // the search action.
                    searchTaskData();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-blank text starts a search, so clearing the field sends nothing and
                // keeps the old rows.
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    searchTaskData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void searchTaskData() {
        final String taskNo = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(taskNo)) {
            // Blank text reaches this point from the search key.
            showMessage("请输入任务编号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Unlike the report list, no page number is sent; only pageSize and the task number go
        // out.
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("taskNo", taskNo);
        String nonceStr = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.IM_REPORT_QUERY_TASK, nonceStr);
        ApiBase.getHttpService()
                .queryReportTask(sign,
                        nonceStr,
                        params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<ReportTaskInfo>>() {
                    // On an error for the current text the list is cleared and a message is shown.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Staleness is judged by the text itself. Example: a request for "12" is
                        // sent and the user types "123"; when the "12" reply arrives, the field
                        // reads "123", so the reply is dropped.
                        if (!taskNo.equals(etSearch.getText().toString().trim())) {
                            return;
                        }
                        setResult(null);
                        showMessage("查询失败");
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<ReportTaskInfo> reportRecordInfo) {
                        if (!taskNo.equals(etSearch.getText().toString().trim())) {
                            return;
                        }
                        // Here getData() is itself the task list.
                        setResult(reportRecordInfo.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // After the base handling, the subscription is added to the activity's
                        // disposables container when there is one.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * A call such as setResult(null) resolves to this overload, because neither of Activity's
     * setResult methods takes a single reference argument.
     */
    private void setResult(List<ReportTaskInfo> list) {
        if (mAdapter != null) {
            // A null or empty list installs a new empty view before the data is replaced, so the
            // adapter has it to show.
            if (list == null || list.size() == 0) {
                View empty = getLayoutInflater().inflate(R.layout.empty_view, null);
                ImageView img = empty.findViewById(R.id.iv_empty);
                TextView tv = empty.findViewById(R.id.tv_text);
                img.setImageResource(R.mipmap.empty);
                tv.setText("暂无数据");
                mAdapter.setEmptyView(empty);
            }
            mAdapter.setNewData(list);
        }
    }

    @OnClick(R.id.toolbar_iv_back)
    public void click() {
        finish();
    }
}
