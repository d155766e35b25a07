/*
 * Shows the signed-in user's accepted tasks as a paged, pull-to-refresh list and sends each row's
 * buttons to other screens, to confirm dialogs, or to presenter actions. initData sends the
 * request for whatever value page holds. showPublishTask then replaces the rows for the first page
 * and appends them for any later page, and dismiss stops both spinners. Every reload except
 * load-more resets page to the first page: pull-to-refresh, lazyLoad, OK results from detail
 * screens, taskUpdateSuccess types 9, 13 and 14, and onResume after a proof-submitted event.
 * setStatus and setNoDataTip only take effect on later loads, so a host must call them before the
 * first load.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.api.ApiConstants;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseFMVPLazyFragment;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.task.MangerDynamicRecordsInfo;
import xst.ubz.rqw.info.task.ModifyTaskCountInfo;
import xst.ubz.rqw.info.task.ModifyTaskInfo;
import xst.ubz.rqw.info.task.MyTask;
import xst.ubz.rqw.info.task.MyTaskInfo;
import xst.ubz.rqw.info.task.OneHourInfo;
import xst.ubz.rqw.info.task.OrderInfo;
import xst.ubz.rqw.info.task.RejectAndExamineInfo;
import xst.ubz.rqw.info.task.TaskCmpCheck;
import xst.ubz.rqw.info.task.TaskSuperiorInfo;
import app.model.TaskProofSubmittedEvent;
import app.presenter.TaskManagePresenter;
import app.util.AppHelper;
import app.util.Constants;
import app.util.IntentNavigator;
import app.view.TaskManageView;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * Paged list of the user's accepted tasks, optionally filtered by status. Data loads lazily, only
 * once the views are bound and the fragment is visible. It reloads after detail screens report a
 * change or a TaskProofSubmittedEvent arrives.
 */
public class OrderTaskFragment extends BaseFMVPLazyFragment<TaskManageView, TaskManagePresenter>
        implements TaskManageView {
    @BindView(R.id.recy_order_task)
    RecyclerView recyOrderTask;
    @BindView(R.id.srl)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Total row count from the last page response. Load-more stops once the adapter holds this
     * many rows.
     */
    private int totalCount;
    /**
     * Page that the next initData call requests. It is copied into loadedPage only when a response
     * arrives, so a request that gets no answer leaves loadedPage unchanged.
     */
    private int page = Constants.FIRST_PAGE;
    /**
     * Last page whose rows were shown; load-more asks for the page after it.
     */
    private int loadedPage = Constants.FIRST_PAGE;
    /**
     * Set by the TaskProofSubmittedEvent handler and cleared in onResume, which delays the reload
     * until the fragment resumes.
     */
    boolean isUpdate;
    NewOrderTaskAdapter mAdapter;
    /**
     * Optional status filter. When it is null, initData leaves the status parameter out of the
     * request.
     */
    private Integer status;
    /**
     * Text of the empty view shown when the first page has no rows.
     */
    private String noDataTip = "没有接单任务";

    /**
     * Sets up the vertical list, sends row taps to the task detail screen and sends child-button
     * taps to the handlers below. It must run after view binding, because it uses recyOrderTask.
     */
    private void initAdapter() {
        recyOrderTask.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter starts with no rows. Rows only arrive through showPublishTask.
        mAdapter = new NewOrderTaskAdapter(null);
        mAdapter.setEvaluate(true);
        recyOrderTask.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MyTask item = mAdapter.getItem(position);
                // A null row is ignored instead of opening a detail screen with no task id.
                if (item == null) return;
                Intent intent = new Intent(getActivity(), NewTaskDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, mAdapter.getItem(position).getId());
                intent.putExtra(Constants.TASK_DETAIL_KEY, mAdapter.getItem(position).getCheckStaus());
                intent.putExtra(Constants.SUBMIT_ID_KEY, mAdapter.getItem(position).getSubmitId());
                startActivity(intent);
            }
        });
        // Navigation buttons start their screens at once. Destructive actions only build a
        // NoticeDialog and a message here, and the dialog is shown after the switch.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final MyTask item = mAdapter.getItem(position);
                if (item == null) return;
                // dialog stays null for navigation buttons, so only the confirm cases reach the
                // show call after the switch.
                NoticeDialog dialog = null;
                String message = "";
                switch (view.getId()) {
                    case R.id.btn_bag_batch_rd:
                        Intent batchIntent = new Intent(getActivity(), BagBatchRDActivity.class);
                        batchIntent.putExtra(Constants.SUBMIT_ID_KEY, item.getSubmitId());
                        startActivity(batchIntent);
                        break;
                    case R.id.btn_bag_check:
                        IntentNavigator.openBagCheck(getActivity(),item.getSubmitId());
                        break;
                    case R.id.btn_bag_commit:
                        // batchSubType 1 (批量提交) opens multi submit, as the task detail does;
                        // every other value, including 0, opens single submit.
                        if (item.getBatchSubType() == 1) {
                            IntentNavigator.openBagBatchCommit(getActivity(), item.getSubmitId());
                        } else {
                            IntentNavigator.openBagCommit(getActivity(), item.getSubmitId());
                        }
                        break;
                    case R.id.btn_bag_reject:
                        IntentNavigator.openBagRejectCheck(getActivity(),item.getSubmitId(),item.getId());
                        break;
                    case R.id.btn_bag_record:
                        IntentNavigator.openBagRecord(getActivity(),item.getSubmitId(),item.getId(),item.getCheckStaus());
                        break;
                    case R.id.btn_bag_finish:
                        IntentNavigator.openBagBatchCommit(getActivity(),item.getSubmitId());
                        break;
                    case R.id.btn_draw_package: {
                        // Claims the reward for this submit id directly over the network and does
                        // not reload the list.
                        rewardBag(item.getSubmitId());
                        break;
                    }
                    case R.id.btn_other_task://下一个任务
                        Intent intent = new Intent(getActivity(), NewTaskDetailActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY,item.getNextId());
                        startActivity(intent);
                        break;
                    // Confirming ends the order by sending this submit id with status 8 as action
                    // type 14. Type 14 is one of the types for which taskUpdateSuccess reloads the
                    // list.
                    case R.id.btn_bag_end://结单
                        message = "结单会结束此任务，剩余单将被释放。此单算未完成，会影响你的包工头等级，是否确认结单？";
                        dialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                            @Override
                            public void confirmListener() {
                                if (getPresenter() != null) {
                                    if (item != null) {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("id", item.getSubmitId());
                                        params.put("status", 8);
                                        getPresenter().submitCmpAction(params, 14);
                                    }
                                }
                            }
                        }).setCancelTextId(R.string.common_cancel).setSureText("结单").setTitleId(R.string.notice_title);
                        break;
                    // Confirming gives up the task by submit id as action type 9, which is also a
                    // type that triggers a reload in taskUpdateSuccess.
                    case R.id.btn_bag_give_up:
                        message = "放弃此任务后，此单算未完成，会影响你的包工头等级，是否确认放弃？";
                        dialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                            @Override
                            public void confirmListener() {
                                if (getPresenter() != null) {
                                    if (item != null) {
                                        Map<String, Object> param = new HashMap<>();
                                        param.put("submitId", item.getSubmitId());
                                        getPresenter().submitCmpAction(param, 9);//放弃任务
                                    }
                                }
                            }
                        }).setCancelTextId(R.string.common_cancel).setSureText("放弃").setTitleId(R.string.notice_title);
                        break;
                    // Chooses the screen by checkStaus. Status 0 opens the task detail with
                    // request 1082. Status 3 opens the order detail with request 1084, but only
                    // when the adapter type is not 1. Any other status does nothing. An OK result
                    // for either request code reloads the list.
                    case R.id.btn_commit:
                        if (mAdapter.getItem(position).getCheckStaus() == 0) {
                            Intent intent1 = new Intent(getActivity(), NewTaskDetailActivity.class);
                            intent1.putExtra(Constants.TASK_ID_KEY, mAdapter.getItem(position).getId());
                            intent1.putExtra(Constants.SUBMIT_ID_KEY, mAdapter.getItem(position).getSubmitId());
                            startActivityForResult(intent1, 1082);
                        } else if (mAdapter.getItem(position).getCheckStaus() == 3) {
                            if (mAdapter.getType() != 1) {
                                Intent intent2 = new Intent(getActivity(), OrderTaskDetailActivity.class);
                                intent2.putExtra(Constants.TASK_ID_KEY, mAdapter.getItem(position).getId());
                                intent2.putExtra(Constants.SUBMIT_ID_KEY, mAdapter.getItem(position).getSubmitId());
                                startActivityForResult(intent2, 1084);
                            }
                        }
                        break;
                    // Only checkStaus 3 opens the order detail here; taps on rows with any other
                    // status are ignored.
                    case R.id.btn_reason://任务详情
                        if (mAdapter.getItem(position).getCheckStaus() == 3) {
                            Intent intent1 = new Intent(getActivity(), OrderTaskDetailActivity.class);
                            intent1.putExtra(Constants.TASK_ID_KEY, mAdapter.getItem(position).getId());
                            intent1.putExtra(Constants.SUBMIT_ID_KEY, mAdapter.getItem(position).getSubmitId());
                            startActivityForResult(intent1, 1084);
                        }
                        break;
                    // Same give-up action (type 9) as btn_bag_give_up, but with the generic
                    // confirm label. item is already known to be non-null from the check at the
                    // top of the handler.
                    case R.id.tv_give_up:
                        message = "确认放弃该任务吗？";
                        dialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                            @Override
                            public void confirmListener() {
                                if (getPresenter() != null) {
                                    Map<String, Object> param = new HashMap<>();
                                    param.put("submitId", item.getSubmitId());
                                    getPresenter().submitCmpAction(param, 9);//放弃任务
                                }
                            }
                        }).setCancelTextId(R.string.common_cancel).setSureTextId(R.string.common_confirm).setTitleId(R.string.notice_title);
                        break;
                }
                // The message is applied here, so each confirm case only has to choose its text
                // and action.
                if(dialog != null){
                    dialog.setMessageText(message).setCancelable(false).show();
                }
            }
        });
    }


    /**
     * Builds one page request from the current page, the page size and the user id, always with
     * all set to 0. status is added only when it is set.
     */
    private void initData(){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("userId",AppHelper.getUserId());
        if(status != null){
            params.put("status",status);
        }
        params.put("all", 0);
        getPresenter().loadMyTask(params, 2);
    }

    private void setListener(){
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not trigger a request for a second page.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again at the first page and re-enables load-more before
                // requesting.
                page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                initData();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests another page only while fewer rows are held than the server total. For
                // example, with a total of 25 and 20 rows from page 1, it asks for page 2. Once 25
                // rows are held, it reports that there is no more data.
                if(mAdapter.getItemCount() < totalCount){
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // Counts from loadedPage, not page, so a page that never got a response is
                    // requested again instead of skipped.
                    page = loadedPage + 1;
                    initData();
                }else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @NonNull
    @Override
    public TaskManagePresenter createPresenter() {
        return new TaskManagePresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_task;
    }

    /**
     * Registers with EventBus (undone in onDestroy), builds the list and its listeners, then marks
     * the fragment prepared and tries the first load.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initAdapter();
        setListener();
        // isPrepared is set only after the adapter and listeners exist, because lazyLoad leads to
        // initData and then to showPublishTask, which uses them.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Loads only when the views are bound and the fragment is visible, and always from the first
     * page. The share-URL config is requested whenever ApiConstants.shareUrl is still empty.
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            page = Constants.FIRST_PAGE;
            initData();
            if(TextUtils.isEmpty(ApiConstants.shareUrl)){
                getPresenter().loadConfig("task.shareUrl");
            }
        }
    }

    /**
     * Request codes 180, 1082 and 1084 with RESULT_OK reload from the first page and re-enable
     * load-more. Cancelled results and all other codes leave the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 180 || requestCode == 1082 || requestCode == 1084) && resultCode == Activity.RESULT_OK) {
            page = Constants.FIRST_PAGE;
            swipeRefreshLayout.setEnableLoadMore(true);
            initData();
        }
    }

    /**
     * The TaskManageView callbacks that this list does not use are left empty.
     */
    @Override
    public void onHourSuccess(int id) {

    }

    public void upShareSuccess(int type) {

    }

    @Override
    public void setTopTime(OrderInfo data, int taskId) {

    }

    @Override
    public void setSuperTask(TaskSuperiorInfo data) {

    }

    /**
     * Stores the total and the page that was just answered, then replaces or appends rows. A null
     * response changes nothing, so page stays ahead of loadedPage and the next load-more requests
     * the same page again.
     */
    @Override
    public void showPublishTask(MyTaskInfo data) {
        if (data != null) {
            totalCount = data.getTotal();
            loadedPage = page;
            if(page == Constants.FIRST_PAGE){
                // A missing or empty first page clears the adapter and installs a freshly inflated
                // empty view that shows noDataTip.
                if(data.getRecords() == null || data.getRecords().size() == 0){
                    mAdapter.setNewData(null);
                    View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data_common,null);
                    ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
                    ivEmpty.setImageResource(R.mipmap.xs_top_notask);
                    TextView tvEmptyDesc = emptyView.findViewById(R.id.tv_empty_tip);
                    tvEmptyDesc.setText(noDataTip);
                    mAdapter.setEmptyView(emptyView);
                }else {
                    mAdapter.setNewData(data.getRecords());
                }
            }else {
                // Later pages append only non-null record lists; an empty list appends nothing.
                if(data.getRecords() != null){
                    mAdapter.addData(data.getRecords());
                }
            }
        }

    }

    @Override
    public void showPublishDetailTask(TaskCmpCheck data) {

    }

    /**
     * Stops both spinners, whichever request just finished. The null check covers calls that
     * arrive after unbind has cleared the view fields.
     */
    @Override
    public void dismiss() {
        if(swipeRefreshLayout != null){
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    @Override
    public void taskUpdateSuccess(int type) {
        // Only update types 9, 13 and 14 trigger a reload, which starts from the first page.
        if(type == 9 || type == 13 || type == 14) {
            page = Constants.FIRST_PAGE;
            initData();
        }
    }

    /**
     * Only the check.backUrl key is handled. Its value is shown in the batch-commit notice, and
     * only while isDetached() is false. Other keys, including task.shareUrl, are ignored here.
     */
    @Override
    public void setConfig(String config,String key) {
        if("check.backUrl".equals(key)){
            if(!isDetached()) {
                showBagCommit(config);
            }
        }
    }

    @Override
    public void setRefreshTime(int refreshTime, String js) {

    }

    @Override
    public void setOneHourInfo(OneHourInfo oneHourInfo) {

    }

    @Override
    public void addModifyTaskCount(String msg) {

    }

    @Override
    public void setModify(boolean flag, String msg) {

    }

    /**
     * Shows the given URL in a notice with a single acknowledgement tip; its confirm action does
     * nothing.
     */
    private void showBagCommit(String url){
        new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {

            }
        }).setTitle("任务提交").setMessageText("手机端不支持批量提交众包单，请复制以下地址到电脑网页端提交：")
                .showNotice(url).setTipTextColor(getResources().getColor(R.color.highlight_text)).showTip("好的,我知道了").show();
    }

    @Override
    public void taskDetailError(int code, String msg) {

    }

    @Override
    public void setSubList(RejectAndExamineInfo data) {

    }

    @Override
    public void setModifyTaskCount(ModifyTaskCountInfo data, String msg) {

    }

    @Override
    public void setLogs(List<ModifyTaskInfo> logs) {

    }

    @Override
    public void setDynamicList(MangerDynamicRecordsInfo dynamicRecordsInfo) {

    }

    @Override
    public void goWithdrawMoney(int type) {}

    /**
     * Used by the next initData call; passing null removes the filter.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Used for the empty view the next time the first page comes back empty.
     */
    public void setNoDataTip(String noDataTip) {
        this.noDataTip = noDataTip;
    }

    /**
     * 领取红包
     */
    public void rewardBag(final String submitId){
        // Signs the submitId parameter with a fresh nonce for the reward-bag URL, then sends the
        // sign, the nonce and the params. The request runs on an IO thread, and its toast is shown
        // on the main thread. On error, the message from the error handler is shown as a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("submitId",submitId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_BONUS_REWARDBAG,nonce);
        ApiBase.getHttpService().rewardBag(sign,nonce,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        AppHelper.showToast(e.message);
                    }

                    // Network errors are left to MySubscriber's default handling.
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        AppHelper.showToast("红包领取成功");
                    }
                });
    }

    /**
     * Only sets a flag. The reload runs in onResume, and this handler is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(TaskProofSubmittedEvent data) {
        isUpdate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before reloading means one event causes at most one reload, however
        // often the fragment resumes.
        if (isUpdate) {
            isUpdate = false;
            page = Constants.FIRST_PAGE;
            initData();
        }
    }

    /**
     * Drops the EventBus registration made in initAllMembersView, so the bus stops delivering
     * events to this fragment and stops referencing it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
