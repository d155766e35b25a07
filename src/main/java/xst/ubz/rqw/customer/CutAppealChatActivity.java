/*
 * Runs the chat screen for one support session. It reads a SessionList from the intent and shows
 * or hides controls by session type and by whether AppHelper reports a customer-service user. It
 * then sends an empty text message, and the result of that send fills the list and supplies the
 * session id. A Handler loop asks for messages newer than the last list item every four seconds,
 * and pull-to-refresh asks for older ones before lastMsgId. Results come back through the
 * MessageView methods, get their item types from dealMsgData, and enter ChatAdapter, after which a
 * locally built tip or auto-answer item is inserted at tipPosition. Picked images and videos are
 * uploaded to OSS and sent as URL messages, and staff can step through a loaded session list and
 * accept, reject or close the current session through completeSession.
 */
package xst.ubz.rqw.customer;

import com.luck.picture.lib.config.PictureConfig;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.ImageItem;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.message.AppealMemberInfo;
import xst.ubz.rqw.info.message.MessageAnswerInfo;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import xst.ubz.rqw.info.message.SessionChatInfo;
import xst.ubz.rqw.info.task.CheckPics;
import app.model.task.TaskTimeModel;
import app.presenter.MessagePresenter;
import xst.ubz.rqw.ui.me.MyStoreActivity;
import xst.ubz.rqw.ui.message.AppealMemberActivity;
import xst.ubz.rqw.ui.message.ChatAdapter;
import xst.ubz.rqw.ui.message.ChatMessageModelActivity;
import xst.ubz.rqw.ui.message.ChatMsgAppealModelActivity;
import xst.ubz.rqw.ui.report.UserReportActivity;
import xst.ubz.rqw.ui.task.MyPublishDetailActivity;
import xst.ubz.rqw.ui.task.OrderTaskDetailActivity;
import xst.ubz.rqw.ui.task.UserOrderHistoryActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;
import app.util.ImageEngineProvider;
import app.util.ImageLoader2;
import app.util.MediaUtil;
import app.util.OssFileUploader;
import app.util.OssImageUploader;
import app.util.TimeUtil;
import app.view.MessageView;
import xst.ubz.rqw.widget.dialog.AppealCommitDialog;
import xst.ubz.rqw.widget.dialog.BaseDialog;
import xst.ubz.rqw.widget.dialog.BottomDialog;
import xst.ubz.rqw.widget.dialog.CommonWordDialog;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * The overridden MessageView methods below are where loaded sessions, members, words and messages
 * arrive; each stores its result in the fields here or pushes it into chatAdapter.
 */
public class CutAppealChatActivity extends BaseMVPActivity<MessageView, MessagePresenter> implements MessageView {

    @BindView(R.id.recy_view)
    RecyclerView recy_view;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_text)
    EditText etText;

    /**
     * Countdown label, made visible by the first tick of dealTime and rewritten about once a
     * second until the deadline passes.
     */
    @BindView(R.id.tv_title_time)
    TextView tv_title_time;

    /**
     * Pass-rate label filled by setFeeTask, which is requested from toSend once per task id in
     * type 1 sessions.
     */
    @BindView(R.id.tv_title_two)
    TextView tv_title_two;

    /**
     * Next and previous buttons (btn_next, btn_up) are shown only to staff and move
     * sessionPosition through sessionList.
     */
    @BindView(R.id.btn_next)
    View btn_next;

    @BindView(R.id.btn_common_word)
    TextView btn_common_word;

    @BindView(R.id.btn_up)
    View btn_up;

    @BindView(R.id.tv_reject)
    TextView tv_reject;

    @BindView(R.id.chat_bottom)
    View chat_bottom;

    @BindView(R.id.tv_revoke)
    TextView tv_revoke;

    @BindView(R.id.tv_check_detail)
    TextView tv_check_detail;

    @BindView(R.id.btn_report)
    View btn_report;

    @BindView(R.id.btn_history)
    TextView btn_history;

    /**
     * Label and action depend on role and type: type 5 non-staff users get a fixed label here, and
     * type 1 users get one chosen by userType in showCancelBtn.
     */
    @BindView(R.id.tv_message_model)
    TextView tvMessageModel;

    @BindView(R.id.tv_deal)
    TextView tv_deal;

    @BindView(R.id.tv_pass)
    TextView tv_pass;

    @BindView(R.id.tv_task)
    TextView tv_task;

    @BindView(R.id.tv_appeal)
    View tv_appeal;

    @BindView(R.id.btn_appeal_pass)
    View btn_appeal_pass;

    /**
     * Session type codes compared against sessionType and getSessionType(); types 1 and 5 are used
     * as bare literals in the code below.
     */
    public static int TYPE_COMPLAINT = 3;//投诉
    public static int TYPE_APPEAL = 4;
    public static int TYPE_REPORT = 6;//举报
    public static int TYPE_FEEDBACK=7;


    private ChatAdapter chatAdapter;
    /**
     * Stays null unless the intent carries a "data" extra. toSend returns at once while it is
     * null, so without that extra no message is sent and the list stays empty.
     */
    SessionList currentSession = null;
    /**
     * Adapter index where the tip or auto-answer item is inserted. -1 means not yet known; addTip
     * turns it into the list end, while addAutoAnswer skips insertion.
     */
    int tipPosition = -1;
    /**
     * Set by the first real resolution in getTipPosition so later calls keep the same index.
     */
    boolean tipPositionResolved;
    /**
     * Guards updateRead so markRead is sent once per session; it is cleared when switching
     * sessions and in dealOption.
     */
    private boolean readMarked;
    /**
     * The first onResume must not call autoGetMsg, because initAllMembersView already started that
     * self-rescheduling loop and a second chain would double the polling.
     */
    private boolean resumed;//第一次不获取消息


    /**
     * Id of the newest message, used as the anchor for polling. A polling result is applied only
     * if the floorId it was requested with still equals this field.
     */
    String floorId;
    /**
     * Id of the first (oldest) message of the last send result or older-page load; pull-to-refresh
     * passes it as topMsgId to fetch what came before it.
     */
    private String lastMsgId;
    /**
     * Message id after which the auto-answer item goes. When empty, getTipPosition takes the id of
     * the last item at that moment.
     */
    String tipFloorId;

    /**
     * Tip shown by addTip, built by dealTipWord from loaded labels; addTip falls back to
     * R.string.tip_msg while it is empty.
     */
    private String tipText = "";


    int sessionPage = 1;
    /**
     * Starts at 1 and is replaced by the current user's member entry in showCancelBtn; it picks
     * the revoke, pass and appeal buttons and the reason wording.
     */
    int userType = 1;
    /**
     * Sent as taskNo when staff load the type 1 session list in getSession.
     */
    String taskNo;
    /**
     * Taken from the intent first, then overwritten by the passed session's own type. toSend,
     * getTipWord and dealCommonWord read this field, not currentSession.
     */
    int sessionType;
    /**
     * Sent as "id" to loadUserTsList when the session type is not 1.
     */
    String sourceId;
    boolean isManager;
    /**
     * Cached after the first load so later taps on the common-words button open the dialog without
     * another request.
     */
    private List<TaskTimeModel> commonWords;
    private List<MessageAnswerInfo> autoAnswers;
    private String currentUserId;//当前用户id
    /**
     * Remembers the task whose fee was last requested, so loadFeeByTaskId runs once per distinct
     * task id.
     */
    String lastTaskId = "";

    List<SessionList> sessionList;
    /**
     * Index of currentSession within sessionList; it starts from the "session_position" extra and
     * is changed by dealOtherData and setMessageList.
     */
    int sessionPosition = -1;

    /**
     * All work runs through posted Runnables: polling, the countdown, getFloodData and the delayed
     * resend in dealOption. handleMessage adds nothing, and onPause and onDestroy drop every
     * pending Runnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    AppealMemberInfo appealMember;
    List<AppealMemberInfo> memberList;
    String createTime;
    /**
     * Countdown deadline, createTime plus 24 hours in epoch milliseconds; it stays 0 until
     * dealTime parses createTime.
     */
    long createTimeMillis;

    @NonNull
    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_cut_chat;
    }


    /**
     * Reads the intent, sets control visibility, builds the adapter, then starts the tip request,
     * the first send, the staff session-list load and the polling loop, in that order.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(0x442);

        ivLeft.setImageResource(R.drawable.ic_arrow_back2);
        // Staff status drives the navigation, handle and reject buttons, the common-words button
        // and the session-list load.
        isManager = AppHelper.isCustomerUser();
        Intent intent = getIntent();
        // This intent type is only a fallback; when a SessionList is passed its own type replaces
        // it a few lines below.
        sessionType = intent.getIntExtra(Constants.INTENT_TYPE_KEY, 0);
        taskNo = intent.getStringExtra(Constants.TASK_NO_KEY);
        createTime = intent.getStringExtra("createTime");
        sourceId = intent.getStringExtra(Constants.USER_ID_EXTRA_KEY);

        // The "data" extra must be a SessionList, or the cast throws ClassCastException.
        Serializable data = intent.getSerializableExtra("data");
        if (data != null) {
            SessionList info = (SessionList) data;
            this.currentSession = info;

            sessionType = info.getSessionType();

            if (!TextUtils.isEmpty(currentSession.getSessionTitle())) {
                tvTitle.setText(currentSession.getSessionTitle());
            }


            // The task-detail link appears for types 1, 3, 6 and 4; the add-media icon below also
            // covers type 7.
            if (sessionType == 1 || sessionType == TYPE_COMPLAINT
                    || sessionType == TYPE_REPORT || sessionType == TYPE_APPEAL)
                tv_task.setVisibility(View.VISIBLE);

            if (currentSession.getSessionType() == 1 || currentSession.getSessionType() == TYPE_COMPLAINT
            || currentSession.getSessionType() == TYPE_REPORT || currentSession.getSessionType() == TYPE_APPEAL
                    ||currentSession.getSessionType() == TYPE_FEEDBACK) {
                iv_right.setImageResource(R.drawable.ic_add_appearl);

            }

            if (isManager) {
                btn_next.setVisibility(View.VISIBLE);
                btn_up.setVisibility(View.VISIBLE);

                tv_reject.setVisibility(View.VISIBLE);
                tv_deal.setVisibility(View.VISIBLE);

            }


            if (currentSession.getSessionType() == TYPE_REPORT && isManager) {
                tv_check_detail.setVisibility(View.VISIBLE);
            }

            // Complaint sessions hide the bottom bar.
            if (sessionType == TYPE_COMPLAINT) {
                chat_bottom.setVisibility(View.GONE);
            }

            if(sessionType==TYPE_FEEDBACK||sessionType==TYPE_APPEAL)
            {
                btn_report.setVisibility(View.VISIBLE);
            }


            if (!isManager && sessionType == 5) {
                tvMessageModel.setVisibility(View.VISIBLE);
                tvMessageModel.setText("人工客服");
            }

            // Only type 1 sessions get the order-history button, which needs a subId, and the
            // 24-hour countdown.
            if (sessionType == 1) {
                if (!TextUtils.isEmpty(currentSession.getSubId()))
                    btn_history.setVisibility(View.VISIBLE);

                dealTime();

            }

        }


        // Read outside the data branch, so it defaults to 0 even when no session was passed.
        sessionPosition = intent.getIntExtra("session_position", 0);
        sessionPage = intent.getIntExtra("session_page", 1);


        // The adapter must exist before toSend, because the send result and every later load write
        // into chatAdapter.
        initAdapter();
        setListener();


        currentUserId = String.valueOf(AppHelper.getUserId());


        // Tip words are requested before the first send. If they have not arrived when addTip
        // runs, the default string resource is shown instead.
        getTipWord();

        // An empty text send; successForSendMsg then replaces the list with the returned messages
        // and stores the returned session id on currentSession.
        toSend(1, "", "");

        if (isManager) {
            btn_common_word.setVisibility(View.VISIBLE);
            // false is passed through as the presenter's isTip flag, so this startup load only
            // fills sessionList rather than jumping to a session.
            getSession(false);
        }


        autoGetMsg();

    }

    /**
     * Finds the member whose user id equals the current user number and keeps its userType; if
     * none matches, the previous value (1 at first) stays. Example: userType 2 in a type 1 session
     * shows btn_appeal_pass and labels tvMessageModel with the reject wording. This method only
     * makes views visible and never hides them again.
     */
    private void showCancelBtn(List<AppealMemberInfo> memberInfoList) {
        if (memberInfoList == null)
            return;
        for (AppealMemberInfo memberInfo : memberInfoList) {
            if (AppHelper.getUserNo().equals(memberInfo.getUserId())) {
                this.userType = memberInfo.getUserType();
                this.appealMember = memberInfo;
                break;
            }
        }


        if (userType == 1 && sessionType == 1)
            tv_revoke.setVisibility(View.VISIBLE);

        if (userType == 2 && sessionType == TYPE_COMPLAINT)
            tv_revoke.setVisibility(View.VISIBLE);

        if (userType == 2 && sessionType == 1) {
            btn_appeal_pass.setVisibility(View.VISIBLE);
        }

        if (userType == 1 && sessionType ==TYPE_COMPLAINT) {
            tv_appeal.setVisibility(View.VISIBLE);
        }


        if (!isManager && sessionType == 1) {
            tvMessageModel.setVisibility(View.VISIBLE);
            tvMessageModel.setText(userType == 2 ? "添加驳回理由" : "添加申诉理由");
        }


    }

    /**
     * Pull-to-refresh asks for messages older than lastMsgId. The result reaches
     * successForSessionMsgList with isTip true and is put in front of the list; dismiss() below
     * stops the refresh animation.
     */
    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Map<String, Object> params = new HashMap<>();
                params.put("userId", currentUserId);
                if (currentSession != null && !TextUtils.isEmpty(currentSession.getId()))
                    params.put("sessionId", currentSession.getId());
                params.put("topMsgId", lastMsgId);
                getPresenter().loadSessionMessages(params, true, lastMsgId);


            }
        });


    }


    /**
     * The adapter starts with null data and is filled by successForSendMsg.
     */
    private void initAdapter() {
        recy_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        chatAdapter = new ChatAdapter(null);
        recy_view.setAdapter(chatAdapter);

        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a child view of a message opens the sender's store page only after
                // requireLogin succeeds. Both the name and the id extras carry the sender id.
                if (AppHelper.requireLogin(CutAppealChatActivity.this)) {


                    Intent intent = new Intent(CutAppealChatActivity.this, MyStoreActivity.class);
                    intent.putExtra(Constants.USER_NAME_KEY, chatAdapter.getItem(position).getSenderId());
                    intent.putExtra(Constants.USER_ID_EXTRA_KEY, chatAdapter.getItem(position).getSenderId());
                    startActivity(intent);


                }
            }
        });


        // Tapping an auto answer sends its title as a text message with the answer id as
        // questionId, which also makes toSend call getFloodData.
        chatAdapter.setListener(new ChatAdapter.AutoAnswerListener() {
            @Override
            public void sendAnswer(MessageAnswerInfo messageAnswerInfo) {
                toSend(1, messageAnswerInfo.getTitle(), messageAnswerInfo.getId());
            }
        });
    }


    /**
     * One handler for all bound clicks. Cases that build a NoticeDialog break out to the shared
     * non-cancelable show at the end, while cases that return skip it.
     */
    @OnClick({R.id.ll_back, R.id.tv_send, R.id.iv_right_layout, R.id.tv_pass, R.id.tv_task
            , R.id.ll_member, R.id.tv_revoke, R.id.tv_check_detail, R.id.btn_common_word, R.id.btn_up, R.id.btn_next
            , R.id.tv_appeal, R.id.btn_appeal_pass, R.id.btn_report, R.id.tv_message_model, R.id.tv_deal
            , R.id.tv_reject, R.id.btn_history})
    public void toClick(View view) {
        BaseDialog dialog = null;
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_history: {
                if (currentSession != null && !TextUtils.isEmpty(currentSession.getSubId())) {
                    intent = new Intent(this, UserOrderHistoryActivity.class);
                    intent.putExtra(Constants.SUBMIT_ID_KEY, currentSession.getSubId());
                    startActivity(intent);
                }
                break;
            }

            case R.id.ll_back: {
                AppHelper.hideKeyboard(CutAppealChatActivity.this, etText);
                finish();
                break;
            }
            case R.id.tv_send: {
                // Blank input is refused with a toast before anything is sent.
                if (TextUtils.isEmpty(etText.getText().toString())) {
                    showMessage("请输发送内容");
                    return;
                }
                // With more than 9 items, the stored tip index is moved one place earlier. This
                // index is reused when the send result reloads the list and addTip inserts again.
                if (chatAdapter.getItemCount() > 9 && tipPosition > 0)
                    tipPosition--;
                toSend(1, etText.getText().toString(), "");
                break;
            }
            case R.id.ll_member: {
                if (currentSession != null) {
                    intent = new Intent(this, AppealMemberActivity.class);
                    intent.putExtra("sessionId", currentSession.getId());
                    startActivity(intent);
                }
                break;
            }
            case R.id.tv_task: {
                if (currentSession != null) {
                    if (currentSession.getSessionType() == 1 || currentSession.getSessionType() == TYPE_COMPLAINT) {
                        intent = new Intent(this, OrderTaskDetailActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, currentSession.getTaskId());
                        intent.putExtra(Constants.SUBMIT_ID_KEY, currentSession.getSubId());
                        intent.putExtra(Constants.INTENT_TYPE_KEY, "look_detail");
                        intent.putExtra("isAppeal", true);
                        startActivity(intent);
                    } else {
                        intent = new Intent(CutAppealChatActivity.this, NewTaskDetailActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, currentSession.getTaskId());
                        startActivity(intent);
                    }

                }
                break;
            }

            // Type 1 sessions get a sheet with video (first item, after the storage permission is
            // granted) or up to 9 images; any other type opens the picker for a single image.
            // Results come back in onActivityResult.
            case R.id.iv_right_layout: {

                if (currentSession.getSessionType() == 1) {
                    BottomDialog tipDialog = new BottomDialog(this, new BottomDialog.BottomDialogItemListener() {
                        @Override
                        public void sureItem(int position) {
                            switch (position) {
                                case 0:
                                    new RxPermissions(CutAppealChatActivity.this)
                                            .request("android.permission.WRITE_EXTERNAL_STORAGE")
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) {
                                                    if (aBoolean) {
                                                        upLoadVideo();
                                                    }
                                                }
                                            });
                                    break;
                                case 1:
                                    ImageLoader2.openPicker(CutAppealChatActivity.this, 9);
                                    break;

                            }
                        }
                    });
                    tipDialog.setFirstItemText("选择视频");
                    tipDialog.setSecondItemText("选择图片");
                    tipDialog.setCancelItemText("取消");
                    tipDialog.show();
                    return;
                }

                ImageLoader2.openPicker(CutAppealChatActivity.this, 1);

                break;
            }

            // Whatever result code the dialog reports goes straight into appealTip, so its wording
            // and the status sent follow that code.
            case R.id.tv_pass: {
                AppealCommitDialog appealCommitDialog = new AppealCommitDialog(this);
                appealCommitDialog.setSessionType(currentSession.getSessionType());
                appealCommitDialog.setDealResultListener(new AppealCommitDialog.DealResultListener() {
                    @Override
                    public void dealResult(int result) {
                        appealTip(result);

                    }
                });
                appealCommitDialog.show();


                break;
            }
            // Quick staff actions: tv_deal is appealTip(1) and tv_reject is appealTip(2).
            case R.id.tv_deal: {
                appealTip(1);
                break;
            }
            case R.id.tv_reject: {
                appealTip(2);
                break;
            }
            //常用语
            case R.id.btn_common_word: {
                dealCommonWord();
                break;
            }
            // btn_up moves to the previous entry of sessionList and btn_next to the next.
            case R.id.btn_up: {
                dealOtherData(false);
                break;
            }
            case R.id.btn_next: {
                dealOtherData(true);
                break;
            }
            //撤销申述、投诉
            case R.id.tv_revoke: {
                if (currentSession == null)
                    return;
                String tip = "确认撤销申述？";
                if (currentSession.getSessionType() == TYPE_COMPLAINT) {
                    tip = "确认撤销投诉？";
                }
                dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (currentSession != null && !TextUtils.isEmpty(currentSession.getId())) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("sessionId", currentSession.getId());
                            map.put("status", 3);
                            getPresenter().completeSession(map, 5);
                        }


                    }
                }).setCancelTextId(R.string.take_good_look).setSureTextId(R.string.studied)
                        .hideTitle()
                        .setMessageText(tip);
                break;
            }
            // Passing sends status 1 with addCount 0 and completion type 1.
            case R.id.btn_appeal_pass: {
                dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("sessionId", currentSession.getId());
                        map.put("status", 1);
                        map.put("addCount", 0);
                        getPresenter().completeSession(map, 1);
                    }
                }).setCancelTextId(R.string.take_good_look).setSureTextId(R.string.studied)
                        .hideTitle()
                        .setMessageText("确定通过该申诉，并发放佣金！");


                break;
            }
            case R.id.tv_check_detail: {
                if (currentSession == null)
                    return;
                intent = new Intent(this, MyPublishDetailActivity.class);
                intent.putExtra("taskId", currentSession.getTaskId());
                intent.putExtra(Constants.CHECK_SUCCESS_KEY, true);
                startActivity(intent);
                break;
            }
            // Opens a fresh type 1 session for the same task and submission, with no session id
            // yet, in a new instance of this screen, and closes this one.
            case R.id.tv_appeal: {
                if (currentSession != null) {
                    SessionList info = new SessionList();
                    info.setSessionType(1);
                    info.setSubId(currentSession.getSubId());
                    info.setTaskId(currentSession.getTaskId());
                    Intent intentAppeal = new Intent(CutAppealChatActivity.this, CutAppealChatActivity.class);
                    intentAppeal.putExtra("data", info);
                    startActivity(intentAppeal);
                    finish();
                }

                break;
            }
            case R.id.btn_report: {
                dealReport();
                break;
            }


            // Type 5 opens the consultation template screen. Type 1 opens the reason template
            // screen, whose title and userType extra follow userType. Any other type does nothing.
            case R.id.tv_message_model: {
                if (sessionType == 5 && currentSession != null) {
                    intent = new Intent(this, ChatMessageModelActivity.class);
                    intent.putExtra("title", "客服咨询");
                    intent.putExtra("sessionId", currentSession.getId());
                    intent.putExtra(Constants.INTENT_TYPE_KEY, sessionType);
                    startActivity(intent);
                    return;
                }

                if (sessionType != 1)
                    return;
                intent = new Intent(this, ChatMsgAppealModelActivity.class);
                intent.putExtra("title", userType == 1 ? "添加申诉理由" : "添加驳回理由");
                intent.putExtra("userType", userType);
                intent.putExtra("sessionId", currentSession.getId());
                intent.putExtra(Constants.INTENT_TYPE_KEY, sessionType);
                startActivity(intent);
                break;
            }

        }

        if (dialog != null)
            dialog.setCancelable(false).show();
    }

    /**
     * Reports the first member who is not the current user and whose userType is not 3. Nothing
     * happens if the member list is empty or no member qualifies; the member's id and user id go
     * out as separate extras.
     */
    private void dealReport() {
        if (memberList == null || memberList.size() <= 0)
            return;
        String userNo = AppHelper.getUserNo();
        AppealMemberInfo appealMemberInfo = null;
        for (AppealMemberInfo appealMember : memberList) {
            if (!userNo.equals(appealMember.getUserId()) && (appealMember.getUserType() != 3)) {
                appealMemberInfo = appealMember;
                break;
            }
        }

        if (appealMemberInfo != null) {
            Intent intent = new Intent(this, UserReportActivity.class);
            intent.putExtra(Constants.USER_ID_EXTRA_KEY, appealMemberInfo.getId());
            intent.putExtra(Constants.INTENT_TYPE_KEY, 2);
            intent.putExtra("user_no", appealMemberInfo.getUserId());
            intent.putExtra("sessionId", currentSession.getId());
            startActivity(intent);


        }
    }

    /**
     * Uses the cached list when present. Otherwise it maps the session type to a typeId and loads
     * the words: type 3 gives 20001, types 4 and 7 give 20002, type 5 gives 20003, and type 1
     * gives 20005. Any other type, such as 6, is loaded with -1 and no parameters. Results return
     * through setCommonWords with isTip false.
     */
    private void dealCommonWord() {
        if (commonWords != null && commonWords.size() > 0) {
            showCommonWord();
        } else {
            int typeId;
            if (sessionType == TYPE_COMPLAINT) {
                typeId = 20001;
            } else if (sessionType == TYPE_APPEAL || sessionType == TYPE_FEEDBACK) {
                typeId = 20002;
            } else if (sessionType == 5) {
                typeId = 20003;
            } else if (sessionType != 1) {
                getPresenter().loadCommonWords(-1, null, false);
                return;
            } else {
                typeId = 20005;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("typeId", typeId);
            getPresenter().loadCommonWords(sessionType, map, false);
        }
    }

    /**
     * Types 1 and 3 use the accept wording, and all others the reject wording, adjusted for report
     * and complaint sessions. Type 3 sends status 1 and type 4 sends status 2, both with addCount
     * 0. Any other type is sent as the status itself. The type is also passed on to
     * completeSession.
     */
    private void appealTip(final int type) {
        String tip = "确认驳回该申诉吗？";
        if (type == 1 || type == 3) {
            tip = "确认受理该申诉吗？";
        }

        if (currentSession.getSessionType() == TYPE_REPORT) {
            tip = type == 1 || type == 3 ? "确认受理该举报吗？" : "确认驳回该举报吗？";
        } else if (currentSession.getSessionType() == TYPE_COMPLAINT) {
            tip = type == 1 || type == 3 ? "确认受理该投诉吗？" : "确认驳回该投诉吗？";
        }

        BaseDialog dialog = new NoticeDialog(CutAppealChatActivity.this, new NoticeDialog.ConfirmAction() {


            @Override
            public void confirmListener() {
                // Nothing is sent while the session has no id yet, such as before the first send
                // result has arrived.
                if (currentSession != null && !TextUtils.isEmpty(currentSession.getId())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sessionId", currentSession.getId());
                    if (type == 3) {
                        map.put("status", 1);
                        map.put("addCount", 0);
                    } else if (type == 4) {
                        map.put("status", 2);
                        map.put("addCount", 0);
                    } else {
                        map.put("status", type);//是否受理该申诉(1-受理,2-拒绝)
                    }
                    getPresenter().completeSession(map, type);
                }

            }
        }).setCancelTextId(R.string.take_good_look).setSureTextId(R.string.studied)
                .hideTitle()
                .setMessageText(tip);
        dialog.setCancelable(false).show();
    }


    @Override
    public void setTaskId(String taskId) {

    }


    /**
     * Stores the list. Only when isNext is true does it jump to the first entry, and an empty
     * result then shows a no-more-data toast.
     */
    @Override
    public void setMessageList(List<SessionList> list, boolean isNext) {
        this.sessionList = list;

        if (isNext && list != null && list.size() > 0) {
            sessionPosition = 0;
            getNewData(sessionPosition);
        } else if (isNext) {
            showMessage("暂无更多数据");
        }
    }

    /**
     * Gives the members to the adapter for rendering and recomputes which role buttons are
     * visible.
     */
    @Override
    public void setMemberList(List<AppealMemberInfo> list) {
        this.memberList = list;
        if (list != null && chatAdapter != null)
            chatAdapter.setMemberInfoList(list);
        showCancelBtn(list);
    }

    /**
     * Stored only; addAutoAnswer shows these after the next send result in a type 5 session.
     */
    @Override
    public void setAutoQuest(List<MessageAnswerInfo> answers) {
        this.autoAnswers = answers;
    }

    /**
     * The isTip flag chosen at request time sends labels to the tip text (getTipWord) or to the
     * cached common-words dialog (dealCommonWord).
     */
    @Override
    public void setCommonWords(List<TaskTimeModel> commonWords, boolean isTip) {
        if (isTip) {
            dealTipWord(commonWords);
        } else {
            this.commonWords = commonWords;
            showCommonWord();
        }
    }

    /**
     * Example: "85" shows "做单通过率：85%"; an empty value hides the label.
     */
    @Override
    public void setFeeTask(String feeTask) {
        if (!TextUtils.isEmpty(feeTask)) {
            tv_title_two.setVisibility(View.VISIBLE);
            tv_title_two.setText("做单通过率：" + feeTask + "%");
        } else {
            tv_title_two.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSendCount(int sendCount) {

    }

    /**
     * Joins labels with newlines and strips the leading one: labels A and B give "\nA\nB", then
     * "A\nB". An empty or null list leaves the previous tipText as it was.
     */
    private void dealTipWord(List<TaskTimeModel> tipList) {
        if (tipList == null || tipList.size() <= 0)
            return;
        StringBuilder stringBuilder = new StringBuilder();
        for (TaskTimeModel model : tipList) {
            stringBuilder.append("\n" + model.getLabel());
        }
        String tipWord = stringBuilder.toString();
        tipWord = tipWord.replaceFirst("\n", "");
        tipText = tipWord;

    }

    /**
     * Clamps the index to the end when it is unknown or past the list. For example, tipPosition -1
     * with 12 items inserts the tip at index 12, after the last message. The item uses view type 5
     * and has no id.
     */
    private void addTip() {
        if (chatAdapter == null)
            return;
        if (tipPosition == -1 || tipPosition > chatAdapter.getItemCount()) {
            tipPosition = chatAdapter.getItemCount();
        }

        if (TextUtils.isEmpty(tipText)) {
            tipText = getResources().getString(R.string.tip_msg);
        }

        if (tipPosition > -1 && tipPosition <= chatAdapter.getItemCount()) {
            List<SessionChatInfo> data = new ArrayList<>();
            SessionChatInfo tipChat = new SessionChatInfo();
            tipChat.setItemtype(5);
            tipChat.setContent(tipText);
            data.add(tipChat);
            chatAdapter.addData(tipPosition, tipChat);
        }


    }

    /**
     * Resolves the index first; when it stays -1 or no auto answers are loaded, nothing is added.
     * The item uses view type 6 and carries the whole answer list.
     */
    private void addAutoAnswer() {
        if (chatAdapter == null)
            return;
        getTipPosition();
        if (autoAnswers == null || autoAnswers.size() == 0 || tipPosition <= -1)
            return;
        List<SessionChatInfo> data = new ArrayList<>();
        SessionChatInfo tipChat = new SessionChatInfo();
        tipChat.setItemtype(6);
        tipChat.setAnswerList(autoAnswers);
        data.add(tipChat);
        chatAdapter.addData(tipPosition, tipChat);

        EventTracker.trackEvent("addAutoAnswer", "addAutoAnswer==" + chatAdapter.getItemCount() + "==tipPosition=" + tipPosition);


    }

    /**
     * Type 5 sessions load auto questions instead of tip words. Otherwise type 1 uses 20007, type
     * 3 uses 20008, and any other type uses 20006, with isTip true so the labels reach
     * dealTipWord.
     */
    private void getTipWord() {
        int typeId;
        if (sessionType == 1) {
            typeId = 20007;
        } else if (sessionType == TYPE_COMPLAINT) {
            typeId = 20008;
        } else if (sessionType == 5) {
            getPresenter().loadAutoQuest();
            return;
        } else {
            typeId = 20006;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        getPresenter().loadCommonWords(sessionType, map, true);
    }


    /**
     * Resolves once. An index already at 0 returns without marking it resolved. An empty list
     * resolves to 0. Otherwise the search runs backwards for tipFloorId and takes the slot after
     * it: with 4 items and the match at index 3, the result is 4. With no match the index becomes
     * -1.
     */
    private void getTipPosition() {
        if (tipPositionResolved)
            return;
        if (tipPosition == 0)
            return;
        tipPositionResolved = true;

        if (chatAdapter.getItemCount() == 0) {
            tipPosition = 0;
            return;
        }
        if (TextUtils.isEmpty(tipFloorId)) {
            tipFloorId = chatAdapter.getItem(chatAdapter.getItemCount() - 1).getId();
        }

        List<SessionChatInfo> list = chatAdapter.getData();
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                SessionChatInfo info = list.get(i);
                if (!TextUtils.isEmpty(info.getId()) && info.getId().equals(tipFloorId)) {
                    tipPosition = i + 1;
                    return;
                }
            }
        }


        tipPosition = -1;
    }


    /**
     * One second after an auto-answer send, fetches messages after the newest item. Setting
     * floorId here makes any older polling response mismatch and be dropped.
     */
    private void getFloodData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatAdapter == null || chatAdapter.getItemCount() <= 0)
                    return;
                floorId = chatAdapter.getItem(chatAdapter.getItemCount() - 1).getId();
                Map<String, Object> params = new HashMap<>();
                params.put("userId", currentUserId);
                if (currentSession != null && !TextUtils.isEmpty(currentSession.getId()))
                    params.put("sessionId", currentSession.getId());
                params.put("floorId", floorId);
                params.put("version", 2);
                getPresenter().loadSessionMessages(params, false, floorId);

            }
        }, 1000);

    }

    /**
     * Type 1 loads the first 100 sessions for taskNo; any other type loads the list for sourceId.
     */
    private void getSession(boolean isTip) {
        if (sessionType == 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", 1);
            map.put("pageSize", 100);
            map.put("sessionType", 1);
            map.put("taskNo", taskNo);
            getPresenter().loadSessionList(map, isTip);
            return;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("id", sourceId);
            getPresenter().loadUserTsList(map, isTip);
        }


    }

    /**
     * Reschedules itself before any early return, so the four-second loop continues until onPause
     * or onDestroy clears the handler.
     */
    private void autoGetMsg() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoGetMsg();
                if (chatAdapter == null)
                    return;

                // The anchor is the newest item's id. Tip and auto-answer items are built without
                // an id, so when the last item is one of them the item before it is used instead.
                if (chatAdapter.getItemCount() > 0) {
                    SessionChatInfo sessionChatInfo = chatAdapter.getItem(chatAdapter.getItemCount() - 1);

                    floorId = sessionChatInfo.getId();
                }

                if (chatAdapter.getItemCount() >= 2 && TextUtils.isEmpty(floorId)) {
                    SessionChatInfo sessionChatInfo = chatAdapter.getItem(chatAdapter.getItemCount() - 2);
                    floorId = sessionChatInfo.getId();
                }


                // With no anchor id this round sends no request and waits for the next tick.
                if (TextUtils.isEmpty(floorId))
                    return;
                Map<String, Object> params = new HashMap<>();
                params.put("userId", currentUserId);
                params.put("version", 2);
                if (currentSession != null && !TextUtils.isEmpty(currentSession.getId()))
                    params.put("sessionId", currentSession.getId());
                if (!TextUtils.isEmpty(floorId))
                    params.put("floorId", floorId);

                getPresenter().loadSessionMessages(params, false, floorId);


            }
        }, 4000);
    }


    /**
     * Replaces the whole list, so tip and auto-answer items from before are gone until
     * dealTipMessage inserts one again. The input is cleared and the list scrolled down even when
     * the result is null.
     */
    @Override
    public void successForSendMsg(ResultSentMsgInfo resultSentMsgInfo, int recordId) {
        if (resultSentMsgInfo != null) {
            // The server title is used only while the title view is still empty.
            setTitleStr(resultSentMsgInfo.getTitle());
            List<SessionChatInfo> list = dealMsgData(resultSentMsgInfo.getMsgList());
            if (list != null) {
                chatAdapter.setNewData(list);
            }

            if (currentSession != null) {
                currentSession.setId(resultSentMsgInfo.getSessionId());
            }
            // markRead goes out once per session, guarded by readMarked.
            updateRead(resultSentMsgInfo.getSessionId());
            dealTipMessage();

            // Members are loaded only while the adapter has none, so the first send result fetches
            // them and later sends do not.
            if (chatAdapter.getMemberInfoList() == null || chatAdapter.getMemberInfoList().size() == 0) {
                getPresenter().loadAppealMembers(resultSentMsgInfo.getSessionId());
            }
        }
        etText.setText("");
        recy_view.scrollToPosition(chatAdapter.getItemCount() - 1);

    }

    /**
     * Type 5 sessions get the auto-answer item; all other types get the tip text item.
     */
    private void dealTipMessage() {
        if (currentSession.getSessionType() == 5) {
            addAutoAnswer();
        } else {
            addTip();
        }

    }

    /**
     * Changes the given list in place and returns it. lastMsgId becomes the first item's id. The
     * current user's messages of msgType 1 to 4 get item type msgType+100 (3 becomes 103) and any
     * other msgType -2; others' messages keep 1 to 4 or get -1.
     */
    private List<SessionChatInfo> dealMsgData(List<SessionChatInfo> list) {
        if (list != null && list.size() > 0) {
            lastMsgId = list.get(0).getId();//消息id
            for (SessionChatInfo chatInfo : list) {
                int itemType;
                String sendId = chatInfo.getSenderId();
                int msgType = chatInfo.getMsgType();
                if (currentUserId.equals(sendId)) {
                    if (msgType == 1 || msgType == 2 || msgType == 3 || msgType == 4) {
                        itemType = msgType + 100;
                    } else {
                        itemType = -2;
                    }
                } else {
                    if (msgType == 1 || msgType == 2 || msgType == 3 || msgType == 4) {
                        itemType = msgType;
                    } else {
                        itemType = -1;
                    }
                }
                chatInfo.setItemtype(itemType);//消息类型

            }
        }
        return list;
    }

    /**
     * isTip true means an older page, which is put in front. isTip false means a polling result,
     * which is appended only if its floorId still matches the current anchor.
     */
    @Override
    public void successForSessionMsgList(List<SessionChatInfo> list, boolean isTip, String floorId) {
        if (chatAdapter == null)
            return;
        // dealMsgData overwrites lastMsgId with the first id of any batch. For polling results the
        // old value is restored, so pull-to-refresh keeps paging from the oldest loaded message.
        String topMsgId = lastMsgId;
        List<SessionChatInfo> data = dealMsgData(list);
        if (!isTip)
            lastMsgId = topMsgId;

        if (data != null && isTip) {
            chatAdapter.addData(0, data);
        }

        // For type 5, loading older messages calls dealTipMessage again, which re-adds the
        // auto-answer item at the stored index.
        if (isTip && currentSession.getSessionType() == 5) {
            dealTipMessage();
        }

        if (data != null && !isTip && !TextUtils.isEmpty(floorId) && floorId.equals(this.floorId)) {
            if (data.size() > 0) {
                chatAdapter.addData(data);
                recy_view.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.finishRefresh();
    }


    /**
     * Builds and sends one message; toClick, upload results, dialogs and the handler all route
     * through here. Image (2) and video (3) types put the value under picUrl, and other types put
     * it under content. Optional ids are added only when non-empty.
     */
    private synchronized void toSend(int type, String str, String questionId) {
        EventTracker.trackEvent("http", "send- img==" + str);
        if (currentSession == null)
            return;


        Map<String, Object> params = new HashMap<>();
        params.put("msgType", type);
        String key = type == 2 || type == 3 ? "picUrl" : "content";
        params.put(key, str);

        // The session's own type goes into the request, while the presenter receives the activity
        // field sessionType.
        params.put("sessionType", currentSession.getSessionType());

        params.put("version", 2);
        if (!TextUtils.isEmpty(currentSession.getId()))
            params.put("sessionId", currentSession.getId());
        if (!TextUtils.isEmpty(currentSession.getTaskId()))
            params.put("taskId", currentSession.getTaskId());
        if (!TextUtils.isEmpty(currentSession.getSubId()))
            params.put("subId", currentSession.getSubId());
        if (!TextUtils.isEmpty(currentSession.getUserNo()))
            params.put("userNo", currentSession.getUserNo());
        if (!TextUtils.isEmpty(currentSession.getToUserId())) {
            params.put("toUserId", currentSession.getToUserId());
        }
        if (!TextUtils.isEmpty(questionId)) {
            params.put("questionId", questionId);
        }

        params.put("senderId", AppHelper.getUserId());
        if (getPresenter() != null) {
            getPresenter().sendMessage(params, sessionType);
        }


        // Sends that carry an answer id also schedule getFloodData to pick up the reply a second
        // later.
        if (!TextUtils.isEmpty(questionId)) {
            getFloodData();
        }

        // For type 1 sessions the fee is requested again only when the task id differs from the
        // last one; for example, switching to a session with a new task reloads the pass rate.
        if (sessionType == 1) {
            if (!TextUtils.isEmpty(currentSession.getTaskId()) && !currentSession.getTaskId().equals(lastTaskId)) {
                lastTaskId = currentSession.getTaskId();
                Map<String, Object> sendMap = new HashMap<>();
                sendMap.put("id", currentSession.getTaskId());
                getPresenter().loadFeeByTaskId(sendMap);
            }


        }

    }

    /**
     * Sends markRead once, then stays silent until readMarked is cleared by getNewData or
     * dealOption.
     */
    private void updateRead(String sessionId) {
        if (readMarked)
            return;

        readMarked = true;
        Map<String, Object> map = new HashMap<>();
        map.put("sessionId", sessionId);
        getPresenter().markRead(map);
    }

    /**
     * 273 is the request code given to forResult by the video picker in upLoadVideo. Only the
     * first picked video is used; its path is the compressed one, else the Android 10+ path or the
     * plain path, else the real path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && 273 == requestCode) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                LocalMedia media = result.get(0);
                String path = media.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        path = media.getAndroidQToPath();
                    } else {
                        path = media.getPath();
                    }

                }

                if (TextUtils.isEmpty(path))
                    path = media.getRealPath();

                upLoadVideo(path);
            }


        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Every picked image is converted through MediaUtil.getMediaPath and uploaded
            // together.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            ArrayList<ImageItem> images2 = new ArrayList<>();
            for (LocalMedia localMedia : images) {
                String picPath = MediaUtil.getMediaPath(localMedia);
                ImageItem item = new ImageItem();
                item.setPath(picPath);
                images2.add(item);
            }
            if (images2.size() > 0)
                upLoadPic(images2);


        }
    }

    /**
     * Shows loading, initialises OSS, then uploads a deep copy of the list. Each returned URL is
     * sent as its own type 2 message in list order. Init or upload failure and an empty result
     * both hide the loading view and toast.
     */
    private void upLoadPic(final List<ImageItem> list) {
        showLoading();
        Observable.create(new ObservableOnSubscribe<List<CheckPics>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CheckPics>> emitter) {
                OssImageUploader.initOss(CutAppealChatActivity.this, new OssImageUploader.OssInitListener() {
                    @Override
                    public void initOssFail() {
                        emitter.onError(null);
                    }

                    @Override
                    public void initOssSuccess(OSS oss, Credentials credentials) {
                        OssImageUploader.uploadImages(AppHelper.deepCopy(list), oss, credentials, new OssImageUploader.ImageUploadListener() {
                            @Override
                            public void uploadFail() {
                                emitter.onError(null);
                            }

                            @Override
                            public void uploadSuccess(List<CheckPics> list) {
                                emitter.onNext(list);
                            }
                        });
                    }
                });
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<CheckPics>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<CheckPics> list) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        toSend(2, list.get(i).getUrl(), "");
                    }

                } else {
                    dismiss();
                    showMessage("发送失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                dismiss();
                showMessage("发布失败");

            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Shows a 50M notice first. Confirming opens a video-only picker for exactly one file with
     * compression, and the result returns to onActivityResult under request code 273.
     */
    private void upLoadVideo() {
        BaseDialog dialog = new NoticeDialog(this, new NoticeDialog.ActionListener() {

            @Override
            public void cancelListener() {

            }

            @Override
            public void sureListener() {
                PictureSelector.create(CutAppealChatActivity.this).openGallery(PictureMimeType.ofVideo()).loadImageEngine(ImageEngineProvider.getImageEngine()).imageSpanCount(4).maxSelectNum(1).minSelectNum(1).queryMaxFileSize(50.0F).selectionMode(2).previewVideo(true).isZoomAnim(true)
                        .compress(true).minimumCompressSize(100).synOrAsy(true).videoQuality(0).videoMinSecond(1).isCamera(false).setRequestedOrientation(1).forResult(273);
            }
        }).setTitleId(R.string.select_video)
                .setMessageText("为了视频播放流畅，请选择50M以内的视频上传。")
                .setCancelTextId(R.string.take_good_look).setSureTextId(R.string.studied);
        dialog.show();

    }

    /**
     * Uploads one file to OSS and sends the returned URL as a type 3 message. An empty URL or any
     * failure hides loading and shows a toast.
     */
    private void upLoadVideo(final String path) {
        showLoading();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                OssFileUploader.initOss(CutAppealChatActivity.this, new OssFileUploader.OssInitCallback() {
                    @Override
                    public void initOssFail() {
                        emitter.onError(null);
                    }

                    @Override
                    public void initOssSuccess(OSS oss, Credentials credentials) {
                        OssFileUploader.uploadFilePath(path, oss, credentials, new OssFileUploader.FileUploadListener() {
                            @Override
                            public void uploadFail() {
                                emitter.onError(null);
                            }

                            @Override
                            public void uploadSuccess(String url) {
                                emitter.onNext(url);
                            }
                        });
                    }
                });


            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String url) {
                if (!TextUtils.isEmpty(url)) {
                    toSend(3, url, "");
                } else {
                    dismiss();
                    showMessage("发送失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                dismiss();
                showMessage("发布失败");

            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Drops every pending Runnable so polling, the countdown and delayed sends cannot touch a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stops polling while the screen is hidden. onResume restarts polling, but the countdown is
     * started only from initAllMembersView, so it does not resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts the polling loop on every resume except the first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (resumed)
            autoGetMsg();
        resumed = true;
    }

    /**
     * The chosen phrase is sent as a plain text message.
     */
    private void showCommonWord() {
        if (commonWords == null || commonWords.size() == 0)
            return;
        CommonWordDialog wordDialog = new CommonWordDialog(this, "常用语", commonWords
                , new CommonWordDialog.OnWordSelectListener() {
            @Override
            public void sureItem(String result) {
                toSend(1, result, "");
            }
        });
        wordDialog.show();
    }


    /**
     * For type 3 and type 1 sessions, after 500 ms it clears readMarked and sends the current
     * input text (possibly empty), reloading the list and marking the session read again.
     */
    @Override
    public void dealOption(int mPosition) {
        if (currentSession != null && (currentSession.getSessionType() == TYPE_COMPLAINT
                || currentSession.getSessionType() == 1)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    readMarked = false;
                    toSend(1, etText.getText().toString(), "");
                }
            }, 500);
        }

    }

    /**
     * Both callers pass sessionPosition itself, so the bounds check and the list read use the same
     * index. It loads members, re-arms markRead and sends an empty message to load the newly
     * selected session.
     */
    private void getNewData(int position) {
        if (sessionList == null || sessionList.size() <= position || position <= -1)
            return;
        this.currentSession = sessionList.get(sessionPosition);
        tvTitle.setText(currentSession.getSessionTitle());
        getPresenter().loadAppealMembers(currentSession.getId());

        readMarked = false;

        toSend(1, "", "");
    }

    /**
     * Moves one step and refuses to leave the list. From index 0, "previous" gives -1 and shows
     * the first-item toast; with 5 sessions at index 4, "next" gives 5 and shows the last-item
     * toast.
     */
    private void dealOtherData(boolean isNext) {
        if (sessionList == null)
            return;


        int position = sessionPosition;
        if (isNext)
            position++;
        else
            position--;


        if (position > -1 && position < sessionList.size()) {
            sessionPosition = position;
            getNewData(sessionPosition);
        } else {
            showMessage(isNext ? "已经是最后一个" : "已经是第一个");
        }

    }


    /**
     * Counts down to 24 hours after createTime, type 1 sessions only. The field is still 0 before
     * the first parse, so createTimeMillis < 10 makes the parse run once.
     */
    private void dealTime() {
        if (TextUtils.isEmpty(createTime))
            return;

        if (sessionType != 1)
            return;

        if (createTimeMillis < 10) {
            createTimeMillis = TimeUtil.parseDate(createTime, TimeUtil.dateTimePattern);
            createTimeMillis = createTimeMillis + 60 * 60 * 24 * 1000L;
        }

        long currentMillis = System.currentTimeMillis();
        // Once the deadline passes, the chain stops and the label keeps its last text.
        if (currentMillis > createTimeMillis)
            return;

        final long needTime = createTimeMillis - currentMillis;
        EventTracker.trackEvent("needTime", "needTime==" + needTime);

        // The text is formatted before the one-second delay, so each tick shows the remaining time
        // measured a second earlier. For example, one hour left shows 3600000 ms formatted with
        // TimeUtil.timePattern.
        final String formatted = TimeUtil.formatGmtTime(needTime, TimeUtil.timePattern);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_title_time != null) {
                    tv_title_time.setVisibility(View.VISIBLE);
                    tv_title_time.setText("，倒计时：" + formatted);
                    // Each tick schedules the next by calling dealTime again, which re-checks the
                    // deadline.
                    dealTime();
                }


            }
        }, 1000);

    }

    /**
     * Fills the title only while it is empty, so a title from the passed session is never replaced
     * by one from a send result.
     */
    private void setTitleStr(String newTitle) {
        if (tvTitle == null)
            return;
        if (!TextUtils.isEmpty(tvTitle.getText().toString()) || TextUtils.isEmpty(newTitle))
            return;
        if (tvTitle != null)
            tvTitle.setText(newTitle);
    }

}
