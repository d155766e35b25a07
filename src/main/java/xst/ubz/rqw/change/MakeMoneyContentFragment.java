/*
 * Shows a paged, sortable and filterable task list, with a header grid of recommended tasks, and
 * loads both lazily once the views are bound and the fragment is visible. initAllMembersView wires
 * the tabs, the adapters and the refresh listeners, then calls lazyLoad, which triggers initData
 * and getRecommendTask. Sort tabs, pull-to-refresh, load-more and the filter popup all change the
 * shared pageIndex, orderBy, typeIds and deviceType fields and then call initData. initData builds
 * the request map for getTakList, whose response goes to updateItem: the list is replaced on the
 * first page and appended on later pages. Group conditions come only from setGroupFilter.
 */
package xst.ubz.rqw.change;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.LazyBaseFragment;
import xst.ubz.rqw.info.task.ConditionVOs;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import app.model.IntValueHolder;
import xst.ubz.rqw.ui.HallTopTaskAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;
import app.util.IntentNavigator;
import xst.ubz.rqw.widget.dialog.FilterPopup;
import xst.ubz.rqw.widget.qmui.QMUILinearLayout;
import xst.ubz.rqw.widget.qmui.util.DensityUtil;

public class MakeMoneyContentFragment extends LazyBaseFragment {
    String TAG = "MakeMoneyContentFragment";
    HallTopTaskAdapter topTaskAdapter;
    RecyclerView topTaskView;
    @BindView(R.id.tv_filter_1)
    TextView tvFilter1;
    @BindView(R.id.tv_filter_2)
    TextView tvFilter2;
    @BindView(R.id.tv_filter_3)
    TextView tvFilter3;
    @BindView(R.id.tv_filter_4)
    TextView tvFilter4;
    /**
     * Filled in tab-index order by initAllMembersView; updateTabSelection relies on that order.
     */
    TextView[] tabViews = new TextView[4];
    /**
     * Index into tabViews; it defaults to 0, so the first tab starts selected.
     */
    private int selectedTab;
    /**
     * Every load path shares this value: refresh, order change and filter reset it to FIRST_PAGE,
     * load-more increments it, and a failed request decrements it.
     */
    private int pageIndex = Constants.FIRST_PAGE;
    /**
     * Total from the last list response; load-more compares it with the adapter's data size.
     */
    private int totalCount;
    private TaskAdapter taskAdapter;
    /**
     * Recommended tasks for the header grid; lazyLoad fetches them again while this is null or
     * empty.
     */
    List<RecordInfo> records;
    /**
     * Starts at 0, the order of the first tab; changeOrder skips reloading when the value is
     * unchanged.
     */
    private int orderBy;
    @BindView(R.id.recy_task_list)
    RecyclerView recyTaskList;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * A new popup is created on each filter click; changeOrder dismisses it if it is showing.
     */
    public FilterPopup filterPopup;
    @BindView(R.id.ll_filter_type)
    View ll_filter_type;
    /**
     * Sent with every list request and kept across recreation through onSaveInstanceState.
     */
    private String groupCode = "";
    /**
     * Only set through setGroupFilter; it stays null until then.
     */
    List<ConditionVOs> groupConditions;
    /** Selected type IDs from the filter popup. */
    List<String> typeIds = null;
    /** Selected device type: "0" 安卓, "1" 苹果, "2" 全部. */
    String deviceType;
    /** Device type selectable values: 全部 "2", 安卓 "0", 苹果 "1". */
    List<ConditionVOs> deviceTypeConditions;
    @BindView(R.id.tv_filter_type)
    View tv_filter_type;
    @BindView(R.id.img_filter_type)
    View img_filter_type;

    private void dealUmEvent(String event) {
    }

    /**
     * The recommended grid is added as a header, so getItemCount counts one more than the data
     * list.
     */
    private void initAdapter() {
        recyTaskList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        taskAdapter = new TaskAdapter(null);
        recyTaskList.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item at the clicked position is ignored.
                if (taskAdapter.getItem(position) != null) {
                    RecordInfo task = taskAdapter.getItem(position);
                    // typeId == -1 opens the task's link directly.
                    if (task.getTypeId() == -1) {
                        IntentNavigator.openWebWithUserId(getActivity(), task.getLink(), task.getTitle());
                    } else {
                        String taskId = taskAdapter.getItem(position).getId();
                        Intent intent = new Intent(getActivity(), NewTaskDetailActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, taskId);
                        // Opened for a result with REQUEST_CODE_1081, unlike clicks on header
                        // tasks.
                        startActivityForResult(intent, Constants.REQUEST_CODE_1081);
                    }
                }
            }
        });

        // Inflated with no parent because the adapter hosts it as a header, so the grid scrolls
        // with the list.
        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hall_top_tasks, null);
        topTaskView = topView.findViewById(R.id.recy_top_tasks);
        //使用阴影
        QMUILinearLayout viewGroup = topView.findViewById(R.id.ll_head_second);
        viewGroup.setRadiusAndShadow(DensityUtil.dpToPx(8), DensityUtil.dp2px(getActivity(), 8), 0.3f);
        // Three columns, matching the pageSize of 3 requested in getRecommendTask.
        topTaskView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        topTaskAdapter = new HallTopTaskAdapter();
        topTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordInfo recordInfo = topTaskAdapter.getItem(position);
                if (recordInfo != null) {
                    Intent intent = new Intent(getActivity(), NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, recordInfo.getId());
                    // Header tasks always open the detail screen: there is no typeId -1 link case
                    // and no result request.
                    startActivity(intent);
                }
            }
        });
        topTaskView.setAdapter(topTaskAdapter);

        taskAdapter.addHeaderView(topView);
    }


    /**
     * Reads pageIndex, orderBy, typeIds, groupCode and deviceType as they are now, so callers set
     * them before calling this.
     */
    private void initData(boolean isRefresh) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageIndex);
        param.put("pageSize", Constants.PAGE_SIZE);
        param.put("orderBy", String.valueOf(orderBy));
        param.put("version", 2);
        // An empty or null selection sends no typeIds, so the list is not filtered by type.
        if (typeIds != null && typeIds.size() > 0) {
            param.put("typeIds", typeIds);
        }
        param.put("groupCode", groupCode);
        if (!TextUtils.isEmpty(deviceType) && !"2".equals(deviceType)) {
            // "2" (全部) is not sent as a filter.
            param.put("deviceType", deviceType);
        }
        getTakList(param);
    }

    /**
     * Only the tab at selectedTab is marked selected. The method stops at the first unbound (null)
     * tab, so calling it before tabViews is filled changes nothing.
     */
    private void updateTabSelection() {
        for (int i = 0; i < tabViews.length; i++) {
            final TextView textView = tabViews[i];
            if (textView == null) {
                return;
            }
            if (i == selectedTab) {
                tabViews[i].setSelected(true);
            } else {
                tabViews[i].setSelected(false);
            }
        }
    }

    /**
     * Refresh the list order.
     *
     * @param curOrderBy Order value: 0 综合, 1 价格, 2 最新, 3 人气.
     */
    private void changeOrder(int curOrderBy) {
        // The popup closes even when the order is unchanged.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        // Choosing the current order returns here, so the page is not reset and no reload happens.
        if (orderBy == curOrderBy) {
            return;
        }
        orderBy = curOrderBy;
        pageIndex = Constants.FIRST_PAGE;
        recyTaskList.smoothScrollToPosition(0);
        // Load-more is turned on again because an earlier end-of-list may have turned it off.
        swipeRefreshLayout.setEnableLoadMore(true);
        updateTabSelection();
        initData(true);
    }

    private void setListener() {
        // Load-more stays off while the list does not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                initData(true);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The binding clears this field on unbind, so a late callback stops here.
                if (swipeRefreshLayout == null) {
                    return;
                }
                // getData excludes the header. Example: 20 loaded of 45 loads the next page; 45
                // loaded of 45 marks the end of the list.
                if (taskAdapter.getData().size() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    pageIndex++;
                    initData(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * The grid is hidden when there are no records, but the adapter still receives them, which may
     * be null.
     */
    private void refreshTopTasks() {
        if (records != null && records.size() > 0) {
            topTaskView.setVisibility(View.VISIBLE);
        } else {
            topTaskView.setVisibility(View.GONE);
        }
        topTaskAdapter.setNewData(records);
    }

    /**
     * Device type conditions; 2 (全部) means all.
     */
    private List<ConditionVOs> createDeviceTypeConditions() {
        // Built once and cached; the popup gets the options in the order 全部, 安卓, 苹果.
        if (deviceTypeConditions == null) {
            deviceTypeConditions = new ArrayList<>();
            deviceTypeConditions.add(new ConditionVOs("全部", "2"));
            deviceTypeConditions.add(new ConditionVOs("安卓", "0"));
            deviceTypeConditions.add(new ConditionVOs("苹果", "1"));
        }
        return deviceTypeConditions;
    }

    /**
     * Group conditions shown in the filter popup.
     */
    private List<ConditionVOs> getFilteredGroupConditions() {
        // Group codes "0" and "3" pass the full list unchanged, which may be null. Any other code
        // keeps only conditions whose group code matches it or is "全部", and gives an empty list
        // when none are set.
        if ("0".equals(groupCode) || "3".equals(groupCode)) {
            return groupConditions;
        } else {
            List<ConditionVOs> resultConditions = new ArrayList<>();
            if (groupConditions != null && groupConditions.size() > 0) {
                for (ConditionVOs conditionVOs : groupConditions) {
                    if (this.groupCode.equals(conditionVOs.getGroupCode()) ||
                            "全部".equals(conditionVOs.getGroupCode())) {
                        resultConditions.add(conditionVOs);
                    }
                }
            }
            return resultConditions;
        }
    }

    @Override
    public void dismiss() {
        // Stops both the refresh and the load-more indicators; every list callback calls this
        // before it updates or rolls back.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    @Override
    public int getContentViewId() {

        return R.layout.fragment_make_money_content;
    }

    /** Fetch recommended tasks. */
    public void getRecommendTask() {
        // Asks for the first page of up to 3 tasks with typeId 2.
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", 2);
        params.put("pageSize", 3);//最多会显示3个
        params.put("page", Constants.FIRST_PAGE);
        String nonce = AppHelper.buildNonce();
        // The signature is computed over params as built above, so every entry is put before this
        // call.
        String sign = AppHelper.signParams(params, ApiUrl.TASK_POOL_TAGS, nonce);
        ApiBase.getHttpService().getNewTask(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> newTaskRes) {
                        // A null response or null data keeps the previous records.
                        if (newTaskRes != null && newTaskRes.getData() != null) {
                            records = newTaskRes.getData().getRecords();
                            refreshTopTasks();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the inherited disposables collection when
                        // that collection exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    public void getTakList(Map param) {
        ApiUtils.getTaskList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismiss();
                        // This undoes the load-more increment so a retry asks for the same page;
                        // it never drops below FIRST_PAGE. Example: a failure on page 3 leaves
                        // pageIndex at 2.
                        if (pageIndex > Constants.FIRST_PAGE) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // Offline failures skip onError, so the same rollback is done here.
                        dismiss();
                        if (pageIndex > Constants.FIRST_PAGE) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> responseTemplate) {
                        dismiss();
                        // The response's cg value is posted on the default EventBus to any
                        // subscribers.
                        EventBus.getDefault().post(new IntValueHolder(responseTemplate.getCg()));
                        // REQUEST_CODE_1008 selects the general empty message in updateItem; only
                        // REQUEST_CODE_1009 shows the filter-specific one.
                        updateItem(responseTemplate.getData(), Constants.REQUEST_CODE_1008);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // A saved groupCode is restored only when it is non-empty; otherwise the value set by
        // setGroupFilter stays.
        if (null != savedInstanceState) {
            String savedCode = savedInstanceState.getString("groupCode");
            if (!TextUtils.isEmpty(savedCode)) {
                this.groupCode = savedCode;
            }
            EventTracker.trackEvent(TAG, "groupCode==" + savedCode);
        }
        // Tabs are assigned before updateTabSelection, which stops at the first null entry.
        tabViews[0] = tvFilter1;
        tabViews[1] = tvFilter2;
        tabViews[2] = tvFilter3;
        tabViews[3] = tvFilter4;
        updateTabSelection();

        initAdapter();
        setListener();
        // Set before lazyLoad so the first load can run if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        // Loads run only when the views are bound and the fragment is visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        EventTracker.trackEvent(TAG, "lazyLoad 加载数据");
        // A count of 1 or less means only the header is present, so becoming visible again does
        // not reload an already filled list.
        if (taskAdapter != null && taskAdapter.getItemCount() <= 1) {
            initData(false);
        }
        //加载推荐任务
        if (records == null || records.size() == 0) {
            getRecommendTask();
        }
    }

    /**
     * @param tabIndex index of the tab to mark as selected
     * @param orderBy  排序规则 0 综合 1 价格 2 最新 3 人气
     */
    public void selectTab(int tabIndex, int orderBy) {
        // Set before changeOrder so that updateTabSelection inside it sees the new tab.
        selectedTab = tabIndex;
        changeOrder(orderBy);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // initAllMembersView reads this back after recreation.
        outState.putString("groupCode", groupCode);
    }

    @OnClick({R.id.tv_filter_1, R.id.tv_filter_2, R.id.tv_filter_3, R.id.tv_filter_4, R.id.ll_filter_type})
    public void toOnclick(View view) {
        String umEvent = "";
        switch (view.getId()) {
            case R.id.tv_filter_1: {
                selectTab(0, 0);
                umEvent = "综合";
            }
            break;
            case R.id.tv_filter_2: {
                selectTab(1, 2);
                umEvent = "最新";

            }
            break;
            case R.id.tv_filter_3: {
                selectTab(2, 1);
                umEvent = "价格";
            }
            break;
            case R.id.tv_filter_4: {
                selectTab(3, 3);
                umEvent = "人气";
            }
            break;
            case R.id.ll_filter_type: {
                //打开分类弹窗
                filterPopup = new FilterPopup(getActivity(), getFilteredGroupConditions(), createDeviceTypeConditions());
                filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (tv_filter_type != null) {
                            tv_filter_type.setSelected(false);
                        }
                        if (img_filter_type != null) {
                            img_filter_type.setSelected(false);
                        }
                    }
                });
                filterPopup.setListener(new FilterPopup.FilterListener() {
                    @Override
                    public void onFilter(List<String> ids, String deviceTypes) {
                        // Applying a filter always resets to the first page and reloads, even if
                        // the choices did not change.
                        typeIds = ids;
                        deviceType = deviceTypes;
                        pageIndex = Constants.FIRST_PAGE;
                        recyTaskList.smoothScrollToPosition(0);
                        swipeRefreshLayout.setEnableLoadMore(true);
                        initData(true);
                    }
                });
                //回显用户选择的值
                filterPopup.applySelection(typeIds, deviceType);
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    // The label and icon are marked selected while the popup shows; the dismiss
                    // listener clears them.
                    tv_filter_type.setSelected(true);
                    img_filter_type.setSelected(true);
                    filterPopup.showAsDropDown(view);
                }
                umEvent = "类型";
            }
            break;
            default:
                // Other ids return before the event is passed to dealUmEvent.
                return;
        }

        dealUmEvent(umEvent);
    }


    /**
     * An empty first page clears the list and shows an empty view whose message depends on
     * requestCode. Any other response updates totalCount, replaces the data on the first page and
     * appends on later ones. A later page with no records changes only totalCount.
     */
    public void updateItem(TaskItemInfo taskItemInfo, int requestCode) {
        if (pageIndex == Constants.FIRST_PAGE && (taskItemInfo == null
                || taskItemInfo.getRecords() == null
                || taskItemInfo.getRecords().size() == 0)) {
            taskAdapter.setNewData(null);
            // With no attached activity there is nothing to inflate the empty view from, so only
            // the data is cleared.
            if (getActivity() != null) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_default_status_empty, null);
                ImageView imageView = emptyView.findViewById(R.id.iv_default);
                imageView.setImageResource(R.mipmap.none_record);
                TextView textView = emptyView.findViewById(R.id.tv_default_msg);
                textView.setText(requestCode == Constants.REQUEST_CODE_1009 ?  "没有相关筛选任务":"暂无数据");
                taskAdapter.setEmptyView(emptyView);
            }
        } else {
            if (taskItemInfo != null) {

                totalCount = taskItemInfo.getTotal();
                List<RecordInfo> recordInfos = taskItemInfo.getRecords();
                if (pageIndex == Constants.FIRST_PAGE) {
                    taskAdapter.setNewData(recordInfos);
                } else {
                    if (recordInfos != null && recordInfos.size() > 0) {
                        taskAdapter.addData(recordInfos);
                    }
                }
            }
        }
    }

    /**
     * Stores the values only and does not reload: the next initData sends the new groupCode, and
     * the next popup uses the new conditions.
     */
    public void setGroupFilter(String groupCode, List<ConditionVOs> groupConditions) {
        this.groupCode = groupCode;
        this.groupConditions = groupConditions;
    }
}
