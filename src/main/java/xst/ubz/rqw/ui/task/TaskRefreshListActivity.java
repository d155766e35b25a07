/*
 * Shows the refresh configurations of one task, whose id comes from the launching intent, and lets
 * the user add, edit, start, pause or delete them. Startup builds the list and loads it with a
 * loading dialog. A pull-down, a RESULT_OK return from the settings screen or a successful
 * operation reloads it without the dialog. Row taps and both add buttons open
 * RefreshTaskSetActivity for a result, passing the task id and, when editing, the record id.
 * Start, pause and delete each ask for confirmation, then send one signed request through
 * configOps, whose errors go to dealErrorTip.
 */
package xst.ubz.rqw.ui.task;

import android.app.Activity;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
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
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.RefreshConfigInfo;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class TaskRefreshListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.commonRecy)
    RecyclerView commonRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    TaskRefreshListAdapter mAdapter;

    /**
     * Read once at startup from the intent and null if the extra is absent. It is sent with every
     * list request and forwarded to the settings screen.
     */
    String taskId;
    /**
     * Request code shared by every launch of the settings screen; onActivityResult matches on it
     * to decide whether to reload.
     */
    private final int UPDATE_REFRESH_LIST=12;

    int oPsPosition;

    @Override
    public int getContentViewId() {
        return R.layout.activity_task_refresh_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.drawable.ic_back);
        ivRight.setImageResource(R.drawable.ic_add);
        tvTitle.setText("刷新列表");
        initAdapter();
        // Must be read before getData runs, because the list request puts taskId into its
        // parameters.
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        setListener();
        // Only this first load shows the loading dialog; later loads rely on the pull-down header
        // or show nothing.
        getData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return from the settings screen leaves the list as it is; only
        // RESULT_OK with the shared request code reloads.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case UPDATE_REFRESH_LIST:
                    getData(false);
                    break;
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.tv_extra_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_extra_add:
            // Both add controls share this branch. is_add_refresh set to true and no refresh_id
            // tell the settings screen to create a record rather than edit one.
            case R.id.iv_add:
                Intent intent = new Intent(this, RefreshTaskSetActivity.class);
                intent.putExtra("is_add_refresh", true);// 是否是添加刷新
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivityForResult(intent, UPDATE_REFRESH_LIST);
                break;
        }
    }

    private void setListener() {
        // Load-more is turned off in both forms so only the pull-down gesture is active; each load
        // fetches the whole list.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(false);
            }
        });
    }

    /**
     * The parameter map holds only the task id. It is signed together with the list endpoint and a
     * fresh nonce, and the signature and nonce are sent beside it. The request runs on the IO
     * scheduler and its callbacks run on the main thread, so they may touch views. Success, error
     * and network failure all call dealRefresh, so neither the dialog nor the refresh header stays
     * open.
     */
    private void getData(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        String nonce = AppHelper.buildNonce();
        Map<String, Object> single = new HashMap<>();
        single.put("taskid", taskId);
        String sign = AppHelper.signParams(single, ApiUrl.REFRESH_CONFIGS_LIST, nonce);

        ApiBase.getHttpService().getRefreshConfigs(sign, nonce, single)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<RefreshConfigInfo>>() {
                    @Override
                    public void onNext(ResponseTemplateList<RefreshConfigInfo> mListResponseRentity) {
                        dealRefresh();
                        setRecordList(mListResponseRentity.getData());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        dealRefresh();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dealRefresh();
                    }
                });
    }

    /**
     * Closes both indicators, the loading dialog and the pull-down header. The null check covers
     * callbacks that arrive after unbind has set swipeRefreshLayout to null.
     */
    private void dealRefresh() {
        dismiss();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
        }
    }

    public void setRecordList(List<RefreshConfigInfo> list) {
        // A null or empty result installs an empty view prompting the user to add a refresh before
        // the data is set. A non-empty result leaves any earlier empty view in place.
        if (list == null || list.size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.emptyview, null);
            ((ImageView) emptyView.findViewById(R.id.iv_image)).setImageResource(R.drawable.ic_my_task);
            ((TextView) emptyView.findViewById(R.id.tv_msg)).setText("还没有刷新记录，现在去添加");
            mAdapter.setEmptyView(emptyView);
        }
        // Replaces the whole list, so after an edit, start, pause or delete the rows show the
        // server's current state.
        mAdapter.setNewData(list);
    }

    private void initAdapter() {
        commonRecy.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mAdapter = new TaskRefreshListAdapter();
        commonRecy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RefreshConfigInfo record = mAdapter.getItem(position);
                // The null check keeps a position with no record from launching the editor.
                if (record != null) {
                    Intent intent = new Intent(TaskRefreshListActivity.this, RefreshTaskSetActivity.class);
                    intent.putExtra("is_add_refresh", false);// 是否是添加刷新
                    intent.putExtra(Constants.TASK_ID_KEY, taskId);
                    // Editing sends the record id as refresh_id in addition to the task id.
                    intent.putExtra("refresh_id", record.getId());
                    startActivityForResult(intent, UPDATE_REFRESH_LIST);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RefreshConfigInfo record = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        oPsPosition = position;
                        // The record is passed unchecked here; delRefresh returns early on null.
                        delRefresh(record);
                        break;
                    case R.id.iv_edit:
                        oPsPosition = position;
                        if (record != null) {
                            // Status 1 is the state the adapter labels with a pause button, so a
                            // tap asks to pause; any other status asks to start.
                            if (record.getStatus() == 1) {
                                stopRefresh(record);
                            } else {
                                long endTime = record.getEndTime();
                                // Strategy 2, which the adapter labels as repeating daily, starts
                                // without an end-time check. For other strategies endTime is
                                // compared with System.currentTimeMillis, so it is taken as epoch
                                // milliseconds. An end time 1000 ms before now shows the message
                                // and returns without opening a dialog.
                                if (record.getStrategy()==2){
                                    startRefresh(record);
                                }else {
                                    if (endTime < System.currentTimeMillis()) {
                                        showMessage("结束时间小于当前时间，请修改");
                                        return;
                                    }
                                    startRefresh(record);
                                }
                            }
                        }
                        break;
                    // Tapping the row body does the same as the item click and opens the record
                    // for editing.
                    case R.id.content:
                        if (record != null) {
                            Intent intent = new Intent(TaskRefreshListActivity.this, RefreshTaskSetActivity.class);
                            intent.putExtra("is_add_refresh", false);// 是否是添加刷新
                            intent.putExtra(Constants.TASK_ID_KEY, taskId);
                            intent.putExtra("refresh_id", record.getId());
                            startActivityForResult(intent, UPDATE_REFRESH_LIST);
                        }
                        break;
                }
            }
        });
    }

    /**
     * No request is sent unless the user confirms; cancelling does nothing. startRefresh and
     * stopRefresh follow the same pattern with ops codes 1 and 100, and delete uses 999.
     */
    private void delRefresh(final RefreshConfigInfo record) {
        if (record == null) return;
        NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                configOps(999, record.getId());
            }
        });
        noticeDialog.setMessageText("是否删除该刷新记录？");
        noticeDialog.setCancelTextId(R.string.cancel);
        noticeDialog.setSureTextId(R.string.confirm);
        noticeDialog.hideTitle();
        noticeDialog.show();
    }

    private void startRefresh(final RefreshConfigInfo record) {
        if (record == null) return;
        NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                configOps(1, record.getId());
            }
        });
        noticeDialog.setMessageText("是否确认开始刷新？");
        noticeDialog.setCancelTextId(R.string.cancel);
        noticeDialog.setSureTextId(R.string.confirm);
        noticeDialog.hideTitle();
        noticeDialog.show();
    }

    private void stopRefresh(final RefreshConfigInfo record) {
        if (record == null) return;
        NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                configOps(100, record.getId());
            }
        });
        noticeDialog.setMessageText("是否确认暂停刷新？");
        noticeDialog.setCancelTextId(R.string.cancel);
        noticeDialog.setSureTextId(R.string.confirm);
        noticeDialog.hideTitle();
        noticeDialog.show();
    }

    /**
     * Sends one ops code for one configuration, signed the same way as getData but against the
     * operations endpoint. On success the list is reloaded so the row's status and button match
     * the server. An error passes its message and code to dealErrorTip. A network failure closes
     * the dialog after MySubscriber's own handler runs.
     */
    private void configOps(int ops, String refreshId) {
        showLoading();
        String nonce = AppHelper.buildNonce();
        Map<String, Object> single = new HashMap<>();
        single.put("ops", ops);
        single.put("configId", refreshId);
        String sign = AppHelper.signParams(single, ApiUrl.REFRESH_CONFIG_OPS, nonce);
        ApiBase.getHttpService().configOps(sign, nonce, single)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {

                    @Override
                    public void onNext(ResponseTemplate<Object> mListResponseRentity) {
                        dismiss();
                        // The reload is skipped once the views are unbound, because getData's
                        // callbacks would reach into them.
                        if (swipeRefreshLayout != null) {
                            getData(false);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        dismiss();
                        dealErrorTip(ex.message, ex.errorCode);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }
                });
    }

    /**
     * Code 602 gets a dialog whose confirm button opens RefreshBuyActivity to buy a refresh
     * package. Any other code only shows the server's message.
     */
    private void dealErrorTip(String tip, int code) {
        switch (code) {
            case 602:
                NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {

                    @Override
                    public void confirmListener() {
                        startActivity(new Intent(TaskRefreshListActivity.this, RefreshBuyActivity.class));
                    }

                });
                noticeDialog.setTitleId(R.string.retry).setMessageText("刷新次数不足，购买刷新包。").setCancelTextId(R.string.cancel).setSureText("去购买").show();
                break;
            default:
                showMessage(tip);
                break;
        }
    }
}
