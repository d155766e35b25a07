/*
 * Shows a paged task list under pull-to-refresh, with a header that cycles through a few
 * recommended tasks. Once the views are set up and the fragment is visible, lazyLoad asks for the
 * first list page and for the recommended tasks. Pull-to-refresh resets pageNum to the first page,
 * and load-more advances it while fewer items are loaded than totalCount. Each list response goes
 * through updateItem, which replaces the data on the first page and appends on later pages. A
 * failed request rolls pageNum back through rollBackPage, and dismiss ends both refresh
 * indicators; hour is sent as "oneHour" with every list request.
 */
package xst.ubz.rqw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseFMVPLazyFragment;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.change.TaskAdapter;
import xst.ubz.rqw.change.presenter.GroupNamesPresenter;
import xst.ubz.rqw.change.view.GroupNamesView;
import xst.ubz.rqw.info.SysConfigInfo;
import xst.ubz.rqw.info.task.GroupNamesInfo;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import xst.ubz.rqw.ui.task.TopFlipperAdapter;
import app.util.AppHelper;
import app.util.Constants;

public class OneHourTaskFragment extends BaseFMVPLazyFragment<GroupNamesView, GroupNamesPresenter> implements GroupNamesView {

    /**
     * Page that the next list request asks for: reset to FIRST_PAGE on refresh, raised by one on
     * load-more, and lowered again by rollBackPage when that request fails.
     */
    private int pageNum = Constants.FIRST_PAGE;
    private TaskAdapter mAdapter;

    @BindView(R.id.recy_task_list)
    RecyclerView recyTaskList;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Total reported by the latest non-null list response; load-more and updateItem compare the
     * adapter's data size against it to decide whether more pages exist.
     */
    private int totalCount;

    /**
     * Lives in the manually inflated header rather than the fragment layout, so it is found with
     * findViewById and not bound with BindView.
     */
    AdapterViewFlipper viewFlipper;
    //漂浮轮询
    TopFlipperAdapter fpAdapter;
    /**
     * Sent as the "oneHour" request parameter; it defaults to 1 and setHour only changes requests
     * made after the call.
     */
    int hour = 1;
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The adapter and listeners must exist before isPrepared is set, because lazyLoad
        // dereferences mAdapter and may fire a request straight away; lazyLoad still does nothing
        // until the fragment is visible.
        initAdapter();
        setListener();
        isPrepared = true;
        lazyLoad();
    }

    private void initAdapter() {
        recyTaskList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Starts with no data; the first response fills it through setNewData in updateItem.
        mAdapter = new TaskAdapter(null);
        recyTaskList.setAdapter(mAdapter);
        //headview
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.one_hour_task_header_item, null);
        TextView title = headView.findViewById(R.id.tv_task_title);
        title.setText(getResources().getString(R.string.recommended_tasks));
        viewFlipper = headView.findViewById(R.id.viewFlipper);
        //漂浮轮询
        fpAdapter = new TopFlipperAdapter(getActivity());
        // The null check means a header layout without the flipper just shows the title, with
        // nothing cycling.
        if (viewFlipper != null) {
            viewFlipper.setAdapter(fpAdapter);
            viewFlipper.setInAnimation(getActivity(), R.anim.business_tips_in);
            viewFlipper.setOutAnimation(getActivity(), R.anim.business_tips_out);
            // Each recommended item stays on screen for 6000 ms before the out and in animations
            // swap it.
            viewFlipper.setFlipInterval(6000);
            viewFlipper.startFlipping();
        }

        // The header counts toward getItemCount, which is why lazyLoad treats a count of 1 as an
        // empty list.
        mAdapter.addHeaderView(headView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the detail screen only when the adapter returns a record, passing its id
                // under TASK_ID_KEY.
                if (mAdapter.getItem(position) != null) {
                    RecordInfo bean = mAdapter.getItem(position);

                    Intent intent = new Intent(getActivity(), NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, bean.getId());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * isMore false would show the full loading dialog, but every caller here passes true and
     * relies on the refresh layout's own indicator; pageNum is read at call time, so callers must
     * set it first.
     */
    private void initData(boolean isMore) {

        if (!isMore) {
            showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("oneHour",hour);
        getTakList(map);

    }

    private void setListener() {

        // Load-more stays off while the items do not fill the screen, so a short list cannot
        // trigger a second page.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // 设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = Constants.FIRST_PAGE;
                // Refresh turns load-more back on, because a previous finishLoadMoreWithNoMoreData
                // leaves it in the no-more-data state.
                swipeRefreshLayout.setEnableLoadMore(true);
                initData(true);

            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example: with 20 items loaded and totalCount 25, pageNum goes up and the next
                // page is requested; with 25 of 25, the footer switches to no more data and
                // nothing is sent.
                if (mAdapter.getData().size() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageNum++;
                    initData(true);

                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

        });


    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_task_manager;
    }

    @Override
    protected void lazyLoad() {

        // Loads only when both views are ready and the fragment is visible, whichever of the two
        // happens last.
        if (!isPrepared || !isVisible)
            return;
        // Fetches only while the list holds just the header, so returning to a fragment that
        // already shows tasks does not reload it.
        if (mAdapter != null && mAdapter.getItemCount() <= 1) {
            initData(true);
            getRecommendTask();
        }
    }

    @NonNull
    @Override
    public GroupNamesPresenter createPresenter() {
        return new GroupNamesPresenter(this);
    }

    @Override
    public void successForQuery(GroupNamesInfo groupNamesInfo) {

    }

    @Override
    public void failForQuery() {

    }


    /**
     * Ends both the refresh and load-more animations on every outcome; the null check covers calls
     * that arrive after the views are unbound.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();

        }
    }

    @Override
    public void updateItem(TaskItemInfo taskItem, int callback) {


        // An empty or missing first page clears the list; an empty later page falls through to the
        // else branch and keeps the loaded items.
        if ((pageNum == Constants.FIRST_PAGE) && (taskItem == null || taskItem.getRecords() == null
                || taskItem.getRecords().size() == 0)) {
            mAdapter.setNewData(null);
        } else {

            List<RecordInfo> models = null;
            if (taskItem != null) {

                totalCount = taskItem.getTotal();
                models = taskItem.getRecords();
                // The first page replaces everything, including after a refresh; later pages
                // append, and a null or empty later page adds nothing.
                if (pageNum == Constants.FIRST_PAGE) {
                    mAdapter.setNewData(models);
                } else if (models != null && models.size() > 0) {
                    mAdapter.addData(models);
                }

            }

            // Example: totalCount 20 and 20 items loaded marks the end, so the next load-more
            // shows no more data without another request.
            if (mAdapter.getData().size() >= totalCount) {

                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();

                }
            }
        }
    }





    public void setSysConfig(SysConfigInfo info) {
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * Undoes the page increment only if the failed request asked for the current pageNum and that
     * page is above the first. For example, pageNum 3 with a failed request for page 3 goes back
     * to 2, a failure for an older page 2 leaves it at 3, and the first page never goes lower.
     */
    private void rollBackPage(Map<String, Object> params) {
        Object page = params.get("page");
        if (page instanceof Integer && (Integer) page == pageNum && pageNum > Constants.FIRST_PAGE) {
            pageNum--;
        }
    }

    //获取推荐列表
    public void getRecommendTask() {
        // Asks for the first 3 items with typeId 2 and hands the records only to the header
        // flipper. It runs apart from the list paging and never changes pageNum or totalCount.
        Map<String, Object> map = new HashMap<>();
        map.put("typeId",2);
        map.put("pageSize",3);
        map.put("page", Constants.FIRST_PAGE);
        // A new nonce is made for each request and goes both into the signature and into the call,
        // so they match.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_POOL_TAGS, nonce);
        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // flipper adapter can be updated.
        ApiBase.getHttpService().getNewTask(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the shared disposables container only when
                        // that container exists.
                        if (disposables != null)
                            disposables.add(d);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> baseModel) {
                        // On an error or a null payload the flipper keeps whatever data it already
                        // had.
                        if (baseModel != null && baseModel.getData() != null) {
                            if (fpAdapter != null) {
                                fpAdapter.setDataList(baseModel.getData().getRecords());
                            }
                        }
                    }

                });

    }

    //获取列表
    public void getTakList(Map<String,Object> params) {
        // params stays captured in the subscriber, so the failure handlers can roll back the exact
        // page this request asked for.
        ApiUtils.getTaskList(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        rollBackPage(params);
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null)
                            disposables.add(d);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        rollBackPage(params);
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> baseModel) {
                        // Indicators stop before the data is applied; a null response becomes
                        // updateItem(null), which clears the list only when it was the first page.
                        dismiss();
                        if (baseModel != null) {


                            updateItem(baseModel.getData(), Constants.REQUEST_CODE_1008);

                        }else {
                            updateItem(null, Constants.REQUEST_CODE_1008);

                        }


                    }


                });
    }
}
