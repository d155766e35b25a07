/*
 * Lists the submissions for one task, filtered by a status that arrives in the launching intent,
 * with pull-to-refresh and paged loading. initAllMembersView reads the status, task id, title and
 * amount, builds the adapter and the refresh listeners, then loads the first page. getExamineList
 * sends a signed, paged request, and setData replaces the list for the first page or appends later
 * pages. The refresh listener, the load-more listener and the response callbacks all share pageNum
 * and totalCount. Tapping a row opens a detail or chat screen chosen by status, and returning from
 * some of those screens reloads the list.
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
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.task.ExamineInfo;
import xst.ubz.rqw.info.task.ExamineRecordInfo;
import xst.ubz.rqw.ui.message.ChatActivity;
import app.util.AppHelper;
import app.util.Constants;

/**
 * 任务审核列表
 */
public class TaskExamineActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView imgBack;

    @BindView(R.id.tvTitle)
    TextView tv_title;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.examine_recy)
    RecyclerView examineRecy;

    @BindView(R.id.tv_export)
    TextView tvExport;

    /**
     * Page last requested. Refresh and activity results reset it to FIRST_PAGE, load-more
     * increments it, and a failed later page steps it back.
     */
    int pageNum = Constants.FIRST_PAGE;//开始页

    /**
     * These codes are sent as the status parameter and compared with both the screen's status and
     * each row's own status.
     */
    public static final int STATUS_APPLY = 1;//进行中
    public static final int STATUS_FINISH = 2;//已完成
    public static final int STATUS_REJECT = 3;//驳回
    public static final int STATUS_CHECK = 4;//待审核

    /**
     * Read from the intent with a default of 0. That matches no constant, so the title stays empty
     * and only rows whose own status is STATUS_REJECT react to taps.
     */
    int status;
    String taskId;
    String taskTitle;
    long taskAmount;
    ExamineAdapter mAdapter;
    /**
     * Set when a pending-check row opens its detail; onResume then runs one auto-refresh and
     * clears the flag.
     */
    boolean isRefresh;
    /**
     * Total from the last successful response; load-more compares the adapter's item count against
     * it.
     */
    int totalCount;


    @Override
    public int getContentViewId() {

        return R.layout.activity_task_examine;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        imgBack.setImageResource(R.mipmap.back);

        status = getIntent().getIntExtra(Constants.TASK_DETAIL_KEY, 0);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        String title = "";
        if (status == STATUS_APPLY) {
            title = "进行中列表";
        } else if (status == STATUS_FINISH) {
            // Only the finished list changes the export label; for the other statuses it keeps the
            // layout's text.
            tvExport.setText("导出数据");
            title = "已完成列表";
        } else if (status == STATUS_REJECT) {
            title = "驳回列表";
        } else if (status == STATUS_CHECK) {
            title = "待审核列表";
        }
        tv_title.setText(title);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);

        taskTitle = getIntent().getStringExtra(Constants.TASK_NAME_KEY);
        taskAmount = getIntent().getLongExtra("money", 0);

        initAdapter();
        setListener();
        getExamineList(true);
    }

    @OnClick({R.id.img_back, R.id.ll_export})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_export:
                //导出数据
                Intent intent = new Intent(this, ExportTaskDataActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // autoRefresh fires the OnRefreshListener, which resets pageNum and reloads page one
        // without the loading dialog. The flag is cleared on every resume, so it causes one
        // refresh only.
        if (isRefresh) {
            if(swipeRefreshLayout != null) swipeRefreshLayout.autoRefresh();
        }
        isRefresh = false;
    }

    private void initAdapter() {
        examineRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ExamineAdapter();

        mAdapter.setCheckStatus(status);
        examineRecy.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExamineInfo examineInfo = mAdapter.getItem(position);
                if (examineInfo != null) {
                    Intent intent;
                    // Branches are tried in order. A finished list opens the detail with
                    // CHECK_SUCCESS_KEY. Otherwise a rejected list or a rejected row opens
                    // OrderTaskDetailActivity for a result. Otherwise an in-progress list opens a
                    // consultation chat and a pending-check list opens the detail. For example, a
                    // row with status 3 on the in-progress list goes to the order detail, not to
                    // chat.
                    if (status == STATUS_FINISH) {
                        intent = new Intent(TaskExamineActivity.this, MyPublishDetailActivity.class);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("taskSubmitId", examineInfo.getId());
                        intent.putExtra(Constants.CHECK_SUCCESS_KEY, true);
                    } else if (status == STATUS_REJECT || examineInfo.getStatus() == TaskExamineActivity.STATUS_REJECT) {
                        Intent intent1 = new Intent(TaskExamineActivity.this, OrderTaskDetailActivity.class);
                        intent1.putExtra(Constants.TASK_ID_KEY, taskId);
                        intent1.putExtra(Constants.SUBMIT_ID_KEY, examineInfo.getId());
                        intent1.putExtra("isShowPass", true);
                        intent1.putExtra(Constants.INTENT_TYPE_KEY, "look_detail");

                        // onActivityResult matches request code 100 and reloads page one on
                        // RESULT_OK; the early return skips the shared startActivity below.
                        startActivityForResult(intent1, 100);
                        return;
                    } else {
                        if (status == STATUS_APPLY) {
                            intent = new Intent(TaskExamineActivity.this, ChatActivity.class);
                            SessionList info = new SessionList();
                            info.setSessionType(ChatActivity.CHAT_SESSION_TYPE_CONSULTATION);
                            info.setTaskId(taskId);
                            info.setSubId(examineInfo.getId());
                            intent.putExtra("data", info);

                        } else if (status == STATUS_CHECK) {
                            // Set before leaving so onResume reloads the list when the user comes
                            // back.
                            isRefresh = true;
                            intent = new Intent(TaskExamineActivity.this, MyPublishDetailActivity.class);
                            intent.putExtra("taskId", taskId);
                            intent.putExtra("taskSubmitId", examineInfo.getId());
                            intent.putExtra("title", taskTitle);
                            intent.putExtra("money", taskAmount);
                        } else {
                            // Any other screen status, for example 0, opens nothing.
                            return;
                        }
                    }

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取审核记录列表
     */
    public void getExamineList(boolean isShow) {
        // Only the first load passes true; refresh and load-more rely on the refresh layout's own
        // indicator, and result reloads show none.
        if (isShow) {
            // 显示加载
            showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("status", status);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("page", pageNum);
        // Records which page this call asked for, so an error can check whether pageNum still
        // points at it before stepping back.
        final int requestPage = pageNum;

        final String nonceStr = AppHelper.buildNonce();
        // The same map and nonce are given to signParams and then sent with the request.
        String sig = AppHelper.signParams(params, ApiUrl.TASK_EXAMINE_LIST, nonceStr);

        ApiBase.getHttpService().getExamineList(sig, nonceStr, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ExamineRecordInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Errors end the loading and refresh states and step back from a failed
                        // later page; the list keeps its current contents.
                        if (pageNum == requestPage && requestPage > Constants.FIRST_PAGE) {
                            // For example, if load-more raised pageNum past FIRST_PAGE and that
                            // page fails, pageNum goes back one so the next load-more asks for it
                            // again. If a refresh reset pageNum in the meantime, the check fails
                            // and pageNum is left alone.
                            pageNum = requestPage - 1;
                        }
                        dismiss();
                        disRefresh();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // A network failure gets the same step-back as onError.
                        if (pageNum == requestPage && requestPage > Constants.FIRST_PAGE) {
                            pageNum = requestPage - 1;
                        }
                        dismiss();
                        disRefresh();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ExamineRecordInfo> recordInfoResponseTemplate) {
                        // 隐藏加载
                        dismiss();
                        disRefresh();
                        if (recordInfoResponseTemplate != null) {
                            // Updated on every successful page, so load-more always compares
                            // against the latest total.
                            totalCount = recordInfoResponseTemplate.getData().getTotal();

                            setData(recordInfoResponseTemplate.getData().getRecords());
                        }
                    }
                });
    }

    /**
     * Both finish calls are made because the same request serves pull-to-refresh and load-more,
     * and nothing records which of them started it.
     */
    private void disRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 设置数据
     */
    private void setData(List<ExamineInfo> data) {
        // On the first page the list is replaced, and a null or empty result also installs the
        // empty view; later pages append and ignore null. For example, page one with no records
        // shows the empty view, while a later page with no records changes nothing.
        if (pageNum == Constants.FIRST_PAGE) {

            if (data == null || data.size() == 0) {
                // Inflated without a parent because the adapter attaches it as its empty view.
                View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
                ImageView imgEmpty = (ImageView) view.findViewById(R.id.emptyImg);
                imgEmpty.setImageResource(R.mipmap.empty_task);
                TextView emptyTxt = (TextView) view.findViewById(R.id.emptyTxt);
                emptyTxt.setText("没有相关的数据");
                mAdapter.setEmptyView(view);
            }
            mAdapter.setNewData(data);

        } else if (data != null) {
            mAdapter.addData(data);
        }
    }

    private void setListener() {
        // Load-more stays off while the rows do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新->回到第一页
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                getExamineList(false);
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With 20 rows and a total of 45, the next page is requested; with 45 of 45,
                // loading ends in the no-more-data state.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 详情页返回成功时刷新列表
        if (resultCode == RESULT_OK && requestCode == 100) {
            // Going back to the first page makes setData replace the list rather than append to
            // it.
            pageNum = Constants.FIRST_PAGE;
            getExamineList(false);
        }

    }
}
