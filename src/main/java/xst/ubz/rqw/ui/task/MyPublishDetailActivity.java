/*
 * Shows one submitted task result so that the task's publisher can review it, with all loading
 * done through TaskManagePresenter, which answers by calling this view's callback methods. Intent
 * extras choose the mode. With the check-success flag set, approved results load through
 * checkSuccess and the review controls are hidden; otherwise checkTaskCmp loads results that still
 * await review. Each TaskCmpCheck that arrives is cached and fills the header, proof images and
 * texts. It also supplies the next and previous submission ids used for paging, and it starts
 * loading the submitter list and, when requested, the task modification logs. A pass goes through
 * a confirmation dialog and submitCmpAction type 4, and a reject opens TaskTurnDownActivity for a
 * result; after either succeeds, the next submission is loaded.
 */
package xst.ubz.rqw.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.task.CheckPics;
import xst.ubz.rqw.info.task.ExamineInfo;
import xst.ubz.rqw.info.task.MangerDynamicRecordsInfo;
import xst.ubz.rqw.info.task.ModifyTaskCountInfo;
import xst.ubz.rqw.info.task.ModifyTaskInfo;
import xst.ubz.rqw.info.task.MyTaskInfo;
import xst.ubz.rqw.info.task.OneHourInfo;
import xst.ubz.rqw.info.task.OrderInfo;
import xst.ubz.rqw.info.task.RejectAndExamineInfo;
import xst.ubz.rqw.info.task.TaskCmpCheck;
import xst.ubz.rqw.info.task.TaskSuperiorInfo;
import xst.ubz.rqw.info.task.UserDetail;
import app.presenter.TaskManagePresenter;
import xst.ubz.rqw.ui.me.MyStoreActivity;
import xst.ubz.rqw.ui.message.ChatActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.DragViewHelper;
import app.util.ImageLoader2;
import app.util.TimeUtil;
import app.view.TaskManageView;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import xst.ubz.rqw.widget.dialog.PreviewPictureDialog;

/**
 * 描述： 查的是提交结果
 */
public class MyPublishDetailActivity extends BaseMVPActivity<TaskManageView, TaskManagePresenter> implements TaskManageView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_audited)
    TextView tvAudited;
    @BindView(R.id.tv_pending_review)
    TextView tvPendingReview;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.recy_ver_pic)
    RecyclerView recyVerPic;
    @BindView(R.id.tv_verify_text)
    TextView tvVerifyText;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_turn_down)
    TextView tvTurnDown;

    /**
     * 是否检查通过的信息
     */
    private boolean isCheckSuccess;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.ll_check_number)
    LinearLayout llCheckNumber;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R.id.ll_reply_content)
    LinearLayout llReplyContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.ll_no_dat_layout)
    LinearLayout llNoDatLayout;
    @BindView(R.id.ll_contact)
    View ll_contact;
    @BindView(R.id.ll_contact_root)
    View ll_contact_root;
    @BindView(R.id.tv_examine)
    TextView tv_examine;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.my_publish_detail_bottom)
    LinearLayout myPublishDetailBottom;
    @BindView(R.id.recy_sub_user)
    RecyclerView recySubUser;
    @BindView(R.id.rcy_reject)
    RecyclerView rcy_reject;
    /**
     * The three list adapters are created in initAdapter, and setSubList, setLogs and the item
     * click handlers all write to or read from them.
     */
    TaskSubListAdapter subListAdapter;
    TaskModifyListAdapter modifyListAdapter;
    TaskRejectListAdapter rejectAdapter;


    /**
     * "-1" marks a missing neighbour; tv_next and tv_up treat "-1" or an empty id as no further
     * submission. Both ids are replaced from each record that showPublishDetailTask receives.
     */
    private String nextId = "-1";
    private String preId = "-1";
    private String taskId;
    /**
     * Only the submission id from the launching intent; later loads pass their ids straight to
     * getData.
     */
    private String taskSubmitId;
    @BindView(R.id.recy_modify)
    RecyclerView recy_modify;
    /**
     * Read with getLongExtra and a default of 0, then forwarded unchanged as the "money" extra to
     * the reject screen.
     */
    private Long amount;
    private String taskTitle;
    private String nextSubmitTime;


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_publish_detail;
    }

    /**
     * Request code for TaskTurnDownActivity; onActivityResult reloads only when this code returns
     * with RESULT_OK.
     */
    public static final int REQUEST_REJECT = 10;
    public static final int STATUS_APPLY = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_REJECT = 3;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.arrow_black);
        tvTitle.setText("我的任务");
        // All of these extras are optional. A missing taskSubmitId makes getData send only taskId,
        // and missing title or money reach the reject screen as null and 0.
        taskId = getIntent().getStringExtra("taskId");
        taskSubmitId = getIntent().getStringExtra("taskSubmitId");
        taskTitle = getIntent().getStringExtra("title");
        amount = getIntent().getLongExtra("money", 0);
        isCheckSuccess = getIntent().getBooleanExtra(Constants.CHECK_SUCCESS_KEY, false);
        // In approved mode the check counter, the pass and reject buttons and the draggable
        // contact view are hidden, so only browsing and navigation remain.
        if (isCheckSuccess) {
            //说明是查审核通过的
            llCheckNumber.setVisibility(View.GONE);
            tvPass.setVisibility(View.GONE);
            tvTurnDown.setVisibility(View.GONE);
            ll_contact.setVisibility(View.GONE);
        }
        // Read here but used only in showPublishDetailTask, where it decides whether the
        // modification logs are requested.
        isShowModifyTask = getIntent().getBooleanExtra("isShow_modify_list", false);
        getData(taskSubmitId);
        tvVerifyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String text = tvVerifyText.getText().toString();
                // The displayed text always starts with the six-character prefix set in
                // showPublishDetailTask, so a length above 6 means there is real content. For
                // example, "文字验证: abc" has length 9 and copies "abc". Returning false reports the
                // long press as not consumed.
                if (!TextUtils.isEmpty(text) && text.length() > 6) {
                    AppHelper.copyToClipboard(text.replace("文字验证: ", ""));
                }
                return false;
            }
        });
        initAdapter();
        // Built after view binding, because it needs ll_contact and its root. It gets its
        // submission and task ids later, from each loaded record in showPublishDetailTask.
        dragViewUtil = new DragViewHelper(this, ll_contact, ll_contact_root);
        dragViewUtil.setDragListener();

    }

    DragViewHelper dragViewUtil;


    /**
     * Builds the request for one submission. taskId is always sent, while taskSubmitId is added
     * only when non-empty. The mode flag then chooses between the approved-result query and the
     * pending-result query.
     */
    private void getData(String submitId) {
        Map<String, Object> param = new HashMap<>();
        param.put("taskId", taskId);
        if (!TextUtils.isEmpty(submitId)) {
            param.put("taskSubmitId", submitId);
        }
        if (isCheckSuccess) {

            getPresenter().checkSuccess(param);
        } else {
            getPresenter().checkTaskCmp(param);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed rejection from REQUEST_REJECT reloads. It moves on to nextId, the
        // neighbour recorded with the submission that was just rejected.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_REJECT) {
                //reject成功
                getData(nextId);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus the drag helper lays the contact view out again,
        // which requires dragViewUtil to exist by then; initAllMembersView creates it.
        if (hasFocus) {
            dragViewUtil.resetLayout();
        }
    }

    /**
     * Cached from the last record so the reject screen can receive it as "user_info"; it is left
     * unchanged when a record has no user detail.
     */
    private UserDetail userInfo;
    /**
     * Last record delivered by the presenter, null until the first one arrives. The pass, reject,
     * chat and user-info clicks all read their ids from it.
     */
    private TaskCmpCheck taskCmpCheck;

    @Override
    public void showPublishDetailTask(TaskCmpCheck taskCmpCheck) {
        // The content layout is shown and the empty layout hidden before the null check, so this
        // also undoes an earlier taskDetailError state.
        llNoDatLayout.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        myPublishDetailBottom.setVisibility(View.VISIBLE);
        if (taskCmpCheck != null) {
            // The submitter list is requested for every record, and the logs only when the
            // launching intent asked for them.
            getSubList(taskCmpCheck.getSubmitId());
            if (isShowModifyTask) {
                getLogs();
            }
            this.taskCmpCheck = taskCmpCheck;
            nextSubmitTime = taskCmpCheck.getNextSubmitTime();
            tvAudited.setText("已审核: " + taskCmpCheck.getCheckedAccount() + "个");
            tvPendingReview.setText("待审核: " + taskCmpCheck.getUnCheckAccout() + "个");
            if (taskCmpCheck.getUserDetailVO() != null) {
                userInfo = taskCmpCheck.getUserDetailVO();
                ImageLoader2.loadImageWithPlaceholder(MyPublishDetailActivity.this, taskCmpCheck.getUserDetailVO().getIco(), ivUserIcon);
                tvUserName.setText(taskCmpCheck.getUserDetailVO().getAlias() + "(ID: " + taskCmpCheck.getUserDetailVO().getUserId() + ")");
            }
            tvSubmitTime.setText("提交时间：" + taskCmpCheck.getSubmitTime());
            tv_apply_time.setText("报名时间：" + TimeUtil.formatTimestamp(taskCmpCheck.getApplyTime(), ""));
            // A new two-column adapter is built for every record, so the pictures of the previous
            // submission are fully replaced.
            recyVerPic.setLayoutManager(new GridLayoutManager(this, 2));
            CheckPicsAdapter picsAdapter = new CheckPicsAdapter(taskCmpCheck.getCheckPics());
            recyVerPic.setAdapter(picsAdapter);
            // The preview listener is attached only when pictures exist. It copies the URLs in
            // adapter order, so the clicked position also indexes the matching image in the
            // preview dialog.
            if (taskCmpCheck.getCheckPics() != null && taskCmpCheck.getCheckPics().size() > 0) {
                ArrayList imageItems = new ArrayList<>();
                for (CheckPics url : picsAdapter.getData()) {
                    imageItems.add(url.getUrl());
                }
                picsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        PreviewPictureDialog dialog = new PreviewPictureDialog(MyPublishDetailActivity.this);
                        dialog.showImages(imageItems, position);
                        dialog.show();
                    }
                });
            }

            // With no apply text the view shows the bare prefix of exactly six characters, which
            // the long-click handler treats as nothing to copy.
            String content = "";
            if (!TextUtils.isEmpty(taskCmpCheck.getApplyText())) {
                content = taskCmpCheck.getApplyText();
            }
            tvVerifyText.setText("文字验证: " + content);
            // The reply block is shown only for a non-empty reply and is otherwise hidden
            // explicitly, so no reply from an earlier record stays visible.
            if (!TextUtils.isEmpty(taskCmpCheck.getReplyText())) {
                llReplyContent.setVisibility(View.VISIBLE);
                tvReplyContent.setText("回复内容：" + taskCmpCheck.getReplyText());
            } else {
                llReplyContent.setVisibility(View.GONE);
            }
            // These neighbour ids drive tv_next and tv_up and the automatic advance after a pass
            // or reject.
            nextId = taskCmpCheck.getNextId();
            preId = taskCmpCheck.getPreId();
            dragViewUtil.setSubId(taskCmpCheck.getSubmitId());
            dragViewUtil.setTaskId(taskCmpCheck.getTaskId());
            // The examine text appears only in approved mode; pending results always hide it.
            if (isCheckSuccess && !TextUtils.isEmpty(taskCmpCheck.getExamineText())) {
                tv_examine.setText(taskCmpCheck.getExamineText());
                tv_examine.setVisibility(View.VISIBLE);
            } else {
                tv_examine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void taskUpdateSuccess(int type) {
        switch (type) {
            // Type 4 matches the submitCmpAction(param, 4) call in the pass confirmation. After a
            // pass, the next submission is loaded straight away.
            case 4:
                //审核成功
                showMessage("审核成功");
                getData(nextId);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public TaskManagePresenter createPresenter() {
        return new TaskManagePresenter(this);
    }

    @Override
    public void showPublishTask(MyTaskInfo myTaskInfo) {

    }

    /**
     * Only status 500 is handled. It hides the content and bottom bar and shows the server message
     * in the empty layout, while other statuses leave the screen as it was.
     */
    @Override
    public void taskDetailError(int status, String data) {
        if (status == 500) {
            llContent.setVisibility(View.GONE);
            myPublishDetailBottom.setVisibility(View.GONE);
            llNoDatLayout.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.mipmap.no_data_image);
            tvEmptyTip.setText(data);
        }
    }

    boolean isShowModifyTask = false;

    /**
     * Skipped for an empty submission id. "all" is always 1.
     */
    private void getSubList(String submitId) {
        if (!TextUtils.isEmpty(submitId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("submitId", submitId);
            params.put("all", 1);
            getPresenter().loadSubList(params);
        }
    }

    /**
     * The task id is sent under the key "id".
     */
    private void getLogs() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        getPresenter().loadUpdateLogs(params);
    }

    /**
     * Sets up the submitter list, the modification log list and the rejection log list, each a
     * vertical list whose item clicks open a different screen.
     */
    private void initAdapter() {
        recySubUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        subListAdapter = new TaskSubListAdapter();
        recySubUser.setAdapter(subListAdapter);
        subListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ExamineInfo item = subListAdapter.getItem(position);
                if (item != null) {

                    Intent intent = null;
                    // Status 2 reopens this activity in approved mode for that submission, status
                    // 1 opens a consultation chat, and status 3 opens OrderTaskDetailActivity as
                    // "look_detail". Any other status does nothing. The nested approved-mode
                    // screen gets no title or money extras.
                    int status = item.getStatus();
                    if (status == 2) {
                        intent = new Intent(MyPublishDetailActivity.this, MyPublishDetailActivity.class);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("taskSubmitId", item.getId());
                        intent.putExtra(Constants.CHECK_SUCCESS_KEY, true);
                    } else if (status == 1) {
                        intent = new Intent(MyPublishDetailActivity.this, ChatActivity.class);
                        SessionList sessionList = new SessionList();
                        sessionList.setSessionType(ChatActivity.CHAT_SESSION_TYPE_CONSULTATION);
                        sessionList.setTaskId(taskId);
                        sessionList.setSubId(item.getId());
                        intent.putExtra("data", sessionList);
                    } else if (status == 3) {
                        intent = new Intent(MyPublishDetailActivity.this, OrderTaskDetailActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, taskId);
                        intent.putExtra(Constants.SUBMIT_ID_KEY, item.getId());
                        intent.putExtra(Constants.INTENT_TYPE_KEY, "look_detail");
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
        recy_modify.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        modifyListAdapter = new TaskModifyListAdapter();
        recy_modify.setAdapter(modifyListAdapter);
        modifyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ModifyTaskInfo item = modifyListAdapter.getItem(position);
                if (item != null) {
                    // Each log entry opens NewTaskDetailActivity in history mode, with the log
                    // entry's own id passed as the task id.
                    Intent intent = new Intent(MyPublishDetailActivity.this, NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, item.getId());
                    intent.putExtra("isLookHis", true);
                    startActivity(intent);
                }

            }
        });

        rcy_reject.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rejectAdapter = new TaskRejectListAdapter();
        rcy_reject.setAdapter(rejectAdapter);
        rejectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped rejection log item is passed whole as the "data" extra.
                Intent intent = new Intent(MyPublishDetailActivity.this, RejectDetailActivity.class);
                intent.putExtra("data", rejectAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }


    @Override
    public void setLogs(List<ModifyTaskInfo> data) {
        modifyListAdapter.setNewData(data);
    }

    @Override
    public void setSubList(RejectAndExamineInfo rejectAndExamineInfo) {
        if (rejectAndExamineInfo == null) return;
        subListAdapter.setNewData(rejectAndExamineInfo.getDetails() != null ? rejectAndExamineInfo.getDetails().getRecords() : null);
        rejectAdapter.setNewData(rejectAndExamineInfo.getRejectLogs());
    }

    /**
     * This and the following TaskManageView callbacks have no use on this screen and are left
     * empty.
     */
    @Override
    public void setConfig(String alipayCurrent, String wxCurrent) {

    }

    @Override
    public void setSuperTask(TaskSuperiorInfo taskSuperiorInfo) {

    }

    @Override
    public void setTopTime(OrderInfo topTimeInfo, int type) {

    }

    @Override
    public void goWithdrawMoney(int refreshAlipayInterval) {

    }

    @Override
    public void setDynamicList(MangerDynamicRecordsInfo data) {

    }

    @Override
    public void setModify(boolean needModify, String modifyMessage) {

    }

    @Override
    public void setModifyTaskCount(ModifyTaskCountInfo modifyTaskCountInfo, String type) {

    }

    @Override
    public void onHourSuccess(int type) {

    }

    @Override
    public void setOneHourInfo(OneHourInfo oneHourInfo) {

    }

    public void upShareSuccess(int what) {

    }

    @Override
    public void addModifyTaskCount(String data) {

    }

    @Override
    public void setRefreshTime(int refreshTime, String endTime) {

    }


    /**
     * Cases that set intent are launched by the shared startActivity at the end. Reject returns
     * early because it needs startActivityForResult. ll_right is bound here but falls through to
     * default.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_pass, R.id.tv_turn_down, R.id.tv_next, R.id.tv_up, R.id.tv_right
            , R.id.ll_user_info})
    public void toClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_pass:
                //通过
                if (!AppHelper.isClickIntervalPassed()) {
                    return;
                }
                NoticeDialog dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        // The pass is sent only once a record with a task id has loaded. Type 4 is
                        // what taskUpdateSuccess matches to report success and advance.
                        if (getPresenter() == null) return;
                        if (taskCmpCheck != null && !TextUtils.isEmpty(taskCmpCheck.getTaskId())) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("pass", 1);
                            param.put("submitId", taskCmpCheck.getSubmitId());
                            getPresenter().submitCmpAction(param, 4);
                        }
                    }
                });
                dialog.setTitleId(R.string.pass_finish_task);
                dialog.setCancelTextId(R.string.app_cancel);
                dialog.setSureTextId(R.string.app_sure);
                dialog.setMessageId(R.string.pass_finish_task_tip);
                dialog.show();
                break;
            case R.id.tv_turn_down:
                //驳回
                if (!AppHelper.isClickIntervalPassed()) {
                    return;
                }
                if (taskCmpCheck == null) {
                    return;
                }
                intent = new Intent(MyPublishDetailActivity.this, TaskTurnDownActivity.class);
                if (userInfo != null) {
                    intent.putExtra("user_info", userInfo);
                }
                // Reads the record cached by showPublishDetailTask; before a record has loaded the
                // button does nothing.
                intent.putExtra("submitId", taskCmpCheck.getSubmitId());
                intent.putExtra("title", taskTitle);
                intent.putExtra("money", amount);
                intent.putExtra("time", taskCmpCheck.getSubmitTime());
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivityForResult(intent, REQUEST_REJECT);
                return;
            case R.id.tv_next:
                // Paging reloads the whole screen for the neighbour submission and refuses when
                // the id is empty or the "-1" sentinel.
                if (TextUtils.isEmpty(nextId) || "-1".equals(nextId)) {
                    showMessage("没有下一个任务");
                    return;
                }
                getData(nextId);
                break;
            case R.id.tv_up:
                if (TextUtils.isEmpty(preId) || "-1".equals(preId)) {
                    showMessage("没有上一个任务");
                    return;
                }
                getData(preId);
                break;
            case R.id.tv_right:
                // Opens a chat of session type 3 for this submission, with the submitter's user id
                // as the complaint id; nothing opens before a record with user detail has loaded.
                if (taskCmpCheck != null && taskCmpCheck.getUserDetailVO() != null) {
                    intent = new Intent(this, ChatActivity.class);
                    SessionList list = new SessionList();
                    list.setSessionType(3);
                    list.setTaskId(taskCmpCheck.getTaskId());
                    list.setSubId(taskCmpCheck.getSubmitId());
                    list.setComplaintId(taskCmpCheck.getUserDetailVO().getUserId());
                    intent.putExtra("data", list);
                }
                break;
            case R.id.ll_user_info:
                if (taskCmpCheck != null && taskCmpCheck.getUserDetailVO() != null) {
                    // The store screen receives the user's getId value, which is a different field
                    // from the getUserId shown next to the name.
                    intent = new Intent(this, MyStoreActivity.class);
                    intent.putExtra(Constants.USER_NAME_KEY, taskCmpCheck.getUserDetailVO().getAlias());
                    intent.putExtra(Constants.USER_ID_EXTRA_KEY, taskCmpCheck.getUserDetailVO().getId());
                }
                break;
            default:
                break;
        }
        // Launches whichever screen the branch above prepared; a null intent means the click had
        // nothing to open.
        if (intent != null) {
            startActivity(intent);
        }
    }


}
