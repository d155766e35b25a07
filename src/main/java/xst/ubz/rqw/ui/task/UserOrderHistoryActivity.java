/*
 * Lists the tasks claimed under the submit id passed in the intent, paged, with pull-to-refresh
 * and load-more. queryUserTagSubs signs and sends a request for the current page. showPublishTask
 * replaces the list on the first page and appends on later pages, and it records the server's
 * total. Load-more compares the row count with that total to decide whether to advance page. A
 * failed request rolls page back through restorePageAfterFailure, so a retry asks for the same
 * page again. Tapping a row opens a detail screen, chosen by whether the user is a customer.
 */
package xst.ubz.rqw.ui.task;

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

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.task.MyTask;
import xst.ubz.rqw.info.task.MyTaskInfo;
import app.util.AppHelper;
import app.util.Constants;

public class UserOrderHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.recy_order_task)
    RecyclerView recyOrderTask;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Read from the intent before the first query and sent as the subId parameter of every
     * request.
     */
    String subId;
    /**
     * Page the next or current request asks for; reset to FIRST_PAGE on refresh.
     */
    int page = Constants.FIRST_PAGE;
    /**
     * Total record count from the latest response; load-more stops once the list holds this many.
     */
    int totalCount;
    UserOrderTagAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_history;
    }

    /**
     * Ends both the refresh and load-more indicators whenever dismiss runs, since either gesture
     * may have started the request.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.back_white);
        tvTitle.setText("接单记录");

        initAdapter();
        setListener();

        // Read after the adapter and listeners exist so the first response has somewhere to land.
        subId = getIntent().getStringExtra(Constants.SUBMIT_ID_KEY);
        queryUserTagSubs();
    }

    private void initAdapter() {
        recyOrderTask.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new UserOrderTagAdapter();
        recyOrderTask.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyTask mTask = mAdapter.getItem(position);
                // getItem can return null for a position outside the data, so the tap is ignored
                // then.
                if (mTask == null){
                    return;
                }
                // Customer users open OrderTaskDetailActivity in "look_detail" mode with isAppeal
                // set; other users open NewTaskDetailActivity with the row's check status.
                if (AppHelper.isCustomerUser()){
                    Intent intent = new Intent(UserOrderHistoryActivity.this, OrderTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY,mTask.getId());
                    intent.putExtra(Constants.SUBMIT_ID_KEY,mTask.getSubmitId());
                    intent.putExtra(Constants.INTENT_TYPE_KEY,"look_detail");
                    intent.putExtra("isAppeal",true);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(UserOrderHistoryActivity.this, NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY,mAdapter.getItem(position).getId());
                    intent.putExtra(Constants.TASK_DETAIL_KEY,mAdapter.getItem(position).getCheckStaus());
                    intent.putExtra(Constants.SUBMIT_ID_KEY,mAdapter.getItem(position).getSubmitId());
                    startActivity(intent);
                }
            }
        });
    }

    private void setListener() {
        // Load-more stays off while the rows do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page and re-enables load-more, which may have
                // been closed by finishLoadMoreWithNoMoreData.
                page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                queryUserTagSubs();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With a total of 25 and 20 rows shown, the next page is requested; with 25 rows
                // shown, load-more ends with no more data.
                if (mAdapter.getItemCount() < totalCount){
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // page is advanced before the request and is stepped back if the request
                    // fails.
                    page++;
                    queryUserTagSubs();
                }else{
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    public void queryUserTagSubs(){
        // Captured so the failure handlers know which page this request was for, even if page
        // changes before the response.
        final int requestPage = page;
        Map<String,Object> map = new HashMap<>();
        map.put("subId",subId);
        map.put("page",page);
        map.put("pageSize", Constants.PAGE_SIZE);

        // The signature covers the same map that is sent, so the map must not change after
        // signParams.
        String nonce = AppHelper.buildNonce();
        String signParams = AppHelper.signParams(map, ApiUrl.TASK_QUERY_TAG_SUB, nonce);

        ApiBase.getHttpService().queryUserTagSubs(signParams,nonce,map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<MyTaskInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        restorePageAfterFailure(requestPage);
                    }

                    @Override
                    public void onNext(ResponseTemplate<MyTaskInfo> responseTemplate) {
                        showPublishTask(responseTemplate.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to the activity's disposables collection when that
                        // collection exists.
                        if(disposables!=null){
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        restorePageAfterFailure(requestPage);
                    }
                });
    }

    /**
     * Branches on the current page field, not on the page the response was requested for.
     */
    public void  showPublishTask(MyTaskInfo claimInfo){
        if (claimInfo != null){
            totalCount = claimInfo.getTotal();
            if(page == Constants.FIRST_PAGE){
                if (claimInfo.getRecords() == null || claimInfo.getRecords().size() == 0){
                    // Clears the rows before setting the empty view, so a refresh that returns
                    // nothing shows the no-data hint instead of old rows.
                    mAdapter.setNewData(null);
                    View view  = getLayoutInflater().inflate(R.layout.layout_no_data,null);
                    ImageView ivHint = view.findViewById(R.id.iv_hint);
                    ivHint.setImageResource(R.mipmap.no_task);
                    TextView tv = view.findViewById(R.id.tv_hint);
                    tv.setText("没有接单记录");
                    mAdapter.setEmptyView(view);
                }else{
                    mAdapter.setNewData(claimInfo.getRecords());
                }
            }else{
                // Later pages append; a null record list leaves the rows unchanged.
                if (claimInfo.getRecords() != null)
                    mAdapter.addData(claimInfo.getRecords());
            }
        }
    }

    /**
     * Steps back only if no refresh moved page in the meantime and the request was past the first
     * page; a failed load of FIRST_PAGE + 2 while page still equals it sets page to FIRST_PAGE +
     * 1.
     */
    private void restorePageAfterFailure(int requestPage) {
        if (page == requestPage && requestPage > Constants.FIRST_PAGE) {
            page = requestPage - 1;
        }
    }

    @OnClick({R.id.back_view})
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.back_view:
                // Closes the screen directly, with no result set.
                finish();
                break;
        }
    }
}
