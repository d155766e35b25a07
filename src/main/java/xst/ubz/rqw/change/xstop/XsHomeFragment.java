/*
 * Shows a home list headed by a search entry and four category shortcuts, followed by tasks from
 * the same signed task-list request. initAllMembersView wires the adapter, refresh listener and
 * header, then loads the first page at once. It asks the presenter for system configuration only
 * while Constants.sysConfig is null. Each response also stores its cg value in the shared
 * Constants.TYPE_ONE before it replaces the list. Header clicks open either the search screen or a
 * category screen given a type id and a title.
 */
package xst.ubz.rqw.change.xstop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.api.ApiConstants;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseFMVPFragment;
import xst.ubz.rqw.change.FirstPageInfo;
import xst.ubz.rqw.change.presenter.FirstPagePresenter;
import xst.ubz.rqw.change.view.FirstPageView;
import app.util.AppHelper;
import app.util.Constants;

/**
 * Serves as its own FirstPageView and as the click listener for the header's views.
 */
public class XsHomeFragment extends BaseFMVPFragment<FirstPageView, FirstPagePresenter> implements View.OnClickListener, FirstPageView {
    XsTaskAdapter mAdapter;
    @BindView(R.id.recyTaskList)
    RecyclerView recyTaskList;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @NonNull
    @Override
    public FirstPagePresenter createPresenter() {
        return new FirstPagePresenter(this);
    }
    @Override
    public int getContentViewId() {
        return R.layout.xs_home_fragment;
    }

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
     * The header is inflated without a parent and handed to the adapter, so it scrolls as the
     * first row above the tasks. Each clickable child routes to onClick below.
     */
    private void initAddHeader() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.xs_home_header, null);
        header.findViewById(R.id.rl_search).setOnClickListener(this);
        header.findViewById(R.id.tv_1).setOnClickListener(this);
        header.findViewById(R.id.tv_2).setOnClickListener(this);
        header.findViewById(R.id.tv_3).setOnClickListener(this);
        header.findViewById(R.id.tv_4).setOnClickListener(this);
        mAdapter.addHeaderView(header);
    }

    /**
     * Passes the numeric type under Constants.INTENT_TYPE_KEY and the label under the "title"
     * extra.
     */
    private void dealType(String name, int type) {
        Intent intent = new Intent(getActivity(), XsTaskTypeActivity.class);
        intent.putExtra(Constants.INTENT_TYPE_KEY, type);
        intent.putExtra("title", name);
        startActivity(intent);
    }
    /**
     * The first load and pull-to-refresh both request category 0, page 1, with a page size of 50.
     */
    private void loadData(){
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", 0);
        params.put("page", 1);
        params.put("pageSize", 50);
        getXsTaskList(params);
    }
    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * Stops the refresh animation and then also runs the base class's dismiss.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
        }
        super.dismiss();
    }

    public void getXsTaskList(Map params) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiConstants.XS_TASK_LIST, nonce);
        // Network work runs on io and results are handled on the main thread.
        ApiBase.getHttpService().getXsTaskList(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<XsTaskDataInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        dismiss();
                        // The subscription is added to the inherited disposables collection when
                        // that collection exists.
                        if (disposables != null) {
                            disposables.add(disposable);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<XsTaskDataInfo> response) {
                        dismiss();
                        if (response != null) {
                            // cg is written to the shared Constants.TYPE_ONE, which XsMainActivity
                            // also writes from its status request.
                            Constants.TYPE_ONE = response.getCg();
                            setXsTaskList(response.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Order matters here. initAddHeader needs the mAdapter created by initAdapter, and
        // loadData runs after both so its response lands in a fully set-up adapter.
        initAdapter();
        setListener();
        initAddHeader();
        loadData();
        // Skipped when Constants.sysConfig already holds a value.
        if (Constants.sysConfig == null) {
            getPresenter().loadSysConfig();
        }
    }

    /**
     * Required by FirstPageView; this screen ignores the callback.
     */
    @Override
    public void setFirstPage(FirstPageInfo response) {

    }

    /**
     * Replaces the task rows with the returned records. Null data or a missing adapter is ignored.
     */
    public void setXsTaskList(XsTaskDataInfo data) {
        if (data != null && mAdapter != null) {
            mAdapter.setNewData(data.getRecords());
        }
    }

    @Override
    public void onClick(View view) {
        // The shortcuts tv_1 to tv_4 map to type ids 1 to 4, and each passes its label as the
        // title of the new screen.
        switch (view.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(getActivity(), XsSearchTaskActivity.class));
                break;
            case R.id.tv_1:
                dealType("数据采集", 1);
                break;
            case R.id.tv_2:
                dealType("数据审核", 2);
                break;
            case R.id.tv_3:
                dealType("信息调研", 3);
                break;
            case R.id.tv_4:
                dealType("标注悬赏", 4);
                break;
        }
    }
}
