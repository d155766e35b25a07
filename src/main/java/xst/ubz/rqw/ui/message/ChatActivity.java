/*
 * Shows one support chat session, described by the intent's SessionList, and lets the user send
 * text, images and video and act on the session. Loading works by sending an empty text message
 * through toSend; successForSendMsg then replaces the message list, inserts a tip or auto-answer
 * row, marks the session read and loads members, whose roles decide the visible buttons.
 * autoGetMsg polls every four seconds for newer messages and pull-to-refresh fetches older ones,
 * both answered through successForSessionMsgList. Media is uploaded through OSS before its URL is
 * sent. One Handler carries polling, the appeal countdown and delayed reloads.
 */
package xst.ubz.rqw.ui.message;

import com.luck.picture.lib.config.PictureConfig;
import android.Manifest;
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
import xst.ubz.rqw.customer.BlackOrFrozenHistoryActivity;
import xst.ubz.rqw.customer.ChatReasonDetailActivity;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.ImageItem;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.message.AppealMemberInfo;
import xst.ubz.rqw.info.message.MessageAnswerInfo;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import xst.ubz.rqw.info.message.SessionChatInfo;
import xst.ubz.rqw.info.task.CheckPics;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import app.model.task.TaskTimeModel;
import app.presenter.MessagePresenter;
import xst.ubz.rqw.ui.me.MyStoreActivity;
import xst.ubz.rqw.ui.report.UserReportActivity;
import xst.ubz.rqw.ui.task.AddBadTaskActivity;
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
import xst.ubz.rqw.widget.dialog.TransferDialog;

/**
 * Implements MessageView, so the presenter reports results back through the overridden set*,
 * success* and dealOption callbacks. Those callbacks and the click handler read and write the
 * shared session fields below, so a field set in one place, such as userType from the member list,
 * changes what later clicks do.
 */
public class ChatActivity extends BaseMVPActivity<MessageView, MessagePresenter> implements MessageView {


    /**
     * Input bar at the bottom; hidden from the start for complaint sessions, and by setSendCount
     * once a count above zero is reported for any non-appeal session.
     */
    @BindView(R.id.chat_bottom)
    View chat_bottom;

    @BindView(R.id.recy_view)
    RecyclerView recy_view;

    @BindView(R.id.et_text)
    EditText etText;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Template button; its label and the screen it opens depend on session type and role, and it
     * is set up both in initAllMembersView and in showCancelBtn.
     */
    @BindView(R.id.tv_message_model)
    TextView tvMessageModel;

    /**
     * Transfer button; setTaskId shows it only to a member with userType 2 when the session
     * already has a task, and the click opens TransferDialog for the session id.
     */
    @BindView(R.id.btn_to_money)
    TextView btn_to_money;

    /**
     * 是否是客服
     */
    boolean isCustomerService;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Holds the rows on screen. Server messages get their row type from dealMsgData, while tip
     * rows (type 5) and auto-answer rows (type 6) are created locally without an id, which is why
     * the polling and refresh code has to cope with rows whose id is empty.
     */
    private ChatAdapter mAdapter;

    /**
     * The session being shown. It stays null when the intent had no data extra, in which case
     * toSend sends nothing; its id is filled in from the send reply, and getNewData replaces it
     * when stepping through sessionLists.
     */
    SessionList sessionList;

    /**
     * Auto-answer questions from setAutoQuest; only customer-service sessions request them, and
     * addAutoAnswer shows them together as a single type 6 row.
     */
    private List<MessageAnswerInfo> answerInfoList;
    private List<TaskTimeModel> commonWordInfos;

    /**
     * Adapter index where the tip or auto-answer row is inserted; -1 means not chosen yet. addTip
     * turns -1 or an index past the end into the end of the list, and getTipPosition computes it
     * once from tipId.
     */
    int tipPosition = -1;

    /**
     * Text of the tip row: the joined labels from dealTipWord, a fixed working-hours notice for
     * unfreeze and unblock sessions, or the reply_broken_rules string as a fallback when still
     * empty.
     */
    private String tipWord = "";

    private String currUserId;

    /**
     * Id of the message the auto-answer row should follow; when empty, getTipPosition takes the id
     * of the last row at that moment.
     */
    String tipId;
    /**
     * Appeal deadline in epoch milliseconds. dealTime treats any value below 10, including the
     * default 0, as not yet computed.
     */
    long endTime;
    /**
     * Id of the oldest loaded message, sent as topMsgId on pull-to-refresh; dealMsgData and
     * onRefresh both update it.
     */
    private String topMsgId;
    /**
     * Index of the current session inside sessionLists, moved by one on each up or next click; it
     * may reach -1 or the list size before dealOtherData falls back to reloading the list.
     */
    int sessionPosition = -1;
    /**
     * Page sent when fetching session lists; starts from the session_page extra and is reset to 1
     * when stepping runs off either end.
     */
    int sessionPage = 1;

    /**
     * 申诉
     */
    public static final int CHAT_SESSION_TYPE_APPEAL = 1;
    /**
     * Gate for autoGetMsg: while true, each poll reschedules the next one.
     */
    boolean isAutoMsg = true;

    /**
     * Status filter from the intent, sent as status when loading the unfreeze or unblock session
     * list.
     */
    int frozenStatus;

    /**
     * Id of the newest message at the last poll. The reply carries the id it was asked for, and
     * successForSessionMsgList appends only when that still equals this field, so a reply for an
     * older floor is dropped.
     */
    String floorId;

    /**
     * Task id whose pass rate was last requested, so toSend calls loadFeeByTaskId only once per
     * task instead of on every send.
     */
    private String feeByTaskId = "";
    public static int CHAT_SESSION_TYPE_FEEDBACK = 2;
    public static final int CHAT_SESSION_TYPE_COMPLAINT = 3;

    public static int CHAT_SESSION_TYPE_REPORT = 6;
    /**
     * 客服会话
     */
    public static final int CHAT_SESSION_TYPE_SERVICE = 5;

    /**
     * 解冻
     */
    public static final int CHAT_SESSION_TYPE_JIE_DONG = 9;

    /**
     * 解封
     */
    public static final int CHAT_SESSION_TYPE_JIE_FEN = 8;


    public static int CHAT_SESSION_TYPE_CONSULTATION = 4;


    public static int CHAT_SESSION_TYPE_CONTACT = 7;

    public static final int CHAT_SESSION_TYPE_BAG = 12;


    @BindView(R.id.tv_task)
    TextView tv_task;


    /**
     * Read from sessionList once at start. getNewData swaps sessionList but leaves this field as
     * it was, so visibility checks and request choices keep using the starting type while
     * stepping.
     */
    int sessionType;

    /**
     * Previous and next buttons, shown only to customer-service users in initAllMembersView.
     */
    @BindView(R.id.btn_up)
    View btn_up;


    @BindView(R.id.btn_next)
    View btn_next;

    /**
     * Appeal creation time, parsed with TimeUtil.dateTimePattern by dealTime; when it is empty
     * after a reason is sent (request 176), onActivityResult fills it with the current time.
     */
    String createTime;
    /**
     * Set by pull-to-refresh so the next addAutoAnswer call skips inserting another auto-answer
     * row; addAutoAnswer clears it when it skips.
     */
    boolean isNoAddTip;
    @BindView(R.id.tv_title_time)
    TextView tv_title_time;
    /**
     * Role of the current user in this session, 1 until showCancelBtn finds the user's member
     * entry; values 1 and 2 pick different buttons, dialog titles and edit screens.
     */
    int userType = 1;

    @BindView(R.id.btn_reason)
    TextView btn_reason;

    @BindView(R.id.tv_pass)
    TextView tv_pass;

    /**
     * 解冻解封理由的请求码
     */
    public final int SENT_MSG_CODE = 1998;


    @BindView(R.id.tv_hang_up)
    TextView tv_hang_up;

    @BindView(R.id.tv_reject)
    TextView tv_reject;

    /**
     * memberList is the last member list from the presenter; signMemberInfo is the first member
     * with userType 1, handed to AddBadTaskActivity; sendId is the member id sent to the history
     * and reason screens.
     */
    List<AppealMemberInfo> memberList;
    AppealMemberInfo signMemberInfo;
    String sendId;
    /**
     * 申诉主体
     */
    AppealMemberInfo appealMemberInfo;

    /**
     * 开始申诉
     */
    @BindView(R.id.tv_appeal)
    View tv_appeal;

    @BindView(R.id.tv_history)
    TextView tv_history;

    @BindView(R.id.btn_common_word)
    TextView btn_common_word;


    /**
     * 撤回
     */
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;

    @BindView(R.id.tv_check_detail)
    TextView tv_check_detail;

    //申诉的回复模板
    @BindView(R.id.btn_msg_modify)
    TextView btn_msg_modify;


    @BindView(R.id.btn_bag)
    TextView btn_bag;

    @BindView(R.id.btn_bag_detail)
    TextView btn_bag_detail;

    /**
     * Task id of a bag session, set by setTaskId when it is neither empty nor -1; btn_bag_detail
     * opens it.
     */
    String bagId;

    @BindView(R.id.btn_appeal_pass)
    View btn_appeal_pass;


    @BindView(R.id.btn_history)
    TextView btn_history;


    /**
     * False until the first onResume. initAllMembersView already starts polling, so the first
     * onResume skips autoGetMsg; later resumes restart it because onPause removed every pending
     * callback.
     */
    private boolean isInit;

    /**
     * Makes getTipPosition compute the position only once per screen.
     */
    boolean isGetTipPosition;
    /**
     * 获取次数
     */
    boolean isGetSendCount;
    /**
     * Hour filters from the intent, added to the session-list request only when nonzero.
     */
    int latestHours;
    int upHours;

    /**
     * Customer-service list filters from the intent; timeSpan is sent unconditionally for that
     * list, oddFlag only when above -1.
     */
    int timeSpan = -1;
    /**
     * 单双标记
     */
    int oddFlag = -1;

    @BindView(R.id.tv_title_two)
    TextView tv_title_two;

    private String ttoUserIdoUserId;


    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    @NonNull
    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }


    /**
     * 是否已读
     */
    private boolean isRead;

    /**
     * 发送消息的回调
     */
    @Override
    public void successForSendMsg(ResultSentMsgInfo resultSentMsgInfo, int msgType) {
        // Handles a send reply. The returned list replaces the adapter contents and the tip or
        // auto-answer row is then inserted into it, so each send rebuilds the view instead of
        // appending. The input is cleared and the list scrolled to the end even when the reply is
        // null.
        if (resultSentMsgInfo != null) {
            //设置标题
            setTitleStr(resultSentMsgInfo.getTitle());
            List<SessionChatInfo> list = dealMsgData(resultSentMsgInfo.getMsgList());
            if (list != null) {
                mAdapter.setNewData(list);
            }
            // The reply carries the session id, which a session opened without one (such as the
            // appeal started from tv_appeal) needs for every later request.
            if (sessionList != null) {
                sessionList.setId(resultSentMsgInfo.getSessionId());
            }
            // updateRead sends markRead only once until isRead is reset.
            updateRead(resultSentMsgInfo.getSessionId());
            //处理智能回复
            dealTipMessage();
            // Members are loaded only while the adapter has none, so repeated sends do not reload
            // them; their arrival drives showCancelBtn through setMemberList.
            if (mAdapter.getMemberInfoList() == null || mAdapter.getMemberInfoList().size() == 0) {
                getPresenter().loadAppealMembers(resultSentMsgInfo.getSessionId());
            }
            geSendCount(resultSentMsgInfo.getSessionId());
        }
        etText.setText("");
        //滑到底部
        recy_view.scrollToPosition(mAdapter.getItemCount() - 1);

    }

    /**
     * Requests the appeal send count once per screen; isGetSendCount stops later sends from
     * repeating the request, and the count comes back through setSendCount.
     */
    private void geSendCount(String id) {
        //如果是申诉获取次数
        String sessionIds = id;
        if (sessionType == CHAT_SESSION_TYPE_APPEAL && !isGetSendCount) {
            isGetSendCount = true;
            Map<String, Object> reqParam = new HashMap<>();
            reqParam.put("sessionId", sessionIds);
            getPresenter().loadSendCount(reqParam);
        }
    }


    /**
     * Keeps the current title when the reply's title is empty.
     */
    private void setTitleStr(String title) {
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }
    }

    /**
     * Reads the launch extras, sets visibility for the session type and role, then starts loading.
     * initAdapter runs before any request because every presenter callback writes into mAdapter,
     * and currUserId is set before toSend because dealMsgData compares each sender with it.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(0x442);
        ivLeft.setImageResource(R.drawable.ic_back_black);
        isCustomerService = AppHelper.isCustomerUser();
        Intent intent = getIntent();
        latestHours = intent.getIntExtra("latestHours", 0);
        upHours = intent.getIntExtra("upHours", 0);
        frozenStatus = intent.getIntExtra("frozenStatus", 0);
        createTime = intent.getStringExtra("createTime");
        timeSpan = intent.getIntExtra("timeSpan", -1);
        oddFlag = intent.getIntExtra("oddFlag", -1);
        // Without a data extra, sessionList stays null and sessionType stays 0, so none of the
        // type-specific views appear and toSend sends nothing.
        Serializable serializable = intent.getSerializableExtra("data");
        if (serializable != null) {
            sessionList = (SessionList) serializable;
            sessionType = sessionList.getSessionType();
            //设置标题
            if (!TextUtils.isEmpty(sessionList.getSessionTitle())) {
                tvTitle.setText(sessionList.getSessionTitle());
            }

            // Appeal, complaint, report and consultation sessions get the task detail link; the
            // info icon below covers those plus contact, unfreeze, unblock and bag sessions.
            if (sessionType == CHAT_SESSION_TYPE_APPEAL
                    || sessionType == CHAT_SESSION_TYPE_COMPLAINT
                    || sessionType == CHAT_SESSION_TYPE_REPORT || sessionType == CHAT_SESSION_TYPE_CONSULTATION) {
                tv_task.setVisibility(View.VISIBLE);
            }


            if (sessionList.getSessionType() == CHAT_SESSION_TYPE_APPEAL
                    || sessionList.getSessionType() == CHAT_SESSION_TYPE_COMPLAINT
                    || sessionList.getSessionType() == CHAT_SESSION_TYPE_REPORT || sessionList.getSessionType() == CHAT_SESSION_TYPE_CONSULTATION
                    || sessionList.getSessionType() == CHAT_SESSION_TYPE_CONTACT || sessionList.getSessionType() == CHAT_SESSION_TYPE_JIE_DONG
                    || sessionList.getSessionType() == CHAT_SESSION_TYPE_JIE_FEN || sessionList.getSessionType() == CHAT_SESSION_TYPE_BAG) {
                iv_right.setImageResource(R.drawable.ic_info);
            }


            // The accept or reject button for appeals, reports and complaints is shown to
            // customer-service users only.
            if ((sessionList.getSessionType() == CHAT_SESSION_TYPE_APPEAL || sessionList.getSessionType() == CHAT_SESSION_TYPE_REPORT
                    || sessionList.getSessionType() == CHAT_SESSION_TYPE_COMPLAINT) && isCustomerService) {
                tv_pass.setVisibility(View.VISIBLE);
            }

            if (isCustomerService) {
                btn_next.setVisibility(View.VISIBLE);
                btn_up.setVisibility(View.VISIBLE);
            }

            if (sessionList.getSessionType() == CHAT_SESSION_TYPE_REPORT && isCustomerService) {
                tv_check_detail.setVisibility(View.VISIBLE);
            }

            if (sessionType == CHAT_SESSION_TYPE_COMPLAINT) {
                chat_bottom.setVisibility(View.GONE);
            }

            // Ordinary users in service, unblock or unfreeze sessions get the template button,
            // labelled for the type: add unblock reason, add unfreeze reason, or human service.
            if (!isCustomerService && (sessionType == CHAT_SESSION_TYPE_SERVICE || sessionType == CHAT_SESSION_TYPE_JIE_FEN
                    || sessionType == CHAT_SESSION_TYPE_JIE_DONG)) {
                tvMessageModel.setVisibility(View.VISIBLE);
                tvMessageModel.setText((sessionType == CHAT_SESSION_TYPE_JIE_FEN
                        ? "添加解封理由" : (sessionType == CHAT_SESSION_TYPE_JIE_DONG ? "添加解冻理由" : "人工客服")));
            }

            // Customer-service users handling unfreeze or unblock requests get the pass, reason,
            // history, hang-up and reject actions.
            if (isCustomerService && (sessionType == CHAT_SESSION_TYPE_JIE_FEN || sessionType == CHAT_SESSION_TYPE_JIE_DONG)) {
                btn_appeal_pass.setVisibility(View.VISIBLE);
                btn_reason.setVisibility(View.VISIBLE);
                tv_history.setVisibility(View.VISIBLE);
                tv_hang_up.setVisibility(View.VISIBLE);
                tv_reject.setVisibility(View.VISIBLE);
            }
            // For appeals the order history button needs a submission id, and the countdown starts
            // right away.
            if (sessionType == CHAT_SESSION_TYPE_APPEAL) {
                if (!TextUtils.isEmpty(sessionList.getSubId())) {
                    btn_history.setVisibility(View.VISIBLE);
                }
                dealTime();
            }

        }

        // Position and page of this session in the list it was opened from; up and next step from
        // here.
        int pos = intent.getIntExtra("session_position", 0);
        this.sessionPosition = pos;
        sessionPage = intent.getIntExtra("session_page", 1);
        initAdapter();
        setListener();
        currUserId = String.valueOf(AppHelper.getUserId());

        // Customer-service users fetch a session list up front with false as the flag, so up and
        // next have a list to step through.
        if (isCustomerService) {
            //获取常用语
            btn_common_word.setVisibility(View.VISIBLE);
            getSession(false);
        }

        getTipWord();
        //1.获取会话信息
        if (sessionType != CHAT_SESSION_TYPE_JIE_FEN && sessionType != CHAT_SESSION_TYPE_JIE_DONG) {
            //发送消息，获取会话信息
            toSend(1, "", "");
            // Polling starts here only for sessions loaded through toSend; unfreeze and unblock
            // sessions are loaded by getFrozenOrBlack and get polling only from a later onResume.
            autoGetMsg();
        } else {
            //获取状态
            getFrozenOrBlack();
        }
    }

    /**
     * Also ends the pull-to-refresh animation, so a refresh that finishes or fails does not leave
     * the spinner running.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(swipeRefreshLayout != null){
            swipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * Updates the appeal countdown once a second by posting itself on mHandler. Example:
     * createTime parses to T, so endTime = T + 86,400,000 (24 hours); one hour before that,
     * needTime is 3,600,000 ms and is shown after the title through TimeUtil.formatGmtTime. Once
     * now passes endTime it returns before posting, so ticking stops and the label keeps its last
     * text.
     */
    private void dealTime() {
        if (TextUtils.isEmpty(createTime)) {
            return;
        }
        if (sessionType != CHAT_SESSION_TYPE_APPEAL) {
            return;
        }
        // Computed only on the first tick; later ticks reuse endTime.
        if (endTime < 10) {
            endTime = TimeUtil.parseDate(createTime, TimeUtil.dateTimePattern);
            //截止时间为创建时间加24小时
            endTime = endTime + 24 * 60 * 60 * 1000;
        }

        long now = System.currentTimeMillis();
        //是否已超时
        if (now > endTime) {
            return;
        }
        long needTime = endTime - now;
        EventTracker.trackEvent("needTime", "needTime==" + needTime);
        String timeStr = TimeUtil.formatGmtTime(needTime, TimeUtil.timePattern);
        if (tv_title_time != null) {
            tv_title_time.setVisibility(View.VISIBLE);
            tv_title_time.setText("，倒计时：" + timeStr);
        }
        // Posted on mHandler, so the removeCallbacksAndMessages call in onPause cancels it
        // together with polling.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_title_time != null) {
                    dealTime();
                }
            }
        }, 1000);
    }

    /**
     * 获取解封详情
     */
    private void getFrozenOrBlack() {
        // Loads an unfreeze or unblock session through the same presenter sendMessage call that
        // toSend uses, but carrying only the session type and, once known, the session id. Called
        // at start and again after a reason is submitted under SENT_MSG_CODE; sessionList must be
        // set here.
        Map<String, Object> reqParam = new HashMap<>();
        reqParam.put("sessionType", sessionType);
        if (!TextUtils.isEmpty(sessionList.getId())) {
            reqParam.put("sessionId", sessionList.getId());
        }
        //解冻解封
        getPresenter().sendMessage(reqParam, sessionType);
    }

    /**
     * Works out the current user's role from the member list and shows role-specific buttons. The
     * first loop stops at the entry whose userId equals the user's number; each earlier entry with
     * userType other than 3 overwrites sendId. Example: [A type 1, B type 3, me type 2] gives
     * userType 2 and sendId = A's id; if the current user comes first, sendId is not set. If no
     * entry matches, userType keeps its previous value.
     */
    private void showCancelBtn(List<AppealMemberInfo> list) {
        if (list == null) {
            return;
        }
        for (AppealMemberInfo chatMemberInfo : list) {
            if (AppHelper.getUserNo().equals(chatMemberInfo.getUserId())) {
                this.userType = chatMemberInfo.getUserType();
                appealMemberInfo = chatMemberInfo;
                break;
            }
            if (chatMemberInfo.getUserType() != 3) {
                //举报需要的
                sendId = chatMemberInfo.getId();
            }
        }
        // signMemberInfo is the first member with userType 1, wherever the current user sits in
        // the list.
        for (AppealMemberInfo appealMember : list) {
            if (appealMember.getUserType() == 1) {
                signMemberInfo = appealMember;
                break;
            }
        }

        // Bag sessions ask for their task id here, after userType is known, because setTaskId
        // reads userType to choose its buttons.
        if (sessionType == CHAT_SESSION_TYPE_BAG && sessionList != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", sessionList.getId());
            getPresenter().loadTaskBySessionId(map);
        }

        //商家的申诉消息可以撤回
        if (userType == 1 && sessionType == CHAT_SESSION_TYPE_APPEAL) {
            tv_revoke.setVisibility(View.VISIBLE);
        }
        //接单者的投诉可以撤回
        if (userType == 2 && sessionType == CHAT_SESSION_TYPE_COMPLAINT) {
            tv_revoke.setVisibility(View.VISIBLE);
        }
        //驳回后的接单者显示复审按钮
        if (userType == 2 && sessionType == CHAT_SESSION_TYPE_APPEAL) {
            btn_appeal_pass.setVisibility(View.VISIBLE);
        }

        //驳回后的商家显示申诉按钮
        if (userType == 1 && sessionType == CHAT_SESSION_TYPE_COMPLAINT) {
            tv_appeal.setVisibility(View.VISIBLE);
        }

        // Ordinary users in appeals get the reason template button, titled for rejection when
        // userType is 2 and for appeal otherwise.
        if (!isCustomerService && sessionType == CHAT_SESSION_TYPE_APPEAL) {
            tvMessageModel.setVisibility(View.VISIBLE);
            tvMessageModel.setText((userType == 2) ? "添加驳回理由" : "添加申诉理由");
        }
    }


    /**
     * 常用语
     *
     * @param list  常用语
     * @param isTip 是否是tip的信息
     */
    @Override
    public void setCommonWords(List<TaskTimeModel> list, boolean isTip) {
        //是否是tip
        if (isTip) {
            // A tip reply only updates tipWord; a tip row already in the list keeps its old text
            // until the next send reply rebuilds the list.
            dealTipWord(list);
        } else {
            // A normal reply is cached, so later clicks on the common-words button show the dialog
            // without another request.
            this.commonWordInfos = list;
            showCommonWord();
        }

    }


    public void showTaskDetail(TaskDetailInfo taskDetailInfo) {
    }

    /**
     * An empty task id or -1 means the bag session has no task yet, and a userType 2 member can
     * then create one. Otherwise the id is kept for the detail button, and userType 2 also gets
     * the transfer button.
     */
    @Override
    public void setTaskId(String taskId) {
        if (TextUtils.isEmpty(taskId) || "-1".equals(taskId)) {
            if (userType == 2) {
                btn_bag.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(taskId) && !"-1".equals(taskId)) {
            this.bagId = taskId;
            btn_bag_detail.setVisibility(View.VISIBLE);
            if (userType == 2) {
                btn_to_money.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 做单通过率
     */
    @Override
    public void setFeeTask(String feeTask) {

        // The pass rate is shown only to customer-service users, and an empty value hides the
        // line. Example: "85" is shown after the label as 85%.
        if (!isCustomerService || TextUtils.isEmpty(feeTask)) {
            tv_title_two.setVisibility(View.GONE);
            return;
        }
        tv_title_two.setVisibility(View.VISIBLE);
        tv_title_two.setText("做单通过率：" + feeTask + "%");
    }

    /**
     * 获取提示语
     */
    private void getTipWord() {
        // Chooses where the tip text comes from. Appeal, complaint, bag and all other types each
        // send their own typeId to loadCommonWords with true as the last argument;
        // customer-service sessions request auto-answer questions instead, and unfreeze and
        // unblock sessions use a fixed working-hours notice with no request.
        Map<String, Object> params = new HashMap<>();
        //申诉
        if (sessionType == CHAT_SESSION_TYPE_APPEAL) {
            params.put("typeId", 20007);
        } else if (sessionType == CHAT_SESSION_TYPE_COMPLAINT) {
            params.put("typeId", 20008);
        } else if (sessionType == CHAT_SESSION_TYPE_SERVICE) {
            getPresenter().loadAutoQuest();
            return;
        } else if (sessionType == CHAT_SESSION_TYPE_JIE_DONG || sessionType == CHAT_SESSION_TYPE_JIE_FEN) {
            tipWord = "客服工作时间段为：8:00-22:00 ，请在工作时间内联系客服处理";
            return;
        } else if (sessionType == CHAT_SESSION_TYPE_BAG) {
            params.put("typeId", 20009);
        } else {
            params.put("typeId", 20006);
        }
        getPresenter().loadCommonWords(sessionType, params, true);
    }


    /**
     * Asks for confirmation, then closes the unblock or unfreeze session with status 10, also
     * passing 10 as completeSession's second argument.
     */
    private void dealReject() {
        String title = "";
        title = ((sessionType == CHAT_SESSION_TYPE_JIE_FEN) ? "确定驳回该解封？" : "确定驳回该解冻？");
        new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                if (sessionList != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sessionId", sessionList.getId());
                    map.put("status", 10);
                    getPresenter().completeSession(map, 10);
                }
            }
        })
                .setTitleId(R.string.tip)
                .setCancelTextId(R.string.cancel)
                .setSureTextId(R.string.confirm)
                .setMessageText(title)
                .show();
    }

    /**
     * 挂起解冻or解封
     */
    private void dealHangUp() {
        // Asks for confirmation, then sends status 5 while passing 6 as completeSession's second
        // argument.
        String title = "";
        title = ((sessionType == CHAT_SESSION_TYPE_JIE_FEN) ? "确定挂起该解封？" : "确定挂起该解冻？");
        new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                if (sessionList != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sessionId", sessionList.getId());
                    map.put("status", 5);
                    getPresenter().completeSession(map, 6);
                }
            }
        })
                .setTitleId(R.string.tip)
                .setCancelTextId(R.string.cancel)
                .setSureTextId(R.string.confirm)
                .setMessageText(title)
                .show();

    }

    /**
     * 历史记录
     */
    private void lookHistory() {
        // Opens the user's history with sendId from showCancelBtn, which is null until the member
        // list has loaded; type 1 is sent for unblock sessions, 2 for all others.
        Intent intent = new Intent(this, BlackOrFrozenHistoryActivity.class);
        intent.putExtra(Constants.USER_ID_EXTRA_KEY, sendId);
        if (sessionType == CHAT_SESSION_TYPE_JIE_FEN) {
            intent.putExtra(Constants.INTENT_TYPE_KEY, 1);
        } else {
            intent.putExtra(Constants.INTENT_TYPE_KEY, 2);
        }
        startActivity(intent);
    }

    /**
     * 解冻解封理由
     */
    private void lookReason() {
        // Here type is 2 for unblock and 1 otherwise, the reverse of the mapping in lookHistory;
        // the current title text goes along as the new screen's title.
        int type = 1;
        if (sessionType == CHAT_SESSION_TYPE_JIE_FEN) {
            type = 2;
        }
        Intent intent = new Intent(this, ChatReasonDetailActivity.class);
        intent.putExtra("title", tvTitle.getText().toString());
        intent.putExtra(Constants.INTENT_TYPE_KEY, type);
        intent.putExtra(Constants.USER_ID_EXTRA_KEY, sendId);
        startActivity(intent);
    }

    /**
     * 举报
     */
    private void dealReport() {
        if (memberList != null && memberList.size() > 0) {
            String userNo = AppHelper.getUserNo();
            AppealMemberInfo reportMember = null;
            for (AppealMemberInfo memberInfo : memberList) {
                if (!userNo.equals(memberInfo.getUserId()) && memberInfo.getUserType() != 3) {
                    reportMember = memberInfo;
                    break;
                }
            }
            if (reportMember != null) {
                Intent intent = new Intent(this, UserReportActivity.class);
                intent.putExtra(Constants.USER_ID_EXTRA_KEY, reportMember.getId());
                intent.putExtra(Constants.INTENT_TYPE_KEY, 2);
                intent.putExtra("user_no", reportMember.getUserId());
                intent.putExtra("sessionId", sessionList.getId());
                startActivity(intent);
            }
        }
    }

    //获取申诉人员
    @Override
    public void setMemberList(List<AppealMemberInfo> list) {
        // Stores the members for other handlers and hands a non-null list to the adapter;
        // showCancelBtn then sets userType and the role buttons.
        this.memberList = list;
        if (list != null && mAdapter != null) {
            mAdapter.setMemberInfoList(list);
        }
        showCancelBtn(list);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.ll_back, R.id.tv_send, R.id.iv_send, R.id.tv_pass, R.id.tv_task, R.id.ll_member, R.id.tv_revoke
            , R.id.tv_check_detail, R.id.btn_common_word, R.id.btn_up, R.id.btn_next, R.id.tv_appeal
            , R.id.btn_appeal_pass, R.id.btn_model, R.id.tv_message_model, R.id.btn_reason,
            R.id.tv_reject, R.id.tv_hang_up, R.id.tv_history, R.id.btn_history, R.id.btn_msg_modify, R.id.btn_bag,
            R.id.btn_bag_detail, R.id.btn_to_money})
    public void toClick(View view) {
        // Cases that need a plain start only assign intent, and the single startActivity at the
        // end launches it; cases that start for a result return early so nothing is started twice.
        // A case whose preconditions fail leaves intent null and the click does nothing.
        Intent intent = null;
        switch (view.getId()) {

            case R.id.ll_back://关闭
                AppHelper.hideKeyboard(this, etText);
                finish();
                break;
            case R.id.btn_msg_modify:
                //修改消息  传递数据
                SessionChatInfo sessionChatInfo = getMsgInfo();
                dealUpdateMsg(sessionChatInfo);
                break;

            case R.id.btn_appeal_pass://通过
                showDialogPassSession();
                break;
            case R.id.tv_message_model://添加申诉理由or驳回理由
                // Service sessions open the template screen as a plain start; appeal, unblock and
                // unfreeze use request codes 176 and SENT_MSG_CODE so onActivityResult can reload
                // the chat afterwards.
                if (sessionType == CHAT_SESSION_TYPE_SERVICE && sessionList != null) {
                    intent = new Intent(this, ChatMessageModelActivity.class);
                    intent.putExtra("title", "客服咨询");
                    intent.putExtra("sessionId", sessionList.getId());
                    intent.putExtra(Constants.INTENT_TYPE_KEY, sessionType);
                } else if (sessionType == CHAT_SESSION_TYPE_APPEAL) {
                    intent = new Intent(this, ChatMsgAppealModelActivity.class);
                    intent.putExtra("title", (userType == 1) ? "添加申诉理由" : "添加驳回理由");
                    intent.putExtra("userType", userType);
                    intent.putExtra("sessionId", sessionList.getId());
                    intent.putExtra(Constants.INTENT_TYPE_KEY, sessionType);
                    startActivityForResult(intent, 176);
                    return;
                } else if (sessionType == CHAT_SESSION_TYPE_JIE_FEN && sessionList != null) {
                    intent = new Intent(this, ChatBlackOrFrozenModelActivity.class);
                    intent.putExtra("title", "申请解封");
                    intent.putExtra("sessionId", sessionList.getId());
                    intent.putExtra(Constants.INTENT_TYPE_KEY, sessionType);
                    startActivityForResult(intent, SENT_MSG_CODE);
                    return;
                } else if (sessionType == CHAT_SESSION_TYPE_JIE_DONG && sessionList != null) {
                    intent = new Intent(this, ChatBlackOrFrozenModelActivity.class);
                    intent.putExtra("title", "申请解冻");
                    intent.putExtra("sessionId", sessionList.getId());
                    intent.putExtra(Constants.INTENT_TYPE_KEY, sessionType);
                    startActivityForResult(intent, SENT_MSG_CODE);
                    return;
                } else {
                    return;
                }
                break;
            case R.id.btn_bag:
                // Needs signMemberInfo, which exists only after the member list arrives; before
                // that the click does nothing.
                if (sessionList != null && signMemberInfo != null) {
                    intent = new Intent(this, AddBadTaskActivity.class);
                    intent.putExtra(Constants.SUBMIT_ID_KEY, sessionList.getSubId());
                    intent.putExtra(Constants.TASK_ID_KEY, sessionList.getTaskId());
                    intent.putExtra("sessionId", sessionList.getId());
                    intent.putExtra("user_info", signMemberInfo);
                }
                break;
            case R.id.btn_to_money:
                if (sessionList != null && !TextUtils.isEmpty(sessionList.getId())) {
                    new TransferDialog(this, sessionList.getId()).show();
                }
                break;
            case R.id.btn_bag_detail:
                if (!TextUtils.isEmpty(bagId)) {
                    intent = new Intent(this, NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, bagId);
                }
                break;
            case R.id.btn_history://历史记录
                if (sessionList != null && !TextUtils.isEmpty(sessionList.getSubId())) {
                    intent = new Intent(this, UserOrderHistoryActivity.class);
                    intent.putExtra(Constants.SUBMIT_ID_KEY, sessionList.getSubId());
                }
                break;
            case R.id.tv_hang_up://挂起
                dealHangUp();
                break;
            case R.id.tv_history://历史记录
                lookHistory();
                break;
            case R.id.btn_reason://解冻解封理由
                lookReason();
                break;
            case R.id.tv_reject://驳回
                dealReject();
                break;
            case R.id.btn_up://上一个
                dealOtherData(false);
                break;
            case R.id.btn_common_word://常用语
                dealCommonWord();
                break;
            case R.id.btn_next://下一个
                dealOtherData(true);
                break;
            case R.id.ll_member://会话成员
                if (sessionList != null) {
                    intent = new Intent(this, AppealMemberActivity.class);
                    intent.putExtra("sessionId", sessionList.getId());
                }
                break;

            case R.id.tv_appeal://申诉
                // Starting an appeal opens a fresh ChatActivity with an appeal SessionList
                // carrying the same submission and task ids but no session id, then finishes this
                // one; the new screen gets its id from the first send reply. The local sessionList
                // hides the field, hence the ChatActivity.this qualifier.
                NoticeDialog noticeDialog2 = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (sessionList != null) {
                            SessionList sessionList = new SessionList();
                            sessionList.setSessionType(CHAT_SESSION_TYPE_APPEAL);
                            sessionList.setSubId(ChatActivity.this.sessionList.getSubId());
                            sessionList.setTaskId(ChatActivity.this.sessionList.getTaskId());
                            Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                            intent.putExtra("data", sessionList);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
                noticeDialog2.setTitleId(R.string.tip)
                        .setCancelTextId(R.string.cancel)
                        .setSureTextId(R.string.confirm)
                        .setMessageText("发起申诉后请立即发送申诉理由，超时未发送申诉理由取消申诉资格，请确认。")
                        .show();
                break;
            case R.id.tv_check_detail://查看详情
                if (sessionList != null) {
                    intent = new Intent(ChatActivity.this, MyPublishDetailActivity.class);
                    intent.putExtra("taskId", sessionList.getTaskId());
                    intent.putExtra(Constants.CHECK_SUCCESS_KEY, true);
                }
                break;
            case R.id.tv_revoke://撤回
                if (sessionList == null) {
                    return;
                }
                // The prompt names a complaint for complaint sessions and an appeal for all
                // others; confirming closes the session with status 3 and passes 5 as
                // completeSession's second argument.
                String content = (sessionList.getSessionType() == CHAT_SESSION_TYPE_COMPLAINT) ? "确认撤销投诉？" : "确认撤销申述？";

                BaseDialog noticeDialog3 = new NoticeDialog(ChatActivity.this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (sessionList != null && !TextUtils.isEmpty(sessionList.getId())) {
                            Map<String, Object> reqParam = new HashMap<>();
                            reqParam.put("sessionId", sessionList.getId());
                            reqParam.put("status", 3);
                            getPresenter().completeSession(reqParam, 5);
                        }
                    }
                }).setSureTextId(R.string.confirm).setCancelTextId(R.string.cancel).hideTitle().setMessageText(content).setCancelable(false);
                noticeDialog3.show();
                break;
            case R.id.tv_pass://通过
                // The dialog reports a result type, which appealTip turns into a confirmation
                // prompt and a status.
                AppealCommitDialog appealCommitDialog = new AppealCommitDialog(ChatActivity.this);
                appealCommitDialog.setSessionType(sessionList.getSessionType());
                appealCommitDialog.setDealResultListener(new AppealCommitDialog.DealResultListener() {
                    @Override
                    public void dealResult(int type) {
                        appealTip(type);
                    }
                });
                appealCommitDialog.show();
                break;
            case R.id.tv_task://查看详情
                if (sessionList != null) {
                    // Appeals and complaints open the order detail for the submission; other types
                    // open the plain task detail.
                    if (sessionList.getSessionType() != CHAT_SESSION_TYPE_APPEAL
                            && sessionList.getSessionType() != CHAT_SESSION_TYPE_COMPLAINT) {
                        intent = new Intent(this, NewTaskDetailActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, sessionList.getTaskId());
                    } else {
                        intent = new Intent(this, OrderTaskDetailActivity.class);
                        intent.putExtra(Constants.TASK_ID_KEY, sessionList.getTaskId());
                        intent.putExtra(Constants.SUBMIT_ID_KEY, sessionList.getSubId());
                        intent.putExtra(Constants.INTENT_TYPE_KEY, "look_detail");
                        intent.putExtra("isAppeal", true);
                    }
                }
                break;
            case R.id.tv_send://发送
                // Empty input only shows a prompt; the empty-content sends used for loading come
                // from other callers of toSend.
                if (TextUtils.isEmpty(etText.getText().toString())) {
                    showMessage("请输发送内容");
                    return;
                }
                if (mAdapter.getItemCount() > 9 && tipPosition > 0) {
                    tipPosition = tipPosition - 1;
                }
                toSend(1, etText.getText().toString(), "");
                break;
            case R.id.iv_send:
                //发送图片视频
                if (sessionType == CHAT_SESSION_TYPE_APPEAL) {
                    // Appeals can send a video or images; other sessions go straight to the image
                    // picker with up to 9 images. The video path first asks for storage
                    // permission, and a refusal does nothing.
                    BottomDialog bottomDialog = new BottomDialog(ChatActivity.this, new BottomDialog.BottomDialogItemListener() {
                        @Override
                        public void sureItem(int type) {
                            switch (type) {
                                case 0:
                                    //选择视频
                                    RxPermissions rxPermissions = new RxPermissions(ChatActivity.this);
                                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) {
                                            if (aBoolean) {
                                                upLoadVideo();
                                            }
                                        }
                                    });
                                    break;
                                case 1:
                                    //选择图片
                                    ImageLoader2.openPicker(ChatActivity.this, 9);
                                    break;
                            }
                        }
                    });
                    bottomDialog.setFirstItemText("选择视频");
                    bottomDialog.setSecondItemText("选择图片");
                    bottomDialog.setCancelItemText("取消");
                    bottomDialog.show();
                } else {
                    //选择图片
                    ImageLoader2.openPicker(ChatActivity.this, 9);
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

    }


    /**
     * For complaint and appeal sessions, the chat is reloaded 500 ms after the presenter's
     * callback by sending an empty message. isRead is reset so the read status is updated
     * again.
     */
    @Override
    public void dealOption(int optionStatus) {
        if (sessionList == null) {
            return;
        }
        if (sessionList.getSessionType() == CHAT_SESSION_TYPE_COMPLAINT || sessionList.getSessionType() == CHAT_SESSION_TYPE_APPEAL) {
            // Posted on mHandler, so a pause within the 500 ms cancels the reload.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRead = false;
                    toSend(1, "", "");
                }
            }, 500);

        }
    }


    /**
     * Confirms, then completes the session with status 1 and addCount 0. btn_appeal_pass uses it,
     * shown to customer-service users in unfreeze and unblock sessions and to userType 2 members
     * in appeals; the prompt text depends on the session type.
     */
    private void showDialogPassSession() {
        new NoticeDialog(ChatActivity.this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                Map<String, Object> map = new HashMap<>();
                map.put("sessionId", sessionList.getId());
                map.put("status", 1);
                map.put("addCount", 0);
                getPresenter().completeSession(map, 1);

            }
        })
                .setSureTextId(R.string.confirm)
                .setCancelTextId(R.string.cancel)
                .hideTitle()
                .setMessageText((sessionType == CHAT_SESSION_TYPE_JIE_DONG ? "确定通过解冻申请？"
                        : (sessionType == CHAT_SESSION_TYPE_JIE_FEN ? "确定通过解封申请？"
                        : "确定通过该申诉，并发放佣金！")))
                .setCancelable(false)
                .show();
    }

    /**
     * Opens the appeal template screen in edit mode with the message to change; request 176 makes
     * onActivityResult reload the chat and show the edit button.
     */
    private void dealUpdateMsg(SessionChatInfo data) {
        if (data == null) {
            return;
        }

        Intent intent = new Intent(this, ChatMsgAppealModelActivity.class);
        intent.putExtra("title", userType == 1 ? "修改申诉理由" : "修改驳回理由");
        intent.putExtra("data", data);
        intent.putExtra("userType", userType);
        intent.putExtra("sessionId", sessionList.getId());
        intent.putExtra(Constants.INTENT_TYPE_KEY, sessionType);
        startActivityForResult(intent, 176);
    }


    /**
     * 获取本人最近发送的类型为4的消息
     *
     * @return
     */
    private SessionChatInfo getMsgInfo() {
        // Scans from the newest row back and returns the first row with item type 4 or 104 whose
        // sender is the current user. After dealMsgData a row sent by this user carries 104, not
        // 4. Returns null for an empty list or no match.
        if (mAdapter != null) {
            List<SessionChatInfo> dataList = mAdapter.getData();
            if (dataList != null && dataList.size() > 0) {
                for (int i = dataList.size() - 1; i > -1; i--) {
                    String senderId2 = dataList.get(i).getSenderId();
                    String currUserId2 = String.valueOf(AppHelper.getUserId());
                    int msgType = dataList.get(i).getItemType();
                    if ((msgType == 4 || msgType == 104) && !TextUtils.isEmpty(senderId2) && senderId2.equals(currUserId2)) {
                        SessionChatInfo chatInfo = dataList.get(i);
                        //返回本方发送的消息
                        return chatInfo;
                    }
                }
            }
        }

        return null;
    }


    /**
     * 上一个or下一个获取数据
     */
    private void dealOtherData(boolean isNext) {
        // Moves one session back or forward. Example: at position 0, up gives -1, which is out of
        // range, so the page is reset to 1 and the list requested again with true as the flag.
        // Does nothing before any list has arrived.
        if (sessionLists == null) {
            return;
        }
        if (isNext) {
            sessionPosition = sessionPosition + 1;
        } else {
            sessionPosition = sessionPosition - 1;
        }
        //如果当前的size可以获取

        if (sessionPosition > -1 && sessionPosition < sessionLists.size()) {
            getNewData(sessionPosition);
        } else {
            sessionPage = 1;
            getSession(true);
        }
    }

    /**
     * 获取指定位置会话的数据
     *
     * @param position
     */
    private void getNewData(int position) {
        // Reads sessionLists at sessionPosition; both callers set that field to position first.
        // Resets isRead so markRead goes out for the new session, reloads its members and loads
        // its messages with an empty send.
        if (sessionLists != null && sessionLists.size() > position && position > -1) {
            sessionList = sessionLists.get(sessionPosition);
            //设置标题
            tvTitle.setText(sessionList.getSessionTitle());
            //获取会话成员
            getPresenter().loadAppealMembers(sessionList.getId());
            //发送消息，获取会话信息
            isRead = false;
            toSend(1, "", "");
        }
    }


    /**
     * 发送消息
     */
    private synchronized void toSend(int msgType, String content, String questionId) {
        // Builds one send request from the current session. msgType 1 is text under content; 2
        // (image) and 3 (video) put the URL under picUrl. An empty text message is how the screen
        // loads or reloads a session. Optional ids are added only when non-empty. A questionId,
        // from an auto-answer pick, triggers a fetch of newer messages one second later. Does
        // nothing when sessionList is null.
        EventTracker.trackEvent("http","send- img=="+content);
        if (sessionList != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("msgType", msgType);
            params.put(((msgType != 2 && msgType != 3) ? "content" : "picUrl"), content);
            params.put("sessionType", sessionList.getSessionType());
            params.put("version", 2);
            if (!TextUtils.isEmpty(sessionList.getId())) {
                params.put("sessionId", sessionList.getId());
            }
            if (!TextUtils.isEmpty(sessionList.getTaskId())) {
                params.put("taskId", sessionList.getTaskId());
            }
            if (!TextUtils.isEmpty(sessionList.getSubId())) {
                params.put("subId", sessionList.getSubId());
            }
            if (!TextUtils.isEmpty(sessionList.getUserNo())) {
                params.put("userNo", sessionList.getUserNo());
            }

            if (!TextUtils.isEmpty(sessionList.getToUserId())) {
                params.put("toUserId", sessionList.getToUserId());
            }

            if (!TextUtils.isEmpty(questionId)) {
                params.put("questionId", questionId);
            }

            params.put("senderId", AppHelper.getUserId());
            if (getPresenter() != null) {
                //发送消息
                getPresenter().sendMessage(params, sessionList.getSessionType());
            }
            if (!TextUtils.isEmpty(questionId)) {
                //带问题id时延时刷新消息列表
                getFloodData();
            }
            //获取做单通过率

            if (sessionType == CHAT_SESSION_TYPE_APPEAL
                    && !TextUtils.isEmpty(sessionList.getTaskId())
                    && !sessionList.getTaskId().equals(feeByTaskId)) {

                // Example: sends in a session for task A request its pass rate once; further sends
                // for A skip it, and stepping to a session for task B requests again.
                feeByTaskId = sessionList.getTaskId();
                Map<String, Object> reqParam = new HashMap<>();
                reqParam.put("id", sessionList.getTaskId());
                getPresenter().loadFeeByTaskId(reqParam);
            }
        }
    }


    /**
     * Uploads the picked images and sends each returned URL as its own type 2 message, one request
     * per image. The Observable bridges the uploader callbacks onto the main thread. Failures
     * arrive as onError with null, which RxJava 2 replaces with a NullPointerException; onError
     * hides the loading dialog and shows a failure toast.
     */
    private void upLoadPic(List<ImageItem> list) {
        showLoading();
        Observable.create(new ObservableOnSubscribe<List<CheckPics>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CheckPics>> emitter) {

                OssImageUploader.initOss(ChatActivity.this, new OssImageUploader.OssInitListener() {
                    @Override
                    public void initOssFail() {
                        emitter.onError(null);
                    }

                    @Override
                    public void initOssSuccess(OSS ossClient, Credentials credentials) {
                        OssImageUploader.uploadImages(AppHelper.deepCopy(list), ossClient, credentials, new OssImageUploader.ImageUploadListener() {
                            @Override
                            public void uploadFail() {
                                emitter.onError(null);
                            }

                            @Override
                            public void uploadSuccess(List<CheckPics> checkPics) {
                                emitter.onNext(checkPics);
                            }
                        });
                    }
                });
            }
        }).subscribeOn(Schedulers.computation())

                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<CheckPics>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<CheckPics> checkPics) {
                // Only an empty URL list hides the loading dialog in this handler.
                if (checkPics != null && checkPics.size() > 0) {
                    for (int i = 0; i < checkPics.size(); i++) {
                        toSend(2, checkPics.get(i).getUrl(), "");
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
     * Warns about the size limit, then opens PictureSelector for a single gallery video of at most
     * 50 MB with the camera off; the pick comes back under request code 273.
     */
    private void upLoadVideo() {
        NoticeDialog noticeDialog = new NoticeDialog(ChatActivity.this, new NoticeDialog.ActionListener() {
            @Override
            public void cancelListener() {

            }

            @Override
            public void sureListener() {
                PictureSelector.create(ChatActivity.this).openGallery(PictureMimeType.ofVideo())
                        .loadImageEngine(ImageEngineProvider.getEngine())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .queryMaxFileSize(50.0F)
                        .selectionMode(2)
                        .previewVideo(true).isZoomAnim(true)
                        .compress(true)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .videoQuality(0)
                        .videoMinSecond(1)
                        .isCamera(false)
                        .setRequestedOrientation(1)
                        .forResult(273);
            }
        });

        noticeDialog.setTitleId(R.string.tip)
                .setMessageText("为了视频播放流畅，请选择50M以内的视频上传。")
                .setSureTextId(R.string.confirm)
                .setCancelTextId(R.string.cancel).show();
    }

    /**
     * Uploads one video file and sends its URL as a type 3 message; an empty URL or any failure
     * hides the loading dialog and shows a toast.
     */
    private void upLoadVideo(final String path) {
        showLoading();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {

                OssFileUploader.initOss(ChatActivity.this, new OssFileUploader.OssInitCallback() {
                    @Override
                    public void initOssFail() {
                        emitter.onError(null);
                    }

                    @Override
                    public void initOssSuccess(OSS ossCient, Credentials credentials) {
                        OssFileUploader.uploadFilePath(path, ossCient, credentials, new OssFileUploader.FileUploadListener() {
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
        }).subscribeOn(Schedulers.computation())

                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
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
     * Turns the dialog's result type into a prompt and a close request. Types 1 and 3 ask to
     * accept, any other asks to reject, worded for report, complaint or appeal. On confirm, type 3
     * sends status 1 and type 4 status 2, both with addCount 0; other types send the type itself
     * as status. Example: type 2 sends status 2 without addCount. The type is passed unchanged as
     * the second argument.
     */
    private void appealTip(int type) {
        String content = "";
        if (type == 1 || type == 3) {
            if (sessionList.getSessionType() == CHAT_SESSION_TYPE_REPORT) {
                content = "确认受理该举报吗？";
            } else {
                if (sessionList.getSessionType() == CHAT_SESSION_TYPE_COMPLAINT) {
                    content = "确认受理该投诉吗？";
                } else {
                    content = "确认受理该申诉吗？";
                }
            }

        } else {
            if (sessionList.getSessionType() == CHAT_SESSION_TYPE_REPORT) {
                content = "确认驳回该举报吗？";
            } else {
                if (sessionList.getSessionType() == CHAT_SESSION_TYPE_COMPLAINT) {
                    content = "确认驳回该投诉吗？";
                } else {
                    content = "确认驳回该申诉吗？";
                }
            }
        }

        NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                if (sessionList != null && !TextUtils.isEmpty(sessionList.getId())) {

                    Map<String, Object> reqParam = new HashMap<>();
                    reqParam.put("sessionId", sessionList.getId());
                    if (type == 3) {
                        reqParam.put("status", 1);
                        reqParam.put("addCount", 0);
                    } else if (type == 4) {
                        reqParam.put("status", 2);
                        reqParam.put("addCount", 0);
                    } else {
                        reqParam.put("status", type);
                    }
                    getPresenter().completeSession(reqParam, type);
                }
            }
        });
        noticeDialog.setSureTextId(R.string.confirm).setCancelTextId(R.string.cancel).hideTitle().setMessageText(content).setCancelable(false).show();
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it posts to the main looper. The countdown, polling and delayed reloads all share it, so one
     * removeCallbacksAndMessages(null) cancels all of them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 自动重新获取消息
     */
    private void autoGetMsg() {
        // Polls every four seconds for messages newer than the last row. The next run is scheduled
        // first, so a round that returns early still keeps polling. floorId is the last row's id;
        // when that row has none, such as a tip row, the second-last row's id is used. Example:
        // [msg 41, msg 42, tip] polls from 42. With no usable id no request is sent.
        if (!isAutoMsg) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoGetMsg();
                if (mAdapter == null) {
                    return;
                }
                //上次对话的中的最后一条
                if (mAdapter.getItemCount() > 0) {

                    SessionChatInfo sessionChatInfo = mAdapter.getItem(mAdapter.getItemCount() - 1);
                    floorId = sessionChatInfo.getId();
                }

                //上次对话的中的最后第二条
                if (mAdapter.getItemCount() >= 2 && TextUtils.isEmpty(floorId)) {
                    SessionChatInfo sessionChatInfo = mAdapter.getItem(mAdapter.getItemCount() - 2);
                    floorId = sessionChatInfo.getId();
                }

                if (TextUtils.isEmpty(floorId)) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("userId", currUserId);
                map.put("version", 2);
                if (sessionList != null && !TextUtils.isEmpty(sessionList.getId())) {
                    map.put("sessionId", sessionList.getId());
                }
                if (!TextUtils.isEmpty(floorId)) {
                    map.put("floorId", floorId);
                }
                getPresenter().loadSessionMessages(map, false, floorId);
            }
        }, 1000 * 4);

    }


    /**
     * 显示常用语
     */
    private void showCommonWord() {
        // Shows the cached phrases; picking one sends it at once as a text message. Does nothing
        // when the cache is empty.
        if (commonWordInfos == null || commonWordInfos.size() == 0) {
            return;
        }
        CommonWordDialog commonWordDialog = new CommonWordDialog(ChatActivity.this, "常用语", commonWordInfos, new CommonWordDialog.OnWordSelectListener() {
            @Override
            public void sureItem(String content) {
                toSend(1, content, "");

            }
        });
        commonWordDialog.show();
    }


    /**
     * 设置监听
     */
    private void setListener() {
        // Pull-to-refresh loads messages older than the first row. isNoAddTip is set first so the
        // following auto-answer step is skipped. If the first row has no id, or the list is empty
        // and no earlier topMsgId exists, the refresh ends without a request.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //获取更早的消息
                isNoAddTip = true;
                Map<String, Object> map = new HashMap<>();
                map.put("userId", currUserId);
                if (sessionList != null && !TextUtils.isEmpty(sessionList.getId())) {
                    map.put("sessionId", sessionList.getId());
                }
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    SessionChatInfo sessionChatInfo = mAdapter.getItem(0);
                    topMsgId = sessionChatInfo.getId();
                }
                //上一推的第一条
                if (TextUtils.isEmpty(topMsgId)) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.finishRefresh();
                    }
                    return;
                }
                map.put("topMsgId", topMsgId);
                getPresenter().loadSessionMessages(map, true, topMsgId);
            }
        });
    }


    /**
     * Sessions available for up and next, set by setMessageList; null until the first list
     * arrives.
     */
    List<SessionList> sessionLists;


    /**
     * 常用语
     */
    private void dealCommonWord() {
        // Uses the cached phrases when present; otherwise requests them with a typeId chosen by
        // session type and false as the last argument. Types with no typeId request with -1 and no
        // parameters.
        if (commonWordInfos != null && commonWordInfos.size() > 0) {
            showCommonWord();
        } else {
            Map<String, Object> map = new HashMap<>();
            if (sessionType == CHAT_SESSION_TYPE_COMPLAINT) {
                map.put("typeId", 20001);
            } else if (sessionType == CHAT_SESSION_TYPE_CONSULTATION || sessionType == CHAT_SESSION_TYPE_CONTACT) {
                map.put("typeId", 20002);
            } else if (sessionType == CHAT_SESSION_TYPE_SERVICE) {
                map.put("typeId", 20003);
            } else if (sessionType == CHAT_SESSION_TYPE_APPEAL) {
                map.put("typeId", 20005);
            } else if (sessionType == CHAT_SESSION_TYPE_JIE_FEN || sessionType == CHAT_SESSION_TYPE_JIE_DONG) {
                map.put("typeId", 220);
            } else {
                getPresenter().loadCommonWords(-1, null, false);
                return;
            }
            getPresenter().loadCommonWords(sessionType, map, false);
        }
    }


    /**
     * Inserts the tip row (type 5, no id) at tipPosition, where -1 or an index past the end
     * becomes the end. Example: with 7 rows and tipPosition -1, the tip goes to index 7, after the
     * last message. tipWord falls back to the reply_broken_rules string if nothing else set it.
     */
    private void addTip() {
        //添加tip 的数据
        if (mAdapter != null) {
            if (tipPosition == -1 || (tipPosition > mAdapter.getItemCount())) {
                tipPosition = mAdapter.getItemCount();
            }

            if (TextUtils.isEmpty(tipWord)) {
                tipWord = getResources().getString(R.string.reply_broken_rules);
            }
            if (tipPosition > -1 && tipPosition <= mAdapter.getItemCount()) {
                List<SessionChatInfo> list = new ArrayList<>();
                SessionChatInfo sessionChatInfo = new SessionChatInfo();
                sessionChatInfo.setItemtype(5);
                sessionChatInfo.setContent(tipWord);
                list.add(sessionChatInfo);
                mAdapter.addData(tipPosition, sessionChatInfo);
            }
        }
    }


    /**
     * 添加智能回复
     */

    private void addAutoAnswer() {
        // Inserts one auto-answer row (type 6) holding the whole question list at tipPosition,
        // after getTipPosition has had its one chance to compute it. It is skipped, and isNoAddTip
        // cleared, when there are no questions, no position, or a refresh just ran. An index past
        // the end is not inserted, and an out-of-bounds insert is caught and logged.
        if (mAdapter != null) {
            getTipPosition();
            if (answerInfoList == null || answerInfoList.size() == 0 || tipPosition <= -1 || isNoAddTip) {
                isNoAddTip = false;
                return;
            }
            List<SessionChatInfo> list = new ArrayList<>();
            SessionChatInfo sessionChatInfo = new SessionChatInfo();
            sessionChatInfo.setItemtype(6);
            sessionChatInfo.setAnswerList(answerInfoList);
            list.add(sessionChatInfo);
            try {
                if (tipPosition <= mAdapter.getItemCount()) {
                    mAdapter.addData(tipPosition, sessionChatInfo);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Computes tipPosition once. An empty list gives 0. Otherwise the row after the message with
     * tipId is used, and tipId defaults to the last row's id, so the first call places the answer
     * after the newest message. Example: tipId matches row 3, so tipPosition becomes 4; no match
     * gives -1. When tipPosition is already 0 it returns without setting the flag.
     */
    private void getTipPosition() {
        if (isGetTipPosition) {
            return;
        }
        if (tipPosition == 0) {
            return;
        }
        isGetTipPosition = true;
        if (mAdapter.getItemCount() == 0) {
            tipPosition = 0;
        } else {
            //没有获取到
            if (TextUtils.isEmpty(tipId)) {
                tipId = mAdapter.getItem(mAdapter.getItemCount() - 1).getId();
            }
            List<SessionChatInfo> list = mAdapter.getData();
            if (list != null) {
                //获取tip的位置
                for (int i = list.size() - 1; i > -1; i--) {
                    SessionChatInfo sessionChatInfo = list.get(i);
                    if (!TextUtils.isEmpty(sessionChatInfo.getId()) && sessionChatInfo.getId().equals(tipId)) {
                        tipPosition = i + 1;
                        return;
                    }
                }
            }
            tipPosition = -1;
        }
    }

    /**
     * 重新获取数据
     */
    private void getFloodData() {
        // One second after an auto-answer pick, fetches messages newer than the current last row,
        // using the same floorId match as polling so the reply is appended.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    SessionChatInfo sessionChatInfo = mAdapter.getItem(mAdapter.getItemCount() - 1);
                    floorId = sessionChatInfo.getId();
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", currUserId);
                    if (sessionList != null && !TextUtils.isEmpty(sessionList.getId())) {
                        map.put("sessionId", sessionList.getId());
                    }
                    map.put("floorId", floorId);
                    map.put("version", 2);
                    getPresenter().loadSessionMessages(map, false, floorId);
                }
            }
        }, 1000);


    }


    /**
     * 多个tip语
     *
     * @param list
     */
    private void dealTipWord(List<TaskTimeModel> list) {
        // Joins the labels one per line and drops the leading newline. Example: labels A and B
        // give A, a newline, then B. An empty or null list keeps the old tipWord.
        if (list == null || list.size() <= 0) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (TaskTimeModel taskTimeModel : list) {
            stringBuilder.append("\n" + taskTimeModel.getLabel());
        }

        tipWord = stringBuilder.toString();
        tipWord = tipWord.replaceFirst("\n", "");
    }


    /**
     * Sets each message's row type in place and returns the same list. The current user's types 1
     * to 4 become 101 to 104; any other type from this user becomes -2, and any other type from
     * someone else -1. Example: a type 2 image from this user becomes 102. Also records the first
     * message's id as topMsgId.
     */
    private List<SessionChatInfo> dealMsgData(List<SessionChatInfo> messageInfos) {
        if (messageInfos != null && messageInfos.size() > 0) {

            //顶部的消息id
            this.topMsgId = messageInfos.get(0).getId();

            for (SessionChatInfo messageInfo : messageInfos) {
                String speakId = messageInfo.getSenderId();
                int msgType = messageInfo.getMsgType();
                //本人消息类型一样，但是展示在右边 (101-104)
                if (currUserId.equals(speakId)) {
                    if (msgType == 1 || msgType == 2 || msgType == 3 || msgType == 4) {
                        msgType = msgType + 100;
                    } else {
                        msgType = -2;
                    }
                } else {
                    if (msgType != 1 && msgType != 2 && msgType != 3 && msgType != 4) {
                        msgType = -1;
                    }
                }
                messageInfo.setItemtype(msgType);
            }
        }
        return messageInfos;
    }

    /**
     * Customer-service sessions get the auto-answer row and all other types the tip row;
     * sessionList must be set.
     */
    private void dealTipMessage() {
        if (sessionList.getSessionType() == CHAT_SESSION_TYPE_SERVICE) {
            addAutoAnswer();
        } else {
            addTip();
        }
    }

    /**
     * The adapter receives sessionType once, here. Child clicks on btn_restart_msg open the reason
     * editor for that row; other child clicks open the sender's store after a login check. Picking
     * an auto-answer sends its title as text with its id as questionId.
     */
    private void initAdapter() {
        recy_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new ChatAdapter(null);
        mAdapter.setSessionType(sessionType);
        recy_view.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final SessionChatInfo sessionChatInfo = mAdapter.getItem(position);
                if (sessionChatInfo == null) {
                    return;
                }
                if (view.getId() == R.id.btn_restart_msg) {
                    dealUpdateMsg(sessionChatInfo);
                } else {
                    if (AppHelper.requireLogin(ChatActivity.this)) {
                        Intent intent = new Intent(ChatActivity.this, MyStoreActivity.class);
                        intent.putExtra(Constants.USER_NAME_KEY, sessionChatInfo.getSenderId());
                        intent.putExtra(Constants.USER_ID_EXTRA_KEY, sessionChatInfo.getSenderId());
                        startActivity(intent);
                    }
                }
            }
        });
        mAdapter.setListener(new ChatAdapter.AutoAnswerListener() {
            @Override
            public void sendAnswer(MessageAnswerInfo answerInfo) {
                //发送问题id
                toSend(1, answerInfo.getTitle(), answerInfo.getId());
            }
        });
    }

    /**
     * Stored only; the row appears on the next addAutoAnswer call.
     */
    @Override
    public void setAutoQuest(List<MessageAnswerInfo> list) {
        answerInfoList = list;
    }


    /**
     * 获取申诉会话
     */
    private void getSession(boolean isInit) {
        // Builds one of three requests: unfreeze and unblock lists filter by frozenStatus; the
        // customer-service list for customer-service users uses a page size of 50 with timeSpan
        // and oddFlag; other types filter by sessionType and the nonzero hour limits. isInit is
        // passed through unchanged.
        if (sessionType == CHAT_SESSION_TYPE_JIE_FEN || sessionType == CHAT_SESSION_TYPE_JIE_DONG) {
            HashMap<String, Object> reqParam = new HashMap<>();
            reqParam.put("page", sessionPage);
            reqParam.put("pageSize", Constants.PAGE_SIZE);
            if (sessionType != -1) {
                reqParam.put("sessionType", sessionType);
            }
            reqParam.put("status", frozenStatus);
            getPresenter().loadFrozenList(reqParam, isInit);
        } else if (isCustomerService && sessionType == CHAT_SESSION_TYPE_SERVICE) {
            HashMap<String, Object> reqParam = new HashMap<>();
            reqParam.put("page", sessionPage);
            reqParam.put("pageSize", 50);
            reqParam.put("timeSpan", timeSpan);
            if (oddFlag > -1) {
                reqParam.put("oddFlag", oddFlag);
            }
            getPresenter().loadCustList(reqParam, isInit);
        } else {
            HashMap<String, Object> reqParam = new HashMap<>();
            reqParam.put("page", sessionPage);
            reqParam.put("pageSize", Constants.PAGE_SIZE);
            reqParam.put("sessionType", sessionType);
            if (latestHours != 0) {
                reqParam.put("latestHours", latestHours);
            }
            if (upHours != 0) {
                reqParam.put("upHours", upHours);
            }

            getPresenter().loadSessionList(reqParam, isInit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isInit) {
            autoGetMsg();
        }
        isInit = true;
    }

    /**
     * Request 176 (appeal reason added or edited) reloads the chat, starts the 24-hour countdown
     * from now if no creation time is known, and shows the edit button through setSendCount(1).
     * SENT_MSG_CODE reloads the unfreeze or unblock session, and 273 is the video pick. The image
     * pick is checked separately after this chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 176) {
            if (resultCode == RESULT_OK) {
                toSend(1, "", "");
                if (TextUtils.isEmpty(createTime)) {
                    createTime = TimeUtil.formatTimestamp(System.currentTimeMillis(), TimeUtil.dateTimePattern);
                }
                setSendCount(1);
                dealTime();
            }

        } else if (requestCode == SENT_MSG_CODE && resultCode == RESULT_OK) {
            getFrozenOrBlack();
        } else if (requestCode == 273) {
            //视频
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    // Takes the first non-empty path: the compressed file, then the Android Q copy
                    // path on Q and later or the plain path before it, then the real path.
                    String realPath = media.getCompressPath();

                    if (TextUtils.isEmpty(realPath)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            realPath = media.getAndroidQToPath();
                        } else {
                            realPath = media.getPath();
                        }
                    }
                    if (TextUtils.isEmpty(realPath)) {
                        realPath = media.getRealPath();
                    }
                    upLoadVideo(realPath);
                }
            }
        }

        //主动选择图片
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each picked image becomes an ImageItem with its resolved path; nothing is uploaded
            // when none were picked.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

            ArrayList<ImageItem> imageItems = new ArrayList<>();
            for (LocalMedia imageItem : images) {
                String realPath = MediaUtil.getMediaPath(imageItem);
                ImageItem imageItem1 = new ImageItem();
                imageItem1.setPath(realPath);
                imageItems.add(imageItem1);
            }
            if (imageItems.size() > 0) {
                upLoadPic(imageItems);
            }
        }
    }

    /**
     * Stores the new list. With isLeft set, a non-empty list jumps to its first session and an
     * empty one shows a no-more-data toast; without it the list is only stored.
     */
    @Override
    public void setMessageList(List<SessionList> list, boolean isLeft) {
        this.sessionLists = list;
        if (isLeft && list != null && list.size() > 0) {
            sessionPosition = 0;
            getNewData(0);
        } else if (isLeft) {
            showMessage("暂无更多数据");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 页面退出
     */
    @Override
    protected void onPause() {
        // Removing every callback stops polling and the countdown while the screen is hidden;
        // onResume restarts only polling.
        super.onPause();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Older pages (isTop) go in front of the rows. For service sessions the auto-answer step runs
     * again, but isNoAddTip from onRefresh makes it return and clear the flag. Newer messages are
     * appended only when the reply's floor id equals the current floorId and the list is
     * non-empty, and then the view scrolls to the end.
     */
    @Override
    public void successForSessionMsgList(List<SessionChatInfo> list, boolean isTop, String floodIds) {
        if (mAdapter == null) {
            return;
        }
        List<SessionChatInfo> list1 = dealMsgData(list);
        if (list1 != null && isTop) {
            mAdapter.addData(0, list1);
        }

        if (isTop && sessionList.getSessionType() == CHAT_SESSION_TYPE_SERVICE) {
            //处理智能回复
            dealTipMessage();
        }

        if (list1 != null && !isTop && !TextUtils.isEmpty(floodIds) && floodIds.equals(floorId) && (list1.size() > 0)) {
            mAdapter.addData(list1);
            recy_view.scrollToPosition(mAdapter.getItemCount() - 1);
        }

    }


    @Override
    public void setSendCount(int sendCount) {
        // Any count above zero makes appeals show the edit button titled for the role, while other
        // types lose the input bar.
        if (sendCount > 0) {
            if (sessionType == CHAT_SESSION_TYPE_APPEAL) {
                btn_msg_modify.setVisibility(View.VISIBLE);
                btn_msg_modify.setText(userType == 1 ? "修改申诉理由" : "修改驳回理由");
            } else {
                chat_bottom.setVisibility(View.GONE);
            }
        }
    }

    private void updateRead(String sessionId) {
        // markRead goes out once per loaded session; getNewData and dealOption reset isRead so the
        // next reply marks the session read again.
        if (!isRead) {
            isRead = true;
            //更新已读状态
            Map<String, Object> map = new HashMap<>();
            map.put("sessionId", sessionId);
            getPresenter().markRead(map);
        }
    }
}
