/*
 * Screen for creating or editing one auto-refresh schedule for a task, chosen by the
 * "is_add_refresh" extra. The user picks either a one-time window (full date and time) or a daily
 * repeating window (time of day only), plus a refresh interval from a server list. The yes/no
 * repeat image views' selected flags hold the mode, which the pickers, validation and request
 * building all read. Each pick recalculates the expected refresh count. On confirm it sends a
 * signed add or update request; separate signed calls load the remaining refresh balance and, when
 * editing, the existing config.
 */
package xst.ubz.rqw.ui.task;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.RefreshConfigDataInfo;
import xst.ubz.rqw.info.task.RefreshConfigInfo;
import xst.ubz.rqw.info.task.RefreshFeqInfo;
import xst.ubz.rqw.ui.me.MemberCenterActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import xst.ubz.rqw.widget.dialog.RefreshFeqDialog;

/**
 * Each of the two picker callbacks writes selStarTime or selEndTime depending on selTimeType, so
 * click handlers set selTimeType before showing a picker.
 */
public class RefreshTaskSetActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_refresh_repeat_yes)
    ImageView img_refresh_repeat_yes;
    @BindView(R.id.img_refresh_repeat_no)
    ImageView img_refresh_repeat_no;
    @BindView(R.id.tv_refresh_surplus_count)
    TextView tvRefreshSurplusCount;
    @BindView(R.id.btn_refresh_surplus_count)
    View btn_refresh_surplus_count;
    @BindView(R.id.tv_refresh_total)
    TextView tvRefreshTotal;
    @BindView(R.id.tv_refresh_already)
    TextView tv_refresh_already;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.tv_space_time)
    TextView tvSpaceTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.btn_already)
    View btn_already;

    /**
     * Request code for the buy screen; onActivityResult reloads the remaining refresh count only
     * for this code with RESULT_OK.
     */
    private final int RESULT_GO_BUY = 0xbe;

    // 自定义时间选择
    private TimePickerView pvCustomTime;
    /**
     * Full year-to-second picker, used only in one-time mode; pvCustomTime shows only hour, minute
     * and second and serves repeat mode.
     */
    private TimePickerView pvTime;
    private String taskId;
    /**
     * Config id sent as "configId" when loading and as "id" when updating; it is not used when
     * adding.
     */
    private String refreshId;
    private int isSetRefresh;
    private final int TIME_TYPE_START = 0;
    private final int TIME_TYPE_END = 1;
    /**
     * Holds TIME_TYPE_START or TIME_TYPE_END and tells the shared picker callbacks which field the
     * picked date fills.
     */
    private int selTimeType;
    //开始时间
    private long selStarTime;
    //结束时间
    private long selEndTime;
    // 刷新频率
    private int spaceTime = 0;

    /**
     * Interval options from the server; stays null until the first tap on the interval button,
     * which fetches it.
     */
    List<RefreshFeqInfo> spaceTimeList;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Initialisation order matters: both pickers must exist before any time button is clicked,
        // and the remaining balance is fetched in both add and edit mode.
        setmImmersionBar(1086);
        imgBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("自动刷新设置");
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        refreshId = getIntent().getStringExtra("refresh_id");
        // True means a new schedule is created on confirm; false means the existing config
        // refreshId is loaded and later updated.
        isAddRefresh = getIntent().getBooleanExtra("is_add_refresh", false);
        initTimePicker();
        initCustomTimePicker();
        getRefreshCount();
        // A new schedule starts in one-time mode; in edit mode the mode is set by initRefreshData
        // once the config arrives.
        if (isAddRefresh) {
            // 添加时选中一次
            setRepeat(false);
        } else {
            getRefreshConfig();
        }
    }


    /**
     * Opens the picker that matches the current mode, preset to the existing start time when one
     * is set.
     */
    private void dealStarTime() {
        boolean isYes = img_refresh_repeat_yes.isSelected();
        if (isYes) {
            //选中重复
            if (selStarTime != 0) {
                Date date = new Date(selStarTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvCustomTime.setDate(calendar);//默认选中的时间
            }
            pvCustomTime.show();
        } else {
            // In one-time mode with no start chosen yet, the picker opens five minutes ahead so
            // its initial value is not already in the past.
            long startTime = selStarTime;
            if (startTime == 0) {
                startTime = System.currentTimeMillis() + 1000 * 60 * 5;
            }
            Date date = new Date(startTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            pvTime.setDate(calendar);//默认选中的时间
            pvTime.show();
        }
    }

    /**
     * Same as dealStarTime but for the end time, with a default derived from the start.
     */
    private void dealEndTime() {
        boolean isYes = img_refresh_repeat_yes.isSelected();
        if (isYes) {
            if (selEndTime != 0) {
                Date date = new Date(selEndTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvCustomTime.setDate(calendar);//默认选中的时间
            }
            pvCustomTime.show();
        } else {
            long endTime = selEndTime;
            if (endTime == 0) {
                // With a start already chosen, the default end is ten minutes later, e.g. start
                // 14:00 opens the picker at 14:10; otherwise it opens five minutes from now.
                if (selStarTime > 0) {
                    endTime = selStarTime + 1000 * 60 * 10;
                } else {
                    endTime = System.currentTimeMillis() + 1000 * 60 * 5;
                }
            }
            Date date = new Date(endTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            pvTime.setDate(calendar);//默认选中的时间
            pvTime.show();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_refresh_set;
    }


    // 选择时间周期
    private void initTimePicker() {
        // The selectable range starts in January of the current year, at today's day-of-month and
        // current time, and ends on December 1 of next year; past picks inside this range are
        // rejected in the callback instead.
        Calendar startDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        int month = 0; // 注意：月份是从0开始的,其中0-11，0代表1月， 11代表12月，
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        startDate.set(year, month, day, hour, minute, second);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 1, 11, 1);
        // One-time mode callback: rejects times before now, and end times not after the start, by
        // showing a message and keeping the previous value.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (date.getTime() < System.currentTimeMillis()) {
                    showMessage("选择时间大于当前时间");
                    return;
                }
                String imart = TimeUtil.formatTimestamp(date.getTime(), TimeUtil.dateTimePattern);
                if (selTimeType == TIME_TYPE_START) {
                    selStarTime = date.getTime();
                    tvStartTime.setText(imart);
                } else {
                    // Equal start and end are refused too, since the comparison is >=; with no
                    // start chosen, selStarTime is 0 and any end passes.
                    if (selStarTime >= date.getTime()) {
                        showMessage("结束时间大于开始时间");
                        return;
                    } else {
                        selEndTime = date.getTime();
                        tvEndTime.setText(imart);
                    }
                }
                // Runs only after a value was accepted, so the total shown always matches the
                // stored times.
                calculationRefreshCount();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRangDate(startDate, endDate)//设置可选择时间的范围，这就限制了滚轮滚动的范围，超过这个范围的选项将不会选中，如果不设置则没有限制
                .build();
        // The picker runs as a dialog (isDialog(true)); its content is stretched to full width and
        // anchored at the bottom with zero side margins.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // The window may be null, so it is checked before setting a slide animation, bottom
            // gravity and a light 0.1 dim.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Repeat mode picker, showing only hours, minutes and seconds and starting at the current
     * time.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Unlike the one-time callback, this one never checks against the current time, since a
        // daily window can start earlier than now; only end-after-start is checked.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String text = "";
                if (selTimeType == TIME_TYPE_START) {
                    selStarTime = date.getTime();
                    text = TimeUtil.formatTimestamp(selStarTime, TimeUtil.timePattern);
                    tvStartTime.setText(text);
                } else {
                    if (selStarTime >= date.getTime()) {
                        showMessage("结束时间大于开始时间");
                        return;
                    }
                    selEndTime = date.getTime();
                    text = TimeUtil.formatTimestamp(selEndTime, TimeUtil.timePattern);
                    tvEndTime.setText(text);
                }
                calculationRefreshCount();
            }
        })
                .setDate(selectedDate)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }

    /**
     * Refreshes the remaining balance when the buy screen started with RESULT_GO_BUY reports
     * success.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_GO_BUY) {
               getRefreshCount();
            }
        }
    }

    /**
     * One handler for every button on the screen, dispatched by view id.
     */
    @OnClick({R.id.btn_sure, R.id.btn_cancel, R.id.ll_left, R.id.btn_buy_time, R.id.btn_start_time, R.id.btn_end_time, R.id.btn_refresh_time, R.id.refresh_repeat_yes, R.id.refresh_repeat_no})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy_time:
                Intent in = new Intent(this, RefreshBuyActivity.class);
                startActivityForResult(in, RESULT_GO_BUY);
                break;
            case R.id.btn_cancel:
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_refresh_time:
                // 选择刷新时间
                if (spaceTimeList == null || spaceTimeList.size() == 0) {
                    getRefreshFeq();
                } else {
                    selectSpaceTime();
                }
                break;
            case R.id.btn_start_time:
                // selTimeType must be set before the picker opens, because the shared callback
                // reads it when the user confirms.
                selTimeType = TIME_TYPE_START;
                dealStarTime();
                break;
            case R.id.btn_end_time:
                selTimeType = TIME_TYPE_END;
                dealEndTime();
                break;
            // Switching mode keeps the chosen timestamps and only reformats the labels, full
            // date-time for one-time and time of day for repeat.
            case R.id.refresh_repeat_no:
                setRepeat(false);
                dealTimeShow();
                break;
            case R.id.refresh_repeat_yes:
                setRepeat(true);
                // 选择时分
                dealTimeShow();
                break;
            case R.id.btn_sure:
                dealSureBtn();
                break;
        }
    }

    /**
     * Redraws both time labels in the pattern of the current mode; unset times (0) keep their
     * current text.
     */
    private void dealTimeShow() {
        String timePattern = TimeUtil.dateTimePattern;
        if (img_refresh_repeat_yes.isSelected()) {
            timePattern = TimeUtil.timePattern;
        }
        if (selStarTime != 0) {
            String start = TimeUtil.formatTimestamp(selStarTime, timePattern);
            tvStartTime.setText(start);
        }
        if (selEndTime != 0) {
            String end = TimeUtil.formatTimestamp(selEndTime, timePattern);
            tvEndTime.setText(end);
        }
    }

    /**
     * Checks run in order and only the first failing rule is shown; the request is sent only when
     * tip stays null.
     */
    private void dealSureBtn() {
        String tip = null;
        if (TextUtils.isEmpty(edName.getText().toString().trim())) {
            tip = "请输入自动刷新的名称";
        } else if (selStarTime == 0) {
            tip = "请选择开始时间";
        } else if (selEndTime == 0) {
            tip = "请选择结束时间";
        } else if (spaceTime == 0) {
            tip = "请选择刷新频率";
        } else if (isAddRefresh && img_refresh_repeat_no.isSelected() &&  selStarTime < System.currentTimeMillis()) {
            tip = "开始时间大于当前时间";
        } else if (img_refresh_repeat_no.isSelected() && selEndTime < System.currentTimeMillis()) {
            tip = "结束时间大于当前时间";
        } else if (selStarTime >= selEndTime) {
            tip = "开始时间大于结束时间";
        }
        // isAddRefresh picks the endpoint; both request paths share dealAddRefreshError for server
        // errors.
        if (TextUtils.isEmpty(tip)) {
            if (isAddRefresh) {
                addRefreshCount();
            } else {
                updateRefreshCount();
            }
        } else {
            showMessage(tip);
        }
    }

    /**
     * 设置自动刷新详情
     */
    private void initRefreshData(RefreshConfigInfo configInfo) {
        // A null payload leaves the screen in the default state set by initAllMembersView.
        if (configInfo == null) {
            return;
        }
        // Strategy 2 is the daily repeat; the server sends bare fromTime/toTime strings, so
        // today's date is prefixed and the result parsed into timestamps for the pickers and
        // validation.
        if (configInfo.getStrategy() == 2) {
            setRepeat(true);
            // Only the time of day of these timestamps matters later, because repeat-mode requests
            // format them with timePattern again.
            String dateTimeStr = TimeUtil.formatTimestamp(System.currentTimeMillis(), TimeUtil.datePattern);
            String startDateTimeStr = dateTimeStr + " " + configInfo.getFromTime();
            String endDateTimeStr = dateTimeStr + " " + configInfo.getToTime();
            selStarTime = TimeUtil.parseDate(startDateTimeStr,TimeUtil.dateTimePattern);
            selEndTime = TimeUtil.parseDate(endDateTimeStr,TimeUtil.dateTimePattern);
            tvStartTime.setText(configInfo.getFromTime());
            tvEndTime.setText(configInfo.getToTime());
        } else {
            setRepeat(false);
            // Other strategies are treated as one-time and carry full timestamps that are shown in
            // the date-time pattern.
            selStarTime = configInfo.getStartTime();
            selEndTime = configInfo.getEndTime();
            String startDateTimeStr = TimeUtil.formatTimestamp(selStarTime, TimeUtil.dateTimePattern);
            tvStartTime.setText(startDateTimeStr);
            String endDateTimeStr = TimeUtil.formatTimestamp(selEndTime, TimeUtil.dateTimePattern);
            tvEndTime.setText(endDateTimeStr);
        }
        // The stored interval is in minutes, so the label gets "分钟" appended; a 0 here makes
        // dealSureBtn ask for a frequency again.
        spaceTime = configInfo.getStepTimes();
        tvSpaceTime.setText(spaceTime + "分钟");
        tvRefreshTotal.setText(configInfo.getRefreshTimes() + "");
        tv_refresh_already.setText(configInfo.getDoneTimes() + "");
        // The "already done" row is only made visible in edit mode, where the server supplies
        // getDoneTimes.
        btn_already.setVisibility(View.VISIBLE);
        edName.setText(configInfo.getName());
    }

    /**
     * 计算刷新次数
     */
    private void calculationRefreshCount() {
        // Needs both times and an interval set and end after start; otherwise the old total label
        // is left unchanged.
        if (selStarTime > 0 && selEndTime > 0 && spaceTime > 0) {
            if(selEndTime > selStarTime) {
                // Counts one refresh at the start plus one per full interval, e.g. 10:00 to 11:00
                // every 15 min gives 3600000 / 900000 = 4, plus 1 = 5. The 1000L makes the divisor
                // a long before division.
                int count = (int) ((selEndTime - selStarTime) / (spaceTime * 60 * 1000L)) + 1;
                tvRefreshTotal.setText(count+"");
            }
        }
    }


    /**
     * The selected flags of these two images are the only record of the mode, and this keeps
     * exactly one of them selected.
     */
    private void setRepeat(boolean isRepre) {
        if (isRepre) {
            img_refresh_repeat_yes.setSelected(true);
            img_refresh_repeat_no.setSelected(false);
        } else {
            img_refresh_repeat_yes.setSelected(false);
            img_refresh_repeat_no.setSelected(true);
        }

    }


    /**
     * 获取剩余刷新次数
     */
    public void getRefreshCount() {
        // Fetches the remaining refresh balance with no parameters; the signature covers only the
        // URL and nonce.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.REFRESH_TIMES, nonce);
        // Network work runs on the io scheduler and callbacks on the main thread, so views can be
        // updated directly in onNext.
        ApiBase.getHttpService().getRefreshCount(sign, nonce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onNext(ResponseTemplate<Integer> integerResponseTemplate) {
                        // The label is updated only when the bound view is not null; errors are
                        // ignored and the old text stays.
                        if (tvRefreshSurplusCount != null) {
                            tvRefreshSurplusCount.setText("" + String.valueOf(integerResponseTemplate.getData()));
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }


                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    // The subscription is added to the inherited disposables collection when that
                    // collection exists.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * 获取刷新频率
     */
    public void getRefreshFeq() {
        // The loading indicator is dismissed in every callback path: success, server error and
        // network error.
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.REFRESH_FEQ, nonce);
        ApiBase.getHttpService().refreshFeg(sign, nonce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplateList<RefreshFeqInfo>>() {
                    @Override
                    public void onNext(ResponseTemplateList<RefreshFeqInfo> integerResponseTemplate) {
                        dismiss();
                        // The list is stored before the dialog opens, so later taps on the
                        // interval button skip the network call.
                        spaceTimeList = integerResponseTemplate.getData();
                        selectSpaceTime();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }
                });
    }

    /**
     * Loads the config being edited; the keys "taskid" and "configId" go into the map before
     * signing so the signature covers them.
     */
    public void getRefreshConfig() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskid", taskId);
        params.put("configId", refreshId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.REFRESH_CONFIG, nonce);
        ApiBase.getHttpService().getRefreshConfig(sign, nonce, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplate<RefreshConfigInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<RefreshConfigInfo> response) {
                        dismiss();
                        // A null response leaves the screen unfilled; load errors only close the
                        // loading indicator.
                        if (response != null) {
                            initRefreshData(response.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                    }


                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * Set once from the intent in initAllMembersView and read by the validation and the confirm
     * dispatch.
     */
    boolean isAddRefresh;

    /**
     * Shows the interval choices; picking one stores its value and label and recomputes the total.
     */
    private void selectSpaceTime() {
        RefreshFeqDialog dialog = new RefreshFeqDialog(this, "刷新间隔时间", spaceTimeList, new RefreshFeqDialog.ItemSelectListener() {
            @Override
            public void sureItem(RefreshFeqInfo item) {
                tvSpaceTime.setText(item.getLabel());
                // item.getValue() is stored as minutes, which calculationRefreshCount and the
                // "stepMin" parameter both assume.
                spaceTime = item.getValue();
                calculationRefreshCount();
            }
        });
        dialog.show();
    }

    /**
     * Builds and sends a new schedule; called only after dealSureBtn has passed every check.
     */
    public void addRefreshCount() {

        showLoading();
        // Strategy 1 sends full "startTime"/"endTime" date-times; strategy 2 sends
        // "fromTime"/"toTime" as time of day only.
        int strogy = 1;
        HashMap<String, Object> params = new HashMap();
        String timePattern = TimeUtil.dateTimePattern;
        if (img_refresh_repeat_yes.isSelected()) {
            strogy = 2;
            timePattern = TimeUtil.timePattern;
            params.put("toTime", TimeUtil.formatTimestamp(selEndTime, timePattern));
            params.put("fromTime", TimeUtil.formatTimestamp(selStarTime, timePattern));
        } else {
            params.put("endTime", TimeUtil.formatTimestamp(selEndTime, timePattern));
            params.put("startTime", TimeUtil.formatTimestamp(selStarTime, timePattern));
        }


        // Every entry is put before signParams runs, because the signature is computed from the
        // map as it stands then.
        params.put("stepMin", spaceTime);
        params.put("taskId", taskId);
        params.put("strategy", strogy);
        params.put("name",edName.getText().toString().trim());


        // A fresh nonce is built for every request and passed both to the signature and to the
        // call.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.REFRESH_ADD_AUTO, nonce);
        ApiBase.getHttpService().addRefreshAuto(sign, nonce, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplate<RefreshConfigDataInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        dealAddRefreshError(e.message,e.errorCode);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<RefreshConfigDataInfo> dataBeanResponseTemplate) {
                        dismiss();
                        showMessage("设置自动刷新成功");
                        // RESULT_OK lets the screen that opened this one know a schedule was
                        // saved.
                        setResult(RESULT_OK);
                        finish();
                    }
                });

    }

    /**
     * Maps a failed add or update to the next step for the user: buy more refreshes, become a
     * member, or just read the message.
     */
    private void dealAddRefreshError(String error,int errCode){
        // Error code 602 offers the buy screen; a message containing "非会员" offers the member
        // center; any other error is shown as is.
        if(errCode == 602) {
            NoticeDialog dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    startActivity(new Intent(RefreshTaskSetActivity.this,RefreshBuyActivity.class));
                }
            });
            dialog.setTitleId(R.string.title_text)
                    .setMessageText("刷新次数不足，购买刷新包。")
                    .setCancelTextId(R.string.cancel_text)
                    .setSureText("去购买")
                    .show();
        } else if(!TextUtils.isEmpty(error) && error.indexOf("非会员") != -1){
            NoticeDialog dialog0 = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    Intent in = new Intent(RefreshTaskSetActivity.this, MemberCenterActivity.class);
                    startActivity(in);
                }
            });
            dialog0.setCancelTextId(R.string.cancel_text)
                    .setSureText("去开通")
                    .hideTitle()
                    .setMessageText("会员才能自动刷新，去开通？")
                    .show();
        } else {
            showMessage(error);
        }
    }

    /**
     * Same request as addRefreshCount plus "id", sent to the update endpoint; validation and error
     * handling are shared.
     */
    public void updateRefreshCount() {

        showLoading();
        int strogy = 1;
        HashMap<String, Object> params = new HashMap();
        String timePattern = TimeUtil.dateTimePattern;
        if (img_refresh_repeat_yes.isSelected()) {
            strogy = 2;
            timePattern = TimeUtil.timePattern;
            params.put("toTime", TimeUtil.formatTimestamp(selEndTime, timePattern));
            params.put("fromTime", TimeUtil.formatTimestamp(selStarTime, timePattern));
        } else {
            params.put("endTime", TimeUtil.formatTimestamp(selEndTime, timePattern));
            params.put("startTime", TimeUtil.formatTimestamp(selStarTime, timePattern));
        }


        params.put("stepMin", spaceTime);
        params.put("taskId", taskId);
        params.put("strategy", strogy);
        params.put("name",edName.getText().toString().trim());
        // "id" is added before signing so the signature also covers the config being changed.
        params.put("id",refreshId);

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.REFRESH_UPDATE_CONFIG, nonce);
        ApiBase.getHttpService().updateRefreshConfig(sign, nonce, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        dealAddRefreshError(e.message,e.errorCode);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Object> dataBeanResponseTemplate) {
                        dismiss();
                        showMessage("更新自动刷新成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });

    }

}
