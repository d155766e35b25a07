/*
 * Lets the user pick a parent task to link to and returns the choice to the caller. The incoming
 * task id from the intent marks the preselected row. loadData fetches the candidate list, and
 * pull-to-refresh fetches it again. setData appends a placeholder row with id "-1" to every list.
 * Tapping a row updates both the activity's selection and the adapter's highlight, and confirming
 * puts the selected id and title into the result before finishing.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.SuperTaskInfo;
import app.util.AppHelper;
import app.util.Constants;

public class SuperTaskActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_left)
    ImageView ivBack;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rcy_super_task)
    RecyclerView rcy_super_task;

    SuperTaskAdapter mAdapter;

    /**
     * The "-1" default is replaced by the intent extra in initAllMembersView, which can be null
     * when the caller sent no id.
     */
    String selTaskId = "-1";
    /**
     * Stays empty until a row is tapped, so confirming without a tap returns the incoming id with
     * an empty name.
     */
    String taskName = "";

    private void initAdapter() {
        rcy_super_task.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // The adapter is created after selTaskId has been read from the intent, so the incoming
        // task is highlighted on first bind.
        mAdapter = new SuperTaskAdapter(selTaskId);
        rcy_super_task.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the placeholder row selects id "-1" with its title, just as any real row
                // is selected.
                SuperTaskInfo superTaskInfo = mAdapter.getItem(position);
                taskName = superTaskInfo.getTitle();
                selTaskId = superTaskInfo.getId();
                mAdapter.setSelTaskId(superTaskInfo.getId());
            }
        });
    }

    private void setData(List<SuperTaskInfo> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // The placeholder is added at the end of every list, including an empty or null one, so
        // there is always at least one row to choose.
        SuperTaskInfo superTaskInfo = new SuperTaskInfo();
        superTaskInfo.setId("-1");
        superTaskInfo.setTitle("无");
        list.add(superTaskInfo);
        mAdapter.setNewData(list);
    }

    private void setListener() {
        // Loading more is turned off while the content does not fill the screen; only
        // pull-to-refresh is wired to a listener.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    @Override
    public void dismiss() {
        // The unbind step sets swipeRefreshLayout to null, so the check covers a dismiss that
        // arrives after the views are released. It also ends the pull-to-refresh animation before
        // the base dismiss runs.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
        }
        super.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_supertask;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        tvTitle.setText("关联上级");
        ivBack.setImageResource(R.drawable.back_old);
        selTaskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        initAdapter();
        setListener();
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        String nonce = AppHelper.buildNonce();
        // This endpoint takes no request parameters, so null is signed together with the nonce.
        String sign = AppHelper.signParams(null, ApiUrl.TASK_CMP_SUPER_TASK, nonce);
        ApiBase.getHttpService().getLinkedTasks(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<SuperTaskInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the inherited disposables container, when
                        // that container exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplateList<SuperTaskInfo> response) {
                        dismiss();
                        // A null data list still produces a single row, because setData
                        // substitutes an empty list and appends the placeholder.
                        setData(response.getData());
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

    @OnClick({R.id.ll_back, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                Intent intent = new Intent();
                intent.putExtra(Constants.TASK_ID_KEY, selTaskId);
                intent.putExtra(Constants.TASK_NAME_KEY, taskName);
                // The caller receives the selected id under TASK_ID_KEY and the title under
                // TASK_NAME_KEY.
                setResult(RESULT_OK, intent);
                // fall through: confirming also closes the page
            case R.id.ll_back:
                finish();
                break;
        }
    }


}
