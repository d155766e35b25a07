/*
 * Shows a filterable, pull-to-refresh list of tasks in a lazily loaded fragment, and opens a
 * task's detail screen when a row is tapped. Two dropdown popups write the shared fields typeId
 * and orderBy. Every fetch signs those two values with a fresh nonce before it calls the task-list
 * service. Results arrive on the main thread and go into the adapter, and every outcome ends the
 * refresh animation through dismiss. lazyLoad fetches only after initAllMembersView has set
 * isPrepared, only while the fragment is visible, and only while the list is empty.
 */
package xst.ubz.rqw.change.xstop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.api.ApiConstants;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.LazyBaseFragment;
import app.model.task.TaskTimeModel;
import app.util.AppHelper;
import app.util.Constants;

public class XsHallFragment extends LazyBaseFragment {
    /**
     * Current filter values sent with each request. typeId starts at 0, the first category entry.
     * orderBy starts at 0, which matches none of the sort entries (1 to 3) until the user picks
     * one.
     */
    int typeId = 0, orderBy = 0;
    XsTaskAdapter mAdapter;
    @BindView(R.id.recyTaskList)
    RecyclerView recyTaskList;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Each popup is built on its first tap and reused on later taps. taskPopup edits typeId and
     * newPopup edits orderBy.
     */
    XsFilterTaskPopup taskPopup,newPopup;
    @Override
    public int getContentViewId() {
        return R.layout.xs_hall_fragment;
    }

    /**
     * Type 1 yields five category entries numbered 0 to 4. Any other type yields three sort
     * entries numbered 1 to 3.
     */
    private List<TaskTimeModel> getFilterData(int type) {
        List<TaskTimeModel> list = new ArrayList<>();
        if (type == 1) {
            list.add(new TaskTimeModel("全部任务", 0));
            list.add(new TaskTimeModel("数据采集", 1));
            list.add(new TaskTimeModel("数据审核", 2));
            list.add(new TaskTimeModel("信息调研", 3));
            list.add(new TaskTimeModel("标注悬赏", 4));
        } else {
            list.add(new TaskTimeModel("最新发布", 1));
            list.add(new TaskTimeModel("薪酬最高", 2));
            list.add(new TaskTimeModel("尚缺人数", 3));
        }
        return list;
    }

    /**
     * Sets up a vertical list and opens the detail screen with the tapped task's id under
     * Constants.TASK_ID_KEY. The null check skips positions for which getItem returns no task.
     */
    private void initAdapter() {
        recyTaskList.setLayoutManager(new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new XsTaskAdapter();
        recyTaskList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                XsTaskInfo data = mAdapter.getItem(i);
                if (data != null) {
                    Intent intent = new Intent(getActivity(), XsTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, data.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Pull-to-refresh reruns the fetch with the current typeId and orderBy. The animation stops
     * only when a callback in getXsTaskList calls dismiss.
     */
    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getXsTaskList();
            }
        });
    }


    /**
     * The signature covers this same map, the endpoint constant and the nonce, so every parameter
     * must be in the map before signParams is called.
     */
    public void getXsTaskList() {
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("orderBy", orderBy);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiConstants.XS_TASK_LIST, nonce);
        // Network work runs on the io scheduler and callbacks run on the main thread, so the
        // adapter and the refresh layout are touched only on the UI thread.
        ApiBase.getHttpService().getXsTaskList(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<XsTaskDataInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<XsTaskDataInfo> response) {
                        // A null response stops the animation but leaves the current list
                        // unchanged.
                        dismiss();
                        if (response != null) {
                            setXsTaskList(response.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        // Runs the base handling first, then stops the animation as the other
                        // paths do.
                        super.onNetWorkError();
                        dismiss();
                    }
                });
    }

    /**
     * The null check covers calls that arrive after unbind has cleared the view fields.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initAdapter();
        isPrepared = true;
        setListener();
    }

    @Override
    protected void lazyLoad() {
        // The empty-adapter check stops a refetch every time the page becomes visible again. An
        // empty result leaves the count at 0, so the next visible call fetches again.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            getXsTaskList();
        }
    }
    @OnClick({R.id.iv_filter_tab_1, R.id.iv_filter_tab_2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_filter_tab_1:
                if (taskPopup == null) {
                    taskPopup = new XsFilterTaskPopup(getActivity(), getFilterData(1), 1);
                    taskPopup.setFilterLister(new XsFilterTaskPopup.FilterLister() {
                        @Override
                        public void sure(int position, int hour, String name) {
                            tv_filter_tab_1.setText(name);
                            // The popup callback's second argument becomes the category filter.
                            typeId = hour;
                            getXsTaskList();
                        }
                    });
                }
                if (taskPopup.isShowing()) {
                    taskPopup.dismiss();
                } else {
                    taskPopup.showAsDropDown(v);
                }
                break;
            case R.id.iv_filter_tab_2:
                if (newPopup == null) {
                    newPopup = new XsFilterTaskPopup(getActivity(), getFilterData(2), 2);
                    newPopup.setFilterLister(new XsFilterTaskPopup.FilterLister() {
                        @Override
                        public void sure(int position, int sort, String name) {
                            tv_filter_tab_2.setText(name);
                            orderBy = sort;
                            getXsTaskList();
                        }
                    });
                }
                if (newPopup.isShowing()) {
                    newPopup.dismiss();
                } else {
                    newPopup.showAsDropDown(v);
                }
                break;
        }
    }

    public void setXsTaskList(XsTaskDataInfo data) {
        if (data != null && mAdapter != null) {
            // Replaces the whole list with the returned records instead of appending. Null data or
            // a missing adapter leaves the list as it was.
            mAdapter.setNewData(data.getRecords());
        }
    }
    /**
     * These labels show the name of the entry chosen in each filter tab.
     */
    @BindView(R.id.tv_filter_tab_1)
    TextView tv_filter_tab_1;
    @BindView(R.id.tv_filter_tab_2)
    TextView tv_filter_tab_2;

}
