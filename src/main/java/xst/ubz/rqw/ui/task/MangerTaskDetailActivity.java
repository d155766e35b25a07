/*
 * Shows one task that the user published and lets the user manage it. On creation it reads the
 * task id from the launching intent. It then fetches the signed task detail, two config strings,
 * the linked superior task and the first page of dynamic records, and builds an end-time picker.
 * The detail comes back through getTaskDetail's own subscriber into setData; every other result
 * comes back through the TaskManageView callbacks implemented here. Clicks either open another
 * screen with the task id, or ask for confirmation in a NoticeDialog and send a presenter request
 * with a type code. taskUpdateSuccess turns that code into a message, a reload or finish(). The
 * fields taskDetailInfo, superiorInfo, onhour and endTime hold the last loaded state that the
 * click handlers read.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.task.MangerDynamicRecordsInfo;
import xst.ubz.rqw.info.task.MangerTaskDynamicInfo;
import xst.ubz.rqw.info.task.ModifyTaskCountInfo;
import xst.ubz.rqw.info.task.ModifyTaskInfo;
import xst.ubz.rqw.info.task.MyTaskInfo;
import xst.ubz.rqw.info.task.OneHourInfo;
import xst.ubz.rqw.info.task.OrderInfo;
import xst.ubz.rqw.info.task.RejectAndExamineInfo;
import xst.ubz.rqw.info.task.TaskAnalysisBean;
import xst.ubz.rqw.info.task.TaskCmpCheck;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskSuperiorInfo;
import app.model.task.TaskTimeModel;
import app.presenter.TaskManagePresenter;
import xst.ubz.rqw.ui.PlayVideoWbActivity;
import xst.ubz.rqw.ui.me.SecurityDepositActivity;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import xst.ubz.rqw.ui.message.MessageListActivity;
import xst.ubz.rqw.ui.redpacket.SendPacketActivity;
import xst.ubz.rqw.ui.task.auto.TopAutoListActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageEngineProvider;
import app.util.MoneyFormat;
import app.util.TimeUtil;
import app.view.TaskManageView;
import xst.ubz.rqw.widget.dialog.BaseDialog;
import xst.ubz.rqw.widget.dialog.ChangePriceDialog;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import xst.ubz.rqw.widget.dialog.TaskHourDialog;
import xst.ubz.rqw.widget.dialog.UpLoadVideoDialog;

/**
 * 发单管理任务详情
 */
public class MangerTaskDetailActivity extends BaseMVPActivity<TaskManageView, TaskManagePresenter> implements TaskManageView {
    private static final String TAG = "MangerTaskDetailActivity";

    @BindView(R.id.iv_left)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_type)
    ImageView img_type;
    @BindView(R.id.img_one_hour)
    ImageView img_one_hour;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_task_title)
    TextView tv_task_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_finish)
    TextView btn_finish;
    @BindView(R.id.btn_check)
    TextView btn_check;
    @BindView(R.id.btn_apply)
    TextView btn_apply;
    @BindView(R.id.btn_reject)
    TextView btn_reject;
    @BindView(R.id.btn_complaint)
    TextView btn_complaint;
    @BindView(R.id.btn_explain)
    TextView btn_explain;
    @BindView(R.id.tv_count_look)
    TextView tv_count_look;
    @BindView(R.id.tv_auto_refresh_tip)
    TextView tv_auto_refresh_tip;
    @BindView(R.id.tv_red_tip)
    TextView tv_red_tip;
    @BindView(R.id.tv_video_tip)
    TextView tv_video_tip;
    @BindView(R.id.btn_video)
    TextView btn_video;
    @BindView(R.id.btn_up_self)
    TextView btn_up_self;
    @BindView(R.id.btn_stop)
    TextView btn_stop;
    @BindView(R.id.tv_check_url)
    TextView tv_check_url;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_check_time)
    TextView tv_check_time;
    @BindView(R.id.tv_do_time)
    TextView tv_do_time;
    @BindView(R.id.rcy_dynamic)
    RecyclerView rcy_dynamic;
    @BindView(R.id.btn_more)
    View btn_more;
    @BindView(R.id.ll_time)
    View ll_time;
    @BindView(R.id.ll_bag)
    View ll_bag;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.img_hour_new)
    ImageView img_hour_new;
    @BindView(R.id.ll_endtime)
    LinearLayout llEndtime;


    /**
     * Adapter for the dynamic-records list. It is created in initAdapter and filled by
     * setDynamicList, so it must exist before the records request returns.
     */
    MangerTaskDynamicAdapter mAdapter;

    /**
     * Read once from the launching intent. Every request map and every outgoing intent uses it,
     * under the key "id" or "taskId".
     */
    String taskId;
    /**
     * Filled by setConfig for the "task.shareUrl" key. It stays empty until that config arrives.
     */
    String shareUrl = "";
    /**
     * Filled by setConfig for "check.backUrl". The copy button copies this value, so a click
     * before the config arrives copies an empty string.
     */
    String checkBackUrl = "";
    /**
     * The last task detail received. It is null until the first response, which is why the
     * handlers that need it return early on null.
     */
    TaskDetailInfo taskDetailInfo;
    /**
     * Set by setSuperTask after loadNextInfo. isExitSuperTask reads it to choose the stronger
     * warning before the task is taken down or paused.
     */
    TaskSuperiorInfo superiorInfo;
    /**
     * Set only when the pending-review list is opened. onResume reads it once to reload the detail
     * and then clears it.
     */
    boolean isRefresh;
    /**
     * Kept so that taskUpdateSuccess type 1 can dismiss the price or count dialog after the server
     * accepts the change.
     */
    ChangePriceDialog taskAdjustmentDialog;


    /********
     * 定时
     */
    private TimePickerView pvTime;

    /**
     * Epoch milliseconds set by the picker's onTimeSelect and reset to 0 when a past time is
     * picked. setData shows the server's end time but does not write this field.
     */
    long endTime; //截止时间

    /**
     * Request code for TaskRefreshListActivity.
     */
    private static final int SET_REFRESH = 120;
    /**
     * Request code for SendPacketActivity. onActivityResult reloads the detail for this code
     * whatever the result code is.
     */
    private static final int TYPE_SEND_RED = 121;

    /**
     * Created lazily by showUpload and reused for later uploads.
     */
    UpLoadVideoDialog videoLoad;

    /**
     * Copied from the detail's share flag in setData, or replaced by upShareSuccess.
     */
    int shareStatus;

    /**
     * Express-review state taken from the detail or from onHourSuccess. 0 means off, and the
     * ll_hour click uses it to choose between switching on and switching off.
     */
    int onhour = 0;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.setmImmersionBar(0x0000043E);
        imgBack.setImageResource(R.mipmap.xs_top_back_black);
        // The id must be read before the loads below, because each request map is built from it.
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        tvTitle.setText("发单管理");
        tvRight.setText("清空做单");
        // The adapter is created before loadDynamicRecords so that setDynamicList finds mAdapter
        // non-null.
        initAdapter();
        getTaskDetail();
        // Both configs go through the same callback; setConfig tells them apart by the key passed
        // here.
        getPresenter().loadConfig("task.shareUrl");
        getPresenter().loadConfig("check.backUrl");
        // Fetches the linked superior task. The result arrives in setSuperTask.
        getPresenter().loadNextInfo(taskId);
        // Only the first page of 10 records is shown here; btn_more opens TaskDynamicListActivity
        // for the rest.
        Map m = new HashMap<>();
        m.put("page", Constants.FIRST_PAGE);
        m.put("pageSize", 10);
        m.put("taskId", taskId);
        getPresenter().loadDynamicRecords(m);
        initTimePicker();
    }


    /**
     * Resets the progress to 0 on every call and shows the dialog only if it is not already
     * showing, so a repeated call neither stacks dialogs nor keeps stale progress.
     */
    private void showUpload() {
        if (videoLoad == null) {
            videoLoad = new UpLoadVideoDialog(this);
        }
        videoLoad.updateProgress(0);
        if (!videoLoad.isShowing()) {
            videoLoad.show();
        }
    }

    /**
     * Does nothing if the dialog was never created, so a progress message that arrives before
     * showUpload is dropped.
     */
    private void upLoadProgress(int progress) {
        if (videoLoad != null) {
            videoLoad.updateProgress(progress);
        }
    }

    private void dismissUpload() {
        if (videoLoad != null && videoLoad.isShowing()) {
            videoLoad.dismiss();
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity. what 1 closes the progress dialog, reports the upload and reloads the
     * detail so the video status updates. what 2 only closes the dialog and reports failure. what
     * 3 reads the progress from arg1. onDestroy clears any pending messages.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dismissUpload();
                    showMessage("视频上传成功，视频正在审核中！");
                    getTaskDetail();
                    break;
                case 2:
                    dismissUpload();
                    showMessage("视频上传失败");
                    break;
                case 3:
                    int progress = msg.arg1;
                    upLoadProgress(progress);
                    break;

            }
        }
    };


    @Override
    public int getContentViewId() {
        return R.layout.activity_manger_task_detail;
    }

    @NonNull
    @Override
    public TaskManagePresenter createPresenter() {
        return new TaskManagePresenter(this);
    }

    private void initAdapter() {
        // Vertical and not reversed, so records appear in the order the server returns them.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcy_dynamic.setLayoutManager(manager);
        mAdapter = new MangerTaskDynamicAdapter();
        rcy_dynamic.setAdapter(mAdapter);
    }

    /**
     * Builds the picker once; selEndTime reuses it. Seconds are hidden by the boolean type array.
     */
    private void initTimePicker() {
        //时间选择器
        //开始时间-结束时间设置实例
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Keeps the current year, day of month and clock time but sets the month index to 0. The
        // selectable range therefore starts in January of this year; onTimeSelect rejects any past
        // pick anyway.
        startDate.set(startDate.get(Calendar.YEAR), 0, startDate.get(Calendar.DAY_OF_MONTH),
                startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE), startDate.get(Calendar.SECOND));

        Calendar endDate = Calendar.getInstance();
        // set(year, month, day) changes only those three fields, so the upper bound is the 1st of
        // month index 11 of next year at the current clock time.
        endDate.set(endDate.get(Calendar.YEAR) + 1, 11, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pick is stored first and then checked against the current time. A past time
                // clears endTime to 0 and sends nothing. Otherwise the milliseconds and the id go
                // to updateEndTime, and the label is updated at once without waiting for the
                // server reply.
                endTime = date.getTime();
                long nowTime = System.currentTimeMillis();
                if (nowTime > endTime) {
                    showMessage("截止时间要大于当前时间");
                    endTime = 0;
                    return;
                }

                Map m = new HashMap();
                m.put("endTime", endTime);
                m.put("id", taskId);
                getPresenter().updateEndTime(m);
                setEndTimeView();


            }
        }).setDate(selectedDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setRangDate(startDate, endDate).build();
    }

    /**
     * 年月日时分秒获取
     */
    private void selEndTime() {
        // The picker opens at the stored end time if that is still in the future, otherwise at the
        // current time.
        long now = System.currentTimeMillis();
        if (endTime > now) {
            now = endTime;
        }
        Date date = new Date(now);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        pvTime.setDate(calendar);
        pvTime.show();
    }

    private void setEndTimeView() {
        long now = System.currentTimeMillis();
        // Shows the end time only while it is in the future. Right after a valid pick it always
        // shows the formatted time; once that time has passed, the next call blanks it.
        tvEndTime.setText(endTime > now ? TimeUtil.formatTimestamp(endTime, TimeUtil.dateMinutePattern) : "");
    }


    /**
     * Loads the full detail outside the presenter. The request carries id, pbBack 1 and version 3,
     * signed together with the detail URL and a fresh nonce. It runs on the io scheduler and
     * delivers on the main thread. Errors only close the loading indicator, so the screen keeps
     * its previous data.
     */
    public void getTaskDetail() {
        showLoading();
        Map map = new HashMap();
        map.put("id", taskId);
        map.put("pbBack", 1);
        map.put("version", 3);

        // A new nonce is built for each call and sent next to the signature computed over this
        // map, this URL and this nonce.
        String nonce = AppHelper.buildNonce();
        String sig = AppHelper.signParams(map, ApiUrl.TASK_DETAIL2, nonce);

        ApiBase.getHttpService().getTaskDetail2(sig, nonce, map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<TaskDetailInfo>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<TaskDetailInfo> taskDetailInfoResponse) {
                dismiss();
                if (taskDetailInfoResponse != null) {
                    // The field is assigned before setData runs, because setData reads
                    // taskDetailInfo rather than its argument for the type "60" check. If getData
                    // returns null, the field becomes null and setData changes nothing.
                    taskDetailInfo = taskDetailInfoResponse.getData();
                    setData(taskDetailInfoResponse.getData());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is collected in the inherited disposables only when that
                // container exists.
                if (disposables != null) {
                    disposables.add(d);
                }
            }
        });
    }

    private void setData(TaskDetailInfo info) {
        if (info != null) {
            ((RequestBuilder) Glide.with(this).load(info.getTypeIcon()).error(R.mipmap.ic_step_img_default)).into(img_type);
            tv_project_name.setText("编号：" + info.getTaskNo() + " | " + info.getTagName());
            tv_task_title.setText(info.getTitle());
            // The amount arrives in cents. The converted yuan string is used both for the
            // plus-prefixed reward and for the unit price.
            String amount = MoneyFormat.boxedCentsToYuan(info.getAmount());
            tv_money.setText("+" + amount);
            tv_price.setText(amount + "元");
            // Remaining slots are total minus in-progress minus completed; pending-review and
            // rejected entries are not subtracted. Example: total 100, in progress 5, completed 30
            // gives 65.
            long count = info.getTotalAcount() - info.getApplyCount() - info.getCompleteCount();

            tv_count.setText(count + "");
            btn_finish.setText("已完成：" + info.getCompleteCount());
            btn_check.setText("待审核：" + info.getCheckingCount());
            btn_apply.setText("进行中：" + info.getApplyCount());
            btn_reject.setText("已驳回：" + info.getRejectCount());
            btn_complaint.setText("投诉：    " + info.getTsCount());
            btn_explain.setText("申诉：    " + info.getShCount());
            tv_count_look.setText("浏览次数：" + info.getViewTimes());
            // The auto-refresh line is shown only when the flag equals 1, and it includes the
            // refresh interval in minutes.
            if (info.getAutoRefresh() == 1) {
                tv_auto_refresh_tip.setText("自动刷新：进行中，每" + info.getRefreshStep() + "分钟刷新一次；");
                tv_auto_refresh_tip.setVisibility(View.VISIBLE);
            } else {
                tv_auto_refresh_tip.setVisibility(View.GONE);
            }

            // Any positive bonus flag shows the red-packet line with the unit price in yuan, the
            // count already taken and the count left.
            if (info.getBonusFlag() > 0) {
                tv_red_tip.setVisibility(View.VISIBLE);
                tv_red_tip.setText("做单红包：单价" + MoneyFormat.boxedCentsToYuan(info.getBagPrice()) + "元，已领取" + info.getBagSend() + "个，剩余" + info.getBagBalance() + "个");
            } else {
                tv_red_tip.setVisibility(View.GONE);
            }


            int videoStatus = info.getVideoStatus();
            // Both video views are hidden first, so a status outside the cases below leaves them
            // hidden. -1 and 0 both read as under review. 1 also shows the play button. 3 shows
            // the failure reason.
            btn_video.setVisibility(View.GONE);
            tv_video_tip.setVisibility(View.GONE);
            switch (videoStatus) {
                case -1:
                    tv_video_tip.setVisibility(View.VISIBLE);
                    tv_video_tip.setText("做单视频：审核中");
                    break;
                case 0:
                    tv_video_tip.setVisibility(View.VISIBLE);
                    tv_video_tip.setText("做单视频：审核中");
                    break;
                case 1:
                    tv_video_tip.setVisibility(View.VISIBLE);
                    tv_video_tip.setText("做单视频：审核通过");
                    btn_video.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tv_video_tip.setVisibility(View.VISIBLE);
                    tv_video_tip.setText("做单视频上传失败：" + info.getVideoReson());
                    break;
            }

            // Status 4 shows the put-back-on-shelf button and hides pause; any other status shows
            // pause. This mirrors btn_stop, which sends status 4.
            if (info.getStatus() == 4) {
                btn_up_self.setVisibility(View.VISIBLE);
                btn_stop.setVisibility(View.GONE);
            } else {
                btn_up_self.setVisibility(View.GONE);
                btn_stop.setVisibility(View.VISIBLE);
            }


            //  一小时现在入口
            onhour = info.getOneHour();
            // Runs after onhour is stored, so the icon and label match the value that the ll_hour
            // click will read.
            showHourView(onhour);

            // Values of 100 or below, such as 0, are treated as having no end time and show a
            // blank label.
            if (info.getEndTime() > 100) {
                tvEndTime.setText(TimeUtil.formatTimestamp(info.getEndTime(), TimeUtil.dateMinutePattern));
            } else {
                tvEndTime.setText("");
            }

            shareStatus = info.getShareFlag();

            // 众包
            if ("60".equals(taskDetailInfo.getTypeId())) {
                // INVISIBLE keeps the row's space in the layout. The ll_bag click also ignores
                // this type, and the code's own comment and messages mark it as crowdsourced.
                ll_bag.setVisibility(View.INVISIBLE);
            }
            TaskAnalysisBean dto = info.getTaskAnalysisDto();
            if (dto != null) {
                // The average-time row is shown only when both averages are positive. Otherwise
                // its visibility is left as it was.
                if (dto.getAvgDone() > 0 && dto.getAvgExamine() > 0) {
                    ll_time.setVisibility(View.VISIBLE);
                    String doTime = TimeUtil.formatMinutesDuration(dto.getAvgDone());
                    tv_do_time.setText(doTime);
                    String checkTime = TimeUtil.formatMinutesDuration(dto.getAvgExamine());
                    tv_check_time.setText(checkTime);
                }
            }

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set only by the pending-review click, so other returns to this screen do not
        // trigger a reload. It is cleared every time.
        if (isRefresh) {
            getTaskDetail();
        }
        isRefresh = false;
    }

    /**
     * Cases that need confirmation assign dialog, and it is shown once at the end. Cases that
     * build and show their own dialog, or that bail out, return early instead.
     */
    @OnClick({R.id.ll_left, R.id.btn_auto_refresh, R.id.btn_stop, R.id.btn_edit, R.id.btn_down_shelf, R.id.btn_red_package, R.id.btn_add_video, R.id.btn_export, R.id.btn_finish, R.id.btn_complaint, R.id.btn_explain, R.id.btn_apply, R.id.btn_reject, R.id.ll_right, R.id.item_task, R.id.btn_add_price, R.id.btn_add_count, R.id.btn_video, R.id.btn_up_self, R.id.ll_hour, R.id.btn_check, R.id.btn_more_check, R.id.btn_auto_top, R.id.btn_auto_recommend, R.id.btn_add_back_copy, R.id.ll_endtime, R.id.btn_more, R.id.ll_bag})
    public void onClick(View view) {
        Intent intent = null;
        BaseDialog dialog = null;
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_add_back_copy:
                // Copies whatever setConfig last stored for "check.backUrl".
                AppHelper.copyToClipboard(checkBackUrl);
                break;
            case R.id.btn_down_shelf: // 下架
                if (taskDetailInfo == null) {
                    return;
                }
                // Taking the task down is blocked while anyone is still working on it. For
                // example, 2 in-progress entries give the message and send no request.
                if (taskDetailInfo.getApplyCount() > 0L) {
                    showMessage("还有" + taskDetailInfo.getApplyCount() + "个进行中的任务，暂不能下架！");
                    return;
                }
                // With a linked superior task, a stronger warning is shown and the method returns.
                // Both paths send status 6 with type 6, and on success taskUpdateSuccess shows a
                // message and finishes this screen.
                if (isExitSuperTask()) {
                    new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                        @Override
                        public void confirmListener() {
                            if (getPresenter() != null) {
                                Map m = new HashMap();
                                m.put("id", taskId);
                                m.put("status", 6);
                                getPresenter().submitCmpAction(m, 6);
                            }
                        }
                    }).setCancelTextId(R.string.common_cancel).setSureText("下架").setTitleId(R.string.notice_title).setMessageText("此任务关联下级任务，下架后会影响下级任务做单，确定要下架吗？").show();
                    return;
                }
                // This dialog is not cancelable and is shown by the common show() at the end of
                // the switch.
                dialog = new NoticeDialog(MangerTaskDetailActivity.this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (getPresenter() != null) {
                            Map m = new HashMap();
                            m.put("id", taskId);
                            m.put("status", 6);
                            getPresenter().submitCmpAction(m, 6);
                        }

                    }
                }).setCancelTextId(R.string.common_cancel).setSureTextId(R.string.common_confirm).setTitleId(R.string.notice_title).setMessageText("下架后不能重新上架，确认下架该任务吗？").setCancelable(false);
                break;
            case R.id.btn_up_self:
                // Puts the task back up with status 5 and type 5; taskUpdateSuccess then reloads
                // the detail, which swaps this button back to pause.
                dialog = new NoticeDialog(MangerTaskDetailActivity.this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (getPresenter() != null) {
                            Map m = new HashMap();
                            m.put("id", taskId);
                            m.put("status", 5);
                            getPresenter().submitCmpAction(m, 5);
                        }

                    }
                }).setCancelTextId(R.string.common_cancel).setSureTextId(R.string.common_confirm).setTitleId(R.string.notice_title).setMessageText("确认要上架该任务吗？").setCancelable(false);
                break;
            case R.id.btn_edit://修改
                if (taskDetailInfo == null) {
                    return;
                }
                // Starts the edit chain: checkCanUpdate, then setModify, then loadModifyTaskCount,
                // then setModifyTaskCount, then an optional payment, and finally modifyTask.
                dealModifyTask();
                break;
            case R.id.btn_auto_top:
                // The same list screen serves auto-top (type 1) and auto-recommend (type 2).
                intent = new Intent(this, TopAutoListActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                intent.putExtra(Constants.INTENT_TYPE_KEY, 1);
                startActivity(intent);

                break;
            case R.id.btn_auto_recommend:
                intent = new Intent(this, TopAutoListActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                intent.putExtra(Constants.INTENT_TYPE_KEY, 2);
                startActivity(intent);

                break;
            case R.id.btn_video:
                if (taskDetailInfo == null) {
                    return;
                }
                intent = new Intent(this, PlayVideoWbActivity.class);
                // Passes the approved video's id from the last loaded detail.
                intent.putExtra(Constants.VIDEO_ID_KEY, taskDetailInfo.getOpVedio());
                startActivity(intent);
                break;
            case R.id.btn_stop:// 暂停
                // Pause sends status 4 but type code 2, so taskUpdateSuccess case 2 reloads the
                // detail, which then shows the put-back-on-shelf button.
                if (isExitSuperTask()) {
                    new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                        @Override
                        public void confirmListener() {
                            if (getPresenter() != null) {
                                Map m = new HashMap();
                                m.put("id", taskId);
                                m.put("status", 4);
                                getPresenter().submitCmpAction(m, 2);
                            }
                        }
                    }).setCancelTextId(R.string.common_cancel).setSureText("暂停").setTitleId(R.string.notice_title).setMessageText("此任务关联下级任务，暂停后会影响下架任务做单，确定要暂停吗？").show();
                    return;
                }


                dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (getPresenter() != null) {
                            Map m = new HashMap();
                            m.put("id", taskId);
                            m.put("status", 4);
                            getPresenter().submitCmpAction(m, 2);
                        }
                    }
                }).setCancelTextId(R.string.common_cancel).setSureTextId(R.string.common_confirm).setTitleId(R.string.notice_title).setMessageText("确认要暂停该任务吗？").setCancelable(false);

                break;
            case R.id.btn_add_video://上传视频
                upLoadVideo();
                break;
            case R.id.btn_complaint: // 投诉
                // Complaints and appeals share MessageListActivity and differ only by sessionType
                // (3 or 1) and title.
                intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("sessionType", 3);
                intent.putExtra("title", "投诉列表");
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
                break;
            case R.id.btn_explain: // 申诉
                intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("sessionType", 1);
                intent.putExtra("title", "申诉列表");
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
                break;
            case R.id.btn_more_check: // 批量 通过
                batchCheck();
                break;

            case R.id.btn_export:
                intent = new Intent(this, ExportTaskDataActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
                break;
            case R.id.btn_finish: //已完成数据
                intent = new Intent(this, TaskExamineFinishActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
                break;
            case R.id.btn_apply: // 进行中
                // TaskExamineActivity is opened in mode 1 for in-progress, 3 for rejected and 4
                // for pending review.
                intent = new Intent(this, TaskExamineActivity.class);
                intent.putExtra(Constants.TASK_DETAIL_KEY, 1);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
                break;

            case R.id.btn_reject: // 驳回
                intent = new Intent(this, TaskExamineActivity.class);
                intent.putExtra(Constants.TASK_DETAIL_KEY, 3);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
                break;

            case R.id.btn_check: // 待审核
                if (taskDetailInfo == null) {
                    return;
                }
                // Pending review is the only list that marks the detail for reload on return, and
                // it also passes the title and the raw amount in cents.
                isRefresh = true;
                intent = new Intent(this, TaskExamineActivity.class);
                intent.putExtra(Constants.TASK_DETAIL_KEY, 4);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                intent.putExtra(Constants.TASK_NAME_KEY, taskDetailInfo.getTitle());
                intent.putExtra("money", taskDetailInfo.getAmount());
                startActivity(intent);
                break;

            case R.id.item_task:
                intent = new Intent(this, NewTaskDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
                break;
            case R.id.btn_auto_refresh: //刷新
                intent = new Intent(this, TaskRefreshListActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                // Started for a result under SET_REFRESH.
                startActivityForResult(intent, SET_REFRESH);
                break;
            case R.id.btn_more: // 查看更多动态
                intent = new Intent(this, TaskDynamicListActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
                break;
            case R.id.ll_endtime: // 结束时间
                selEndTime();
                break;
            case R.id.ll_bag:
                // Ignored until the detail has loaded, and always ignored for type "60".
                if (taskDetailInfo == null || "60".equals(taskDetailInfo.getTypeId())) {
                    return;
                }

                intent = new Intent(this, AddBadTaskActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
                break;

            case R.id.btn_red_package: // 红包
                if (taskDetailInfo == null) {
                    return;
                }
                if ("60".equals(taskDetailInfo.getTypeId())) {
                    showMessage("众包任务，暂不支持发红包，敬请期待");
                    return;
                }
                // Red-packet slots are total minus completed only; unlike tv_count, in-progress
                // entries are included. Example: total 100, completed 30 gives 70. The long result
                // is cast to int.
                int balance = (int) (taskDetailInfo.getTotalAcount() - taskDetailInfo.getCompleteCount());
                // A new packet can be sent only when no bonus exists yet (flag 0); otherwise only
                // a message is shown.
                if (taskDetailInfo.getBonusFlag() == 0) {
                    Intent myIntent = new Intent(this, SendPacketActivity.class);
                    myIntent.putExtra("number", balance);
                    myIntent.putExtra(Constants.TASK_ID_KEY, taskId);
                    startActivityForResult(myIntent, TYPE_SEND_RED);
                } else {
                    showMessage("调整红包开发中，敬请期待");
                }

                break;

            case R.id.ll_hour: // 极速审核
                // With express review off, its price info is loaded first. setOneHourInfo then
                // opens the option dialog through upFast, and the request returns here.
                if (onhour == 0) {
                    Map m = new HashMap();
                    m.put("taskId", taskId);
                    getPresenter().loadOneHourInfo(m);
                    return;
                }
                // With express review on, the user confirms switching it off. loadOneHour is sent
                // with oneHour 0 and type 0, and onHourSuccess then stores the new state.
                dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (getPresenter() != null) {
                            Map m = new HashMap();
                            m.put("taskId", taskId);
                            m.put("oneHour", 0);
                            getPresenter().loadOneHour(m, 0);
                        }
                    }
                }).setCancelTextId(R.string.common_cancel).setSureTextId(R.string.common_confirm).setTitleId(R.string.notice_title).setMessageText("确认要下架极速审核吗？").setCancelable(false);
                break;

            case R.id.ll_right: // 清空做单
                // Clearing orders uses type 12, which only shows a message and does not reload the
                // detail. The body text is HTML from a string resource, and this dialog keeps its
                // default cancelability.
                dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (getPresenter() != null) {
                            Map m = new HashMap();
                            m.put("id", taskId);
                            getPresenter().submitCmpAction(m, 12);
                        }
                    }
                }).setCancelTextId(R.string.common_cancel).setSureTextId(R.string.common_confirm).setTitleId(R.string.notice_title).setMessage(Html.fromHtml(getResources().getString(R.string.clear_order_tip)));
                break;

            case R.id.btn_add_count: //数量调整
                if (taskDetailInfo == null) {
                    return;
                }
                // Mode 2 is the count dialog; its listener uses the second argument. An empty
                // entry only prompts, and the dialog stays open. The count is sent as the raw
                // string under subCount with type 1.
                taskAdjustmentDialog = new ChangePriceDialog(this, 2, new ChangePriceDialog.OnConfirmListener() {
                    @Override
                    public void confirmListener(String s, String number) {
                        if (TextUtils.isEmpty(number)) {
                            showMessage("请输入调整数量");
                            return;
                        }
                        if (getPresenter() != null) {
                            Map m = new HashMap();
                            m.put("subCount", number);
                            m.put("taskId", taskId);
                            getPresenter().submitCmpAction(m, 1);
                        }
                    }
                });
                // The starting count shown in the dialog uses the same formula as tv_count.
                long acount = taskDetailInfo.getTotalAcount() - taskDetailInfo.getApplyCount() - taskDetailInfo.getCompleteCount();
                taskAdjustmentDialog.setupMode(MoneyFormat.boxedCentsToYuan(taskDetailInfo.getAmount()), acount + "", 2);

                taskAdjustmentDialog.setTaskId(taskId);
                taskAdjustmentDialog.show();
                break;

            case R.id.btn_add_price: //单价调整
                if (taskDetailInfo == null) {
                    return;
                }
                // Mode 1 is the price dialog; its listener uses the first argument, in yuan, and
                // converts it to cents before sending it with type 1.
                taskAdjustmentDialog = new ChangePriceDialog(this, 1, new ChangePriceDialog.OnConfirmListener() {
                    @Override
                    public void confirmListener(String price, String s) {
                        if (TextUtils.isEmpty(price)) {
                            showMessage("请输入调整的价格");
                            return;
                        }
                        if (getPresenter() != null) {
                            Map m = new HashMap();
                            m.put("price", MoneyFormat.yuanToCents(price));
                            m.put("taskId", taskId);
                            getPresenter().submitCmpAction(m, 1);
                        }
                    }
                });
                long acount2 = taskDetailInfo.getTotalAcount() - taskDetailInfo.getApplyCount() - taskDetailInfo.getCompleteCount();
                taskAdjustmentDialog.setupMode(MoneyFormat.boxedCentsToYuan(taskDetailInfo.getAmount()), acount2 + "", 1);
                taskAdjustmentDialog.setTaskId(taskId);
                taskAdjustmentDialog.show();
                break;
        }


        // Shows the dialog assigned by one of the cases that did not return early.
        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * 批量通过数据
     */
    private void batchCheck() {
        // Passes every pending-review entry for this task in one request after a warning that
        // commission is paid out. No reload follows here.
        new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                Map map = new HashMap();
                map.put("id", taskId);
                getPresenter().examineOnePass(map);

            }
        }).setTitle("警告提示").setMessageText("请认真确认是否全部通过待审核做单数据，通过后将发放佣金，不接受任何形式的追溯，请确认！").setCancelTextId(R.string.common_cancel).setSureTextId(R.string.common_confirm).show();
    }


    /**
     * 修改任务
     */
    private void dealModifyTask() {
        // Asks whether the task may be edited; the answer arrives in setModify together with the
        // id passed here.
        Map m = new HashMap();
        m.put("id", taskId);
        getPresenter().checkCanUpdate(m, taskId);
    }

    /**
     * 是否存在关联任务
     */
    private boolean isExitSuperTask() {
        // True only when superior info has loaded with a non-empty id other than "-1". Before
        // loadNextInfo returns, taking the task down and pausing show the plain dialog.
        if (superiorInfo != null && !TextUtils.isEmpty(superiorInfo.getId()) && !"-1".equals(superiorInfo.getId())) {
            return true;
        }
        return false;
    }


    @Override
    public void setConfig(String s, String type) {
        // Keys other than the two requested in initAllMembersView are ignored. Only the check URL
        // is also displayed.
        if ("task.shareUrl".equals(type)) { // 分享
            shareUrl = s;
        } else if ("check.backUrl".equals(type)) { // 验证
            checkBackUrl = s;
            tv_check_url.setText(s);
        }

    }

    @Override
    public void setSuperTask(TaskSuperiorInfo info) {
        superiorInfo = info;
    }

    @Override
    public void setOneHourInfo(OneHourInfo info) {

        // Forwards the express-review price info to the option dialog.
        upFast(info);
    }

    /**
     * 动态列表
     */
    @Override
    public void setDynamicList(MangerDynamicRecordsInfo records) {
        // A null result leaves the list as it was. btn_more is only ever made visible here, when
        // the list is non-empty. A null or empty list gets a white empty view with its own image
        // and text.
        if (records != null) {
            List<MangerTaskDynamicInfo> list = records.getRecords();
            mAdapter.setNewData(list);
            if (btn_more != null) {
                if (list != null) {
                    if (records.getRecords().size() > 0) {
                        btn_more.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (list == null || list.size() == 0) {
                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data_common, null);
                emptyView.setBackgroundColor(getResources().getColor(R.color.white));
                ImageView img = emptyView.findViewById(R.id.iv_empty);
                img.setImageResource(R.mipmap.xs_top_notask);
                TextView emptyText = emptyView.findViewById(R.id.tv_empty_tip);
                emptyText.setText("暂无数据");
                mAdapter.setEmptyView(emptyView);
            }


        }
    }

    @Override
    public void setModify(boolean success, String id) {
        // A refusal stops the edit chain with no message; on success the paid-edit count is
        // fetched for the same id.
        if (success) {
            Map m = new HashMap();
            m.put("id", id);
            getPresenter().loadModifyTaskCount(m, id);
        }
    }

    @Override
    public void setModifyTaskCount(ModifyTaskCountInfo info, String taskId) {
        if (info != null) {
            // times equal to 1 means this edit costs money: the price is shown in yuan and the
            // edit continues only after a paid confirmation. Cancel ends the chain. Any other
            // value goes straight to the edit screen.
            if (info.getTimes() == 1) {
                new NoticeDialog(this, new NoticeDialog.ActionListener() {
                    @Override
                    public void sureListener() {
                        Map m = new HashMap();
                        m.put("id", taskId);
                        getPresenter().requestAddModifyTaskCount(m, taskId);
                    }

                    @Override
                    public void cancelListener() {
                    }
                }).setTitleId(R.string.notice_title).setMessageText("修改任务需要支付" + MoneyFormat.longCentsToYuan(info.getAddAmout()) + "元").setSureText("确定").setCancelText("取消").show();
            } else {
                modifyTask(taskId);
            }
        }
    }

    @Override
    public void addModifyTaskCount(String taskId) {
        modifyTask(taskId);
    }

    private void modifyTask(String taskId) {
        // Opens the task editor in mode 5 under request code 1089, so onActivityResult reloads the
        // detail on return.
        Intent intent = new Intent(this, NewAddTaskActivity.class);
        intent.putExtra(Constants.TASK_ID_KEY, taskId);
        intent.putExtra(Constants.INTENT_TYPE_KEY, 5);
        startActivityForResult(intent, 1089);
    }


    @Override
    public void setRefreshTime(int refreshStep, String refreshTime) {
    }

    @Override
    public void setTopTime(OrderInfo info, int type) {
    }

    @Override
    public void taskUpdateSuccess(int type) {
        // Types 1, 2, 5 and 100 fall through to the reload below. Types 3 and 12 only show a
        // message. Type 6 finishes the screen. Unknown codes return without a reload. Example: a
        // pause returns type 2, and the reload then shows status 4 with the put-back-on-shelf
        // button.
        switch (type) {
            case 1://调整
                if (taskAdjustmentDialog != null) {
                    taskAdjustmentDialog.dismiss();
                }
                break;
            case 2://暂停
                break;
            case 3:  //刷新
                showMessage("刷新成功");
                return;
            case 5:// 上架
                break;
            case 6: //下架
                showMessage("下架成功");
                finish();
                return;
            case 12: //清除成功
                showMessage("清除成功");
                return;
            case 100:
                showMessage("操作成功");
                // Type 100 also marks this screen's result as RESULT_OK for its caller.
                setResult(RESULT_OK);
                break;
            default:
                return;
        }

        getTaskDetail();


    }


    /**
     * Skipped while the activity is finishing or when no price info came back. The chosen option
     * is passed on together with the amount and paid flag from the same info.
     */
    public void upFast(OneHourInfo info) {
        if (!this.isFinishing()) {
            if (info == null) {
                return;
            }

            new TaskHourDialog(this, new TaskHourDialog.ConfirmListener() {
                @Override
                public void confirmListener(TaskTimeModel item) {
                    payUpFast(info.getPayAmount(), info.getPayed(), item);
                }
            }).setPriceInfo(info).show();
        }

    }

    private void payUpFast(long payAmount, int payed, TaskTimeModel item) {
        // A paid flag of 1 skips the payment confirmation. Any other value first shows the amount,
        // converted from cents to yuan.
        if (payed == 1) {
            upFastHandler(item.getValue());
        } else {
            new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    upFastHandler(item.getValue());
                }
            }).setTitleId(R.string.notice_title).setMessage(Html.fromHtml(getResources().getString(R.string.fast_review_pay, MoneyFormat.longCentsToYuan(payAmount)))).setCancelTextId(R.string.common_cancel).setSureText("确定").show();
        }
    }

    private void upFastHandler(int oneHour) {
        if (getPresenter() != null) {
            Map map = new HashMap();
            map.put("taskId", taskId);
            // Sends the chosen option's value as oneHour with type 1 to payOneHour.
            map.put("oneHour", oneHour);
            getPresenter().payOneHour(map, 1);
        }

    }

    private void showHourView(int onhour) {
        // Any positive value counts as on, so the button offers to switch express review off; 0 or
        // below offers to switch it on.
        if (onhour > 0) {
            img_one_hour.setImageResource(R.mipmap.xs_top_public_down_hour);
            tv_hour.setText("下架\n极速审核");
        } else {
            img_one_hour.setImageResource(R.mipmap.xs_top_public_up_hour);
            tv_hour.setText("上架\n极速审核");
        }
    }


    @Override
    public void showPublishDetailTask(TaskCmpCheck taskDetailInfoResponse) {
    }


    @Override
    public void setLogs(List<ModifyTaskInfo> list) {

    }

    @Override
    public void taskDetailError(int code, String msg) {
    }


    @Override
    public void showPublishTask(MyTaskInfo taskInfoResponse) {

    }

    @Override
    public void setSubList(RejectAndExamineInfo info) {
    }

    @Override
    public void goWithdrawMoney(int errorCode) {
        NoticeDialog.ConfirmAction action = null;
        String str = "";
        // Error code 10 sends the user to the deposit top-up screen; any other code goes to the
        // task-coin top-up screen.
        if (errorCode == 10) {
            action = new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    Intent intent = new Intent(MangerTaskDetailActivity.this, SecurityDepositActivity.class);
                    startActivity(intent);
                }
            };
            str = "保证金余额不足，去充值？";
        } else {
            action = new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    Intent intent = new Intent(MangerTaskDetailActivity.this, TaskMoneyRechargeActivity.class);
                    startActivity(intent);
                }
            };
            str = "任务币余额不足，去充值？";
        }

        new NoticeDialog(this, action).setTitleId(R.string.notice_title).setMessageText(str).setCancelTextId(R.string.common_cancel).setSureText("去充值").show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from the red-packet screen (TYPE_SEND_RED) and from the task editor (1089)
        // reload the detail whatever the result code is. 273 is the request code that upLoadVideo
        // uses for the gallery.
        if (requestCode == TYPE_SEND_RED || requestCode == 1089) {
            getTaskDetail();
            return;
        }
        if (requestCode == 273) {
            if (resultCode == RESULT_OK) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    String path = media.getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            path = media.getAndroidQToPath();
                        } else {
                            path = media.getPath();
                        }
                    }
                    if (TextUtils.isEmpty(path)) {
                        path = media.getRealPath();
                    }
                }
            }
        }
    }

    //上传视频
    private void upLoadVideo() {
        // The gallery opens only after the size notice is confirmed. It allows a single video,
        // queryMaxFileSize 5.0, 10 to 60 seconds, no camera, and returns under request code 273.
        new NoticeDialog(this, new NoticeDialog.ActionListener() {
            @Override
            public void sureListener() {
                PictureSelector.create(MangerTaskDetailActivity.this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo())
                        .loadImageEngine(ImageEngineProvider.getEngine()).imageSpanCount(4)
                        .maxSelectNum(1).minSelectNum(1).queryMaxFileSize(5.0F).selectionMode(2).previewVideo(true).isZoomAnim(true)
                        .compress(true).minimumCompressSize(100).synOrAsy(true).videoQuality(0).videoMaxSecond(60).videoMinSecond(10).isCamera(false)
                        .forResult(273);
            }

            @Override
            public void cancelListener() {
            }
        }).setTitleId(R.string.notice_title)
                .setMessageText("为了视频播放流畅，请选择5M以内的视频上传。")
                .setCancelTextId(R.string.common_cancel).setSureTextId(R.string.common_confirm).show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any pending upload messages so their handlers do not run on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHourSuccess(int type) {
        // The reported type becomes the new onhour, so the next ll_hour click branches correctly;
        // after switching off it is 0.
        onhour = type;
        showMessage("操作成功");
        showHourView(type);
    }

    public void upShareSuccess(int shareStatus) {
        // Replaces the share flag loaded by setData.
        this.shareStatus = shareStatus;
    }
}
