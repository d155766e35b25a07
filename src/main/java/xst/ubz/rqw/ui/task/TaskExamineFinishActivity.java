/*
 * Shows the paged list of finished submissions for one task and lets the publisher pay a
 * submission's bounty, open its detail or open the export screen. The task id comes from the
 * launching intent. initAllMembersView builds the adapter and refresh listeners before the first
 * getExamineList call, which signs the query and hands the records to setData according to
 * pageNum. Pull-to-refresh resets pageNum to the first page, load-more advances it while the
 * adapter holds fewer than totalCount items, and a failed page request rolls it back. A payout
 * goes through a confirmation dialog, then proSendAmount, then dealPayMoneyResult, which marks the
 * row in place without reloading.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import xst.ubz.rqw.info.task.ExamineInfo;
import xst.ubz.rqw.info.task.ExamineRecordInfo;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * 已完成列表
 */
public class TaskExamineFinishActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.examine_recy)
    RecyclerView examineRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_export)
    TextView tvExport;
    int status;
    String taskId,taskTitle;
    ExamineFinishAdapter mAdapter;
    /**
     * Page to request next; refresh, load-more, setData and the error rollback in getExamineList
     * all read or change it.
     */
    int pageNum = Constants.FIRST_PAGE;
    /**
     * When true at onResume, causes one auto-refresh and is then cleared.
     */
    boolean isRefresh;
    /**
     * Total record count from the last successful response; load-more compares the adapter's item
     * count with it.
     */
    int totalCount;
    long taskAmount;

    @Override
    public int getContentViewId() {
        return R.layout.activity_examine_finish;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        imgBack.setImageResource(R.mipmap.ic_back);
        // Falls back to 0 when the extra is absent.
        status = getIntent().getIntExtra(Constants.TASK_DETAIL_KEY, 0);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        tvExport.setText("导出数据");
        tv_title.setText("已完成列表");
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        taskTitle = getIntent().getStringExtra(Constants.TASK_NAME_KEY);
        // initAdapter must run before setListener and getExamineList, because the load-more
        // listener and setData both use mAdapter.
        initAdapter();
        setListener();
        // Only this first load passes true to show the loading indicator; later refreshes pass
        // false because the refresh header already shows progress.
        getExamineList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 reloads from the first page; any other result
        // leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                pageNum = Constants.FIRST_PAGE;
                getExamineList(false);
            }
        }
    }

    @OnClick({R.id.ll_left,R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                Intent intent = new Intent(this, ExportTaskDataActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY,taskId);
                startActivity(intent);
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, which resets to the first page; the flag is
        // cleared either way so the next resume does not refresh again.
        if(isRefresh && swipeRefreshLayout != null){
            swipeRefreshLayout.autoRefresh();
        }
        isRefresh = false;
    }

    /**
     * 处理支付后的结果
     */
    private void dealPayMoneyResult(String subId,int position){
        // Both the bounds check and the id match are needed because the list may have been
        // reloaded between opening the dialog and the response, so the row at position could be a
        // different submission or gone; on a match proStatus is set to 2 and only that row is
        // redrawn.
        if(mAdapter != null){
            if(mAdapter.getItemCount() > position){
                ExamineInfo info =  mAdapter.getItem(position);
                if(info != null){
                    if(subId.equals(info.getId())){
                        info.setProStatus(2);
                        mAdapter.setData(position,info);
                    }
                }
            }
        }
    }

    /**
     * 打开确认发放赏金的弹窗
     */
    private void dealPayMoney(String submitId, int position) {
        String message = "发放赏金后不能追回，确认发放吗?";
        // confirmListener runs only when the sure button is pressed; cancelling sends nothing.
        new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                proSendAmount(submitId,position);
            }
        }).setTitleId(R.string.text_tip)
                .setMessageText(message)
                .setSureTextId(R.string.text_sure)
                .setCancelTextId(R.string.text_cancel).show();
    }

    /**
     * 结束刷新和加载
     */
    private void disRefresh() {
        // The layout field is null after the view binding is unbound, so a response arriving late
        // must not touch it.
        if (swipeRefreshLayout != null) {
            // Both are finished because the same response callbacks end either a pull refresh or a
            // load-more.
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    private void initAdapter() {
        examineRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ExamineFinishAdapter();
        examineRecy.setAdapter(mAdapter);
        // Tapping a row opens the submission detail with the task id, the submission id and
        // CHECK_SUCCESS_KEY set to true.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExamineInfo info = mAdapter.getItem(position);
                if(info != null){
                    Intent intent = new Intent(TaskExamineFinishActivity.this,MyPublishDetailActivity.class);
                    intent.putExtra("taskId",taskId);
                    intent.putExtra("taskSubmitId",info.getId());
                    intent.putExtra(Constants.CHECK_SUCCESS_KEY,true);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ExamineInfo info = mAdapter.getItem(position);
                if(info != null){
                    // tvProve starts the payout confirmation; tvreson opens the back-money screen
                    // carrying the submission id, time, icon, user number and alias.
                    switch (view.getId()){
                        case R.id.tvProve:
                            dealPayMoney(info.getId(),position);
                            break;
                        case R.id.tvreson:
                            Intent intent = new Intent(TaskExamineFinishActivity.this, TaskFinishBackMoneyActivity.class);
                            intent.putExtra(Constants.SUBMIT_ID_KEY, info.getId());
                            intent.putExtra("time", info.getSubTime());
                            intent.putExtra("ico", info.getIco());
                            intent.putExtra("user_no", info.getUserNo());
                            intent.putExtra(Constants.USER_NAME_KEY, info.getAlias());
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    private void setData(List<ExamineInfo> list) {
        // On the first page the list replaces the adapter contents, with an empty view installed
        // first when it is null or empty; later pages are appended and a null later page is
        // ignored.
        if (pageNum == Constants.FIRST_PAGE) {
            if (list == null || list.size() == 0) {
                View emptView = getLayoutInflater().inflate(R.layout.emptyview, null);
                ImageView empt_ico = emptView.findViewById(R.id.empty_ico);
                empt_ico.setImageResource(R.mipmap.ic_empty);
                TextView empt_tv = emptView.findViewById(R.id.empty_text);
                empt_tv.setText("没有相关的数据");
                mAdapter.setEmptyView(emptView);
            }
            mAdapter.setNewData(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
    }

    private void setListener() {
        // Load-more stays off while the rows do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                getExamineList(false);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalCount 25 and 20 items shown, pageNum goes 2 to 3 and another
                // page is fetched; once 25 items are shown the footer switches to no more data.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageNum++;
                    getExamineList(false);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 获取已完成的稿件列表
     */
    public void getExamineList(boolean loading) {
        if(loading){
            showLoading();
        }
        // The status filter is fixed at 2 for this list; pageNum picks the page.
        Map params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("status", 2);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("page", pageNum);
        // Snapshot of the page this request asked for, so the error handlers roll back only if no
        // newer request has changed pageNum meanwhile.
        final int requestPage = pageNum;
        // The signature is computed over the params, endpoint path and a fresh nonce, and both are
        // sent with the request.
        String nonce = AppHelper.buildNonce();
        String secret = AppHelper.signParams(params, ApiUrl.TASK_EXAMINE_LIST, nonce);
        // The request runs on the io scheduler and callbacks come back on the main thread because
        // they update views.
        ApiBase.getHttpService().getExamineList(secret, nonce, params).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new MySubscriber<ResponseTemplate<ExamineRecordInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registering the subscription lets the base activity dispose of it.
                        if (disposables != null) {
                            disposables.add(disposable);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<ExamineRecordInfo> response) {
                        dismiss();
                        disRefresh();
                        if (null != response) {
                            ExamineRecordInfo data = response.getData();
                            // totalCount is updated before setData so the next load-more check
                            // uses the latest total.
                            totalCount = data.getTotal();
                            setData(data.getRecords());
                        }
                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                       dismiss();
                       disRefresh();
                       // Example: a load-more moved pageNum from 2 to 3 and page 3 failed, so
                       // pageNum returns to 2 and the next load-more asks for 3 again; a
                       // first-page failure is never rolled back.
                       if (pageNum == requestPage && requestPage > Constants.FIRST_PAGE) pageNum--;
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                        disRefresh();
                        if (pageNum == requestPage && requestPage > Constants.FIRST_PAGE) pageNum--;
                    }

                });
    }

    /**
     * 发放赏金
     */
    public void proSendAmount(String subId,int position) {
        // Only the submission id is sent, and no loading indicator is shown.
        Map params = new HashMap<>();
        params.put("submitId", subId);
        String nonce = AppHelper.buildNonce();
        String secret = AppHelper.signParams(params, ApiUrl.TASK_PRO_SEND_AMOUNT, nonce);
        ApiBase.getHttpService().proSendAmount(secret, nonce, params).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new MySubscriber< ResponseTemplate>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (disposables != null) {
                            disposables.add(disposable);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate response) {
                        // On success the row is updated locally rather than reloading the list.
                        dealPayMoneyResult(subId,position);
                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Server errors are shown as a message; network errors fall through to the
                        // base subscriber.
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                });
    }
}
