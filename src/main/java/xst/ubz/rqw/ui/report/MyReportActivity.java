/*
 * Lists the current user's reports page by page and lets the user withdraw one whose status is 0.
 * initAllMembersView sets up the list and the cancel-button handler, then setListener and loadData
 * start the first fetch. Pull-to-refresh resets page to the first page; load-more increments it
 * while the adapter holds fewer items than the server's total. Each signed response goes to
 * setData, which replaces the list on the first page and appends on later ones, and a failed
 * request steps page back so that page is asked for again. Cancelling asks for confirmation, calls
 * the cancel endpoint and, on success, marks the matching row as withdrawn without reloading.
 */
package xst.ubz.rqw.ui.report;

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
import xst.ubz.rqw.info.MyReportInfo;
import xst.ubz.rqw.info.MyReportRecordInfo;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class MyReportActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView     ivBack;
    @BindView(R.id.tv_title)
    TextView      tvTitle;
    @BindView(R.id.tv_right)
    TextView      tvRight;
    @BindView(R.id.rcy_report)
    RecyclerView  rcyReport;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Adapter for the report rows; cancelReport also reads and edits its data directly.
     */
    MyReportAdapter                   mAdapter;
    /**
     * Page that the next loadData call asks for; changed by refresh, load-more and rollBackPage.
     */
    int                               page = Constants.FIRST_PAGE;
    /**
     * Total record count from the latest response; load-more compares it with the adapter's item
     * count.
     */
    int totalCount;


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_report;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("我的举报");
        ivBack.setImageResource(R.mipmap.xs_top_back_black);

        rcyReport.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new MyReportAdapter();
        rcyReport.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the cancel button is registered as a clickable child in each row by the
                // adapter, so this check filters for it.
                if(view.getId()==R.id.btn_cancel){
                    // getItem returns null for a position outside the data, and such a click is
                    // ignored.
                    final MyReportInfo info=mAdapter.getItem(position);
                    if(info==null){
                        return;
                    }
                    new NoticeDialog(MyReportActivity.this, new NoticeDialog.ConfirmAction() {
                        @Override
                        public void confirmListener() {
                            // cancelReport uses the id to find the same row after success.
                            cancelReport(position,info.getId());
                        }
                    }).setTitleId(R.string.tips_no)
                            .setMessageText("确定撤销该举报？")
                            .setSureTextId(R.string.confirm).setCancelTextId(R.string.cancel).show();
                }
            }
        });

        setListener();
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.iv_user_report})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_user_report:
                // Opens UserReportActivity with INTENT_TYPE_KEY set to 1.
                Intent intent=new Intent(MyReportActivity.this, UserReportActivity.class);
                intent.putExtra(Constants.INTENT_TYPE_KEY,1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one started the request; the
     * null check covers a response arriving after the field has been cleared.
     */
    private void disRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();//消除加载
            swipeRefreshLayout.finishLoadMore();//消除刷新
        }
    }

    /**
     * On the first page, a null or empty result installs an empty-state view before the data is
     * replaced, so the placeholder shows. On later pages a null result is ignored and records are
     * appended.
     */
    private void setData(List<MyReportInfo> recods) {

        if (page == Constants.FIRST_PAGE) {
            if (recods == null || recods.size() == 0) {
                View emptyView = getLayoutInflater().inflate(R.layout.state_list_empty, null);
                ImageView ivState = emptyView.findViewById(R.id.iv_state);
                ivState.setImageResource(R.mipmap.xs_top_notask);
                TextView tvStateNo = emptyView.findViewById(R.id.tv_state_no);
                tvStateNo.setText("暂无举报信息");
                mAdapter.setEmptyView(emptyView);
            }
            // setNewData replaces all earlier rows, so a refresh discards rows that load-more had
            // added.
            mAdapter.setNewData(recods);
        } else if (recods != null) {
            mAdapter.addData(recods);
        }

    }


    private void setListener() {
        // Load-more stays off while the rows do not fill the screen, so a short first page never
        // triggers a second request.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes setData treat the next response as a fresh list rather than
                // an append.
                page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
                loadData();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 20 rows shown and totalCount 45, page goes up and the next page is
                // fetched; once 45 rows are shown, the footer switches to its no-more-data state
                // instead.
                int itemCount = mAdapter.getItemCount();
                if (itemCount < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
                    page++;
                    loadData();
                } else {
                    //没有更多
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

        });
    }


    /**
     * Builds a page request, signs it with a fresh nonce for the report-list endpoint, and runs it
     * on the io scheduler with callbacks on the main thread.
     */
    public void loadData() {
        Map map = new HashMap<>();
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("page", page);
        // Captured now because page can change before the response arrives; rollBackPage compares
        // the two.
        final int requestedPage = page;
        final String nonce = AppHelper.buildNonce();
        // The sign is computed from the finished map and the nonce, so every parameter is put into
        // the map before this call.
        String sign = AppHelper.signParams(map, ApiUrl.IM_REPORT_LIST, nonce);
        ApiBase.getHttpService().getReportList(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<MyReportRecordInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to the activity's disposables container when one
                        // exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<MyReportRecordInfo> t) {
                        disRefresh();
                        // The total is stored before setData so the next load-more check uses this
                        // response's count.
                        totalCount=t.getData().getTotal();
                        setData(t.getData().getRecords());

                    }


                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        disRefresh();
                        // Without the rollback, a failed load-more would leave page advanced and
                        // the next attempt would skip that page.
                        rollBackPage(requestedPage);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        disRefresh();
                        rollBackPage(requestedPage);
                    }
                });

    }

    /**
     * Steps back only if page still equals the failed request's page and that page is past the
     * first. For example, a failed page 3 request sets page to 2, while a page already reset by a
     * refresh in the meantime is left alone.
     */
    private void rollBackPage(int requestedPage) {
        if (page == requestedPage && requestedPage > Constants.FIRST_PAGE) {
            page = requestedPage - 1;
        }
    }

    /**
     * Sends only the report id to the cancel endpoint; the same id locates the row to update on
     * success.
     */
    public void cancelReport(final int position,final String id) {

        Map map = new HashMap<>();
        map.put("id", id);
        final String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.IM_REPORT_CANCEL, nonce);
        ApiBase.getHttpService().getCancelReportList(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate t) {
                        showMessage("撤销成功");
                        if (mAdapter != null) {
                            // The row is found by id because the list may have changed since the
                            // tap, for example after a refresh.
                            for (MyReportInfo item : mAdapter.getData()) {
                                // Status 3 is the value the adapter labels as withdrawn, and any
                                // non-zero status hides the cancel button, so one redraw updates
                                // the row.
                                if (item != null && id != null && id.equals(item.getId())) {
                                    item.setStatus(3);
                                    mAdapter.notifyDataSetChanged();
                                    // Only the first row with this id is changed.
                                    break;
                                }
                            }
                        }


                    }


                    @Override
                    public void onNetWorkError() {
                        // No message or list change here; the row keeps its current status.
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On a server or parse error the message is shown and the row keeps its
                        // status.
                        showMessage(responeThrowable.message);
                    }
                });


    }
}
