/*
 * Lets the user search tasks by keyword and lists the matches. Tapping search reads the text
 * field, rejects empty input with a message, and sends the keyword as parameter q through
 * getXsTaskList. That method shows a loading indicator, sends a signed request and hands the
 * records to setXsTaskList. Tapping a result opens the task detail screen with that task's id. The
 * adapter is created in initAllMembersView, before any search can run.
 */
package xst.ubz.rqw.change.xstop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.api.ApiConstants;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;

public class XsSearchTaskActivity extends BaseActivity {

    @BindView(R.id.rcy_task)
    RecyclerView rcy_task;
    @BindView(R.id.et_search)
    EditText etSearch;
    XsTaskAdapter mAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Back hides the keyboard tied to the search field, then finishes. TextUtils.isEmpty is true
     * only for null or zero length, so text made only of spaces is still sent as a query.
     */
    @OnClick({R.id.tv_search, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                AppHelper.hideKeyboard(this, etSearch);
                finish();
                break;
            case R.id.tv_search:
                String key = etSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    showMessage("请输入悬赏关键词等");
                    return;
                }
                // Each search builds a new map that holds only the keyword, so nothing from an
                // earlier query goes into the request.
                Map params = new HashMap();
                params.put("q", key);
                getXsTaskList(params);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_rx_search_task;
    }

    private void initAdapter() {
        rcy_task.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new XsTaskAdapter();
        rcy_task.setAdapter(mAdapter);
        // Results pass getId under the task-id extra, while the order list passes getTaskId under
        // the same key.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XsTaskInfo mtTaskInfo = mAdapter.getItem(position);
                if (mtTaskInfo != null) {
                    Intent intent = new Intent(XsSearchTaskActivity.this, XsTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, mtTaskInfo.getId());

                    startActivity(intent);
                }
            }


        });

    }

    /**
     * Shows the loading indicator before signing; onError, onNext and onNetWorkError each call
     * dismiss to hide it. The params are signed with the task-list key and a fresh nonce before
     * the call, so the map sent is the one the signature was built from. Results are observed on
     * the main thread.
     */
    public void getXsTaskList(Map params) {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiConstants.TASK_LIST_KEY, nonce);
        ApiBase.getHttpService().getXsTaskList(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<XsTaskDataInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                XsSearchTaskActivity.this.dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<XsTaskDataInfo> response) {
                XsSearchTaskActivity.this.dismiss();
                if (response != null) {
                    setXsTaskList(response.getData());
                }
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                XsSearchTaskActivity.this.dismiss();
            }
        });
    }

    /**
     * initAdapter runs here so that mAdapter exists before the first search result arrives.
     * setXsTaskList drops data while mAdapter is null.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.iv_back);
        initAdapter();
    }

    /**
     * When records are null or empty, the empty view with the no-results text is installed first,
     * so a search with no match shows the placeholder instead of a blank list. A null dataInfo
     * keeps the previous results on screen.
     */
    public void setXsTaskList(XsTaskDataInfo dataInfo) {
        if (dataInfo != null && mAdapter != null) {
            List<XsTaskInfo> records = dataInfo.getRecords();
            if (records == null || records.size() == 0) {
                View notDoneView = getLayoutInflater().inflate(R.layout.view_empty, null);
                ImageView ivEmpty = notDoneView.findViewById(R.id.iv_empty);
                ivEmpty.setImageResource(R.mipmap.icon_task_no_data);
                TextView tvEmpty = notDoneView.findViewById(R.id.tv_empty);
                tvEmpty.setText("没有搜索到相关悬赏");
                mAdapter.setEmptyView(notDoneView);
            }

            mAdapter.setNewData(records);
        }

    }
}
