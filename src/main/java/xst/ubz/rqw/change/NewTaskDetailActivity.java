/*
 * Shows one task's details and carries it from sign-up through submitting proof. Detail data comes
 * either from a serialized "data" intent extra or from presenter callbacks such as showTaskDetail,
 * showTaskItem and showComments. showTaskDetail spreads that data over the views and the step
 * adapter, and its checkStaus value decides the button labels, the tip dialogs, the countdown and
 * which step actions respond. A proof image goes through several steps: a tapped upload slot
 * records photoIndex and opens the picker, onActivityResult passes each file to showPhoto and
 * upLoadUrl, and ossUpload writes the remote URL and MD5 back onto that step. submitVerification
 * later checks the dtype 5 and 6 steps and sends them. The click handlers share taskDetail,
 * submitId and checkStatus, so most of them do nothing until a detail has been shown.
 */
package xst.ubz.rqw.change;

import com.luck.picture.lib.config.PictureConfig;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import xst.ubz.rqw.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xst.ubz.rqw.TaskWebActivity;
import xst.ubz.rqw.base.BaseMVPActivity;
import app.callback.RefreshCallback;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.task.GrabSuccess;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.TaskAnalysisBean;
import xst.ubz.rqw.info.task.TaskCheckPicsInfo;
import xst.ubz.rqw.info.task.TaskCommentInfo;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import xst.ubz.rqw.info.task.TaskSuperiorInfo;
import app.model.TaskProofSubmittedEvent;
import app.presenter.TaskDetailPresenter;
import xst.ubz.rqw.ui.HomeTopTaskAdapter;
import xst.ubz.rqw.ui.PlayVideoWbActivity;
import xst.ubz.rqw.ui.answer.AnswerGuideActivity;
import xst.ubz.rqw.ui.me.MemberCenterActivity;
import xst.ubz.rqw.ui.me.MyStoreActivity;
import xst.ubz.rqw.ui.message.ChatActivity;
import xst.ubz.rqw.ui.redpacket.RedPacketRecordActivity;
import xst.ubz.rqw.ui.report.UserReportActivity;
import xst.ubz.rqw.ui.task.NewHandTaskActivity;
import xst.ubz.rqw.ui.task.TaskCommentActivity;
import xst.ubz.rqw.ui.task.TaskCommentAdapter;
import xst.ubz.rqw.ui.task.UploadVerificationSuccessActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.ImageLoader2;
import app.util.ImageSaver;
import app.util.IntentNavigator;
import app.util.MediaUtil;
import app.util.MoneyFormat;
import app.util.OssImageUploader;
import app.util.TimeUtil;
import app.util.SubmitDeadlineTimer;
import app.view.TaskDetailView;
import xst.ubz.rqw.widget.dialog.BaseDialog;
import xst.ubz.rqw.widget.dialog.ImageDialog;
import xst.ubz.rqw.widget.dialog.MakeTaskTipDialog;
import xst.ubz.rqw.widget.dialog.MessageConfirmDialog;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import xst.ubz.rqw.widget.dialog.PreviewPictureDialog;
import xst.ubz.rqw.widget.dialog.TipsPopup;
import xst.ubz.rqw.widget.qmui.QMUILinearLayout;
import xst.ubz.rqw.widget.qmui.util.DensityUtil;

public class NewTaskDetailActivity extends BaseMVPActivity<TaskDetailView, TaskDetailPresenter> implements TaskDetailView, RefreshCallback {

    String tag = "NewTaskDetailActivity";
    /**
     * Starts as the intent's task id and is replaced by the server's id on each showTaskDetail.
     * The share, video, change-task and detail requests read it.
     */
    String taskId;

    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;

    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;

    @BindView(R.id.tv_time_unit)
    TextView tvTimeUnit;

    @BindView(R.id.tv_reminding_num)
    TextView tvRemindingNum;

    @BindView(R.id.ll_tt)
    QMUILinearLayout ll_tt;

    @BindView(R.id.tv_money)
    TextView tvPrice;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_project_name)
    TextView tvProjectName;

    @BindView(R.id.tv_check_day)
    TextView tvCheckDay;

    @BindView(R.id.tv_check_day_unit)
    TextView tvCheckDayUnit;

    @BindView(R.id.tv_do_task_tip)
    TextView tv_do_task_tip;

    @BindView(R.id.tv_task_no)
    TextView tv_task_no;

    @BindView(R.id.tv_finish_num)
    TextView tv_finish_num;

    @BindView(R.id.tv_do_time)
    TextView tv_do_time;

    @BindView(R.id.tv_check_average_time)
    TextView tv_check_average_time;

    @BindView(R.id.tv_bag_count)
    TextView tvBagCount;

    @BindView(R.id.ll_bag)
    View llBag;

    @BindView(R.id.ll_time)
    View llTime;

    @BindView(R.id.ll_bottom)
    View llBottom;

    @BindView(R.id.tv_tab_1)
    TextView tvTab1;

    @BindView(R.id.tv_grab)
    TextView tvGrab;

    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.img_user_header)
    ImageView img_user_header;

    @BindView(R.id.tv_attention)
    TextView tvAttention;

    @BindView(R.id.tv_remark_title)
    TextView tvRemarkTitle;

    @BindView(R.id.rcy_comment)
    RecyclerView rcyComment;

    @BindView(R.id.recy_step)
    RecyclerView stepRcView;

    @BindView(R.id.btn_contact)
    View btn_contact;

    @BindView(R.id.btn_change_task)
    View btn_change_task;

    @BindView(R.id.ll_bag_tip)
    View ll_bag_tip;

    @BindView(R.id.tv_bag_mode)
    TextView tvBagMode;

    @BindView(R.id.btn_step_share)
    View btn_step_share;

    @BindView(R.id.btn_open_member)
    TextView btn_open_member;

    @BindView(R.id.ll_member_open)
    View ll_member_open;

    @BindView(R.id.ll_white_member_money)
    View ll_white_member_money;

    @BindView(R.id.tv_member_money)
    TextView tv_member_money;

    @BindView(R.id.tv_member_money_des)
    TextView tv_member_money_des;

    @BindView(R.id.tv_white_money)
    TextView tv_white_money;

    @BindView(R.id.iv_member)
    ImageView iv_member;

    @BindView(R.id.ll_cur_money)
    View ll_cur_money;

    @BindView(R.id.tv_cur_money)
    TextView tv_cur_money;

    @BindView(R.id.ll_task_explain)
    View ll_task_explain;

    @BindView(R.id.tv_repeat_tip)
    TextView tv_repeat_tip;

    @BindView(R.id.tv_super_task_name)
    TextView tv_super_task_name;

    @BindView(R.id.ll_super_task_info)
    View ll_super_task_info;

    @BindView(R.id.tv_super_task_no)
    TextView tv_super_task_no;

    @BindView(R.id.tv_super_task_status)
    TextView tv_super_task_status;

    @BindView(R.id.tv_pro_tip)
    TextView tv_pro_tip;

    @BindView(R.id.ll_pro_des)
    View ll_pro_des;

    @BindView(R.id.img_packet_flag)
    View img_packet_flag;

    @BindView(R.id.rcy_recommend)
    RecyclerView rcy_recommend;

    @BindView(R.id.ll_recommend)
    View ll_recommend;

    @BindView(R.id.btn_bag_contact)
    TextView btnGagContact;

    @BindView(R.id.task_rat_bar)
    RatingBar ratingBar;

    @BindView(R.id.ll_comment)
    View ll_comment;

    @BindView(R.id.tv_score)
    TextView tv_score;

    @BindView(R.id.tv_appeal_count)
    TextView tv_appeal_count;

    @BindView(R.id.tv_device)
    TextView tv_device;

    @BindView(R.id.tv_task_rule)
    TextView tv_task_rule;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.ll_top_layout)
    View topView;



    /**
     * Fills the recommended-tasks grid. showTaskItem sets its data only while the shown task has
     * status -1.
     */
    HomeTopTaskAdapter topTaskAdapter;
    TaskCommentAdapter commentAdapter;
    /**
     * Adapter position of the step row whose upload slot was tapped last. It is set before the
     * picker opens and read when the result returns, so only one pick can be pending; a second tap
     * before the result arrives redirects it.
     */
    private int photoIndex;

    /**
     * Passed to requestSubmitApply. It has the same value, 10, that showActionResult treats as a
     * successful proof submission.
     */
    private final int requestCode = 10;

    /**
     * Submission id for the current user and task. It comes from the intent, then from
     * showGrabSuccess and showTaskDetail, and it goes into the consultation chat, the bag commit
     * screens and the submit request. When it is non-empty, initData uses the apply-detail request
     * instead of the history request.
     */
    private String submitId;

    /**
     * Last detail passed to showTaskDetail. It is null before the first result and again after
     * onDestroy, and the click handlers check for that.
     */
    TaskDetailInfo taskDetail;
    /**
     * Copy of the detail's risk flag. showTipDialog shows the image dialog only when this is 1 and
     * checkStatus is -1.
     */
    private int riskFlag;

    /**
     * Copy of checkStaus taken at the last showTaskDetail. checkTaskTip and shouldShowTipDialog
     * read this copy, not taskDetail.
     */
    private int checkStatus;

    ImageDialog tipDialog;
    MakeTaskTipDialog makeTaskTipDialog;

    NewTaskStepAdapter stepAdapter;

    /**
     * Becomes true after checkTaskTip runs once for a status -1 task. The first-run tip dialog is
     * therefore not shown again when the detail reloads in the same activity instance.
     */
    private boolean tipShown = false;
    /**
     * Created on the first showTaskDetail with status 0 and an expiry time, then reused. It is
     * cancelled and cleared in onDestroy.
     */
    SubmitDeadlineTimer countDownTimer;

    /**
     * Set by showTaskItem. While it is null, showTaskDetail calls requestLevel; once it is set,
     * showTaskDetail applies the recommend-section visibility itself.
     */
    TaskItemInfo taskItemInfo;

    /**
     * From the "isLookHis" extra. When true, initData only requests comments and skips the detail
     * requests.
     */
    boolean lookHistory;

    /**
     * OSS client and credentials from the first successful initOss. Later uploads reuse them
     * instead of initialising again.
     */
    OSS ossClient;
    Credentials credentials;

    boolean backPressed = false;

    /**
     * Share number from the intent. getStringExtra can replace the initial "" with null, and every
     * check uses TextUtils.isEmpty, which treats null and "" alike. When present, it is added to
     * the detail and apply requests and switches updateMemberMoney to the plain-price layout.
     */
    String shareNo = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_task_detail;
    }

    @NonNull
    @Override
    public TaskDetailPresenter createPresenter() {
        return new TaskDetailPresenter(this);
    }

    /**
     * Reads the ids and flags from the intent and builds the lists. If a serialized "data" extra
     * exists, that detail is rendered at once and the method returns before initData,
     * requestTaskDetail2 and the card shadow run.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        this.setmImmersionBar(0x440);

        submitId = getIntent().getStringExtra(Constants.SUBMIT_ID_KEY);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        lookHistory = getIntent().getBooleanExtra("isLookHis", false);
        shareNo = getIntent().getStringExtra("shareNo");

        // Must run before showTaskDetail, which writes state and data into stepAdapter and would
        // fail on a null adapter.
        initAdapter();

        tv_do_task_tip.setText(Html.fromHtml(getResources().getString(R.string.do_task_step_tip)));

        TaskDetailInfo data = (TaskDetailInfo) getIntent().getSerializableExtra("data");

        if (data != null) {
            showTaskDetail(data);
            return;
        }

        // Sends two requests, one chosen by initData and one by id. Each answer returns through
        // the view callbacks, so the detail may be rendered more than once.
        initData(getIntent().getBooleanExtra("isDetail", false));
        getPresenter().requestTaskDetail2(taskId);

        ll_tt.setRadiusAndShadow(DensityUtil.dpToPx(8), DensityUtil.dpToPx(this, 8), 0.3f);
    }




    // 开启倒计时
    private void startCountDown(long expiredTime) {
        // Remaining time in milliseconds; it can be negative if the expiry has already passed. The
        // timer ticks every 1000 ms and receives this activity as its refresh callback. Because
        // the timer is created only once, a later detail with a different expiry does not restart
        // it.
        long time = expiredTime - System.currentTimeMillis();
        if (countDownTimer == null) {
            countDownTimer = new SubmitDeadlineTimer(this, tvGrab, time, 1000, this);
            countDownTimer.start();
        }
    }

    /**
     * Maps a check status to the bottom buttons. Status 0 relabels the main button to "提交验证" and
     * shows contact instead of change-task. Statuses 1 to 5 disable tvTab1 with a fixed label, and
     * 1 and 5 share "审核中". -1 and any unlisted value, for example 100, 101 or 8, fall to the
     * default sign-up label and show change-task.
     */
    private void updateStatusButtons(int status) {
        switch (status) {
            case 0:
                setGrabButton("提交验证");
                btn_contact.setVisibility(View.VISIBLE);
                btn_change_task.setVisibility(View.GONE);
                break;
            case 1:
                setTab1Status("审核中");
                break;
            case 2:
                setTab1Status("已完成");
                break;
            case 3:
                setTab1Status("审核失败");
                break;
            case 4:
                setTab1Status("申诉中");
                break;
            case 5:
                setTab1Status("审核中");
                break;
            case -1:
            default:
                setGrabButton("点击报名");
                btn_contact.setVisibility(View.GONE);
                btn_change_task.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Enables and shows the main action button each time it is relabelled, so the label is never
     * left on a disabled or hidden button.
     */
    private void setGrabButton(String text) {
        tvGrab.setEnabled(true);
        tvGrab.setVisibility(View.VISIBLE);
        tvGrab.setText(text);
    }


    /**
     * Chooses one of four price layouts. A share number or typeId "60" shows only the current
     * price. subType 2 shows the member price with the normal price struck through. subType 1
     * shows only the current price. Any other subType shows the "开通会员" prompt. money is passed
     * through MoneyFormat.longCentsToYuan before display, and percent is formatted with a trailing
     * "%": a percent of 20 puts "20%" into member_money_des.
     */
    private void updateMemberMoney(int subType,long money,int percent,String typeId) {
        String str = MoneyFormat.longCentsToYuan(money);

        if (!TextUtils.isEmpty(shareNo) || "60".equals(typeId)) {
            ll_member_open.setVisibility(View.GONE);
            ll_white_member_money.setVisibility(View.GONE);
            tv_member_money.setText(str);
            ll_cur_money.setVisibility(View.VISIBLE);

            tv_cur_money.setVisibility(View.GONE);
            return;
        }

        if (subType == 2) {
            ll_member_open.setVisibility(View.GONE);

            ll_white_member_money.setVisibility(View.VISIBLE);
            tv_white_money.setText(str);

            tv_cur_money.setVisibility(View.VISIBLE);
            // Copies the text already in tvPrice. showTaskDetail must therefore set the price
            // before it calls this method, and it does.
            tv_cur_money.setText("¥" + tvPrice.getText().toString());
            // setFlags replaces the paint's flags with strike-through only, rather than adding it
            // to the existing flags.
            tv_cur_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ll_cur_money.setVisibility(View.GONE);
        } else if (subType == 1) {
            ll_member_open.setVisibility(View.GONE);
            ll_cur_money.setVisibility(View.VISIBLE);
            ll_white_member_money.setVisibility(View.GONE);
            tv_cur_money.setVisibility(View.GONE);
        } else {

            ll_member_open.setVisibility(View.VISIBLE);
            ll_white_member_money.setVisibility(View.GONE);
            tv_member_money.setText(str);

            tv_member_money_des.setText(Html.fromHtml(getResources().getString(R.string.member_money_des, String.valueOf(percent)+"%")));

            btn_open_member.setText("开通会员");

            ll_cur_money.setVisibility(View.VISIBLE);
            tv_cur_money.setVisibility(View.GONE);
        }

    }

    /**
     * The recommendations are filled only when a detail with status -1 is already shown and the
     * records list is non-null. In every other case state stays 0 and the section is hidden,
     * including when this callback arrives before showTaskDetail.
     */
    @Override
    public void showTaskItem(TaskItemInfo taskItemInfo) {
        this.taskItemInfo = taskItemInfo;
        int state = 0;
        if (taskDetail != null && taskDetail.getCheckStaus() == -1 && taskItemInfo != null && taskItemInfo.getRecords() != null) {
            if (topTaskAdapter != null) {
                topTaskAdapter.setNewData(taskItemInfo.getRecords());
            }
            state = taskDetail.getCheckStaus();
        }

        setRecommendVisibility(state);
    }

    /**
     * Only status -1, not yet signed up, shows the recommended tasks; every other value hides
     * them.
     */
    private void setRecommendVisibility(int state) {
        if (state == -1) {
            ll_recommend.setVisibility(View.VISIBLE);
        } else {
            ll_recommend.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the superior-task card when the info is null, its id is empty, or its id is "-1".
     * Otherwise status 1 shows "已完成" and any other status shows "去完成". openSuperTask returns on a
     * null info or an id of "-1", which is the same test minus the empty-id case.
     */
    private void updateSuperTaskInfo(TaskSuperiorInfo superInfo) {
        if (superInfo == null || TextUtils.isEmpty(superInfo.getId()) || "-1".equals(superInfo.getId())) {
            ll_super_task_info.setVisibility(View.GONE);
            return;
        }


        ll_super_task_info.setVisibility(View.VISIBLE);

        tv_super_task_name.setText(superInfo.getTitle());
        tv_super_task_no.setText("编号：" + superInfo.getTaskNo());

        int status = superInfo.getStatus();
        String statusStr;
        if (status == 1) {
            statusStr = "已完成";
        } else {
            statusStr = "去完成";
        }

        tv_super_task_status.setText(statusStr);

    }


    /**
     * Renders a task detail and ends by refreshing the status-dependent parts. The order matters:
     * tvPrice is set before updateMemberMoney copies it, riskFlag and checkStatus are assigned
     * before checkTaskTip reads them, and the adapter's state and type code are set before its
     * rows are bound.
     */
    @Override
    public void showTaskDetail(TaskDetailInfo data) {
        if (data == null) {
            return;
        }

        // Runs on every call, including when the detail came from the intent extra.
        getPresenter().requestNewTask();

        this.taskDetail = data;

        // The server's id replaces the intent's, so later requests use the id of the task actually
        // shown.
        taskId = data.getId();

        tvTaskTitle.setText(data.getTitle());

        String numStr = TimeUtil.getElapsedNumber(data.getLimitTime());
        String timeStr = TimeUtil.getElapsedUnit(data.getLimitTime());

        tvTimeLimit.setText(numStr);
        tvTimeUnit.setText(timeStr);

        // Remaining places are total minus applied minus completed, with no clamping: a total of
        // 100 with 12 applied and 30 completed shows 58.
        tvRemindingNum.setText((data.getTotalAcount()-data.getApplyCount()-data.getCompleteCount()) + "");
        tv_finish_num.setText(data.getCompleteCount() + "");


        tvPrice.setText(MoneyFormat.boxedCentsToYuan(data.getAmount()));


        //编号
        tv_task_no.setText("任务编号：" + data.getTaskNo());

        tvType.setText(data.getTaskTypeName());

        // Only typeId "60" shows the bag count and colours the type name orange; every other type
        // hides the count and uses the light colour.
        if ("60".equals(data.getTypeId())) {
            llBag.setVisibility(View.VISIBLE);
            tvBagCount.setText(data.getBagCount() + "");
            tvType.setTextColor(getResources().getColor(R.color.text_orange));
        } else {
            tvType.setTextColor(getResources().getColor(R.color.text_light));
            llBag.setVisibility(View.GONE);
        }

        tvProjectName.setText(" | " + data.getTagName());

        tvCheckDay.setText(data.getCheckDays() + "");

        // Check periods of 6 and 12 are labelled in hours and every other value in days, so 12
        // shows "12小时" and 3 shows "3天".
        if (data.getCheckDays() == 6 || data.getCheckDays() == 12) {
            tvCheckDayUnit.setText("小时");
        } else {
            tvCheckDayUnit.setText("天");
        }

        if (!TextUtils.isEmpty(data.getRemarker())) {
            ll_task_explain.setVisibility(View.VISIBLE);
            tvRemark.setText(data.getRemarker());
        } else {
            ll_task_explain.setVisibility(View.GONE);
            tvRemark.setText("");
        }

        // Loads the publisher avatar at 58 dp together with the member badge. Without a user
        // detail the default avatar is shown and the badge is left as it was.
        if (data.getUserDetail() != null) {


            ImageLoader2.loadImageResized(this, data.getUserDetail().getIco(), img_user_header, DeviceUtil.dpToPx(58.0F));
            AppHelper.setIconForType(data.getUserDetail().getMemberType(), iv_member);

        } else {
            Glide.with(this).load(R.mipmap.xs_top_user_default).into(img_user_header);
        }


        if (data.getBonusFlag() != 0) {
            img_packet_flag.setVisibility(View.VISIBLE);
        } else {
            img_packet_flag.setVisibility(View.GONE);
        }


        // Overwritten even when the detail carries no submit id. A null value makes the next
        // initData choose the history request.
        this.submitId = data.getSubmitId();

        // Repeat rule text. Mode 1 is once a day: 0 days means unlimited days, and 7 shows
        // "每天1次，连续7天". Mode 2 is a total count: 99 means unlimited, and 5 shows "可做5次，不限时间". Mode
        // 3 is a count per day. Any other mode hides the tip.
        if (data.getRepeated() == 1) {
            tv_repeat_tip.setVisibility(View.VISIBLE);
            if (data.getRepeateTimes() == 0) {
                tv_repeat_tip.setText("每天1次，不限天数");
            } else {
                tv_repeat_tip.setText("每天1次，连续" + data.getRepeateTimes() + "天");
            }
        } else if (data.getRepeated() == 2) {
            tv_repeat_tip.setVisibility(View.VISIBLE);

            if (data.getRepeateTimes() == 99) {
                tv_repeat_tip.setText("不限次数，不限天数");
            } else {
                tv_repeat_tip.setText("可做" + data.getRepeateTimes() + "次，不限时间");
            }

        } else if (data.getRepeated() == 3) {
            tv_repeat_tip.setVisibility(View.VISIBLE);

            tv_repeat_tip.setText("每日" + data.getRepeateTimes() + "次，不限时间");

        } else {
            tv_repeat_tip.setVisibility(View.GONE);
            tv_repeat_tip.setText("");
        }

        updateStatusButtons(data.getCheckStaus());

        // The state and type code are set before setNewData so that the rebound rows already see
        // the current status; the click listener in initAdapter reads the same state.
        stepAdapter.setState(data.getCheckStaus());
        stepAdapter.setCode(data.getTypeId());

        stepAdapter.setNewData(data.getStepDetails());
        // Applied after the new steps are in the adapter, because the mode depends on the type of
        // the last step.
        updateSoftInputMode(data.getStepDetails());

        String platform = AppHelper.getPlatformName(data.getDeviceType());
        tv_device.setText("仅支持设备：" + platform);

        riskFlag = data.getFrisk();

        checkStatus = data.getCheckStaus();

        tv_appeal_count.setText("被申诉数："+data.getShSuccessCount());

        tv_task_rule.setText(data.getTaskRule());

        // Runs after riskFlag and checkStatus have been assigned above. It opens dialogs only for
        // status -1.
        checkTaskTip();

        int proDays = data.getProDays();

        // A positive proDays shows the tip built from the pro_days_tip string with the day count;
        // zero or a negative value hides the section.
        if (proDays > 0) {
            tv_pro_tip.setText(Html.fromHtml(getResources().getString(R.string.pro_days_tip, "" + proDays)));
            ll_pro_des.setVisibility(View.VISIBLE);
        } else {
            ll_pro_des.setVisibility(View.GONE);
        }


        // The submit deadline countdown starts only for enrolled tasks (status 0) that carry an
        // expiry time.
        if (checkStatus == 0 && data.getExpiredTime() != null) {
            startCountDown(data.getExpiredTime());
        }

        updateMemberMoney(data.getSubType(), data.getMemberAmout(),data.getTaskPercent(), data.getTypeId());

        updateSuperTaskInfo(data.getTaskSuperiorInfo());

        // A score that cannot be parsed as a float leaves the rating bar and the score text
        // unchanged. For a valid score such as "4.5", both get the value and the text becomes
        // "4.5分".
        try {
            float score = Float.parseFloat(data.getScore());
            ratingBar.setRating(score);
            tv_score.setText(data.getScore() + "分");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        updateBagMode(data.getTypeId(), data.getBatchSubType());

        // requestLevel is called only while no TaskItemInfo has arrived. Otherwise the recommend
        // section is shown or hidden from the fresh status here, because showTaskItem will not run
        // again for this detail.
        if (getPresenter() != null && taskItemInfo == null) {
            getPresenter().requestLevel();
        } else {
            setRecommendVisibility(data.getCheckStaus());
        }

        updateAverageTime(data.getTaskAnalysisDto());


    }

    /**
     * For typeId "60", shows the bag tip and the share button and labels the mode: batchSubType 1
     * shows "批量提交" and any other value shows "单个提交". Other types hide only the tip.
     */
    private void updateBagMode(String typeId,int batchSubType) {
        if ("60".equals(typeId)) {
            ll_bag_tip.setVisibility(View.VISIBLE);
            btn_step_share.setVisibility(View.VISIBLE);
            if (batchSubType == 1) {
                tvBagMode.setText("批量提交");
            } else {
                tvBagMode.setText("单个提交");
            }
        } else {
            ll_bag_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Timing statistics are used only when exist equals 1. A null bean or any other exist value
     * shows "0" for both the average check time and the average completion time.
     */
    private void updateAverageTime(TaskAnalysisBean bean) {
        if (bean == null || bean.getExist() != 1) {
            tv_check_average_time.setText("0");
            tv_do_time.setText("0");
            return;
        }


        Spannable ss = TimeUtil.buildDurationSpannable(bean.getAvgExamine());
        tv_check_average_time.setText(ss);

        Spannable done = TimeUtil.buildDurationSpannable(bean.getAvgDone());
        tv_do_time.setText(done);
    }

    /**
     * Status label used for statuses 1 to 5. It turns tvTab1 into a disabled grey label and puts
     * the contact button in place of change-task.
     */
    private void setTab1Status(String text) {
        btn_contact.setVisibility(View.VISIBLE);
        btn_change_task.setVisibility(View.GONE);
        tvTab1.setText(text);
        tvTab1.setEnabled(false);
        tvTab1.setBackgroundColor(getResources().getColor(R.color.disabled_gray));
        tvTab1.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one of three requests. With lookHistory set, it sends only {id} to
     * requestTaskComment. With a submitId such as "s1", it sends {submitId, optional shareNo,
     * version 1} to requestApplyTaskDetail. Otherwise it sends {id, userId, version 3, optional
     * shareNo} to requestHisDetail. The isDetail argument is not read.
     */
    private void initData(boolean isDetail) {
        HashMap<String, Object> map = new HashMap<>();

        if (lookHistory) {
            map.put("id", taskId);
            getPresenter().requestTaskComment(map);
            return;
        }


        if (!TextUtils.isEmpty(submitId)) {
            map.put("submitId", submitId);
        }

        if (!TextUtils.isEmpty(shareNo)) {
            map.put("shareNo", shareNo);
        }

        if (!TextUtils.isEmpty(submitId)) {
            map.put("version", 1);
            getPresenter().requestApplyTaskDetail(map);
        } else {

            map.put("id", taskId);
            map.put("userId", AppHelper.getUserId());
            map.put("version", 3);
            getPresenter().requestHisDetail(map);
        }
    }


    /**
     * Reports RESULT_OK to the calling screen and keeps the new submission id. initData then takes
     * the apply-detail branch and reloads the task as enrolled.
     */
    @Override
    public void showGrabSuccess(String message, GrabSuccess data) {
        showMessage("报名成功");
        setResult(RESULT_OK);

        if (data != null) {
            this.submitId = data.getId();
        }

        initData(true);
    }

    /**
     * Despite the name, opens a confirmation telling the user that the superior task must be
     * completed before signing up for this one. Confirming opens that task through openSuperTask;
     * cancelling does nothing.
     */
    @Override
    public void dismissDialog() {

        new MessageConfirmDialog(this, new MessageConfirmDialog.ActionListener() {
            @Override
            public void cancelListener() {

            }

            @Override
            public void sureListener() {
                openSuperTask();
            }
        }).setContent(getResources().getString(R.string.notice_title))
                .setTitle("必须要完成上级任务，才能报名此任务，先去完成上级任务？")
                .setCancelTextId(R.string.common_cancel)
                .setConfirmText("去完成")
                .setConfirmTextColor(getResources().getColor(R.color.highlight_text))
                .show();
    }

    /**
     * The comment section appears only for a non-empty list while the adapter exists. It is hidden
     * for null or empty input and after onDestroy has cleared the adapter.
     */
    @Override
    public void showComments(List<TaskCommentInfo> comments) {
        try {
            if (comments != null && comments.size() != 0 && commentAdapter != null) {
                ll_comment.setVisibility(View.VISIBLE);
                commentAdapter.setNewData(comments);

            } else {
                ll_comment.setVisibility(View.GONE);
            }
        } catch (NullPointerException n) {

        }
    }

    /**
     * Code 10 is the successful proof submission: it posts TaskProofSubmittedEvent, opens the
     * success screen and closes this one. Codes 1051 and 1050 set the local collected flag to 1 or
     * 0, and the overflow menu reads that flag next time it opens. Other codes are ignored.
     */
    @Override
    public void showActionResult(int code, String message) {
        if (code == 10) {
            EventBus.getDefault().post(new TaskProofSubmittedEvent());
            startActivity(new Intent(this, UploadVerificationSuccessActivity.class));
            finish();
        } else if (code == Constants.REQUEST_CODE_1051) {
            showMessage("收藏成功");
            if (taskDetail == null) {
                return;
            }

            taskDetail.setCollected(1);
        } else if (code == Constants.REQUEST_CODE_1050) {
            showMessage("取消收藏");

            if (taskDetail == null) {
                return;
            }
            taskDetail.setCollected(0);
        }
    }

    /**
     * Turns sign-up error codes into dialogs. 801 and 802 both lead to the bag application screen.
     * 805 closes this screen on confirm. 1101 opens the new-hand task screen. Any other code shows
     * the server message as a toast and returns before nd.show(), so nd is always assigned when it
     * is shown.
     */
    @Override
    public void showRewardError(int code, String message) {
        BaseDialog nd;
        if (code == 801) {
                nd = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {

                @Override
                public void confirmListener() {
                    IntentNavigator.openApplyBag(NewTaskDetailActivity.this);
                }
            })
                    .setTitleId(R.string.notice_title)
                    .setMessageId(R.string.bag_apply_first)
                    .setSureText("去申请")
                    .setCancelTextId(R.string.common_cancel);
        } else if (code == 802) {
            nd = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    IntentNavigator.openApplyBag(NewTaskDetailActivity.this);
                }
            })
                    .setTitleId(R.string.notice_title)
                .setMessageId(R.string.bag_apply_first)
                .setSureText("去申请")
                .setCancelTextId(R.string.common_cancel);
        } else if (code == 805) {
            nd = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    finish();
                }
            })
                    .setTitleId(R.string.notice_title)
                    .setMessageText(message)
                    .setSureText("去接单")
            .setCancelTextId(R.string.common_cancel);
        } else if (code == 1101) {
            nd = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    startActivity(new Intent(NewTaskDetailActivity.this, NewHandTaskActivity.class));
                }
            })
                .setTitleId(R.string.notice_title)
                .setMessageText(message)
                .setSureText("去完成")
                .setTipTextColor(getResources().getColor(R.color.highlight_text));
        } else {
            showMessage(message);
            return;
        }


        nd.show();
    }

    /**
     * && binds tighter than ||, so the condition reads status > 0, or status 0 on a typeId "60"
     * task. In those cases the bag contact button replaces both the normal contact and the
     * change-task button.
     */
    @Override
    public void showStatus(int status) {

        if (taskDetail != null && (status > 0 || status == 0 && "60".equals(taskDetail.getTypeId()))) {
            btnGagContact.setVisibility(View.VISIBLE);
            btn_contact.setVisibility(View.GONE);
            btn_change_task.setVisibility(View.GONE);
        }
    }

    /**
     * from 1 opens the answer guide with isAcceptOrder set. Any other value sends the first-apply
     * request for the current task with redVersion 1 and the optional shareNo. That branch reads
     * taskDetail directly, so it requires a detail to have been shown.
     */
    @Override
    public void showCount(int from) {
        if (from == 1) {
            dismiss();

            Intent intent = new Intent(this, AnswerGuideActivity.class);
            intent.putExtra("isAcceptOrder", true);
            startActivity(intent);

        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("taskId", taskDetail.getId());
            params.put("userId", AppHelper.getUserId());
            params.put("redVersion", 1);

            if (!TextUtils.isEmpty(shareNo)) {
                params.put("shareNo",shareNo);
            }
            getPresenter().requestApplyFirst(params);
        }

    }

    /**
     * Sets up the comment, step and recommendation lists. It runs once from initAllMembersView,
     * before any detail can reach the adapters.
     */
    private void initAdapter() {
        LinearLayoutManager commentManager = new LinearLayoutManager(this);
        commentManager.setOrientation(RecyclerView.VERTICAL);
        rcyComment.setLayoutManager(commentManager);
        commentAdapter = new TaskCommentAdapter();
        rcyComment.setAdapter(commentAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        stepRcView.setLayoutManager(manager);
        stepAdapter = new NewTaskStepAdapter();
        stepRcView.setAdapter(stepAdapter);

        stepAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // Set by the branches that are blocked before sign-up; one toast "请点击报名" is shown
                // after the switch.
                boolean showTip = false;

                switch (view.getId()) {
                    case R.id.btn_add_img:
                    case R.id.img_add_verification:
                        // Photo slots open the picker only for an enrolled task (state 0). Every
                        // other state shows the sign-up toast, not just -1.
                        if (stepAdapter.getState() == 0) {
                            photoIndex = position;
                            selectPhoto();
                            break;
                        }
                        showTip = true;
                        break;
                    case R.id.img_qcode_block:
                    // Only produce the sign-up toast before sign-up; for other states tapping them
                    // does nothing here.
                    case R.id.tv_content:
                        showTip = stepAdapter.getState() == -1;
                        break;
                    case R.id.btn_copy_link:
                        if (stepAdapter.getState() == -1) {
                            showTip = true;
                            break;
                        }

                        // Copies the step's value, or reports an empty value, once the task is no
                        // longer in state -1.
                        TaskStepDetailsInfo ss = (TaskStepDetailsInfo) baseQuickAdapter.getItem(position);

                        if (!TextUtils.isEmpty(ss.getValue())) {
                            AppHelper.copyToClipboard(ss.getValue());
                        } else {
                            showMessage("复制数据为空");
                        }

                        break;
                    // Clears both the local path and the uploaded URL. checkoutVerificationInfo
                    // then treats the step as missing until a new image uploads.
                    case R.id.btn_close_photo:
                        List<TaskStepDetailsInfo> stepDetails = stepAdapter.getData();
                        if (stepDetails != null && stepDetails.size() > position) {
                            TaskStepDetailsInfo info = stepDetails.get(position);
                            info.setSelImgUrl("");
                            info.setUploadUrl("");
                            stepAdapter.setData(position, info);
                        }
                        break;
                    case R.id.img_qcode:
                    case R.id.img_sample:
                    case R.id.img_verification:

                        // Previews the step's image. Steps with dtype 1 also let a touch outside
                        // the preview close it, and an empty URL does nothing.
                        TaskStepDetailsInfo stepInfo = (TaskStepDetailsInfo)baseQuickAdapter.getItem(position);
                        if (!TextUtils.isEmpty(stepInfo.getUrl())) {
                            ArrayList<String> images = new ArrayList<>();
                            images.add(stepInfo.getUrl());
                            PreviewPictureDialog dialog = new PreviewPictureDialog(NewTaskDetailActivity.this);
                            dialog.showImages(images, position);
                            if (stepInfo.getDtype() == 1) {
                                dialog.setCancelOnTouchOutside(true);
                            }
                            dialog.show();
                        }

                        break;
                    case R.id.btn_open_link:
                        if (stepAdapter.getState() == -1) {
                            showTip = true;
                            break;
                        }

                        TaskStepDetailsInfo item2 = (TaskStepDetailsInfo) baseQuickAdapter.getItem(position);

                        if (!TextUtils.isEmpty(item2.getValue())) {

                            // Links ending in ".apk" go to AppHelper.openApkUrl and return
                            // straight away; every other link opens in TaskWebActivity through the
                            // "web_intent_url" extra.
                            if (item2.getValue().endsWith(".apk")) {
                                AppHelper.openApkUrl(item2.getValue(), NewTaskDetailActivity.this);
                                return;

                            }

                            Intent intent = new Intent(NewTaskDetailActivity.this, TaskWebActivity.class);
                            intent.putExtra("web_intent_url", item2.getValue());
                            startActivity(intent);
                        } else {
                            showMessage("任务链接为空");
                        }
                        break;
                    case R.id.btn_real_qcode:
                        if (stepAdapter.getState() == -1) {
                            showTip = true;
                            break;
                        }

                        TaskStepDetailsInfo item3 = (TaskStepDetailsInfo) baseQuickAdapter.getItem(position);

                        // Uses the raw URL, which saveQrCode decodes as a QR code and opens,
                        // instead of saving an image.
                        saveQrCode(item3.getRawUrl());

                        break;
                    case R.id.btn_save_qcode:
                        if (stepAdapter.getState() == -1) {
                            showTip = true;
                            break;
                        }

                        TaskStepDetailsInfo imgStep = (TaskStepDetailsInfo) baseQuickAdapter.getItem(position);

                        saveImageToAlbum(imgStep.getUrl());
                        break;
                    case R.id.btn_save_wx:
                        if (stepAdapter.getState() == -1) {
                            showTip = true;
                            break;
                        }

                        TaskStepDetailsInfo imgStep2 = (TaskStepDetailsInfo) baseQuickAdapter.getItem(position);

                        // While the "isWxSS" preference is 0, a notice explains the scan steps
                        // first, and its check box writes that key; confirming runs saveStepImage.
                        // Once the key is set, the image is saved and openWeChat is called with no
                        // dialog.
                        if (AppHelper.getIntPref("isWxSS", 0) == 0) {
                            new NoticeDialog(NewTaskDetailActivity.this, () -> saveStepImage(imgStep2))
                                    .setTitleId(R.string.notice_title)
                                    .setMessageText("二维码已保存到相册，请点击确定打开微信扫一扫，手动选择相册里二维码即可。")
                                    .setSureTextId(R.string.common_confirm)
                                    .setCancelTextId(R.string.common_cancel)
                                    .setCheck(0, "isWxSS")
                                    .show();
                        } else {
                            saveStepImage(imgStep2);
                        }
                        break;
                    default:
                        break;
                }

                if (showTip) {
                    showMessage("请点击报名");
                }
            }
        });

        stepAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a step row only records a tracking event.
                EventTracker.trackEvent("editText", "editText===false");
            }
        });

        // Three-column grid. A tapped recommendation opens a new instance of this activity with
        // that task's id, on top of the current one.
        rcy_recommend.setLayoutManager(new GridLayoutManager(this, 3));
        topTaskAdapter = new HomeTopTaskAdapter();
        rcy_recommend.setAdapter(topTaskAdapter);

        topTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordInfo info = topTaskAdapter.getItem(position);
                if (info != null) {
                    Intent intent = new Intent(NewTaskDetailActivity.this, NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, info.getId());
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Each picked file goes through showPhoto with the same photoIndex, so if several files come
     * back, the last one replaces the earlier ones in that step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);

            for (LocalMedia localMedia : localMedias) {
                showPhoto(MediaUtil.getMediaPath(localMedia));
            }
        }
    }

    /**
     * Copies the share link and shows the tip text; an empty URL is ignored.
     */
    @Override
    public void showShareUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            AppHelper.copyTextWithTip(url, "做单要求链接已复制，请粘贴打开链接即可查看做单要求。");
        }
    }

    /**
     * Runs only for status -1. The first-run dialog appears when the IS_MAKE_TASK_TIP_KEY
     * preference is 0 and it has not been shown yet, and its dismissal chains into showTipDialog.
     * Otherwise showTipDialog runs at once. Either way, tipShown is set afterwards.
     */
    private void checkTaskTip() {
        // 判断是否需要显示提示
        if (checkStatus != -1) {
            return;
        }

        if (AppHelper.getIntPref(Constants.IS_MAKE_TASK_TIP_KEY, 0) == 0 && !tipShown) {
            makeTaskTipDialog = new MakeTaskTipDialog(this, taskId);
            makeTaskTipDialog.setdismissListeren(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    makeTaskTipDialog = null;
                    showTipDialog();
                }
            });
            makeTaskTipDialog.show();
        } else {
            showTipDialog();
        }

        tipShown = true;
    }

    /**
     * Shows the image dialog only when shouldShowTipDialog holds; it replaces any earlier instance
     * held in tipDialog.
     */
    private void showTipDialog() {
        if (shouldShowTipDialog()) {
            tipDialog = new ImageDialog(this);

            tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
            tipDialog.show();
        }
    }

    private boolean shouldShowTipDialog() {
        return riskFlag == 1 && checkStatus == -1;
    }

    private void saveStepImage(TaskStepDetailsInfo item2) {
        saveImage(item2.getUrl());
    }

    /**
     * saveImageToAlbum only starts the permission request, and openWeChat is called right after it
     * returns.
     */
    private void saveImage(String htmlImgUrl) {
        saveImageToAlbum(htmlImgUrl);
        IntentNavigator.openWeChat(this);
    }

    /**
     * Decodes a QR code from the image at the given URL on an IO thread, then opens the decoded
     * text on the main thread. Text that is empty or does not start with "http" is emitted as an
     * error, and the error shows a toast asking the user to save and scan the code.
     */
    private void saveQrCode(String htmlImgUrl) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            EventTracker.trackEvent("uploadImag","call this main" + Thread.currentThread().getName());
            Bitmap bitmap = ImageSaver.loadBitmap(htmlImgUrl);

            String savedUrl = "";

            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One ARGB int per pixel, laid out row by row, which is the input
                // RGBLuminanceSource expects.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);  //从位图中读取像素数据
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));

                com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
                try {
                    Result result = reader.decode(bitmap1);
                    if (result != null) {

                        savedUrl = result.getText();
                        if (TextUtils.isEmpty(savedUrl) || !savedUrl.startsWith("http")) {
                            emitter.onError(new Throwable());
                            return;
                        }

                        emitter.onNext(savedUrl);
                        return;
                    }
                } catch (NotFoundException e) {
                    e.printStackTrace();

                } catch (ChecksumException e) {
                    e.printStackTrace();
                } catch (FormatException e) {
                    e.printStackTrace();
                }

                // Reached when the decoder finds no code or throws a NotFoundException,
                // ChecksumException or FormatException; it ends the stream in the error toast.
                emitter.onError(new Throwable());
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        // Adds the subscription to the inherited disposables container when that
                        // container exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(String ss) {
                        EventTracker.trackEvent("uploadImag","onNext this  " + Thread.currentThread().getName());


                        try {

                            // Opens the decoded URL with a VIEW intent. If no app can handle it,
                            // the exception is printed and nothing else happens.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(ss);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (ActivityNotFoundException ae) {
                            ae.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("保存二维码后用微信或其他工具扫码");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An empty URL shows "图片地址有误". Otherwise the image is saved only after the user grants
     * WRITE_EXTERNAL_STORAGE; a refusal does nothing. An IllegalStateException from starting the
     * request is printed.
     */
    private void saveImageToAlbum(String imageUrl) {

        if (TextUtils.isEmpty(imageUrl)) {
            showMessage("图片地址有误");
            return;
        }

        try {
            new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isGranted) {
                    if (isGranted) {
                        ImageSaver.saveImage(NewTaskDetailActivity.this, imageUrl);
                    }
                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the last step has dtype 6, the window resizes for the keyboard; otherwise it pans. A null
     * or empty list keeps the current mode.
     */
    private void updateSoftInputMode(List<TaskStepDetailsInfo> details) {
        if (details != null && details.size() > 0) {
            if (details.get(details.size() - 1).getDtype() == 6) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
    }

    /**
     * Dispatches every bound click by view id. Most branches return quietly while taskDetail is
     * null; several also require a login first.
     */
    @OnClick({R.id.ll_left, R.id.tv_grab, R.id.tv_attention, R.id.img_user_header, R.id.ll_task_no, R.id.ll_right, R.id.btn_change_task, R.id.btn_contact,
            R.id.img_packet_flag, R.id.btn_video, R.id.btn_open_member, R.id.ll_super_task_info, R.id.btn_more_comment, R.id.btn_step_share, R.id.btn_bag_contact})
    public void toClick(View view) {
        int id = view.getId();
        // Opens a chat of session type 12 for this task. AppHelper.requireLogin is checked first,
        // and the branch stops when it returns false.
        if (id == R.id.btn_bag_contact) {
            if (!AppHelper.requireLogin(this)) {
                return;
            }

            if (taskDetail != null) {
                Intent intent = new Intent(this, ChatActivity.class);
                SessionList sl = new SessionList();
                sl.setSessionType(12);
                sl.setTaskId(taskId);

                intent.putExtra("data", sl);

                startActivity(intent);
            }

        } else if (id == R.id.btn_change_task) {

            // fling(0) stops any scroll still in progress, so smoothScrollTo reliably reaches the
            // top before the task is replaced.
            if (scrollView != null) {
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
            }

            if (!TextUtils.isEmpty(taskId)) {
                getPresenter().requestChangeDetail(taskId);
            }

        } else if (id == R.id.btn_contact) {
            // Opens a consultation chat tied to both the task and this user's submission id.
            if (taskDetail != null) {
                Intent intent = new Intent(this, ChatActivity.class);
                SessionList sl = new SessionList();
                sl.setSessionType(ChatActivity.CHAT_SESSION_TYPE_CONSULTATION);
                sl.setTaskId(taskDetail.getId());
                sl.setSubId(submitId);

                intent.putExtra("data", sl);

                startActivity(intent);
            }

        } else if (id == R.id.ll_left) {
            finish();
        } else if (id == R.id.tv_attention) {
            // Toggles following the publisher. If followed is 1, it sends flag 0 with
            // REQUEST_CODE_1041; otherwise it sends flag 1 with REQUEST_CODE_1040. Both carry the
            // publisher's id as toUserId.
            if (AppHelper.requireLogin(this)) {
                if (taskDetail == null || taskDetail.getUserDetail() == null) {
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("userId", AppHelper.getUserId());
                if (taskDetail.getUserDetail().getFollowed()
                    == 1) {


                    map.put("toUserId", taskDetail.getUserDetail().getId());
                    map.put("flag", 0);

                    getPresenter().requestOpInterest(map, Constants.REQUEST_CODE_1041);
                } else {
                    map.put("toUserId", taskDetail.getUserDetail().getId());
                    map.put("flag", 1);
                    getPresenter().requestOpInterest(map, Constants.REQUEST_CODE_1040);
                }


            }
        } else if (id == R.id.img_user_header) {
            // The user-number field must be non-empty, but the store screen receives the alias and
            // the id field.
            if (taskDetail == null || taskDetail.getUserDetail() == null || TextUtils.isEmpty(taskDetail.getUserDetail().getUserId())) {
                return;
            }

            if (AppHelper.requireLogin(this)) {
                Intent intent1 = new Intent(NewTaskDetailActivity.this, MyStoreActivity.class);
                intent1.putExtra(Constants.USER_NAME_KEY, taskDetail.getUserDetail().getAlias());
                intent1.putExtra(Constants.USER_ID_EXTRA_KEY, taskDetail.getUserDetail().getId());
                startActivity(intent1);
            }

        } else if (id == R.id.img_packet_flag) {

            if (taskDetail != null) {
                Intent intent1 = new Intent(this, RedPacketRecordActivity.class);
                // Passes the bonus flag, converted to a string, as the bonus id for the red-packet
                // record screen.
                intent1.putExtra(Constants.BONUS_ID_KEY, String.valueOf(taskDetail.getBonusFlag()));
                startActivity(intent1);
            }

        } else if (id == R.id.ll_task_no) {
            if (taskDetail != null) {
                AppHelper.copyToClipboard(taskDetail.getTaskNo());
            }


        } else if (id == R.id.btn_open_member) {
            if (AppHelper.requireLogin(this)) {

                Intent intent1 = new Intent(this, MemberCenterActivity.class);
                intent1.putExtra("intent_position",1);
                startActivity(intent1);
            }

        } else if (id == R.id.ll_super_task_info) {
            openSuperTask();

        } else if (id == R.id.btn_step_share) {
            if (AppHelper.requireLogin(this)) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", taskId);
                getPresenter().requestShareUrl(map);

            }

        } else if (id == R.id.ll_right) {
            // The overflow popup receives the current collected flag, 0 when no detail exists.
            // Choice 2 toggles collecting and choice 3 opens the report screen.
            int state = 0;

            if (taskDetail != null) {
                state = taskDetail.getCollected();
            }
            TipsPopup mTipsPopup = new TipsPopup(this, true, state);
            if (taskDetail != null) {
                mTipsPopup.setPageTag(taskDetail.getId());
            }


            mTipsPopup.setListener(new TipsPopup.OnChoiceListener() {
                @Override
                public void onChoose(int tag) {
                    if (tag == 2) {

                        if (taskDetail != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", AppHelper.getUserId());
                            map.put("taskId", taskDetail.getId());


                            // collected == 1 sends flag 0 with code 1050. Otherwise flag 1 is sent
                            // with code 1051. showActionResult then updates the local flag.
                            if (taskDetail.getCollected()==1) {
                                map.put("flag",0);
                                getPresenter().requestCollect(map, Constants.REQUEST_CODE_1050);
                            } else {

                                map.put("flag", 1);
                                getPresenter().requestCollect(map, Constants.REQUEST_CODE_1051);
                            }
                        }




                    } else if (tag == 3) {
                        if (AppHelper.requireLogin(NewTaskDetailActivity.this) && taskDetail != null) {

                            Intent intent = new Intent(NewTaskDetailActivity.this, UserReportActivity.class);
                            intent.putExtra(Constants.TASK_NO_KEY, taskDetail.getTaskNo());
                            intent.putExtra(Constants.TASK_ID_KEY, taskDetail.getId());
                            intent.putExtra("user_no", taskDetail.getUserDetail().getUserId());
                            intent.putExtra(Constants.USER_ID_EXTRA_KEY, taskDetail.getUserDetail().getId());
                            startActivity(intent);
                        }
                    }
                }
            });

            mTipsPopup.showAsDropDown(view);
        } else if (id == R.id.btn_more_comment) {

            if (taskDetail != null) {
                Intent intent = new Intent(NewTaskDetailActivity.this, TaskCommentActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskDetail.getId());
                startActivity(intent);
            }
        } else if (id == R.id.btn_video) {

            if (!TextUtils.isEmpty(taskId)) {
                Intent intent = new Intent(NewTaskDetailActivity.this, PlayVideoWbActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
            }

        } else if (id == R.id.tv_grab) {
            if (taskDetail == null) {
                return;
            }

            // A positive proDays with status -1, 100 or 101 shows the pro-days notice first;
            // confirming it runs submitVerification.
            int proDays = taskDetail.getProDays();
            BaseDialog grabDialog;
            // proDays > 0 asks for confirmation before sign-up for statuses -1, 100 and 101. The
            // same statuses lead to requestNeedApplyQuest in submitVerification.
            if (proDays > 0 && (taskDetail.getCheckStaus() == -1
                    || taskDetail.getCheckStaus() == 100
                    || taskDetail.getCheckStaus() == 101)) {
                grabDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        submitVerification();
                    }
                })
                        .setCancelTextId(R.string.common_cancel)
                        .setTitleId(R.string.notice_title)
                        .setMessage(Html.fromHtml(getResources().getString(R.string.pro_days_tip, "" + proDays)))
                        .setSureTextId(R.string.common_confirm);
            } else {
                // Outside typeId "60", or once the bag tip has been turned off through its check
                // box, the button goes straight to submitVerification.
                if (!"60".equals(taskDetail.getTypeId()) || AppHelper.getIntPref("isShowBagTip", 0) != 0) {
                    submitVerification();
                    return;
                }

                if (!AppHelper.requireLogin(this)) {
                    return;
                }

                // An enrolled bag task (status 0) skips the sign-up warning and goes to
                // submission.
                if (taskDetail != null && taskDetail.getCheckStaus() == 0) {
                    submitVerification();
                    return;
                }

                // Warns about the pass rate before a bag sign-up. Its check box writes
                // "isShowBagTip", which lets later taps skip this dialog.
                grabDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        submitVerification();
                    }
                })
                        .setCancelTextId(R.string.common_cancel)
                        .setTitleId(R.string.notice_title)
                        .setMessageText("请确保能按要求完成做单，报名后会计算做单通过率，通过率过低会影响包工头等级（详细参考包工头等级说明），请确认。")
                        .setSureText("去报名")
                        .setCheck(0, "isShowBagTip");
            }

            grabDialog.show();
        }
    }

    /**
     * Opens the superior task in a new instance of this activity. A missing detail, a missing
     * superior info or an id of "-1" does nothing.
     */
    private void openSuperTask() {
        if (taskDetail == null || taskDetail.getTaskSuperiorInfo() == null || "-1".equals(taskDetail.getTaskSuperiorInfo().getId())) {
            return;
        }

        Intent intent = new Intent(this, NewTaskDetailActivity.class);
        intent.putExtra(Constants.TASK_ID_KEY, taskDetail.getTaskSuperiorInfo().getId());
        startActivity(intent);
    }

    /**
     * Opens the picker with 1 as its argument, unless the activity is finishing.
     */
    private void selectPhoto() {
        if (isFinishing()) return;

        ImageLoader2.openPicker(this, 1);
    }

    /**
     * Clears the uploaded URL before the new upload starts, so the step counts as missing until
     * the upload succeeds. The local path stored here is what ossUpload later matches against. An
     * index past the end of the adapter is ignored.
     */
    private void showPhoto(String filePath) {
        if (stepAdapter != null && stepAdapter.getItemCount() > photoIndex) {
            List<TaskStepDetailsInfo> stepDetails = stepAdapter.getData();
            TaskStepDetailsInfo info = stepDetails.get(photoIndex);
            info.setUploadUrl("");
            info.setSelImgUrl(filePath);
            stepAdapter.setNewData(stepDetails);
            upLoadUrl(filePath, photoIndex);
        }

    }

    /**
     * Ends the upload overlay on a step row. On an error, if the row's ll_load tag equals the
     * position, it shows "上传失败" and resets the progress to 0. Otherwise it hides the overlay. The
     * row is looked up with getChildAt(position), so the row must be attached; when there is no
     * view, nothing changes.
     */
    private void removeLoad(final int position, boolean error) {
        try{

            if (stepRcView == null || stepAdapter == null || position >= stepAdapter.getItemCount()) {
                return;
            }

            View view = stepRcView.getChildAt(position);

            if (view == null||stepRcView.getChildViewHolder(view)==null) {
                return;
            }

            BaseViewHolder viewHolder = (BaseViewHolder) stepRcView.getChildViewHolder(view);

            // The view work is posted with runOnUiThread because this method is called from the
            // upload callbacks.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The ll_load tag must be an Integer position set when the row is bound. A
                        // null tag unboxes into a NullPointerException, which the catch below
                        // prints.
                        if (error && viewHolder != null && viewHolder.getView(R.id.ll_load) != null &&
                                position == (int) viewHolder.getView(R.id.ll_load).getTag()) {
                            EventTracker.trackEvent("dealVerificationLoad", "dealVerificationLoad=fail==>" + viewHolder.getView(R.id.ll_load).getTag());
                            viewHolder.setVisible(R.id.ll_load, true);
                            if (viewHolder.getView(R.id.tv_pb) != null && viewHolder.getView(R.id.tv_pb) instanceof TextView) {
                                ((TextView) viewHolder.getView(R.id.tv_pb)).setText("上传失败");
                            }
                            if (viewHolder.getView(R.id.pb_load) != null && viewHolder.getView(R.id.pb_load) instanceof CircularProgressBar) {
                                ((CircularProgressBar) viewHolder.getView(R.id.pb_load)).setProgress(0);
                            }
                            return;
                        }

                        if (viewHolder != null) {
                            viewHolder.setVisible(R.id.ll_load, false);
                        }
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }catch (NullPointerException n){
            n.printStackTrace();
        }
    }


    /**
     * Updates the upload overlay on a row with a percent label and the circular progress. The
     * position must match the row's ll_load tag, so a row rebound to another step is left alone.
     * The update is posted to the UI thread because progress arrives from upload callbacks.
     */
    private void dealVerificationLoad(final int position, final int progress) {
        try {
            if (stepRcView != null && stepAdapter != null && position < stepAdapter.getItemCount()) {
                View view = stepRcView.getChildAt(position);

                if (view != null && stepRcView.getChildViewHolder(view) != null) {
                    BaseViewHolder viewHolder = (BaseViewHolder) stepRcView.getChildViewHolder(view);

                    view.getTag();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (viewHolder != null && viewHolder.getView(R.id.ll_load) != null &&
                                    position == (int) viewHolder.getView(R.id.ll_load).getTag()) {
                                viewHolder.setVisible(R.id.ll_load, true);
                                if (viewHolder.getView(R.id.tv_pb) != null && viewHolder.getView(R.id.tv_pb) instanceof TextView) {
                                    ((TextView) viewHolder.getView(R.id.tv_pb)).setText(String.valueOf(progress) + "%");
                                }
                                if (viewHolder.getView(R.id.pb_load) != null && viewHolder.getView(R.id.pb_load) instanceof CircularProgressBar) {
                                    ((CircularProgressBar) viewHolder.getView(R.id.pb_load)).setProgress(progress);
                                }
                            }
                        }
                    });
                }
            }
        }catch (NullPointerException n){
        }

    }

    /**
     * Reuses the cached client and credentials when both exist. Otherwise it initialises OSS once,
     * caches the result and then uploads. A failed initialisation shows "图片配置获取失败" and leaves the
     * row without a result.
     */
    private void upLoadUrl(final String filePath, final int position) {
        if (ossClient != null && credentials != null) {
            ossUpload(filePath, ossClient, credentials, position);
            return;
        }

        OssImageUploader.initOss(this, new OssImageUploader.OssInitListener() {
            @Override
            public void initOssFail() {
                showMessage("图片配置获取失败");
            }

            @Override
            public void initOssSuccess(OSS oss, Credentials credentialsDto) {
                ossClient = oss;
                credentials = credentialsDto;
                ossUpload(filePath, oss, credentialsDto, position);
            }
        });


    }

    /**
     * Uploads one local image and records its public URL on the step. A missing file returns
     * without touching the overlay. An empty file marks the row as failed.
     */
    public void ossUpload(final String filePath, OSS oss, Credentials credentialsDto, final int position) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File upLoadFile = new File(filePath);

        if (!upLoadFile.exists()) {
            return;
        }

        if (!upLoadFile.exists() || upLoadFile.length() <= 0) {
            removeLoad(position, true);
            return;
        }

        // The object key is the user id, a slash, the current time in milliseconds and ".jpg", for
        // example "u1/<millis>.jpg". The same key is appended to IMAGE_BASE_URL to build the
        // stored URL.
        final String extraPath = AppHelper.getUserId()
                + "/" + System.currentTimeMillis() + ".jpg";

        ObjectMetadata metadata = new ObjectMetadata();
        // Asks OSS for a public-read ACL on the object; the image is later opened through
        // IMAGE_BASE_URL plus the object key.
        metadata.setHeader("x-oss-object-acl", "public-read");

        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(credentialsDto.getBucketName(),
                extraPath, upLoadFile.getPath(), metadata);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Percentage of bytes sent: 512 of 2048 gives 25. Integer division rounds down, so
                // 100 appears only when the byte counts are equal.
                int progress = (int) (currentSize * 100 / totalSize);

                dealVerificationLoad(position, progress);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                String imgUrl = Constants.IMAGE_BASE_URL + extraPath;

                EventTracker.trackEvent("upLoadSuccess", "imgUrl==" + imgUrl);



                // The Content-MD5 header, if returned, is stored on the step. getVerificationData
                // passes it on with the submission.
                Map<String, String> resHeader = result.getResponseHeader();
                String md5 = null;

                if (resHeader != null) {
                    md5 = resHeader.get("Content-MD5");
                }


                if (stepAdapter != null && stepAdapter.getItemCount() > position && position > -1) {
                    TaskStepDetailsInfo step = stepAdapter.getItem(position);

                    // The URL is written only if the step still holds the same local path. A photo
                    // that was replaced or cleared during the upload therefore keeps its newer
                    // state.
                    if (filePath.equals(step.getSelImgUrl())) {
                        if (!TextUtils.isEmpty(md5)) {
                            step.setContentMd5(md5);
                        }
                        step.setUploadUrl(imgUrl);
                    }
                }

                removeLoad(position, false);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                removeLoad(position, true);
            }
        });
    }

    /**
     * Statuses -1, 100, 101 and 8 go to requestNeedApplyQuest, the sign-up path. Status 0 submits:
     * typeId "60" opens the batch or single bag commit screen according to batchSubType, and other
     * types are checked and confirmed here. Any other status does nothing.
     */
    private void submitVerification() {
        if (!AppHelper.requireLogin(this)) {
            return;
        }

        if (taskDetail == null) {
            return;
        }

        if (taskDetail.getCheckStaus() == -1
                || taskDetail.getCheckStaus() == 100
                || taskDetail.getCheckStaus() == 101
                || taskDetail.getCheckStaus() == 8) {
            getPresenter().requestNeedApplyQuest();
        } else if (taskDetail.getCheckStaus() == 0) {
            if ("60".equals(taskDetail.getTypeId())) {
                if (taskDetail.getBatchSubType() == 1) {
                    IntentNavigator.openBagBatchCommit(this, submitId);
                } else {
                    IntentNavigator.openBagCommit(this, submitId);
                }
            } else {
                if (checkoutVerificationInfo()) {
                    commitVerification();
                }
            }
        }

    }

    /**
     * Builds the submission only when the user confirms, so steps edited while the dialog is open
     * are included.
     */
    private void commitVerification() {
        new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                List<TaskCheckPicsInfo> verificationData = getVerificationData();
                if (getPresenter() != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("pictureUrls", verificationData);
                    params.put("submitId", submitId);

                    getPresenter().requestSubmitApply(params, requestCode);
                }
            }
        }).setSureTextId(R.string.submit_confirm)
                .setCancelTextId(R.string.submit_check_again)
                .setTitleId(R.string.notice_title)
                .setMessageHighlight("请按悬赏要求提交验证信息，乱提交一律封号！")
                .show();
    }

    /**
     * Checks the steps in order and stops at the first gap, with a 1-based step number in the
     * message. For example, an image step at index 2 with no uploaded URL shows
     * "第3步需要提交截图或提交失败重新选图片". Steps of other dtypes are not checked, and an empty list passes.
     */
    private boolean checkoutVerificationInfo() {

        if (stepAdapter != null) {
            List<TaskStepDetailsInfo> list = stepAdapter.getData();

            if (list != null && list.size() > 0) {
                for (int index = 0; index < list.size(); index++) {
                    TaskStepDetailsInfo info = list.get(index);
                    if (info.getDtype() == 5) {

                        if (TextUtils.isEmpty(info.getUploadUrl())) {
                            String msg = "第" + (index + 1) + "步需要提交截图或提交失败重新选图片";
                            showMessage(msg);

                            return false;
                        }
                    } else if (info.getDtype() == 6) {

                        if (TextUtils.isEmpty(info.getValue())) {
                            String msg = "第" + (index + 1) + "步骤需求提交信息";
                            showMessage(msg);
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Collects only the image (5) and text (6) steps, in adapter order. Each carries its dtype,
     * indexNo, an empty string, the uploaded URL and the value, plus the MD5 when one was
     * recorded.
     */
    private List<TaskCheckPicsInfo> getVerificationData() {
        List<TaskCheckPicsInfo> infoList = new ArrayList<>();

        if (stepAdapter.getData().size() > 0) {

            for (int index = 0; index < stepAdapter.getData().size(); index++) {
                TaskStepDetailsInfo middleInfo = stepAdapter.getData().get(index);
                if (middleInfo.getDtype() == 5 || middleInfo.getDtype() == 6) {
                    TaskCheckPicsInfo info = new TaskCheckPicsInfo(middleInfo.getDtype(), middleInfo.getIndexNo(), "",
                            middleInfo.getUploadUrl(), middleInfo.getValue());

                    if (!TextUtils.isEmpty(middleInfo.getContentMd5())) {
                        info.setContentMd5(middleInfo.getContentMd5());
                    }

                    infoList.add(info);
                }

            }
        }

        return infoList;
    }

    /**
     * RefreshCallback entry; this activity is passed to SubmitDeadlineTimer in startCountDown. It
     * reruns initData, which reloads the detail with the current submitId.
     */
    @Override
    public void refresh() {
        initData(false);
    }

    /**
     * Cancels the countdown and drops the adapters. showComments and the upload callbacks check
     * the adapters for null, so results that arrive late change nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        tipDialog = null;

        makeTaskTipDialog = null;

        taskDetail = null;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        topTaskAdapter = null;
        stepAdapter = null;
        commentAdapter = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        backPressed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (taskDetail != null) {
            // An enrolled task (status 0) whose expiry passed while the screen was in the
            // background is switched back to -1 on resume. The sign-up button then shows again
            // without a reload. A task without an expiry time stays as it is.
            if (taskDetail.getCheckStaus() == 0 && taskDetail.getExpiredTime() != null && taskDetail.getExpiredTime()<System.currentTimeMillis()) {
                taskDetail.setCheckStaus(-1);
                updateStatusButtons(taskDetail.getCheckStaus());

            }
        }



    }


}
