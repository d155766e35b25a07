/*
 * Collects an export request for one task and opens the resulting link. The task id comes from the
 * launching intent. One shared time picker fills either the start or the end time, depending on
 * which button opened it. Two toggle views pick the data kinds and two exclusive views pick the
 * format. Submit checks that all of these are set, then sends a signed request. The returned
 * string is opened as a URL in whatever app handles it.
 */
package xst.ubz.rqw.ui.task;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.TimeUtil;

/**
 * 导出数据
 */
public class ExportTaskDataActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_type_apply)
    ImageView img_type_apply;
    @BindView(R.id.img_type_finish)
    ImageView img_type_finish;
    @BindView(R.id.img_export_form)
    ImageView img_export_form;
    @BindView(R.id.img_export_web)
    ImageView img_export_web;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    /**
     * Task id read from the intent in initAllMembersView; it is sent unchanged and can be null if
     * the extra is absent.
     */
    String taskId;
    /**
     * Values of selTimeType, set by onClick before the shared picker is shown, so onTimeSelect
     * knows which field the chosen date belongs to.
     */
    private final int TIME_TYPE_START = 0;//开始时间
    private final int TIME_TYPE_END = 1;//结束时间
    /**
     * Built once in initTimePicker and reused for both start and end selection.
     */
    private TimePickerView pvTime;
    /**
     * 时间类型
     */
    private int selTimeType;
    /**
     * 开始时间
     */
    private long selStarTime;
    /**
     * 结束时间
     */
    private long selEndTime;
    /**
     * 导出格式：1表格，2H5页面，-1未选择
     */
    private int exportType = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_export_task_data_layout;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        imgBack.setImageResource(R.mipmap.bg_arrow_left);
        tvTitle.setText("导出数据");
        initTimePicker();
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
    }

    /**
     * Allows dates from January of last year, keeping today's day of month and current time, up to
     * the 1st of December next year. The set(year, month, day) call leaves the hour and minute at
     * the current time. For example, opened in year Y, the range runs from January Y-1 to December
     * Y+1.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR) - 1, 0, startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE), startDate.get(Calendar.SECOND));
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 1, 11, 1);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View currentView) {//选中事件回调
                // Despite its name, this holds the formatted text of whichever time was chosen.
                String startTime = "";
                TextView showView;
                if (selTimeType == TIME_TYPE_START) {
                    selStarTime = date.getTime();
                    startTime = TimeUtil.formatTimestamp(selStarTime, TimeUtil.dateTimePattern);
                    showView = tv_start_time;
                } else {
                    // Only an end time is checked against the start here. An end equal to or
                    // before the start is rejected and the old end is kept. A start chosen after
                    // an existing end is accepted, and the submit check catches it.
                    if (selStarTime >= date.getTime()) {
                        showMessage("结束时间大于开始时间");
                        return;
                    }
                    selEndTime = date.getTime();
                    startTime = TimeUtil.formatTimestamp(selEndTime, TimeUtil.dateTimePattern);
                    showView = tv_end_time;
                }
                showView.setText(startTime);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        })
                .setType(new boolean[]{true, true, true, true, true, true}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRangDate(startDate, endDate)
                .build();
        //获取dialog
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Stretches the picker container to full width and pins it to the bottom of the dialog
            // window.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置雾化程度
            }
        }
    }

    @OnClick({R.id.ll_left, R.id.btn_end_time, R.id.btn_start_time, R.id.tv_submit,
            R.id.img_close, R.id.type_apply, R.id.type_finish,
            R.id.export_form, R.id.export_web})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_start_time:
                selTimeType = TIME_TYPE_START;
                dealStarTime();
                break;
            case R.id.btn_end_time:
                selTimeType = TIME_TYPE_END;
                dealEndTime();
                break;
            // Checks run in a fixed order and only the first failure is shown. A value of 0 means
            // a time was never picked, and exportType -1 means no format was chosen.
            case R.id.tv_submit:
                String msg = "";
                if (selStarTime == 0) {
                    msg = "请选择开始时间";
                } else if (selEndTime == 0) {
                    msg = "请选择结束时间";
                } else if (selStarTime >= selEndTime) {
                    msg = "开始时间大于结束时间";
                } else if (!img_type_apply.isSelected() && !img_type_finish.isSelected()) {
                    msg = "请选择数据类型";
                } else if (exportType == -1) {
                    msg = "请选择导出格式";
                } else {
                    String typeStr = "1,2", endTime = TimeUtil.formatTimestamp(selEndTime, TimeUtil.dateTimePattern),
                            startTime = TimeUtil.formatTimestamp(selStarTime, TimeUtil.dateTimePattern);
                    // Data kinds are read from the selected state of the toggle images. Both
                    // selected sends "1,2", and one selected sends just its code. The earlier
                    // check guarantees at least one is selected, so the final else means finish
                    // only.
                    if (img_type_apply.isSelected() && img_type_finish.isSelected()) {
                        typeStr = "1,2";//1申报  2完工
                    } else if (img_type_apply.isSelected()) {
                        typeStr = "1";
                    } else {
                        typeStr = "2";
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("dataType", typeStr);
                    map.put("endTime", endTime);
                    map.put("startTime", startTime);
                    // formatType is 1 for table or 2 for web page, as set by the export_form and
                    // export_web clicks.
                    map.put("formatType", exportType);
                    map.put("taskId", taskId);
                    exportData(map);
                    // Returns so the validation message below is skipped on success.
                    return;
                }
                showMessage(msg);
                break;
            case R.id.type_apply:
                // Each data-kind view toggles on its own, so both kinds can be selected together.
                img_type_apply.setSelected(!img_type_apply.isSelected());
                break;
            case R.id.type_finish:
                img_type_finish.setSelected(!img_type_finish.isSelected());
                break;
            case R.id.export_form:
                exportType = 1;
                dealExportType();
                break;
            case R.id.export_web:
                exportType = 2;
                dealExportType();
                break;
        }
    }

    /**
     * Keeps the two format images mutually exclusive; any exportType other than 1 marks the web
     * option.
     */
    private void dealExportType() {
        if (exportType == 1) {
            img_export_form.setSelected(true);
            img_export_web.setSelected(false);
        } else {
            img_export_form.setSelected(false);
            img_export_web.setSelected(true);
        }
    }

    /**
     * Opens the picker on the current start time, or on the present moment if none has been picked
     * yet.
     */
    private void dealStarTime() {
        long time = selStarTime;
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Opens the picker on the current end time. If none is set, it uses start plus 600000 ms (10
     * minutes); if the start is also unset, it uses the present moment.
     */
    private void dealEndTime() {
        long time = selEndTime;
        if (time == 0) {
            time = selStarTime + 10 * 60 * 1000;//默认10分钟
            if (selStarTime <= 0) {
                time = System.currentTimeMillis();
            }
        }
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Creates a fresh nonce and signs the same map that is sent, so the map must not change after
     * signing. The request runs on the IO scheduler and its callbacks run on the main thread,
     * where they hide the loading view and touch the UI.
     */
    public void exportData(Map map) {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.EXPORT_URL, nonce);
        ApiBase.getHttpService().exportUrl(sign, nonce, map).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        dismiss();
                        showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // The inherited handling runs first, then the loading indicator started in
                        // exportData is dismissed.
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> response) {
                        dismiss();
                        if (response != null) {
                            // The response data is treated as the export link.
                            outH5(response.getData());
                        }
                    }
                });
    }

    /**
     * Opens the link with a VIEW intent; a null or empty link is ignored.
     */
    private void outH5(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }
}
