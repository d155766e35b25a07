/*
 * Form for one scheduled 置顶 or 推荐 entry. Setup reads the task id, type and add-or-edit flag from
 * the intent, and in edit mode pre-fills the fields from the passed record. chooseStartTime writes
 * a future time, to the minute, into the start field. save checks the start time and the hours,
 * builds the request parameters, adds an id when one is known, and posts a signed scheduleSave
 * call. On success it returns RESULT_OK and finishes.
 */
package xst.ubz.rqw.ui.task.auto;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.util.AppHelper;
import app.util.Constants;
import app.util.TimeUtil;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.TaskScheduleInfo;

/**
 * Adds or edits one scheduled 置顶 (type 1) or 推荐 (type 2) of a task for TopAutoListActivity: start
 * time, hours and daily repeat. "is_add_refresh" tells add from edit; an edit brings the record in
 * "data". A save returns RESULT_OK so the list reloads.
 */
public class TopAutoSetActivity extends BaseActivity {
    String taskId;
    /**
     * The schedule type defaults to 1 (置顶) when the intent carries none; any other value is titled
     * 推荐.
     */
    int sType;
    /**
     * info is set only in edit mode, and it stays null there too if the "data" extra is missing,
     * which makes the form behave as an add.
     */
    TaskScheduleInfo info;
    TextView tvStartTime;
    EditText edHours;
    CheckBox cbDaily;

    @Override
    public int getContentViewId() {
        return R.layout.activity_top_auto_set;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        sType = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY, 1);
        boolean isAdd = getIntent().getBooleanExtra("is_add_refresh", true);
        if (!isAdd) {
            info = (TaskScheduleInfo) getIntent().getSerializableExtra("data");
        }
        // For example, an edit of type 2 gets the title "修改定时推荐".
        String name = sType == 1 ? "定时置顶" : "定时推荐";
        ((TextView) findViewById(R.id.tv_title)).setText((info == null ? "添加" : "修改") + name);
        ((ImageView) findViewById(R.id.iv_left)).setImageResource(R.mipmap.back);
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvStartTime = findViewById(R.id.tv_start_time);
        edHours = findViewById(R.id.ed_hours);
        cbDaily = findViewById(R.id.cb_daily);
        if (info != null) {
            tvStartTime.setText(info.getStartTime());
            edHours.setText(String.valueOf(info.getHours()));
            // A dailyType of 1 checks the daily box; any other value leaves it unchecked.
            cbDaily.setChecked(info.getDailyType() == 1);
        }
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseStartTime();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void chooseStartTime() {
        // The picker allows from the moment it opens up to one year later, showing year through
        // minute with no seconds.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Because the range starts when the picker opens, a minute chosen there can
                // already be past when confirmed; such a choice is refused and the field keeps its
                // previous text.
                if (date.getTime() < System.currentTimeMillis()) {
                    showMessage("选择时间大于当前时间");
                    return;
                }
                tvStartTime.setText(TimeUtil.formatTimestamp(date.getTime(), TimeUtil.dateMinutePattern));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(start, end)
                .isDialog(true)
                .build()
                .show();
    }

    private void save() {
        String startTime = tvStartTime.getText().toString().trim();
        if (TextUtils.isEmpty(startTime)) {
            showMessage("请选择开始时间");
            return;
        }
        // Empty or non-numeric input parses as 0. Together with negative values it fails the check
        // below, so "abc", "" and "-3" are all refused while "5" is sent as 5.
        int hours = 0;
        try {
            hours = Integer.parseInt(edHours.getText().toString().trim());
        } catch (NumberFormatException e) {
            hours = 0;
        }
        if (hours <= 0) {
            showMessage("请输入时长");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The id comes from the "refresh_id" extra first and otherwise from the edited record.
        // When neither has one, the request goes out without an id field.
        String id = getIntent().getStringExtra("refresh_id");
        if (TextUtils.isEmpty(id) && info != null) {
            id = info.getId();
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("taskId", taskId);
        params.put("stype", sType);
        params.put("startTime", startTime);
        params.put("hours", hours);
        // The daily box is sent as 1 when checked and 0 when not.
        params.put("dailyType", cbDaily.isChecked() ? 1 : 0);
        showLoading();
        String nonce = AppHelper.buildNonce();
        // The signature covers the full parameter map, the TASK_SCHEDULE_SAVE path and the nonce.
        String sign = AppHelper.signParams(params, ApiUrl.TASK_SCHEDULE_SAVE, nonce);
        ApiBase.getHttpService().scheduleSave(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        // Any reply that reaches onNext counts as saved. RESULT_OK is set before
                        // finish so the caller receives it.
                        dismiss();
                        showMessage("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // A network failure only clears the indicator; the form stays open with
                        // its input intact.
                        dismiss();
                    }
                });
    }
}
