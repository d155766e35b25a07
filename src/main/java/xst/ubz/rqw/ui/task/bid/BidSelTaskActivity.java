/*
 * Lets the user pick one of their own tasks from a paged list, either to hand it back to the
 * caller or to swap it into an existing bid. initAllMembersView reads the intent extras, sets up
 * the adapter and refresh listeners and loads the first page; getMyTask fetches a page and
 * showPublishTask replaces or appends rows. The page, totalCount and cmpeteType fields are shared
 * by the refresh and load-more listeners and the request callbacks, all on the main thread. With
 * isChangeTask set, a confirmed tap calls changeTask for bidId; otherwise the task's id, number
 * and title go back through setResult.
 */
package xst.ubz.rqw.ui.task.bid;

import android.app.Activity;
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

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.MyTask;
import xst.ubz.rqw.info.task.MyTaskInfo;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class BidSelTaskActivity extends BaseActivity {

    BidSelTaskAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Refresh resets this to FIRST_PAGE, load-more raises it before requesting, and a failed
     * load-more moves it back.
     */
    int page = Constants.FIRST_PAGE;
    /**
     * Server-reported record count, compared with the adapter's item count to decide whether
     * another page exists.
     */
    int totalCount;
    int cmpeteType = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * When true, a row tap replaces the task on bid bidId instead of returning a result.
     */
    boolean isChangeTask;
    String bidId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bid_task;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        ivBack.setImageResource(R.mipmap.bg_add_ico);
        tvTitle.setText("我的任务");
        // Read before getMyTask, because the first request sends it as "cmpeteType".
        cmpeteType = getIntent().getIntExtra(Constants.INTENT_COMPETE_TYPE_KEY, 1);
        initAdapter();
        setListener();
        getMyTask(true);
        // Both values are used only when a row is tapped, so reading them after the request starts
        // is enough.
        isChangeTask=getIntent().getBooleanExtra("isChangeTask",false);
        bidId=getIntent().getStringExtra("bidId");

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BidSelTaskAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // getItem gives null for a position outside the data, and such taps are ignored.
                MyTask myTask = mAdapter.getItem(i);
                if (myTask != null) {
                    if(isChangeTask){
                        // changeTask runs only from the dialog's confirm action.
                        new NoticeDialog(BidSelTaskActivity.this, new NoticeDialog.ConfirmAction() {
                            @Override
                            public void confirmListener() {
                                changeTask(myTask.getId());
                            }
                        }).setCancelTextId(R.string.cancel)
                                .setSureTextId(R.string.sure)
                                .setMessageText("确定替换该任务？")
                                .setTitleId(R.string.notice)
                                .show();
                    }else {
                        // The caller gets the task id, number and title under the Constants keys,
                        // then this screen closes.
                        Intent intent = new Intent();
                        intent.putExtra(Constants.TASK_ID_KEY, myTask.getId());
                        intent.putExtra(Constants.TASK_NO_KEY, myTask.getTaskNo());
                        intent.putExtra(Constants.TASK_NAME_KEY, myTask.getTitle());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }


    private void setListener() {
        // While the rows don't fill the screen, load-more stays off, so a short first page can't
        // trigger a second fetch.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over at the first page and turns load-more back on; the loading
                // dialog is skipped.
                page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                getMyTask(false);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page exists while fewer rows are shown than totalCount: with totalCount
                // 25 and 20 rows, page is raised and fetched; once 25 rows are shown, the footer
                // reports no more data.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    page++;
                    getMyTask(false);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }


    @OnClick({R.id.layout_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            default:
        }
    }


    public void showPublishTask(MyTaskInfo myTaskInfo) {
        if (myTaskInfo != null) {
            totalCount = myTaskInfo.getTotal();
            // An empty first page installs the empty-state view, and setNewData below then clears
            // any rows left from before the refresh.
            if (page == Constants.FIRST_PAGE &&
                    (myTaskInfo.getRecords() == null || myTaskInfo.getRecords().size() == 0)) {
                View neterrorView = getLayoutInflater().inflate(R.layout.empty_view, null);
                ImageView ivNet = neterrorView.findViewById(R.id.iv_net);
                ivNet.setImageResource(R.mipmap.bg_no_message);
                TextView tvNoticie = neterrorView.findViewById(R.id.tv_noticie);
                tvNoticie.setText("您还没有相关的任务");
                mAdapter.setEmptyView(neterrorView);
            } else if (page != Constants.FIRST_PAGE) {
                if (myTaskInfo.getRecords() != null)
                    mAdapter.addData(myTaskInfo.getRecords());
                return;
            }
            mAdapter.setNewData(myTaskInfo.getRecords());
        }
    }


    /**
     * Closes the loading dialog and stops both the refresh and load-more indicators, whichever
     * gesture started the request. The null check covers swipeRefreshLayout after unbind has
     * cleared it.
     */
    private void disRefresh() {
        dismiss();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Sends the chosen task id with bidId and cmpeteType. On success the screen closes with
     * RESULT_OK and no extras; on error the server message is shown.
     */
    public void changeTask(String taskId) {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("id", bidId);
        params.put("cmpeteType", cmpeteType);

        // signParams is given the finished map, the endpoint and a new nonce, so every parameter
        // is put before this point.
        String nonce = AppHelper.buildNonce();
        String signatrue = AppHelper.signParams(params, ApiUrl.TASK_COMPETE_CHANGE_TASK, nonce);
        // The request runs on an IO thread and the callbacks on the main thread, so they can touch
        // views and fields directly.
        ApiBase.getHttpService().changeBidTask(signatrue, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismiss();
                showMessage(responeThrowable.message);
            }

            @Override
            public void onNetWorkError() {
                // The super call keeps MySubscriber's own network-error handling before the dialog
                // is closed.
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate responseTemplate) {
                dismiss();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Requests the current page of the user's tasks with fixed "version" and "status" values plus
     * cmpeteType; isShowLoading is true only for the first load.
     */
    public void getMyTask(boolean isShowLoading) {
        if(isShowLoading)
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("userId", AppHelper.getUserId());
        params.put("version", 2);
        params.put("status", 5);
        params.put("cmpeteType", cmpeteType);

        String nonce = AppHelper.buildNonce();
        String signatrue = AppHelper.signParams(params, ApiUrl.MY_TASK, nonce);
        // The page sent is kept so the error handlers can tell whether a refresh changed page
        // while the request was running.
        final int requestPage = page;
        ApiBase.getHttpService().myTask(signatrue, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<MyTaskInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable result) {
                // A failed later page is rolled back only if page still equals the page that was
                // sent: if page 3 fails, page returns to 2 and the next load-more asks for 3
                // again. If a refresh already reset page, it is left alone.
                if (page == requestPage && page > Constants.FIRST_PAGE) page = requestPage - 1;
                disRefresh();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                if (page == requestPage && page > Constants.FIRST_PAGE) page = requestPage - 1;
                disRefresh();
            }

            @Override
            public void onNext(ResponseTemplate<MyTaskInfo> loginInfo) {
                disRefresh();
                // A null body or null data only stops the indicators and leaves the list as it
                // was.
                if (loginInfo != null && loginInfo.getData() != null) {
                    totalCount = loginInfo.getData().getTotal();
                    showPublishTask(loginInfo.getData());
                }
            }
        });
    }
}
