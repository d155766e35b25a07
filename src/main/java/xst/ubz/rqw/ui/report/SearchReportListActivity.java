/*
 * Searches reports by user number or by task number as the user types, and shows the first page of
 * matches in a list. A filter popup switches between the two modes and searches again at once.
 * Each request is tagged with a rising sequence number, so only the newest reply may change the
 * list; this matters because every keystroke starts a request. dealReport() sends a handling
 * result for one report and, on success, drops that report's row by its id.
 */
package xst.ubz.rqw.ui.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.customer.CustReportAdapter;
import xst.ubz.rqw.info.CustReportRecordInfo;
import xst.ubz.rqw.info.MyReportInfo;
import app.model.task.TaskTimeModel;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.widget.dialog.TaskTimeFilterPopup;

public class SearchReportListActivity extends BaseActivity {

    @BindView(R.id.report_search_et_task)
    EditText etSearch;
    @BindView(R.id.rcy_report_record)
    RecyclerView rcyReport;
    @BindView(R.id.report_record_tv_type)
    TextView tv_type;
    CustReportAdapter mAdapter;
    /**
     * Search mode, starting at 10: 10 sends the text as "userNo" and 11 as "taskNo". Any other
     * value from the popup sends neither key, so only the paging parameters go out.
     */
    int searchType = 10;
    /**
     * Counts search requests; only the request holding the current count may change the list.
     */
    private int searchSeq;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_report_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        rcyReport.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CustReportAdapter();
        rcyReport.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-blank text starts a search, so clearing the field sends nothing and
                // leaves the last results on screen.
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
        String taskNo = etSearch.getText().toString().trim();
        // Blank text reaches this point when the mode is changed before anything is typed; the
        // user is prompted instead of a request being sent.
        if (TextUtils.isEmpty(taskNo)) {
            showMessage("请输入任务编号/用户ID");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("page", 1);
        // The counter is raised before the request goes out, and each callback compares its
        // captured seq with the field. Example: typing "a" then "ab" issues requests 1 and 2; if
        // reply 1 arrives after request 2 was sent, searchSeq is 2 and reply 1 is dropped.
        final int seq = ++searchSeq;
        if (searchType == 11) {
            params.put("taskNo", taskNo);
        } else if (searchType == 10) {
            params.put("userNo", taskNo);
        }
        // A fresh nonce is built for each request, signed together with the params and the
        // endpoint path, and then sent beside the signature, so sign and nonceStr must come from
        // the same request.
        String nonceStr = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.IM_REPORT_CUSTLIST, nonceStr);
        ApiBase.getHttpService()
                .getCustReportList(sign,
                        nonceStr,
                        params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<CustReportRecordInfo>>() {
                    // Errors clear the list and show the message.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A stale failure is ignored so it cannot blank results from a newer
                        // search.
                        if (seq != searchSeq) {
                            return;
                        }
                        showMessage(throwable.message);
                        setResult(null);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<CustReportRecordInfo> reportRecordInfo) {
                        if (seq != searchSeq) {
                            return;
                        }
                        // The reply's data is a page wrapper; its records replace every row now in
                        // the list.
                        setResult(reportRecordInfo.getData().getRecords());
                    }
                });
    }

    private void setResult(List<MyReportInfo> list) {
        if (mAdapter != null) {
            // For a null or empty list, a new empty view is installed before the data is replaced,
            // so the adapter has it to show. With rows present, the empty view installed earlier
            // stays on the adapter.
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

    /**
     * The back arrow and the mode label both arrive here and are told apart by view id.
     */
    @OnClick({R.id.toolbar_iv_back, R.id.report_record_tv_type})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.report_record_tv_type:
                TaskTimeFilterPopup typeDialog = new TaskTimeFilterPopup(this, true);
                typeDialog.setListener(new TaskTimeFilterPopup.TypeSelectListener() {
                    @Override
                    public void setType(TaskTimeModel item) {
                        tv_type.setText(item.getLabel());
                        // The chosen model's value becomes the mode, and a new search runs at once
                        // with the current text.
                        searchType = item.getValue();
                        searchTaskData();
                    }
                });
                typeDialog.showAsDropDown(v);
                break;
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }

    private void removeReport(String id) {
        // The row is found by id, because the list may have been replaced or shifted by another
        // removal since the call was made. Nothing is removed when the id is no longer listed.
        if (mAdapter == null || id == null) {
            return;
        }
        // getData() is the list the adapter shows, so remove(i) acts on the same index found in
        // this loop.
        List<MyReportInfo> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MyReportInfo item = data.get(i);
            if (item != null && id.equals(item.getId())) {
                mAdapter.remove(i);
                return;
            }
        }
    }

    /**
     * 提交举报处理结果，成功后从列表移除该条
     */
    public void dealReport(String result, int status, String id, int position) {
        // The report id, status and result text are signed the same way as a search, but against
        // the handling endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("doneResult", result);
        params.put("status", status);
        params.put("id", id);
        String nonceStr = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.IM_REPORT_DOWITHRESULT, nonceStr);
        ApiBase.getHttpService().dealReport(sign, nonceStr, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A failure here is shown to the user.
                        showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Object> responseTemplate) {
                        // Removes the row with this id, wherever it now is.
                        removeReport(id);
                    }
                });
    }
}
