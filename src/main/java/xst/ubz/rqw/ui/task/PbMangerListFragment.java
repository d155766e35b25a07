/*
 * Shows a paged list of the current user's published tasks for one status code, and turns taps on
 * each row's buttons into navigation, confirmation dialogs or presenter requests.
 * initAllMembersView reads the user id from stored login info, wires the adapter and refresh
 * listeners, then calls lazyLoad, which requests the first page only when the fragment is both
 * prepared and visible. Every list request goes through initData, which reads the shared page,
 * status and userId fields; showPublishTask later reads page again to choose between replacing and
 * appending rows. Presenter replies come back through the TaskManageView callbacks, and
 * taskUpdateSuccess or an OK activity result reloads from the first page. modifyPosition and the
 * two dialog fields carry state from a dialog's confirm to the reply that follows it.
 */
package xst.ubz.rqw.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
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
import xst.ubz.rqw.base.BaseFMVPLazyFragment;
import app.presenter.TaskManagePresenter;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import app.view.TaskManageView;
import xst.ubz.rqw.info.task.CmpConfig;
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
import app.model.personalCenter.LoginInfo;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import app.util.MoneyFormat;
import app.util.Constants;
import app.util.AppHelper;
import xst.ubz.rqw.widget.dialog.ChangePriceDialog;
import xst.ubz.rqw.widget.dialog.CouponDialog;
import xst.ubz.rqw.widget.dialog.BaseDialog;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * Lists the user's published tasks for one status, page by page. Item buttons open dialogs whose
 * confirm sends a request through the presenter with an integer code. For submitCmpAction that code
 * is 11 cancel, 8 revoke, 1 count or price change, 5 relist, 6 unlist, 7 delete and 3 refresh.
 * Replies arrive through the TaskManageView callbacks below.
 */
public class PbMangerListFragment extends BaseFMVPLazyFragment<TaskManageView, TaskManagePresenter>
        implements TaskManageView {
    /**
     * initAdapter and setListener call methods on these bound views without a null check.
     */
    @BindView(R.id.recy_task_record)
    RecyclerView recyTaskRecord;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * The count or price dialog opened last. taskUpdateSuccess dismisses and clears it on a type 1
     * reply, and each new count or price tap replaces it.
     */
    private ChangePriceDialog taskAdjustmentDialog;
    NewMyPublishAdapter mAdapter;
    /**
     * Stays null when no login info is stored, and initData still puts it into every list request.
     */
    Long userId;
    /**
     * Starts at FIRST_PAGE. It goes back there on pull-to-refresh, on lazyLoad and after any
     * successful update, and only load-more moves it past loadedPage.
     */
    private int page = Constants.FIRST_PAGE;
    /**
     * Last page whose rows were shown; load-more asks for the page after it.
     */
    private int loadedPage = Constants.FIRST_PAGE;
    /**
     * Total rows reported by the last page reply. Load-more compares the adapter's item count
     * against it to decide whether another page exists.
     */
    private int totalCount = 0;
    /**
     * The topping or recommend dialog opened last. Both setTopTime and a type 10 reply to
     * taskUpdateSuccess dismiss and clear it.
     */
    private CouponDialog taskToppingDialog;
    /**
     * Status filter sent with each list request. It is 5 until setStatus changes it, and a change
     * only takes effect on the next initData.
     */
    private int status = 5;
    /**
     * Request codes passed to loadCmpOrder and received again as the type in setTopTime. That
     * type decides whether the topping or the recommend fields are updated.
     */
    private final static int TYPE_TOP_TIME = 11;
    private final static int TYPE_RE_TIME = 12;
    /**
     * Adapter position of the row whose topping or recommend order was confirmed. It is -1 until
     * the first such confirm, and setTopTime skips the row update while it is -1. It keeps its
     * value after setTopTime.
     */
    private int modifyPosition = -1;
    /**
     * Request code whose OK result refreshes through the layout's autoRefresh instead of calling
     * initData directly.
     */
    private final static int SET_REFRESH = 120;
    /**
     * Set only in setToppingConfig's onNext. An error reply leaves it false, so every later
     * lazyLoad that passes its check asks for the config again.
     */
    boolean isConfig = false;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The stored object is read and cast. When it is absent, userId stays null.
        if (AppHelper.readObjectPref(getActivity(), "loginInfo") != null) {
            LoginInfo userInfo = (LoginInfo) AppHelper.readObjectPref(getActivity(), "loginInfo");
            if (userInfo != null) {
                userId = userInfo.getUserId();
            }
        }
        initAdapter();
        setListener();
        // isPrepared has to be true before lazyLoad runs, because its guard returns early while it
        // is false.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        // Each call that gets past this check reloads from the first page.
        if (!isPrepared || !isVisible) {
            return;
        }
        page = Constants.FIRST_PAGE;
        initData();
        // The config request repeats on later visible loads until one reply reaches onNext.
        if (!isConfig) {
            setToppingConfig();
        }
    }


    /**
     * All row buttons share one child-click listener that switches on the clicked view id. Cases
     * that navigate or start a request return at once. Cases that build a dialog break, so the
     * single dialog.show() after the switch shows it. Unknown ids return without showing anything.
     */
    private void initAdapter() {
        recyTaskRecord.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new NewMyPublishAdapter();
        recyTaskRecord.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // A null item ends the click before any case runs.
                final MyTask item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                BaseDialog dialog;
                Intent intent;
                switch (view.getId()) {
                    case R.id.item_task:
                        // 任务详情，状态 2、4、5 进入管理详情
                        if (item.getStatus() != 2 && item.getStatus() != 4 && item.getStatus() != 5) {
                            intent = new Intent(getActivity(), NewTaskDetailActivity.class);
                            intent.putExtra(Constants.TASK_ID_KEY, item.getId());
                            startActivity(intent);
                            return;
                        }
                        intent = new Intent(getActivity(), MangerTaskDetailActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, item.getId());
                        startActivity(intent);
                        return;
                    case R.id.btn_modify:
                        // 修改任务
                        dealModifyTask(item);
                        return;
                    case R.id.btn_cancel:
                        // 撤销任务
                        dialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                            @Override
                            public void confirmListener() {
                                if (getPresenter() != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("id", item.getId());
                                    getPresenter().submitCmpAction(params, 11);
                                }
                            }
                        }).setCancelTextId(R.string.cancel).setSureTextId(R.string.sure).setTitleId(R.string.hint).setMessageText("确认撤销该任务吗？").setCancelable(false);
                        break;
                    // No dialog is built here. The presenter is first asked how often this task
                    // was refreshed today, and setRefreshTime gets the task id back and shows the
                    // confirm dialog.
                    case R.id.btn_refresh:
                        Map<String, Object> taskParams = new HashMap<>();
                        taskParams.put("taskId", item.getId());
                        getPresenter().loadTaskRefreshTimes(taskParams, item.getId());
                        return;
                    case R.id.btn_revoke:
                        dialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                            @Override
                            public void confirmListener() {
                                if (getPresenter() != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("id", item.getId());
                                    getPresenter().submitCmpAction(params, 8);
                                }
                            }
                        }).setSureTextId(R.string.sure).setCancelTextId(R.string.cancel).setTitleId(R.string.hint).setMessage(Html.fromHtml(getResources().getString(R.string.task_revoke_tip)));
                        break;
                    case R.id.btn_finish:
                        // 结果通知
                        intent = new Intent(getActivity(), TaskExamineFinishActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, item.getId());
                        startActivity(intent);
                        return;
                    // Both count buttons open the dialog in mode 2. On confirm only the count
                    // field is read, and it is sent as subCount with action code 1.
                    case R.id.btn_add_count_2:
                    case R.id.btn_add_count:
                        // 调整任务数量
                        taskAdjustmentDialog = new ChangePriceDialog(getActivity(),
                                2, new ChangePriceDialog.OnConfirmListener() {
                            @Override
                            public void confirmListener(String value, String count) {
                                if (TextUtils.isEmpty(count)) {
                                    showMessage("请输入调整数量");
                                    return;
                                }
                                if (getPresenter() != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("subCount", count);
                                    params.put("taskId", item.getId());
                                    getPresenter().submitCmpAction(params, 1);
                                }
                            }
                        });
                        // The remaining count handed to the dialog is total minus applied minus
                        // completed. For example, 100 total, 10 applied and 30 completed gives
                        // "60". The amount is converted from cents with boxedCentsToYuan.
                        taskAdjustmentDialog.setupMode(MoneyFormat.boxedCentsToYuan(item.getAmount()), item.getTotalAcount() - item.getApplyCount() - item.getCompleteCount() + "", 2);
                        taskAdjustmentDialog.setTaskId(item.getId());
                        dialog = taskAdjustmentDialog;
                        break;
                    case R.id.btn_add_money:
                        // 调整任务价格
                        taskAdjustmentDialog = new ChangePriceDialog(getActivity(), 1, new ChangePriceDialog.OnConfirmListener() {
                            @Override
                            public void confirmListener(String value, String count) {
                                if (TextUtils.isEmpty(value)) {
                                    showMessage("请输入调整的价格");
                                    return;
                                }
                                if (getPresenter() != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("price", MoneyFormat.yuanToCents(value));
                                    params.put("taskId", item.getId());
                                    getPresenter().submitCmpAction(params, 1);
                                }
                            }
                        });
                        taskAdjustmentDialog.setupMode(MoneyFormat.boxedCentsToYuan(item.getAmount()), item.getTotalAcount() - item.getApplyCount() - item.getCompleteCount() + "", 1);
                        taskAdjustmentDialog.setTaskId(item.getId());
                        dialog = taskAdjustmentDialog;
                        break;
                    case R.id.btn_up_self:
                        // 上架任务
                        dialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                            @Override
                            public void confirmListener() {
                                if (getPresenter() != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("id", item.getId());
                                    // The request carries status 5 as a parameter alongside action
                                    // code 5.
                                    params.put("status", 5);
                                    getPresenter().submitCmpAction(params, 5);
                                }
                            }
                        }).setCancelTextId(R.string.cancel).setSureTextId(R.string.sure).setTitleId(R.string.hint).setMessageText("确认要上架该任务吗？").setCancelable(false);
                        break;
                    case R.id.btn_down_shelf:
                        // 下架任务
                        if (item.getApplyCount() > 0) {
                            showMessage("还有" + item.getApplyCount() + "个进行中的任务，暂不能下架！");
                            return;
                        }
                        dialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                            @Override
                            public void confirmListener() {
                                if (getPresenter() != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("id", item.getId());
                                    params.put("status", 6);
                                    getPresenter().submitCmpAction(params, 6);
                                }
                            }
                        }).setCancelTextId(R.string.cancel).setSureTextId(R.string.sure).setTitleId(R.string.hint).setMessageText("下架后不能重新上架，确认下架该任务吗？").setCancelable(false);
                        break;
                    case R.id.btn_set_up:
                        // 置顶任务，时长满 5 小时使用优惠券
                        taskToppingDialog = new CouponDialog(getActivity(), new CouponDialog.OnAmountConfirmListener() {
                            @Override
                            public void confirmListener(String value) {
                                if (TextUtils.isEmpty(value)) {
                                    showMessage("请输入置顶时间");
                                    return;
                                }
                                // parseInt throws NumberFormatException on non-numeric text. The
                                // check above only rules out empty input.
                                int hour = Integer.parseInt(value);
                                if (getPresenter() != null) {
                                    // The position is stored before the request so that setTopTime
                                    // can find the row to update when the order reply arrives.
                                    modifyPosition = position;
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("type", 1);
                                    params.put("totalHours", value);
                                    params.put("taskId", item.getId());
                                    // At 5 hours or more, conponId is added with 7 here and with 8
                                    // for recommend. Below 5, no coupon key is sent at all. For
                                    // example, "4" sends no key and "5" sends 7.
                                    if (hour >= 5) {
                                        params.put("conponId", 7);
                                    }
                                    getPresenter().loadCmpOrder(params, TYPE_TOP_TIME);
                                }
                            }
                        });
                        // The BaseDialog that setFeeMode returns is kept for the shared show call.
                        // Fee mode 1 is used for topping and 2 for recommend.
                        dialog = taskToppingDialog.setFeeMode(1);
                        break;
                    case R.id.btn_recommend:
                        // 推荐任务，时长满 5 小时使用优惠券
                        taskToppingDialog = new CouponDialog(getActivity(), new CouponDialog.OnAmountConfirmListener() {
                            @Override
                            public void confirmListener(String value) {
                                if (TextUtils.isEmpty(value)) {
                                    showMessage("请输入推荐时间");
                                    return;
                                }
                                int hour = Integer.parseInt(value);
                                if (getPresenter() != null) {
                                    modifyPosition = position;
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("type", 2);
                                    params.put("totalHours", value);
                                    params.put("taskId", item.getId());
                                    if (hour >= 5) {
                                        params.put("conponId", 8);
                                    }
                                    // TYPE_RE_TIME comes back as the type in setTopTime, which
                                    // then updates the recommend fields.
                                    getPresenter().loadCmpOrder(params, TYPE_RE_TIME);
                                }
                            }
                        });
                        dialog = taskToppingDialog.setTitleText("请输入推荐时长").setSubtitleText("推荐").setFeeMode(2);
                        break;
                    case R.id.btn_restart_public:
                        // 编辑任务
                        intent = new Intent(getActivity(), NewAddTaskActivity.class);
                        // Request code 1089 makes onActivityResult reload the list when the editor
                        // finishes with RESULT_OK. This path sends intent type 4, while modifyTask
                        // sends 5.
                        intent.putExtra(Constants.TASK_ID_KEY, mAdapter.getItem(position).getId());
                        intent.putExtra(Constants.INTENT_TYPE_KEY, 4);
                        startActivityForResult(intent, 1089);
                        return;
                    case R.id.btn_apply_count:
                        // Batch sub-type 1 opens the batch check screen with only the task id. Any
                        // other sub-type opens the publish detail screen, which also receives
                        // title and amount under plain string keys.
                        if (item.getBatchSubType() == 1) {
                            intent = new Intent(getActivity(), BagBatchCheckActivity.class);
                            intent.putExtra(Constants.TASK_ID_KEY, item.getId());
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), MyPublishDetailActivity.class);
                            intent.putExtra("taskId", item.getId());
                            intent.putExtra("title", item.getTitle());
                            intent.putExtra("money", item.getAmount());
                            startActivity(intent);
                        }
                        return;
                    case R.id.btn_del:
                        dialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                            @Override
                            public void confirmListener() {
                                // 删除
                                if (getPresenter() != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("id", item.getId());
                                    getPresenter().submitCmpAction(params, 7);
                                }
                            }
                        }).setCancelTextId(R.string.cancel).setSureTextId(R.string.sure).setTitleId(R.string.hint).setMessageText("确认要删除该任务吗？").setCancelable(false);
                        break;
                    default:
                        return;
                }
                dialog.show();
            }
        });
    }

    /**
     * Records the total and marks the current page as loaded before showing rows. On the first
     * page, a null or empty record list installs the empty view and then still reaches setNewData.
     * A non-empty first page replaces the data. A later page appends non-null records and returns.
     * A null reply changes nothing.
     */
    @Override
    public void showPublishTask(MyTaskInfo myTask) {
        if (myTask != null) {
            this.totalCount = myTask.getTotal();
            // loadedPage moves only here, after a reply. A load-more request that gets no reply
            // leaves it as it was, so the next load-more asks for the same page again.
            loadedPage = page;
            if (page == Constants.FIRST_PAGE && (myTask.getRecords() == null || myTask.getRecords().size() == 0)) {
                View view = getLayoutInflater().inflate(R.layout.layout_empty_view_pic, null);
                ImageView emptyImage = view.findViewById(R.id.empty_task_record_image);
                emptyImage.setImageResource(R.drawable.icon_task_share);
                TextView content = view.findViewById(R.id.empty_content);
                content.setText("您还没有相关的任务");
                mAdapter.setEmptyView(view);
            } else {
                if (page != Constants.FIRST_PAGE) {
                    if (myTask.getRecords() != null)
                        mAdapter.addData(myTask.getRecords());
                    return;
                }
            }
            // Both first-page branches reach this line, so page one always replaces what was shown
            // before.
            mAdapter.setNewData(myTask.getRecords());
        }
    }

    @Override
    public void setModifyTaskCount(final ModifyTaskCountInfo modifyInfo, final String taskId) {
        if (modifyInfo != null) {
            // A times value of 1 needs a confirmation that shows the extra charge, and only its
            // confirm goes on to requestAddModifyTaskCount. Any other value opens the edit screen directly.
            if (modifyInfo.getTimes() == 1) {
                // 调用修改提示框
                new NoticeDialog(getActivity(), new NoticeDialog.ActionListener() {
                    @Override
                    public void cancelListener() {

                    }

                    @Override
                    public void sureListener() {
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", taskId);
                        // The task id goes in as the id parameter and again as a separate
                        // argument. Cancelling does nothing, so on this path the editor opens only
                        // after this request.
                        getPresenter().requestAddModifyTaskCount(params, taskId);
                    }
                }).setTitleId(R.string.hint).setMessageText("修改任务需要支付" + MoneyFormat.longCentsToYuan(modifyInfo.getAddAmout()) + "元").setSureText("确定").setCancelText("取消").show();
            } else {
                modifyTask(taskId);
            }
        }
    }

    /**
     * Left empty. This screen takes no action on the dynamic records reply.
     */
    @Override
    public void setDynamicList(MangerDynamicRecordsInfo recordsInfo) {

    }

    @Override
    public void setSubList(RejectAndExamineInfo records) {

    }

    @Override
    public void setSuperTask(TaskSuperiorInfo map) {

    }

    @Override
    public void setLogs(List<ModifyTaskInfo> list) {

    }

    /**
     * setModify forwards the same id to loadModifyTaskCount. setModifyTaskCount then either asks
     * for the extra charge or opens the editor.
     */
    @Override
    public void setModify(boolean modify, String id) {
        // Only a true reply continues to loadModifyTaskCount. False is ignored.
        if (modify) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            getPresenter().loadModifyTaskCount(params, id);
        }
    }

    @Override
    public void setOneHourInfo(OneHourInfo oneHour) {

    }

    /**
     * isClick is the number of refreshes already made today, as the message shows. 0 picks the
     * not-yet-refreshed text, and 2 gives the text saying the task was refreshed 2 times.
     * Confirming sends action code 3, and taskUpdateSuccess handles type 3 with a success message
     * before reloading.
     */
    @Override
    public void setRefreshTime(int isClick, final String taskId) {
        String messageText;
        if (isClick == 0) {
            messageText = "今日还未刷新，是否刷新该任务？";
        } else {
            messageText = "今日刷新了" + isClick + "次，是否刷新该任务？";
        }
        // 弹出对话框
        new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                // 刷新
                if (getPresenter() != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("taskId", taskId);
                    getPresenter().submitCmpAction(params, 3);
                }
            }
        }).setCancelTextId(R.string.cancel).setSureTextId(R.string.sure).setTitleId(R.string.hint).setMessageText(messageText).setCancelable(false).show();

    }

    @Override
    public void setConfig(String key, String value) {

    }

    public void upShareSuccess(int orderid) {

    }

    @Override
    public void showPublishDetailTask(TaskCmpCheck cmpCheck) {

    }

    /**
     * Code 602 offers to buy refresh packs. Every other code is treated as a low task-coin balance
     * and offers the recharge screen.
     */
    @Override
    public void goWithdrawMoney(int code) {
        NoticeDialog noticeDialog;
        if (code == 602) {
            noticeDialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    startActivity(new Intent(getActivity(), RefreshBuyActivity.class));
                }
            }).setTitleId(R.string.hint).setMessageText("刷新次数不足，购买刷新包。").setCancelTextId(R.string.cancel).setSureText("去购买");
        } else {
            noticeDialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    startActivity(new Intent(getActivity(), TaskMoneyRechargeActivity.class));
                }
            }).setTitleId(R.string.hint).setMessageText("任务币余额不足，去充值？").setCancelTextId(R.string.cancel).setSureText("去充值");
        }
        noticeDialog.show();

    }

    /**
     * Types 1 and 10 dismiss and clear the dialog that started the request, and type 3 shows a
     * message. Any other type does nothing in the switch. Every type ends by reloading page one.
     */
    @Override
    public void taskUpdateSuccess(int type) {
        switch (type) {
            case 1:
                if (taskAdjustmentDialog != null) {
                    taskAdjustmentDialog.dismiss();
                    taskAdjustmentDialog = null;
                }
                break;
            case 3:
                showMessage("刷新成功");
                break;
            case 10:
                if (taskToppingDialog != null) {
                    taskToppingDialog.dismiss();
                    taskToppingDialog = null;
                }
                break;
        }
        // A reload from page one replaces the whole list through showPublishTask, so rows changed
        // by the action show their new state. loadedPage catches up when that reply arrives.
        this.page = Constants.FIRST_PAGE;
        initData();
    }

    @Override
    public void onHourSuccess(int orderid) {

    }

    @Override
    public void taskDetailError(int businessType, String extStr) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_manger_task;
    }

    /**
     * Load-more stays off while the content does not fill the view, so a short first page cannot
     * trigger it.
     */
    private void setListener() {
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull resets the list to page one and turns load-more on again.
                page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                initData();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More rows exist while the adapter holds fewer items than totalCount. For
                // example, 20 items with a total of 25 requests loadedPage + 1, while 25 of 25
                // finishes with no more data.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    page = loadedPage + 1;
                    initData();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Sends the shared page and status fields, so callers set page first. Version 2 and request
     * type 1 are fixed. showPublishTask reads page again when the reply arrives, so page must not
     * change while a request is pending.
     */
    private void initData() {
        // 我的发布
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("userId", userId);
        params.put("version", 2);
        params.put("status", status);
        getPresenter().loadMyTask(params, 1);
    }


    /**
     * Ends both the refresh and the load-more animation before the base dismiss, whichever request
     * finished. The null check covers calls made before the view is bound.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    /**
     * Opens the task editor with intent type 5 and request code 1089, so onActivityResult treats
     * its result like the restart-public edit.
     */
    private void modifyTask(String taskId) {
        Intent intent = new Intent(getActivity(), NewAddTaskActivity.class);
        intent.putExtra(Constants.TASK_ID_KEY, taskId);
        intent.putExtra(Constants.INTENT_TYPE_KEY, 5);
        startActivityForResult(intent, 1089);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 and 1089 both reload from the first page, and only on RESULT_OK.
        // Cancelled edits leave the list as it is.
        if ((requestCode == 0 || requestCode == 1089) && resultCode == Activity.RESULT_OK) {
            page = Constants.FIRST_PAGE;
            initData();
        }
        // autoRefresh runs the pull-to-refresh listener set in setListener, which also turns
        // load-more back on.
        if (requestCode == SET_REFRESH && resultCode == Activity.RESULT_OK) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Only stores the filter. No request is sent until the next lazyLoad, refresh or reload.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The dialog closes on every reply, even when the order is null. The row at modifyPosition
     * gets the order's expiry time and a flag set to 1, and setData redraws only that row without
     * a reload. A type equal to TYPE_TOP_TIME updates the topping fields. Any other value,
     * including TYPE_RE_TIME, updates the recommend fields.
     */
    @Override
    public void setTopTime(OrderInfo orderInfo, int type) {
        if (taskToppingDialog != null) {
            taskToppingDialog.dismiss();
            taskToppingDialog = null;
        }
        if (orderInfo != null && modifyPosition > -1 && mAdapter != null) {
            // The position is checked against the current item count because the list can be
            // reloaded between the confirm and this reply.
            if (modifyPosition < mAdapter.getItemCount()) {
                MyTask data = mAdapter.getItem(modifyPosition);
                Long topTime = orderInfo.getExpiredTime();
                if (type == TYPE_TOP_TIME) {
                    data.setTopExpired(topTime);
                    data.setToped(1);
                } else {
                    data.setRecommendExpired(topTime);
                    data.setRecommend(1);
                }
                mAdapter.setData(modifyPosition, data);
            }
        }
    }

    /**
     * Reached once the paid modification request has been answered, and it opens the same editor
     * as the free path in setModifyTaskCount.
     */
    @Override
    public void addModifyTaskCount(final String taskId) {
        modifyTask(taskId);
    }

    @NonNull
    @Override
    public TaskManagePresenter createPresenter() {
        return new TaskManagePresenter(this);
    }

    /**
     * Signs the request from a fresh nonce and the config endpoint path, runs it on the io
     * scheduler and handles the reply on the main thread. onNext sets isConfig even when the
     * template is null. It stores the data in the static Constants.cmpConfig, where it is visible
     * beyond this fragment. onError ignores the failure, so isConfig stays false and a later
     * lazyLoad tries again.
     */
    public void setToppingConfig() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.TASK_CMP_CONFIG, nonce);
        ApiBase.getHttpService().cmpConfig(sign, nonce).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<CmpConfig>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {

            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }

            @Override
            public void onNext(ResponseTemplate<CmpConfig> userTemplate) {
                isConfig = true;
                if (userTemplate != null) {
                    Constants.cmpConfig = userTemplate.getData();
                }

            }
        });
    }

    /**
     * Starts the modify chain with checkCanUpdate, passing the id both in params and as a separate
     * argument. The callbacks setModify, setModifyTaskCount and addModifyTaskCount each hand that
     * id to the next step.
     */
    private void dealModifyTask(MyTask task) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", task.getId());
        getPresenter().checkCanUpdate(params, task.getId());
    }
}
