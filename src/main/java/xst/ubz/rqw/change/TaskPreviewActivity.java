/*
 * Shows a read-only preview of a task draft passed in the Intent as a serialized TaskDetailInfo,
 * and publishes it through TaskPublishPresenter once the user confirms. initAllMembersView sets up
 * the step list and the fading header, reads the extras (superTaskId, superTaskName, proData,
 * batchSubId, batchSubType, INTENT_TYPE_KEY), then calls showTaskDetail. showTaskDetail fills
 * every view and stores the draft in taskDetail. sendTask later reads that field and the extras to
 * build the request map, so publishing only works after showTaskDetail has run with a non-null
 * draft. The goWithdrawMoney and publishSuccess callbacks answer with a top-up dialog or a success
 * dialog, and most other TaskPublishView callbacks are empty.
 */
package xst.ubz.rqw.change;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import xst.ubz.rqw.R;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.task.TaskCheckPicsInfo;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import xst.ubz.rqw.info.task.TaskTypeInfo;
import app.model.personalCenter.LoginInfo;
import app.model.task.TaskTimeModel;
import app.presenter.TaskPublishPresenter;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import xst.ubz.rqw.ui.task.NewAddTaskActivity;
import xst.ubz.rqw.ui.task.PreTaskStepAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageLoader2;
import app.util.MoneyFormat;
import app.util.TimeUtil;
import app.view.TaskPublishView;
import xst.ubz.rqw.widget.dialog.ConfirmDialog;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * Description:发布预览页
 */
public class TaskPreviewActivity extends BaseMVPActivity<TaskPublishView, TaskPublishPresenter> implements TaskPublishView {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recy_step)
    RecyclerView stepRcView;

    @BindView(R.id.tv_do_task_tip)
    TextView tv_do_task_tip;
    @BindView(R.id.img_user_header)
    ImageView img_user_header;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_money)
    TextView tvPrice;
    @BindView(R.id.tv_reminding_num)
    TextView tvRemindingNum;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;
    @BindView(R.id.tv_time_unit)
    TextView tvTimeUnit;
    @BindView(R.id.tv_check_day)
    TextView tvCheckDay;
    @BindView(R.id.tv_check_day_unit)
    TextView tvCheckDayUnit;
    @BindView(R.id.tv_grab)
    TextView tvGrab;
    @BindView(R.id.tv_tab_1)
    TextView tvTab1;

    @BindView(R.id.btn_edit)
    TextView btn_edit;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.ll_top_layout)
    View topView;
    @BindView(R.id.tv_repeat_tip)
    TextView tv_repeat_tip;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_remark_title)
    TextView tvRemarkTitle;
    @BindView(R.id.tv_finish_num)
    TextView tv_finish_num;

    @BindView(R.id.tv_device)
    TextView tv_device;

    @BindView(R.id.ll_super_task_info)
    View ll_super_task_info;
    @BindView(R.id.tv_super_task_name)
    TextView tv_super_task_name;
    @BindView(R.id.tv_super_task_no)
    TextView tv_super_task_no;
    @BindView(R.id.tv_super_task_status)
    TextView tv_super_task_status;
    @BindView(R.id.ll_task_explain)
    View ll_task_explain;
    @BindView(R.id.ll_bag)
    View llBag;
    @BindView(R.id.tv_bag_count)
    TextView tvBagCount;

    String superTaskId;
    String superTaskName;
    int sourceType;
    /**
     * -1 means the "proData" extra was absent, and sendTask then leaves proDays out of the
     * request.
     */
    int proDays = -1;
    /**
     * The "" default is overwritten by getStringExtra, which can leave null, so sendTask tests it
     * with TextUtils.isEmpty, which treats null and "" alike.
     */
    String batchSubId = "";
    /**
     * Sent only for type id "60" drafts, together with batchSubId.
     */
    int batchSubType = 0;

    /**
     * Set only by showTaskDetail. getCheckPics and sendTask dereference it without a null check.
     */
    private TaskDetailInfo taskDetail;

    /**
     * Created in initAdapter. That must run before showTaskDetail, because showTaskDetail calls
     * setNewData on it.
     */
    PreTaskStepAdapter stepAdapter;

    @Override
    @NonNull
    public TaskPublishPresenter createPresenter() {
        // The activity passes itself as the presenter's TaskPublishView.
        return new TaskPublishPresenter(this);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_new_task_detail;
    }


    /**
     * Writes null under "task_save_new". Both buttons of the success dialog call it before
     * finishing.
     */
    private void cleanSaveData() {//发布成功清除之前填写的任务信息
        AppHelper.saveStringPref("task_save_new", null);
    }


    /**
     * Turns each step into a TaskCheckPicsInfo numbered from 1, so three steps become entries 1, 2
     * and 3 in their list order. An empty step list yields an empty list, and a null one throws.
     */
    private List<TaskCheckPicsInfo> getCheckPics() {
        List<TaskCheckPicsInfo> list = new ArrayList<>();
        if (taskDetail.getStepDetails().size() > 0) {
            for (int i = 0; i < taskDetail.getStepDetails().size(); i++) {
                TaskStepDetailsInfo detailsInfo = taskDetail.getStepDetails().get(i);
                list.add(new TaskCheckPicsInfo(detailsInfo.getDtype(), i + 1, detailsInfo.getTitle(), detailsInfo.getUrl(), detailsInfo.getValue()));
            }
        }
        return list;
    }

    private void initAdapter() {
        stepRcView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        stepAdapter = new PreTaskStepAdapter();
        stepRcView.setAdapter(stepAdapter);
    }

    /**
     * The panel is shown only when the id is non-empty and not "-1". Otherwise it keeps whatever
     * visibility the layout gives it. The status label is fixed text, not taken from the parent
     * task.
     */
    private void showSuperTaskInfo() {
        if (!TextUtils.isEmpty(superTaskId) && !"-1".equals(superTaskId)) {
            ll_super_task_info.setVisibility(View.VISIBLE);
            tv_super_task_name.setText(superTaskName);
            tv_super_task_status.setText("去完成");
        }
    }

    /**
     * The header background fades in over the first 80dp of scrolling. For example, at density 3
     * scrollHeight is 240px, so scrollY 120 gives alpha 0.5 and setAlpha(127), and any scrollY of
     * 240 or more gives 255.
     */
    private void initTopViewAlpha() {
        //滚动时改变透明度
        int scrollHeight = AppHelper.dpToPx(this, 80.0F);
        // The colour is set before the alpha, so the header starts fully transparent over the
        // content.
        topView.setBackgroundColor(getResources().getColor(R.color.preview_top_bg));
        topView.getBackground().setAlpha(0);//透明

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Float.valueOf makes this a float division. With int division the result would
                // stay 0 until the threshold and then jump straight to opaque.
                float alpha = scrollY / Float.valueOf(scrollHeight);

                if (alpha >= 1) {
                    topView.getBackground().setAlpha(255);
                } else {
                    topView.getBackground().setAlpha((int) (alpha * 255));
                }
            }

        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // The argument is passed through to the base class unchanged.
        setmImmersionBar(0x440);

        tv_do_task_tip.setText(Html.fromHtml(getResources().getString(R.string.do_task_step_tip)));

        btn_edit.setVisibility(View.VISIBLE);
        tvGrab.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        // The detail page's collect/report, video and follow controls have no handler here.
        for (int id : new int[]{R.id.ll_right, R.id.btn_video, R.id.tv_attention}) {
            findViewById(id).setVisibility(View.GONE);
        }
        tvGrab.setText("申请发布");


        // Defaults to -1. sendTask adds the draft id only when this equals 5.
        sourceType = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY, -1);


        // The adapter and the scroll listener must exist before showTaskDetail runs below.
        initAdapter();
        initTopViewAlpha();

        Intent intent = getIntent();
        if (intent != null) {
            superTaskId = intent.getStringExtra("superTaskId");
            superTaskName = intent.getStringExtra("superTaskName");
            // The extra key is "proData" but the value is stored in proDays.
            proDays = intent.getIntExtra("proData", -1);

            batchSubId = intent.getStringExtra("batchSubId");
            batchSubType = intent.getIntExtra("batchSubType", 0);


            Serializable taskDetailInfo = intent.getSerializableExtra("taskDetailInfo");

            // Without this extra nothing is filled in, taskDetail stays null, and pressing publish
            // would fail in sendTask.
            if (taskDetailInfo != null) {
                showTaskDetail((TaskDetailInfo) taskDetailInfo);
            }
        }
    }

    @OnClick({R.id.ll_left, R.id.tv_grab, R.id.ll_right, R.id.btn_edit})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
            case R.id.ll_left:

                finish();
                break;
            case R.id.tv_grab:


                // sendTask runs only from the dialog's confirm button. Cancelling leaves the draft
                // unsent.
                NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        sendTask();
                    }
                });
                noticeDialog.setSureTextId(R.string.common_confirm).setCancelTextId(R.string.common_cancel);
                noticeDialog.setTitleId(R.string.notice_title).setMessage(Html.fromHtml(getResources().getString(R.string.publish_confirm_tip)));
                noticeDialog.show();


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 105) {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (requestCode == 1082) {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }

    }


    @Override
    public void showCalResult(Long money) {

    }


    @Override
    public void setTimes(List<TaskTimeModel> times, int dayId) {

    }


    @Override
    public void setSelect(int position, List<TaskTimeModel> list) {

    }

    @Override

    public void showTypeList(TaskTypeInfo taskTypeList) {
    }

    @Override
    public void goWithdrawMoney() {
        NoticeDialog balanceDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                startActivity(new Intent(TaskPreviewActivity.this, TaskMoneyRechargeActivity.class));
            }
        });
        balanceDialog.setTitleId(R.string.notice_title)
                .setMessageText("余额不足,请先充值")
                .setCancelTextId(R.string.common_cancel)
                .setSureText("去充值")
                .show();
    }

    @Override
    public void publishSuccess(int credit, String realName) {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void cancelListener() {
                cleanSaveData();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void confirmListener() {
                cleanSaveData();
                Intent intent = new Intent(TaskPreviewActivity.this, NewAddTaskActivity.class);
                intent.putExtra("isNewTask", true);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.setConfirmText(R.string.publish_continue).setCancelText(R.string.common_confirm).setIcon(R.mipmap.xs_top_success)
                .setMessage("恭喜您，发布成功！").setCancelable(false)
                .show();

    }

    @Override
    public void isNeedPb(int need) {

    }

    @Override
    public void isRealName(int realStatus) {

    }

    @Override
    public void showTaskDetail(TaskDetailInfo taskDetailInfo) {

        if (taskDetailInfo == null) {
            return;
        }
        taskDetail = taskDetailInfo;
        String taskNo = taskDetailInfo.getTaskNo();
        String title = taskDetailInfo.getTitle();
        // When a task number is present it is put in front of the title, so "T100" and "Share"
        // give "T100-Share".
        if (!TextUtils.isEmpty(taskNo)) {
            title = taskNo + "-" + taskDetailInfo.getTitle();
        }
        tvTaskTitle.setText(title);
        tvTimeLimit.setText(TimeUtil.getElapsedNumber(taskDetailInfo.getLimitTime()));
        tvTimeUnit.setText(TimeUtil.getElapsedUnit(taskDetailInfo.getLimitTime()));


        // The remaining and finished counts come from Intent extras, not from the draft. Missing
        // or empty values show as "0".
        String expired = getIntent().getStringExtra("taskRemindingNum");
        if (TextUtils.isEmpty(expired)) {
            expired = "0";
        }
        tvRemindingNum.setText(expired);
        String taskFinish = getIntent().getStringExtra("taskFinish");
        if (TextUtils.isEmpty(taskFinish)) {
            taskFinish = "0";
        }
        tv_finish_num.setText(taskFinish);

        tvPrice.setText(MoneyFormat.boxedCentsToYuan(taskDetailInfo.getAmount()));

        tvType.setText(taskDetailInfo.getTaskTypeName());

        // Type id "60" shows the bag row and colours the type label orange. sendTask makes the
        // same check to decide whether to add the bag parameters.
        boolean geHaiBao = "60".equals(taskDetailInfo.getTypeId());

        if (geHaiBao) {
            llBag.setVisibility(View.VISIBLE);
            tvBagCount.setText(taskDetailInfo.getBagCount() + "");
            tvType.setTextColor(getResources().getColor(R.color.text_orange));
        } else {

            tvType.setTextColor(getResources().getColor(R.color.text_light));
        }


        tvProjectName.setText(" | " + taskDetailInfo.getTagName());
        tvCheckDay.setText(taskDetailInfo.getCheckDays() + "");
        // Only 6 and 12 get the hour unit. For example, 12 shows "12 小时" and 3 shows "3 天".
        if (taskDetailInfo.getCheckDays() == 6 || taskDetailInfo.getCheckDays() == 12) {
            tvCheckDayUnit.setText("小时");
        } else {
            tvCheckDayUnit.setText("天");

        }

        // An empty or null remark hides the explanation section and clears the text, so an earlier
        // remark does not linger.
        if (!TextUtils.isEmpty(taskDetailInfo.getRemarker())) {
            ll_task_explain.setVisibility(View.VISIBLE);
            tvRemark.setText("                          " + taskDetailInfo.getRemarker());
        } else {
            ll_task_explain.setVisibility(View.GONE);

            tvRemark.setText("");
        }

        // Repeat mode 1 means once a day for N days (0 means unlimited days). Mode 2 means N times
        // at any time (99 means unlimited). Mode 3 means N times a day. Any other value hides the
        // tip. For example, mode 1 with 5 gives "每天1次，共5天".
        int repeated = taskDetailInfo.getRepeated();
        if (repeated == 1) {
            tv_repeat_tip.setVisibility(View.VISIBLE);
            if (taskDetailInfo.getRepeateTimes() == 0) {
                tv_repeat_tip.setText("每天1次，不限天数");
            } else {
                tv_repeat_tip.setText("每天1次，共" + taskDetailInfo.getRepeateTimes() + "天");
            }

        } else if (repeated == 2) {
            tv_repeat_tip.setVisibility(View.VISIBLE);
            if (taskDetailInfo.getRepeateTimes() == 99) {
                tv_repeat_tip.setText("不限次数，不限天数");
            } else {

                tv_repeat_tip.setText("可做" + taskDetailInfo.getRepeateTimes() + "次，不限时间");
            }

        } else if (repeated == 3) {
            tv_repeat_tip.setVisibility(View.VISIBLE);
            tv_repeat_tip.setText("每日" + taskDetailInfo.getRepeateTimes() + "次，不限时间");
        } else {
            tv_repeat_tip.setVisibility(View.GONE);
            tv_repeat_tip.setText("");
        }


        // 0 means Android only and 1 means iOS only. Any other value is shown as both platforms.
        int deviceType = taskDetailInfo.getDeviceType();
        if (deviceType == 0) {
            tv_device.setText("仅支持设备：安卓");
        } else if (deviceType == 1) {
            tv_device.setText("仅支持设备：苹果");
        } else {
            tv_device.setText("支持设备：安卓&苹果");
        }


        // The avatar comes from the stored login object, which is cast to LoginInfo. If no login
        // is stored, the image keeps its layout default.
        Object loginObj = AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo");
        if (loginObj != null) {
            LoginInfo loginInfo = (LoginInfo) loginObj;
            String userHeader = loginInfo.getIco();
            ImageLoader2.loadImageWithPlaceholder(this, userHeader, img_user_header);
        }


        stepAdapter.setNewData(taskDetailInfo.getStepDetails());

        showSuperTaskInfo();

    }


    public void sendTask() {
        // Does nothing if the presenter is gone. Otherwise it needs taskDetail to be set, since
        // every value is read from it.
        if (getPresenter() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("amount", taskDetail.getAmount());
            params.put("totalAcount", taskDetail.getTotalAcount());
            params.put("tagName", taskDetail.getTagName());
            params.put("title", taskDetail.getTitle());
            params.put("typeId", taskDetail.getTypeId());
            params.put("deviceType", taskDetail.getDeviceType());
            params.put("checkDays", taskDetail.getCheckDays());
            params.put("limitTime", taskDetail.getLimitTime());
            // The steps are sent as the numbered TaskCheckPicsInfo list, not as the raw step
            // details.
            params.put("stepDetails", getCheckPics());
            params.put("repeated", taskDetail.getRepeated());
            params.put("repeateTimes", taskDetail.getRepeateTimes());
            // The flag is always 1 for requests sent from this screen.
            params.put("subFlag", 1);
            if (!TextUtils.isEmpty(taskDetail.getRemarker())) {
                params.put("remarker", taskDetail.getRemarker());
            }

            // Sent even when it is null or "-1", unlike showSuperTaskInfo, which skips those
            // values.
            params.put("superiorId", superTaskId);

            // The draft id is sent only for sourceType 5. Integer.valueOf throws
            // NumberFormatException if the id is not numeric.
            if (!TextUtils.isEmpty(taskDetail.getId()) && sourceType == 5) {
                params.put("id", Integer.valueOf(taskDetail.getId()));
            }

            if (proDays != -1) {
                params.put("proDays", proDays);
            }

            // For type "60" the total is recomputed as bags × bagCount and sent as a string, so
            // bags 200 and bagCount 5 give "1000". Other types send the draft's own total.
            if ("60".equals(taskDetail.getTypeId())) {
                int bags = taskDetail.getBags();
                int bagCount = taskDetail.getBagCount();
                params.put("bagCount", bagCount);//包个数
                params.put("bags", bags);
                params.put("totalAcount", bags * bagCount + "");//包总价
                params.put("version", 3);
                params.put("batchSubType", batchSubType);
                // Null or empty batch ids are left out of the request, while batchSubType is
                // always sent for this type.
                if (!TextUtils.isEmpty(batchSubId))
                    params.put("batchSubId", batchSubId);
            } else {
                params.put("totalAcount", taskDetail.getTotalAcount());
            }


            getPresenter().requestPublish(params, 1);

        }

    }


    @Override
    public void setTaskTitleUrl(String url) {

    }


}
