/*
 * Shows a tabbed, pull-to-refresh list of order records fetched from the server by sub-status.
 * initAllMembersView builds the tabs and then the adapter, marks the fragment prepared, and wires
 * refresh. lazyLoad fetches once the fragment is prepared, visible and past the login check.
 * getXsSubList sends a signed request carrying subStatus; onError, onNext and onNetWorkError each
 * call dismiss to stop the refresh spinner, and a non-null response goes to setXsTaskList to
 * replace the adapter data. subStatus is the shared state: the tab listener writes it and every
 * fetch reads it.
 */
package xst.ubz.rqw.change.xstop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import app.util.AppHelper;
import app.util.Constants;
import app.config.api.ApiConstants;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.LazyBaseFragment;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;
import xst.ubz.rqw.widget.tablayout.listener.OnTabSelectListener;
import xst.ubz.rqw.widget.tablayout.listener.TabEntity;
import xst.ubz.rqw.widget.tablayout.entity.SimpleTabEntity;

public class XsOrderFragment extends LazyBaseFragment {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.recy_task_list)
    RecyclerView recyTaskList;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    XsOrderAdapter mAdapter;

    /**
     * Tab titles in display order. A tab's index in this array is sent as subStatus, so reordering
     * the titles changes which status each tab requests.
     */
    private String[] mSubTitles = {"已抢单", "已提交", "已结束"};
    /**
     * initTab appends one entity per title and nothing clears this list, so running initTab again
     * would add the tabs a second time.
     */
    private ArrayList<TabEntity> mSubTabEntities = new ArrayList<>();
    /**
     * Index of the selected tab. It defaults to 0, so the first load requests the first tab's
     * status.
     */
    int subStatus;


    /**
     * Sets up a vertical list. Tapping a row opens the task detail screen with that record's
     * taskId; a null item is ignored.
     */
    private void initAdapter() {
        recyTaskList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new XsOrderAdapter();
        recyTaskList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XsOrderInfo qtTaskInfo = mAdapter.getItem(position);
                if (qtTaskInfo != null) {
                    Intent intent = new Intent(getActivity(), XsTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, qtTaskInfo.getTaskId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Selecting a tab stores its position in subStatus before fetching, so the request carries the
     * new tab. For example, tapping the third tab sends subStatus 2. Reselecting the current tab
     * does nothing, so pull-to-refresh is the way to reload it.
     */
    private void initTab() {
        commonTabLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < mSubTitles.length; i++) {

            mSubTabEntities.add(new SimpleTabEntity(mSubTitles[i]));
        }
        commonTabLayout.setTabData(mSubTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                subStatus = position;
                getXsSubList();
            }

            @Override
            public void onTabReselect(int position) {

            }

        });

    }

    /**
     * Pull-to-refresh reloads the list for the current subStatus. The spinner stops in dismiss
     * when the request ends.
     */
    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getXsSubList();
            }
        });
    }

    /**
     * The null check covers a callback that arrives after unbind has set swipeRefreshLayout to
     * null.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_yet_grab;
    }

    /**
     * Signs the params with the sub-list key and a fresh nonce, then passes sign, nonce and params
     * to the service. The work is subscribed on the io scheduler and observed on the main thread,
     * so the callbacks can touch views. A null response only stops the spinner.
     */
    public void getXsSubList() {
        Map params = new HashMap();
        params.put("subStatus", subStatus);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiConstants.SUB_LIST_KEY, nonce);
        ApiBase.getHttpService().getXsSubList(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<XsOrderDataInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                XsOrderFragment.this.dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<XsOrderDataInfo> response) {
                XsOrderFragment.this.dismiss();
                if (response != null) {
                    setXsTaskList(response.getData());
                }
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                XsOrderFragment.this.dismiss();
            }
        });
    }

    /**
     * Order matters here. The adapter must exist before isPrepared is set, because lazyLoad checks
     * isPrepared and setXsTaskList needs mAdapter.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTab();
        initAdapter();
        isPrepared = true;
        setListener();
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && AppHelper.requireLogin(getActivity())) {
            getXsSubList();
        }
    }

    /**
     * When records are null or empty, an empty view with the no-data icon and text is installed
     * first, so the list shows a placeholder. A null dataInfo, or a call before initAdapter,
     * leaves the list unchanged.
     */
    public void setXsTaskList(XsOrderDataInfo dataInfo) {
        if (dataInfo != null && mAdapter != null) {
            List<XsOrderInfo> records = dataInfo.getRecords();
            if (records == null || records.size() == 0) {
                View notDoneView = getLayoutInflater().inflate(R.layout.view_empty, null);
                ImageView ivEmpty = notDoneView.findViewById(R.id.iv_empty);
                ivEmpty.setImageResource(R.mipmap.icon_task_no_data);
                TextView tvEmpty = notDoneView.findViewById(R.id.tv_empty);
                tvEmpty.setText("暂无数据");
                mAdapter.setEmptyView(notDoneView);
            }

            mAdapter.setNewData(dataInfo.getRecords());
        }

    }
}
