/*
 * Runs the screen where a user composes a new task, edits an existing one or resumes a saved
 * draft, and then previews or publishes it. At startup it asks the presenter for the type list,
 * the task detail (or reads the "task_save_new" draft) and some flags, and the presenter answers
 * through the TaskPublishView callbacks. Those callbacks fill the fields, the pickers and the step
 * list. Most choices go through TaskTimeDialog pickers whose option lists are fetched once and
 * cached, while steps are edited in per-type dialogs that upload images to OSS. typeId steers the
 * form: "60" switches to the crowd layout with base times bag-count totals, and "20" shows the
 * retention period. checkNoNull gates both preview and publish, sendTask builds the request map,
 * and onPause keeps writing the draft until isNotSave is set.
 */
package xst.ubz.rqw.ui.task;

import com.luck.picture.lib.config.PictureConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import xst.ubz.rqw.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.TaskWebActivity;
import xst.ubz.rqw.base.BaseMVPActivity;
import app.callback.TaskStepCallback;
import xst.ubz.rqw.change.TaskPreviewActivity;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.message.AppealMemberInfo;
import xst.ubz.rqw.info.task.ConditionVOs;
import xst.ubz.rqw.info.task.StepTypeInfo;
import xst.ubz.rqw.info.task.TaskCheckPicsInfo;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import xst.ubz.rqw.info.task.TaskSuperiorInfo;
import xst.ubz.rqw.info.task.TaskTypeInfo;
import app.model.task.TaskTimeModel;
import app.presenter.TaskPublishPresenter;
import xst.ubz.rqw.ui.H5WebActivity;
import xst.ubz.rqw.ui.me.MemberCenterActivity;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;
import app.util.ImageLoader2;
import app.util.IntentNavigator;
import app.util.MediaUtil;
import app.util.MoneyFormat;
import app.util.OssImageUploader;
import app.util.TimeUtil;
import app.view.TaskPublishView;
import xst.ubz.rqw.widget.dialog.ConfirmDialog;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import xst.ubz.rqw.widget.dialog.StepPopupWindow;
import xst.ubz.rqw.widget.dialog.TaskAddStepCopyDialog;
import xst.ubz.rqw.widget.dialog.TaskAddStepLinkDialog;
import xst.ubz.rqw.widget.dialog.TaskAddStepQCodeDialog;
import xst.ubz.rqw.widget.dialog.TaskAddStepSampleDialog;
import xst.ubz.rqw.widget.dialog.TaskAddStepVerificationImgDialog;
import xst.ubz.rqw.widget.dialog.TaskAddStepVerificationTextDialog;
import xst.ubz.rqw.widget.dialog.TaskDetailEditDialog;
import xst.ubz.rqw.widget.dialog.TaskTimeDialog;
import xst.ubz.rqw.widget.dialog.TipsPopup;

/**
 * 发布任务
 */

public class NewAddTaskActivity extends BaseMVPActivity<TaskPublishView, TaskPublishPresenter> implements TaskPublishView {


    @BindView(R.id.ll_content)
    View ll_content;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type_description)
    TextView tvTypeDescription;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_task_title)
    EditText etTaskTitle;
    @BindView(R.id.recy_device)
    RecyclerView recyDevice;
    @BindView(R.id.recy_type)
    RecyclerView recyType;
    @BindView(R.id.et_project_name)
    TextView etProjectName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_check_time)
    TextView tvCheckDays;
    @BindView(R.id.tv_limit_time)
    TextView tvLimitTime;
    @BindView(R.id.ed_task_remark)
    EditText edRemark;
    @BindView(R.id.recy_step)
    RecyclerView recyStep;
    @BindView(R.id.btn_add_step)
    View btnAddStep;
    @BindView(R.id.ll_crowd_number)
    View ll_crowd_number;
    /**
     * Read-only total; its text comes from showCalResult, which the presenter calls after
     * dealMoney or the fee tap asks for a fee calculation.
     */
    @BindView(R.id.et_task_fee)
    TextView etTaskFee;
    @BindView(R.id.et_task_count)
    EditText etTaskCount;
    /**
     * The selected state of this image is the agreement flag: it starts selected, ll_agree toggles
     * it, and checkNoNull refuses to continue while it is off.
     */
    @BindView(R.id.iv_checkbox)
    ImageView ivCheckbox;
    @BindView(R.id.btn_pro)
    View btn_pro;
    @BindView(R.id.tv_repeated_count)
    TextView tvRepeatedCount;
    @BindView(R.id.img_do_task_1)
    ImageView imgDoTask1;
    @BindView(R.id.img_do_task_2)
    ImageView imgDoTask2;
    @BindView(R.id.img_do_task_3)
    ImageView imgDoTask3;
    @BindView(R.id.img_do_task_4)
    ImageView imgDoTask4;
    @BindView(R.id.tv_step_tip)
    TextView tvStepTip;
    @BindView(R.id.ll_superior_root)
    View ll_superior_root;
    @BindView(R.id.tv_superior_name)
    TextView tv_superior_name;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_batch_mode)
    View ll_batch_mode;
    @BindView(R.id.tv_batch_mode)
    TextView tv_batch_mode;
    @BindView(R.id.ll_bag_info)
    View ll_bag_info;
    @BindView(R.id.tv_bag_info)
    TextView tv_bag_info;
    @BindView(R.id.ll_bag_count)
    View ll_bag_count;
    /**
     * Crowd-task base count (tasks per bag); it is filled from the crowd picker or typed, and any
     * change recomputes the fee through dealMoney.
     */
    @BindView(R.id.tv_crowd_number)
    EditText tv_crowd_number;
    @BindView(R.id.ll_repeated_count)
    View llRepeatView;
    @BindView(R.id.ll_repeated)
    View llRepeatedRoot;
    @BindView(R.id.ll_fee_money)
    View ll_fee_money;
    @BindView(R.id.tv_pro_data)
    TextView tv_pro_data;
    @BindView(R.id.tv_project_des)
    TextView tv_project_des;
    @BindView(R.id.tv_repeat_title)
    TextView tv_repeat_title;
    /**
     * Step types offered by the add-step popup; it is built once on first use in
     * showAddStepPopupWindow and reused afterwards.
     */
    List<StepTypeInfo> dataList;
    TaskFilterContentAdapter typeAdapter;//类型
    TaskFilterContentAdapter deviceAdapter;//设备
    EditStepAdapter mStepAdapter;
    StepPopupWindow stepPopupWindow;
    /**
     * Selected device id as a string; taken from the device adapter or from the task detail, where
     * a missing value can become the text "null", which checkNoNull and toPreview treat as empty.
     */
    private String deviceType;
    private String typeId;
    private String typeName;
    /**
     * Once true, onPause stops writing the draft; it is set after a confirmed preview and by
     * cleanSaveData after a successful publish.
     */
    boolean isNotSave;
    /**
     * Step dialog that asked for a photo; the picked image is handed back to it in showPhoto, and
     * it also performs the OSS upload.
     */
    TaskDetailEditDialog currentAddStepDialog;
    Credentials mCredentials;//oss对象
    /**
     * Review period sent as checkDays; it defaults to 1 (shown as 1 day), and showTaskDetail
     * displays the values 6 and 12 as hours and any other value as days.
     */
    private int checkDays;
    /**
     * Time limit in minutes, as the defaults show: 60 is displayed as one hour and the crowd
     * default 24*60 as one day.
     */
    private int limitTime;
    /**
     * Repeat amount whose meaning depends on repeated: days for mode 1, where 0 means unlimited,
     * and counts for modes 2 and 3, where 99 means unlimited.
     */
    int repeateTimes;
    /**
     * Repeat mode 0 to 3, chosen through the four ll_do_task views; dealRepeat maps it to an icon
     * index (0→0, 2→1, 1→2, 3→3).
     */
    int repeated;
    String taskId;//任务
    private TaskDetailInfo taskDetailInfo;
    /**
     * Minimum unit price in cents for the selected type; it is compared against yuanToCents of the
     * price field and can be null after a type is deselected.
     */
    private Long minAmout;
    /**
     * Minimum task count for the selected type, kept as a string and parsed with Long.valueOf when
     * checked.
     */
    private String minCount;
    /**
     * Mode passed in the intent under INTENT_TYPE_KEY, -1 when absent; 5 is the editing mode that
     * sends the task id, disables the draft and can lock money fields.
     */
    int taskReset;
    private List<TaskTimeModel> limitTimeist;//接单限时
    private List<TaskTimeModel> checkTimeList;//审核时间
    private List<TaskTimeModel> checkRepeatList;//重复天数
    private List<TaskTimeModel> selRepeatCountList;//做单次数
    private List<TaskTimeModel> selProDataList;//保号期
    /**
     * Request tags: the first of each pair is the tag given to requestTypeItems, and the _BAG
     * variant is sent as the body typeId for crowd tasks; setTimes routes on them.
     */
    private final int CHECK_TIME = 1100;
    private final int CHECK_TIME_BAG = 1101;
    private final int MAKE_TASK_TIME = 1200;
    private final int MAKE_TASK_TIME_BAG = 1201;
    /**
     * Selection-list tags passed to requestSelects and echoed back to setSelect so the right cache
     * and picker are used.
     */
    private final int SEL_REPORT_COUNT = 39;
    private final int SEL_REPORT_DAY = 40;
    private final int SEL_PRO_DATA = 1300;
    /**
     * Counts calls to initType; the edit selection is applied only on the second call, once both
     * the type list and the task detail have arrived.
     */
    private int httpCount = 0;
    private List<TaskTimeModel> selCrowedList;//任务基数
    private final int SEL_REPORT_CROWD = 43;

    //群控任务
    AppealMemberInfo bagInfo;
    /**
     * Id of the user chosen as crowd sub-account, from SelectUserActivity or the task detail; it
     * is sent only when it is not empty.
     */
    String batchSubId = "";
    /**
     * Crowd submit mode: 0 submits singly, 1 in batches; shown by showBagMode and sent as
     * batchSubType.
     */
    int batchSubType = 0;

    /**
     * The four repeat-mode icons, indexed in dealRepeat's icon order rather than by mode number.
     */
    ImageView[] doImgView = new ImageView[4];

    /**
     * Help page address for the task title; it is replaced by setTaskTitleUrl and opened from
     * img_task_title_show.
     */
    String taskTitleUrl = " ";
    String superTaskName;
    /**
     * Parent task id sent as superiorId; "-1" stands for none and is also the value showTaskDetail
     * ignores.
     */
    String superTaskId = "-1";
    /**
     * Retention period in days; -1 means not chosen and leaves proDays out of the publish map, and
     * setProTime forces 0 for every type other than "20".
     */
    int selProData = -1;
    /**
     * Identity-verification flag from the presenter; while it is 0 each onResume asks again, and
     * crowd publishing is blocked.
     */
    int isRealName = 0;

    /**
     * OSS client created lazily by upLoadUrl and reused for later uploads together with
     * mCredentials.
     */
    OSS mOss;

    /**
     * Crowd base count shared by dealMoney, checkNoNull, sendTask and toPreview; it is refreshed
     * from tv_crowd_number only when that field is not empty, so an emptied field keeps the last
     * value.
     */
    int crowdNum = 0;//任务基数

    @NonNull
    @Override
    public TaskPublishPresenter createPresenter() {
        return new TaskPublishPresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_add_task;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        //软键盘弹出状态
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Icons are stored so dealRepeat can select one by index; index 0 starts selected to match
        // the default repeated value 0.
        doImgView[0] = imgDoTask1;
        doImgView[1] = imgDoTask2;
        doImgView[2] = imgDoTask3;
        doImgView[3] = imgDoTask4;

        doImgView[0].setSelected(true);


        tvStepTip.setText(Html.fromHtml(getResources().getString(R.string.create_task_step_tip)));

        // Both extras are read before initData and the adapters are used, because editing mode and
        // the task id decide what gets loaded.
        taskReset = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY, -1);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);

        // The step adapter must exist before initData, because restoring a draft calls
        // showTaskDetail at once, and that call fills mStepAdapter.
        initAdapter();
        ivLeft.setImageResource(R.mipmap.xs_top_back_black);
        ivRight.setImageResource(R.mipmap.xs_top_top_help);
        ivCheckbox.setSelected(true);
        tvTitle.setText("发布任务");
        // Listeners are attached before initData so that text restored from a draft fires the
        // watchers and recomputes the fee.
        setListener();
        initTypeList();
        initData();
        // Title help address and the notice flag load asynchronously and come back through
        // setTaskTitleUrl and isNeedPb.
        getPresenter().requestTaskTitle();
        getPresenter().requestNeedReadPub();
    }

    @Override
    public void isRealName(int isRealName) {
        this.isRealName = isRealName;

    }

    @Override
    public void isNeedPb(int needShow) {
        showReadAgreement(needShow);
    }

    @Override
    public void goWithdrawMoney() {
        new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                startActivity(new Intent(NewAddTaskActivity.this, TaskMoneyRechargeActivity.class));
            }
        }).setTitleId(R.string.notice_title).setMessageText("任务币余额不足，去充值？").setCancelTextId(R.string.common_cancel)
                .setSureText("去充值").show();
    }

    @Override
    public void showCalResult(Long fee) {
        etTaskFee.setText(MoneyFormat.boxedCentsToYuan(fee));
    }

    /**
     * Cached-list picker: on the first tap the list is null, so it is requested and the method
     * returns; setSelect then stores the list and calls again with isTmp true, which opens the
     * dialog, or returns quietly if the list is still null, so it never requests in a loop.
     */
    private void selProData(boolean isTmp) {
        if (selProDataList == null) {
            if (isTmp) {
                return;
            }
            getPresenter().requestSelects(SEL_PRO_DATA);
            return;
        }

        new TaskTimeDialog(this, "保号期", selProDataList, new TaskTimeDialog.TimeSelectListener() {
            @Override
            public void sureItem(TaskTimeModel info) {
                selProData = info.getValue();
                proDataShow();
            }
        }).show();
    }

    private void proDataShow() {
        // A value of 0 shows as blank; any other value gets a day suffix, so 30 shows as "30天".
        tv_pro_data.setText((selProData == 0) ? "" : selProData + "天");
    }


    /**
     * Price, count and crowd base all call dealMoney on every keystroke, so the fee stays in step
     * with whichever field changes.
     */
    private void setListener() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dealMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etTaskCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dealMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_crowd_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dealMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks the presenter for the total fee. Price is converted to cents, and for crowd tasks the
     * count becomes count times base, so price 1.5 with 10 bags of base 5 sends taskAmount in
     * cents and taskCount "50".
     */
    private void dealMoney() {
        String money = etPrice.getText().toString().trim();
        String count = etTaskCount.getText().toString().trim();


        // For crowd tasks nothing is requested while the base is 0 or less, and the fee field
        // keeps its previous text rather than being cleared.
        if (isCrowd(typeId)) {

            String bagNum = tv_crowd_number.getText().toString().trim();
            if(!TextUtils.isEmpty(bagNum))crowdNum = Integer.parseInt(bagNum);
            if ( crowdNum <= 0) {
                return;
            }
        }

        // If price or count is blank the fee is cleared locally and no request is sent.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(count)) {
            etTaskFee.setText("");
        } else {

            if (isCrowd(typeId)) {

               long totalCount =  Long.valueOf(count)* crowdNum;

                count = totalCount+"";

            }
            if (getPresenter() != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("taskAmount", MoneyFormat.yuanToCents(money));
                map.put("taskCount", count);
                map.put("userId", AppHelper.getUserId());
                getPresenter().requestCalAmount(map);
            }
        }

    }

    /**
     * With a task id the detail is fetched from the server; without one the defaults are applied
     * first and then overridden by any saved draft.
     */
    private void initData() {
        String taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        if (!TextUtils.isEmpty(taskId)) {
            Map<String, Object> body = new HashMap<>();
            body.put("id", taskId);
            body.put("userId", AppHelper.getUserId());
            getPresenter().requestTaskDetail(body);
        } else {
            // Defaults for a new task: review period 1 (one day) and a time limit of 60 minutes
            // (one hour), with labels set to match.
            checkDays = 1;
            limitTime = 60;
            tvCheckDays.setText("1天");
            tvLimitTime.setText("1小时");
            //读取未发布的任务
            String taskEdit = AppHelper.getStringPref("task_save_new", null);
            if (!TextUtils.isEmpty(taskEdit)) {
                try {
                    Gson gson = new Gson();
                    showTaskDetail(gson.fromJson(taskEdit, TaskDetailInfo.class));
                } catch (Exception e) {
                    EventTracker.trackEvent("", "解析失败");
                }

            }

        }
    }

    private void initTypeList() {
        if (getPresenter() != null) {
            getPresenter().requestTaskTypes();
        }
    }


    /**
     * Sets up the vertical step list; the step adapter holds the step data that validation,
     * preview and publish read.
     */
    private void initAdapter() {
        LinearLayoutManager dataManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        dataManager.setSmoothScrollbarEnabled(true);
        recyStep.setLayoutManager(dataManager);
        recyStep.setHasFixedSize(true);

        mStepAdapter = new EditStepAdapter();
        recyStep.setAdapter(mStepAdapter);
        // Focus is moved away first, so an EditText does not stay focused while steps are edited
        // or reordered.
        mStepAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setFocus();
                switch (view.getId()) {
                    case R.id.btn_del:
                        mStepAdapter.delItem(position);
                        break;
                    case R.id.btn_down:
                        mStepAdapter.operateDown(position);
                        break;
                    case R.id.btn_up:
                        mStepAdapter.operateUp(position);
                        break;
                    // Tapping edit or the description reopens the step's own dialog with isNewStep
                    // false, so dealStep later replaces the item at this position.
                    case R.id.btn_edit:
                    case R.id.tv_des:
                        TaskStepDetailsInfo detailsInfo = (TaskStepDetailsInfo) adapter.getItem(position);
                        dealAddStep(detailsInfo, false, position);
                        break;
                    // Any other child view, such as the copy and open-link buttons, is handled by
                    // stepOnclick.
                    default:
                        stepOnclick(position, view.getId());
                        break;
                }
            }
        });
    }

    /**
     * Makes the content container focusable and gives it focus, which takes focus from whichever
     * input had it.
     */
    private void setFocus() {
        if (ll_content != null) {
            ll_content.setFocusable(true);
            ll_content.setFocusableInTouchMode(true);
            ll_content.requestFocus();
        }
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.btn_add_step, R.id.tv_publish, R.id.tv_to_member_center, R.id.et_project_name, R.id.ll_agree, R.id.et_task_fee,
            R.id.tv_type_description, R.id.btn_pro, R.id.tv_preview, R.id.tv_limit_time, R.id.ll_check_time, R.id.ll_do_task_1, R.id.ll_do_task_2, R.id.ll_do_task_3, R.id.ll_do_task_4,
            R.id.ll_repeated_count, R.id.img_task_title_show, R.id.tv_superior_name, R.id.ll_crowd_number, R.id.tv_batch_mode, R.id.tv_bag_info
    })
    public void toClick(View view) {
        // Every button on the form is routed through this switch; pickers open dialogs, and the
        // other entries start activities whose results return in onActivityResult.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_crowd_number:
                selectCrowdTime(false);
                break;
            case R.id.tv_batch_mode:
                // A task that is already on shelf keeps its submit mode, and a crowd base is
                // required first because selCommitMode uses it to decide the options.
                TaskDetailInfo taskDetailInfo = this.taskDetailInfo;
                if(taskDetailInfo!=null&&taskDetailInfo.getUpSelf()==1){
                    showMessage("已上架任务，不能修改提交方式");
                }else{
                    String bagNum = tv_crowd_number.getText().toString().trim();

                    if(!TextUtils.isEmpty(bagNum))selCommitMode();
                    else showMessage("请输入任务基数");
                }
                break;
            case R.id.tv_superior_name:
                // The current parent id is passed along; the chosen parent comes back under
                // request code 1093.
                intent = new Intent(this, SuperTaskActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, superTaskId);
                startActivityForResult(intent, 1093);
                break;
            case R.id.tv_bag_info:
                // The chosen crowd sub-account comes back under request code 100 as the
                // "user_info" extra.
                intent = new Intent(this, SelectUserActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_repeated_count:
                // Modes 2 and 3 pick a number of times from the count list; other modes pick a
                // number of days.
                if (repeated == 2 || repeated == 3) {
                    selRepeatCount(false);
                } else {
                    selectRepeatCount(false);
                }
                break;
            case R.id.ll_do_task_1:
                // Each repeat tile sets repeated and repeateTimes and then calls dealRepeat to
                // redraw the row and icons.
                repeated = 0;
                dealRepeat();
                break;
            case R.id.ll_do_task_3:
                // dealRepeat runs before repeateTimes is reset, so it draws the old value first;
                // the label is therefore set to unlimited explicitly afterwards.
                repeated = 1;
                dealRepeat();
                repeateTimes = 0;
                tvRepeatedCount.setText("不限");
                break;
            case R.id.ll_do_task_2:
                // Count modes start at 3 times, set before dealRepeat so the row shows "3次".
                repeated = 2;
                repeateTimes = 3;
                dealRepeat();
                break;
            case R.id.ll_do_task_4:
                repeated = 3;
                repeateTimes = 3;
                dealRepeat();
                break;
            case R.id.ll_left:
                AppHelper.hideKeyboard(this, etPrice);
                finish();
                break;
            case R.id.tv_limit_time:
                getLimitTime();
                break;
            case R.id.ll_check_time:
                getCheckTime();
                break;
            case R.id.btn_pro:
                selProData(false);
                break;
            case R.id.img_task_title_show:
                // The help page opens only once the system config is loaded.
                if (Constants.getSysConfig() != null) {
                    intent = new Intent(this, CommonWebActivity.class);
                    intent.putExtra("title", "任务标题说明");
                    intent.putExtra("web_intent_url", taskTitleUrl);
                    startActivity(intent);
                }
                break;
            case R.id.ll_right:
                new TipsPopup(this, false, -1).showAsDropDown(view);
                break;
            case R.id.tv_type_description:
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("web_intent_type", 505);
                startActivity(intent);
                break;
            case R.id.et_project_name:
                // The current project name is passed in; the result under request code 1092 brings
                // the name, a description and a repeat flag.
                intent = new Intent(this, AddTagNameActivity.class);
                intent.putExtra("tagName", etProjectName.getText().toString());
                startActivityForResult(intent, 1092);
                break;
            // Fee tap: checks price against minAmout and count against minCount, in that order,
            // before asking for the fee. The price comparison unboxes minAmout, so while it is
            // null the resulting NullPointerException is caught and the tap does nothing.
            case R.id.et_task_fee:
                try {
                    if (TextUtils.isEmpty(etPrice.getText().toString())) {
                        showMessage("请输入单价");
                        return;
                    }
                    Long valueOf = Long.valueOf(MoneyFormat.yuanToCents(etPrice.getText().toString()));

                    if (valueOf < minAmout) {
                        showMessage("请输入至少" + MoneyFormat.boxedCentsToYuan(minAmout) + "的单价");
                        return;
                    }
                    if (TextUtils.isEmpty(etTaskCount.getText().toString())) {
                        showMessage("请输入数量");
                        return;
                    }
                    if (Long.valueOf(etTaskCount.getText().toString()) < Long.valueOf(minCount)) {
                        showMessage("请输入最少" + minCount + "的悬赏数量");
                        return;
                    }

                    if (getPresenter() != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("taskAmount", MoneyFormat.yuanToCents(etPrice.getText().toString()));
                        map.put("taskCount", etTaskCount.getText().toString());
                        map.put("userId", AppHelper.getUserId());
                        getPresenter().requestCalAmount(map);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_agree:
                // Toggles the agreement flag that checkNoNull checks first.
                boolean selected = ivCheckbox.isSelected();
                ivCheckbox.setSelected(!selected);
                break;
            case R.id.tv_to_member_center:
                AppHelper.hideKeyboard(this, etPrice);
                intent = new Intent(this, MemberCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_publish:
                // Crowd tasks need identity verification; this check runs before the
                // click-interval check, so the prompt shows even on quick repeated taps.
                if (isCrowd(typeId) && isRealName == 0) {
                    showRealName();
                    return;
                }
                if (!AppHelper.isClickIntervalPassed()) {
                    return;
                }
                // Only a form that passes validation gets the confirmation dialog, and sendTask
                // runs only from its confirm button.
                if (checkNoNull()) {
                    new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                        @Override
                        public void confirmListener() {
                            sendTask();
                        }
                    }).setSureTextId(R.string.common_confirm).setCancelTextId(R.string.common_cancel).setTitleId(R.string.notice_title).setMessage(Html.fromHtml(getResources().getString(R.string.publish_confirm_tip))).show();
                }
                break;
            case R.id.tv_preview:
                if (!AppHelper.isClickIntervalPassed()) {
                    return;
                }
                if (checkNoNull()) {
                    // toPreview(false) builds the snapshot without saving a draft and keeps the
                    // stored id.
                    TaskDetailInfo previewInfo = toPreview(false);
                    intent = new Intent(this, TaskPreviewActivity.class);
                    intent.putExtra("taskDetailInfo", previewInfo);

                    String taskRemindingNum = "";
                    String taskFinish = "";
                    // In editing mode the remaining count subtracts applied and completed orders
                    // from the total, so 100 total, 10 applied and 20 completed gives 70 remaining
                    // and 20 finished; a new task shows the full total and 0 finished.
                    if (taskReset == 5) {
                        taskRemindingNum = (previewInfo.getTotalAcount() - this.taskDetailInfo.getApplyCount() - this.taskDetailInfo.getCompleteCount()) + "";
                        taskFinish = this.taskDetailInfo.getCompleteCount() + "";
                    } else {
                        taskRemindingNum = previewInfo.getTotalAcount() + "";
                        taskFinish = "0";
                    }

                    intent.putExtra("taskFinish", taskFinish);
                    intent.putExtra("taskRemindingNum", taskRemindingNum);

                    intent.putExtra(Constants.INTENT_TYPE_KEY, taskReset);
                    intent.putExtra("superTaskId", superTaskId);
                    intent.putExtra("superTaskName", superTaskName);
                    // Clears the retention period for other types before it is passed, so the
                    // preview and the publish request see the same value.
                    setProTime();
                    intent.putExtra("proData", selProData);
                    if (isCrowd(typeId)) {
                        intent.putExtra("batchSubId", batchSubId);
                        intent.putExtra("batchSubType", batchSubType);
                    }
                    // A RESULT_OK from the preview under code 105 closes this screen as well,
                    // without saving a draft.
                    startActivityForResult(intent, 105);
                }
                break;
            case R.id.btn_add_step:
                // The add-step popup opens only while fewer than 20 steps exist.
                if (mStepAdapter.getItemCount() >= 20) {
                    showMessage("步骤最多20步");
                } else {
                    showAddStepPopupWindow();
                }
                break;

        }
    }

    //check保号期
    private void setProTime() {
        // Any type other than "20" has no retention period, so it is forced to 0, and 0 is sent as
        // proDays.
        if (!"20".equals(typeId)) {
            selProData = 0;
        }
    }

    private void getCheckTime() {
        // The body's typeId is the bag code (1101) for crowd tasks and 1100 otherwise, while the
        // callback tag stays CHECK_TIME, so setTimes always stores the reply as the review-time
        // list.
        Map<String, Object> body = new HashMap<>();
        body.put("typeId", "60".equals(typeId) ? CHECK_TIME_BAG : CHECK_TIME);
        getPresenter().requestTypeItems(body, CHECK_TIME);
    }

    private void getLimitTime() {

        // Same pattern for the time limit: the body carries 1201 or 1200 and the reply is tagged
        // MAKE_TASK_TIME, which setTimes sends to the time-limit branch.
        Map<String, Object> body = new HashMap<>();
        body.put("typeId", "60".equals(typeId) ? MAKE_TASK_TIME_BAG : MAKE_TASK_TIME);
        getPresenter().requestTypeItems(body, MAKE_TASK_TIME);

    }

    /**
     * Draws the repeat row from repeated and repeateTimes. Mode 0 forces repeateTimes to 0 and
     * hides the row; mode 1 shows days with 0 as unlimited; modes 2 and 3 show counts with 99 as
     * unlimited. For example, mode 2 with 3 selects icon 1 and shows "3次".
     */
    private void dealRepeat() {
        int select = 0;
        if (repeated == 0) {
            repeateTimes = 0;
            llRepeatView.setVisibility(View.GONE);
        } else if (repeated == 1) {
            select = 2;
            llRepeatView.setVisibility(View.VISIBLE);
            if (repeateTimes == 0) {
                tvRepeatedCount.setText("不限");
            } else {
                tvRepeatedCount.setText(repeateTimes + "天");
            }

            tv_repeat_title.setText("重复天数");
        } else if (repeated == 2) {
            select = 1;
            llRepeatView.setVisibility(View.VISIBLE);
            if (repeateTimes == 99) {
                tvRepeatedCount.setText("不限");
            } else {
                tvRepeatedCount.setText(repeateTimes + "次");
            }
            tv_repeat_title.setText("重复次数");

        } else if (repeated == 3) {
            select = 3;
            llRepeatView.setVisibility(View.VISIBLE);
            if (repeateTimes == 99) {
                tvRepeatedCount.setText("不限");
            } else {
                tvRepeatedCount.setText(repeateTimes + "次");
            }
            tv_repeat_title.setText("重复次数");
        }

        // Exactly one icon ends up selected; a mode outside 0 to 3 leaves select at 0 and
        // highlights the first icon.
        for (int i = 0; i < doImgView.length; i++) {
            if (i == select) {
                doImgView[i].setSelected(true);
            } else {
                doImgView[i].setSelected(false);
            }
        }

    }

    /**
     * Builds the publish request from the form. Price is sent in cents, and the steps come from
     * getCheckPics with 1-based indexes. The remark is included only when it is not blank.
     */
    public void sendTask() {
        if (getPresenter() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("amount", MoneyFormat.yuanToCents(etPrice.getText().toString()));
            map.put("tagName", etProjectName.getText().toString());
            map.put("title", etTaskTitle.getText().toString());
            map.put("typeId", typeId);
            map.put("deviceType", deviceType);
            map.put("checkDays", checkDays);
            map.put("limitTime", limitTime);
            map.put("subFlag", 1);
            map.put("stepDetails", getCheckPics());
            map.put("repeated", repeated);
            map.put("repeateTimes", repeateTimes);
            map.put("version", 3);
            if (!TextUtils.isEmpty(edRemark.getText().toString().trim())) {
                map.put("remarker", edRemark.getText().toString().trim());
            }
            map.put("superiorId", superTaskId);

            // The task id is added only in editing mode with an id present, and it is read from
            // the loaded detail, which showTaskDetail has set by then.
            if (!TextUtils.isEmpty(taskId) && taskReset == 5)
                map.put("id", Integer.valueOf(taskDetailInfo.getId()));//编辑任务
            // proDays is sent only when a period is set; setProTime has already turned it into 0
            // for types other than "20", so it is left out only for type "20" with nothing chosen.
            setProTime();
            if(selProData!=-1)map.put("proDays", selProData);
           boolean crowd = isCrowd(typeId);
            // Crowd tasks send the base as bagCount, the typed count as bags, and base times bags
            // as totalAcount, so base 10 and 5 bags gives "50". Other tasks send the typed count
            // as the total.
            if (crowd) {
                String bagCount = etTaskCount.getText().toString().trim();

                map.put("bagCount", crowdNum);
                map.put("bags", etTaskCount.getText().toString());
                map.put("totalAcount", crowdNum*Integer.parseInt(bagCount)+"");
                map.put("batchSubType",batchSubType);

                if (!TextUtils.isEmpty(batchSubId)) {
                    map.put("batchSubId", batchSubId);
                }
            } else {
                map.put("totalAcount", etTaskCount.getText().toString());
            }
            getPresenter().requestPublish(map, 1);
        }
    }

    /**
     * 检测是否有问题
     */
    private boolean checkNoNull() {
        // Checks run in a fixed order and the first failure is the one shown; the crowd-base and
        // step checks show their own message and return at once.
        String msg = null;
        if (!ivCheckbox.isSelected()) {
            msg = "请先勾选阅读协议单选按钮";
        } else if (TextUtils.isEmpty(typeId) || "null".equals(typeId)) {
            msg = "请选择类型";
        } else if (TextUtils.isEmpty(deviceType) || "null".equals(deviceType)) {
            msg = "请选择设备";
        } else if (TextUtils.isEmpty(etProjectName.getText().toString())) {
            msg = "请输入项目名称";
        } else if (TextUtils.isEmpty(etTaskTitle.getText().toString())) {
            msg = "请填写标题";
        } else if (TextUtils.isEmpty(etPrice.getText().toString())) {
            msg = "请填写单价";
        } else if (Long.valueOf(MoneyFormat.yuanToCents(etPrice.getText().toString())) < minAmout) {
            msg = "请输入至少" + MoneyFormat.boxedCentsToYuan(minAmout) + "的单价";
        } else if (TextUtils.isEmpty(etTaskCount.getText().toString())) {
            msg = "请填写悬赏数量";
        } else if (Long.valueOf(etTaskCount.getText().toString()) < Long.valueOf(minCount)) {
            msg = "请输入最少" + minCount + "的数量";
        } else {


            // For crowd tasks the base is read again from the field so that typed values count
            // even if no picker choice was made.
            if (isCrowd(typeId)) {
                String bagNum = tv_crowd_number.getText().toString().trim();
                if(!TextUtils.isEmpty(bagNum))crowdNum = Integer.parseInt(bagNum);
                if ( crowdNum <= 0) {
                    msg = "请选择任务基数";
                    showMessage(msg);
                    return false;
                }

            }
            boolean passStep = checkoutStep();
            if (!passStep) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            showMessage(msg);
            return false;
        } else {

            return true;
        }
    }


    /**
     * 检查步骤
     */
    private boolean checkoutStep() {
        // Besides validating, this renumbers every step's indexNo from 1 in list order.
        if (mStepAdapter == null || mStepAdapter.getData().size() <= 0) {
            showMessage("请添加做单步骤");
            return false;
        } else {
            boolean isHadCheckImg = false;
            List<TaskStepDetailsInfo> data = mStepAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                TaskStepDetailsInfo taskStepDetailsInfo = data.get(i);
                taskStepDetailsInfo.setIndexNo(i + 1);
                if (taskStepDetailsInfo.getDtype() == 5) {
                    isHadCheckImg = true;
                }
                // Types 1, 3 and 5 carry an image, so a missing url means that upload has not
                // finished; the first such step stops the check, for example "第2步骤…" for the
                // second step.
                if (taskStepDetailsInfo.getDtype() == 5
                        || taskStepDetailsInfo.getDtype() == 3
                        || taskStepDetailsInfo.getDtype() == 1
                        ) {
                    if (TextUtils.isEmpty(taskStepDetailsInfo.getUrl())) {
                        showMessage("第" + (i + 1) + "步骤上传图片失败请重新上传");
                        return false;
                    }
                }
            }

            // At least one verification-image step (dtype 5) is required; this is checked only
            // after every image step has a url.
            if (!isHadCheckImg) {
                showMessage("至少添加一步验证图步骤");
                return isHadCheckImg;
            }


        }
        return true;
    }


    /**
     * Converts adapter steps to the request form, numbering them from 1 in display order, so a
     * reordered list is published in its new order.
     */
    private List<TaskCheckPicsInfo> getCheckPics() {
        List<TaskCheckPicsInfo> taskCheckPicsInfos = new ArrayList<>();

        if (mStepAdapter.getData().size() > 0) {
            for (int i = 0; i < mStepAdapter.getData().size(); i++) {
                TaskStepDetailsInfo data = mStepAdapter.getData().get(i);
                taskCheckPicsInfos.add(new TaskCheckPicsInfo(data.getDtype(), i + 1, data.getTitle(),
                        data.getUrl(), data.getValue()));
            }
        }
        return taskCheckPicsInfos;
    }

    @Override
    public void setTimes(List<TaskTimeModel> taskTimeModels, int type) {
        if (type == CHECK_TIME || type == CHECK_TIME_BAG) {
            checkTimeList = taskTimeModels;
            selectCheckTime();
        } else {
            limitTimeist = taskTimeModels;
            selectLimitTime();
        }
    }

    /**
     * 结单审核时间
     */
    private void selectCheckTime() {
        // Picking an option stores its value in the field that is sent and its label in the view;
        // with no list loaded nothing opens.
        if (checkTimeList == null) {
            return;
        }
        new TaskTimeDialog(this, "结单审核时间", checkTimeList, new TaskTimeDialog.TimeSelectListener() {
            @Override
            public void sureItem(TaskTimeModel info) {
                checkDays = info.getValue();
                tvCheckDays.setText(info.getLabel());
            }
        }).show();
    }

    /**
     * 接单限时
     */
    private void selectLimitTime() {
        if (limitTimeist == null) {

            return;
        }
        new TaskTimeDialog(this, "接单限时", limitTimeist, new TaskTimeDialog.TimeSelectListener() {
            @Override
            public void sureItem(TaskTimeModel info) {
                limitTime = info.getValue();
                tvLimitTime.setText(info.getLabel());
            }
        }).show();
    }

    /**
     * Day options for mode 1, loaded on demand with the same fetch-then-reopen pattern as
     * selProData.
     */
    private void selectRepeatCount(boolean isTmp) {
        if (checkRepeatList == null) {
            if (isTmp) {
                return;
            }
            getPresenter().requestSelects(SEL_REPORT_DAY);
            return;
        }
        new TaskTimeDialog(this, "重复天数", checkRepeatList, new TaskTimeDialog.TimeSelectListener() {
            @Override
            public void sureItem(TaskTimeModel info) {
                repeateTimes = info.getValue();
                tvRepeatedCount.setText(info.getLabel());
            }
        }).show();
    }


    /**
     * Count options for modes 2 and 3; the dialog shows getRepeatCount's filtered list, while the
     * null check is made on the full cached list.
     */
    private void selRepeatCount(boolean isTmp) {
        if (selRepeatCountList == null) {
            if (isTmp) {
                return;
            }
            getPresenter().requestSelects(SEL_REPORT_COUNT);
            return;
        }

        new TaskTimeDialog(this, "做单次数", getRepeatCount(), new TaskTimeDialog.TimeSelectListener() {
            @Override
            public void sureItem(TaskTimeModel info) {
                repeateTimes = info.getValue();
                tvRepeatedCount.setText(info.getLabel());
            }
        }).show();
    }

    /**
     * 任务基数
     */
    private void selectCrowdTime(boolean isTmp) {
        if (selCrowedList == null) {
            if (isTmp) {
                return;
            }
            getPresenter().requestSelects(SEL_REPORT_CROWD);
            return;
        }
        new TaskTimeDialog(this, "任务基数", selCrowedList, new TaskTimeDialog.TimeSelectListener() {
            @Override
            public void sureItem(TaskTimeModel info) {
                crowdNum = info.getValue();
                tv_crowd_number.setText(info.getLabel());
                dealMoney();
            }
        }).show();
    }

    /**
     * In mode 3 with a price below 1 yuan (for example "0.5") only the first server option is
     * offered; in all other cases the full list is returned.
     */
    private List<TaskTimeModel> getRepeatCount() {
        if (repeated == 3) {
            String money = etPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(money) &&Double.parseDouble(money)< 1) {
                List<TaskTimeModel> taskTimeModels = new ArrayList<>();
                if (selRepeatCountList != null && selRepeatCountList.size() > 1)
                    taskTimeModels.addAll(selRepeatCountList.subList(0, 1));
                return taskTimeModels;
            }
        }
        return selRepeatCountList;
    }

    @Override
    public void setSelect(int type, List<TaskTimeModel> timeModels) {
        if (type == SEL_REPORT_COUNT) {
            selRepeatCountList = timeModels;
            selRepeatCount(true);
        } else if (type == SEL_REPORT_DAY) {
            checkRepeatList = timeModels;
            selectRepeatCount(true);

        } else if (type == SEL_PRO_DATA) {
            selProDataList = timeModels;
            selProData(true);
        } else if (type == SEL_REPORT_CROWD) {
            selCrowedList = timeModels;
            selectCrowdTime(true);
        }
    }

    /**
     * 步骤上拉选择
     */
    private void showAddStepPopupWindow() {
        // Each entry pairs a dtype with its label and icon; the dtype later picks the edit dialog
        // in dealAddStep.
        if (dataList == null) {
            dataList = new ArrayList<>();
            dataList.add(new StepTypeInfo(2, "输入网址", R.mipmap.xs_top_step_link));
            dataList.add(new StepTypeInfo(1, "二维码", R.mipmap.xs_top_step_qcode));
            dataList.add(new StepTypeInfo(4, "复制数据", R.mipmap.xs_top_step_copy));
            dataList.add(new StepTypeInfo(3, "图文说明", R.mipmap.xs_top_step_sample));
            dataList.add(new StepTypeInfo(5, "验证图", R.mipmap.xs_top_step_verify_img));
            dataList.add(new StepTypeInfo(6, "收集信息", R.mipmap.xs_top_step_verify_text));
        }
        // A new popup is built for each tap, anchored to the add-step button.
        stepPopupWindow = new StepPopupWindow(this, dataList, btnAddStep);
        stepPopupWindow.setItemListener(new StepPopupWindow.StepSelectListener() {
            @Override
            public void itemOnclick(StepTypeInfo info) {
                if (mStepAdapter == null) {
                    return;
                }
                // Data-collection (6) and link (2) steps are limited to one each; a refused choice
                // leaves the popup open.
                if(info.getDtype()==6||info.getDtype()==2){
                    if(!isAddStep(info)){
                        return;
                    }
                }
                stepPopupWindow.dismiss();
                TaskStepDetailsInfo stepDetailsInfo = new TaskStepDetailsInfo(info.getDtype());
                // A new step is given the current item count as its position, so on confirmation
                // dealStep appends it.
                dealAddStep(stepDetailsInfo, true, mStepAdapter.getItemCount());
            }
        });
    }

    /**
     * 是否已经添加步骤
     */
    private boolean isAddStep(StepTypeInfo info) {
        // Returns false and shows a message when any existing step has the same dtype as the
        // chosen one.
        List<TaskStepDetailsInfo> data = mStepAdapter.getData();
        if(data!=null&&data.size()>0){
            for (int i = 0; i <data.size() ; i++) {
                TaskStepDetailsInfo taskStepDetailsInfo = data.get(i);
                if(taskStepDetailsInfo.getDtype()==info.getDtype()){
                    showMessage(info.getName()+"步骤最多创建一条");
                    return false;
                }
            }
        }
        return true;
    }

    //类型60为群控任务
    private boolean isCrowd(String typeId) {
        return "60".equals(typeId);
    }

    /**
     * 处理步骤
     */
    private void dealAddStep(TaskStepDetailsInfo detailsInfo, boolean isNewStep, int pos) {
        // Chooses the dialog from the step's dtype; a dtype outside 1 to 6 leaves it null and
        // nothing is shown.
        TaskDetailEditDialog taskDetailEditDialog = null;
        switch (detailsInfo.getDtype()) {
            case 1:
                taskDetailEditDialog = new TaskAddStepQCodeDialog(this, detailsInfo, isNewStep, pos);
                break;
            case 2:
                taskDetailEditDialog = new TaskAddStepLinkDialog(this, detailsInfo, isNewStep, pos);
                break;
            case 3:
                taskDetailEditDialog = new TaskAddStepSampleDialog(this, detailsInfo, isNewStep, pos);
                break;
            case 4:
                taskDetailEditDialog = new TaskAddStepCopyDialog(this, detailsInfo, isNewStep, pos);
                break;
            case 5:
                 taskDetailEditDialog = new TaskAddStepVerificationImgDialog(this, detailsInfo, isNewStep, pos);
                break;
            case 6:
                taskDetailEditDialog = new TaskAddStepVerificationTextDialog(this, detailsInfo, isNewStep, pos);

                break;
        }
        if (taskDetailEditDialog != null) {
            // Confirming hands the edited step to dealStep; a photo request records the dialog as
            // currentAddStepDialog so the picker result can reach it.
            taskDetailEditDialog.setSureListener(new TaskStepCallback() {
                @Override
                public void sure(TaskStepDetailsInfo stepDetailsInfo, boolean isNewStep, int pos) {

                    dealStep(stepDetailsInfo, isNewStep, pos);
                }

                @Override
                public void selPhoto(TaskDetailEditDialog addStepDialog) {
                    currentAddStepDialog = addStepDialog;
                    selectPhoto();

                }
            });
            // The dialog calls this when it needs OSS ready for an image it already holds, and the
            // upload goes through the shared client.
            taskDetailEditDialog.setOssInitListener(new TaskDetailEditDialog.OssInitListener() {
                @Override
                public void getOssInit(String selImgUrl, boolean isNew) {
                    upLoadUrl(selImgUrl, isNew);
                }
            });
            taskDetailEditDialog.show();
        }
    }

    /**
     * New steps are appended and the full list is set again; edits replace the item in place, and
     * a position beyond the list is ignored.
     */
    private void dealStep(TaskStepDetailsInfo detailsInfo, boolean isNewStep, int pos) {
        if (mStepAdapter == null) {
            return;
        }

        if (isNewStep) {
            List<TaskStepDetailsInfo> data = mStepAdapter.getData();
            data.add(detailsInfo);
            mStepAdapter.setNewData(data);
        } else {
            if (pos < mStepAdapter.getData().size())
                mStepAdapter.setData(pos, detailsInfo);
        }


    }

    private void selectPhoto() {
        // Opens the image picker; onActivityResult sends the chosen file to showPhoto.
        ImageLoader2.openPicker(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 105 is the preview result: RESULT_OK means the preview finished the task, so this
        // screen closes with the same result and isNotSave stops onPause from saving a draft.
        if (resultCode == RESULT_OK && requestCode == 105) {
            setResult(RESULT_OK);
            isNotSave = true;
            finish();
            return;
        }

        if (resultCode == RESULT_OK && requestCode == 1092) {
            if (etProjectName != null && data != null) {
                String tabName = data.getStringExtra("tagName");
                String tagNameDes = data.getStringExtra("tagNameDes");
                // A missing "repeated" extra counts as 1, a repeatable project; only 0 gives the
                // unique-project label.
                int repeated = data.getIntExtra("repeated",1);
                String typeName = "重复性项目";
                if(repeated==0){
                    typeName = "唯一性项目";
                }
                etProjectName.setText(tabName);
                dealProject(tagNameDes, typeName);
            }

        }else if(resultCode == RESULT_OK && requestCode == 1093){
            if(data!=null){
                superTaskId = data.getStringExtra(Constants.TASK_ID_KEY);
                superTaskName = data.getStringExtra(Constants.TASK_NAME_KEY);
                // An empty name or "无" is shown as a blank parent.
                if(TextUtils.isEmpty(superTaskName)||"无".equals(superTaskName))superTaskName = "";
                tv_superior_name.setText(superTaskName);

            }
        }else if (resultCode == RESULT_OK && requestCode == 100) {
            // Stores the chosen sub-account and its id; showBagInfo displays it only in crowd
            // mode.
            if (data != null && data.getSerializableExtra("user_info") != null) {
                bagInfo = (AppealMemberInfo) data.getSerializableExtra("user_info");
                batchSubId = bagInfo.getId();
                showBagInfo();
            }
        }
        // Handled outside the else-if chain; only the first picked item is used.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> photo = PictureSelector.obtainMultipleResult(data);
            if (photo != null && photo.size() > 0) {
                showPhoto(MediaUtil.getMediaPath(photo.get(0)));
            }
        }
    }

    /**
     * Shows the description row, dropping the placeholder text that contains "请确认选择该项目" so only
     * real descriptions are shown with the type label.
     */
    private void dealProject(String tagNameDes, String typeName) {
        tv_project_des.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(tagNameDes) || tagNameDes.indexOf("请确认选择该项目") != -1) {
            tagNameDes = "";
        }
        if (tv_project_des != null) {
            tv_project_des.setText(Html.fromHtml(getResources().getString(R.string.task_project_des, typeName, tagNameDes)));
        }
    }

    /**
     * The image is used only while the requesting dialog is still showing; the path is given to
     * the dialog and then uploaded.
     */
    private void showPhoto(String selItem) {
        if (currentAddStepDialog == null || !currentAddStepDialog.isShowing()) {

            return;
        }
        currentAddStepDialog.setSelImgUrl(selItem);
        upLoadUrl(selItem, false);
    }

    /**
     * The first upload creates the OSS client and credentials asynchronously and keeps them for
     * later uploads; if that fails a message is shown and this upload is dropped.
     */
    private void upLoadUrl(String selItem, boolean isNew) {
        if (mOss == null || mCredentials == null) {
            OssImageUploader.initOss(this, new OssImageUploader.OssInitListener() {
                @Override
                public void initOssFail() {
                    showMessage("图片配置获取失败");
                }

                @Override
                public void initOssSuccess(OSS upOss, Credentials credentials) {
                    mOss = upOss;
                    mCredentials = credentials;
                    upLoadImg(selItem, mOss, mCredentials, isNew);
                }
            });
        } else {
            upLoadImg(selItem, mOss, mCredentials, isNew);
        }
    }

    /**
     * The upload itself is done by the current step dialog; with no dialog recorded nothing is
     * uploaded.
     */
    private void upLoadImg(String selItem, OSS oss, Credentials mCredentials, boolean isNew) {
        if (currentAddStepDialog != null) {
            currentAddStepDialog.uploadImage(selItem, oss, mCredentials, isNew);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause writes the current form to the "task_save_new" draft unless isNotSave is
        // set or an existing task is being edited (taskReset 5). Preview success and cleanSaveData
        // set it, so a closing screen does not write back a draft that was just cleared.
        if (!isNotSave && taskReset != 5) {

            toPreview(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Verification is checked again on each resume until it succeeds, so returning from the
        // verification screen updates isRealName.
        if(isRealName == 0&&getPresenter()!=null) {
            getPresenter().requestCheckIdentity();
        }
    }

    public void initType() {
        //重新编辑只有等type查到了
        httpCount++;

        // Runs only on the second call, which comes from showTypeList or showTaskDetail, whichever
        // arrives last. It then selects the saved type and device, locks the type for crowd edits,
        // and takes the min values and label from the matching type entry.
        if (httpCount == 2) {
            if (taskDetailInfo == null || typeAdapter == null) {
                return;
            }
            typeId = taskDetailInfo.getTypeId() + "";
            deviceType = taskDetailInfo.getDeviceType() + "";

            ArrayList<String> mTypes = new ArrayList<>();
            mTypes.add(taskDetailInfo.getTypeId() + "");

            typeAdapter.setSelList(mTypes);
            if(isCrowd(typeId)&&taskReset == 5)typeAdapter.setEnable(false);
            typeAdapter.notifyDataSetChanged();

            ArrayList<String> devows = new ArrayList<>();
            devows.add(taskDetailInfo.getDeviceType() + "");
            deviceAdapter.setSelList(devows);
            deviceAdapter.notifyDataSetChanged();

            for (int i = 0; i < typeAdapter.getData().size(); i++) {
                ConditionVOs typeData = typeAdapter.getData().get(i);
                if (typeData.getId().equals(taskDetailInfo.getTypeId() + "")) {
                    resetMinData(typeData.getMinAmout(), typeData.getMinCount());
                    typeName = typeData.getLabel();
                    break;
                }
            }
        }
    }

    @Override
    public void showTypeList(TaskTypeInfo taskTypeInfo) {
        if (taskTypeInfo != null) {
            if (taskTypeInfo.getDeviceTypes() != null && taskTypeInfo.getDeviceTypes().size() > 0) {
                recyDevice.setLayoutManager(new GridLayoutManager(this, 4));
                deviceAdapter = new TaskFilterContentAdapter(taskTypeInfo.getDeviceTypes(), new TaskFilterContentAdapter.SelItemListener() {
                    @Override
                    public void itemCallBack(ArrayList<String> mSelectItem, int allItem) {
                        // Device choice is single; deselecting leaves deviceType empty, which
                        // checkNoNull rejects.
                        if (mSelectItem != null && mSelectItem.size() > 0) {
                            String item = mSelectItem.get(0);
                            deviceType = item;

                        } else {
                            deviceType = "";
                        }
                    }
                });
                deviceAdapter.setRadio(true);
                recyDevice.setAdapter(deviceAdapter);
            }

            if (taskTypeInfo.getTypeList() != null && taskTypeInfo.getTypeList().size() > 0) {
                resetMinData(taskTypeInfo.getTypeList().get(0).getMinAmout(), taskTypeInfo.getTypeList().get(0).getMinCount());
                recyType.setLayoutManager(new GridLayoutManager(this, 4));
                typeAdapter = new TaskFilterContentAdapter(taskTypeInfo.getTypeList(), new TaskFilterContentAdapter.AddSelItemListener() {

                    @Override
                    public void itemCallBack(ArrayList<ConditionVOs> mSelectItem, int allItem) {
                        // Picking a type updates minimums and applies type defaults: crowd gets
                        // unlimited repeats (mode 2, 99), a 24*60-minute limit and a 1-day review,
                        // while other types reset to mode 0.
                        if (mSelectItem != null && mSelectItem.size() > 0) {
                            typeId = mSelectItem.get(0).getValue();
                            typeName = mSelectItem.get(0).getLabel();
                            resetMinData(mSelectItem.get(0).getMinAmout(), mSelectItem.get(0).getMinCount());
                            if(isCrowd(typeId)){
                                AppHelper.saveIntPref("isCrowdShow", 1);

                                realNameTipShow();
                                repeated = 2;
                                repeateTimes = 99;
                                limitTime = 24*60;
                                tvLimitTime.setText("1天");

                                checkDays = 1;
                                tvCheckDays.setText("1天");

                            }else{
                                repeated = 0;
                                repeateTimes = 0;
                            }
                            dealCrowdViewShow();

                        } else {
                            // Deselecting clears the type and sets minAmout to null with minCount
                            // "0".
                            typeId = "";
                            typeName = "";
                            resetMinData(null, "0");
                        }
                        showProView();
                    }
                });
                typeAdapter.setRadio(true);
                recyType.setAdapter(typeAdapter);
            }
        }
        initType();
    }


    /**
     * Stores the minimums and rewrites the hints; crowd tasks get a bag-count hint in place of the
     * minimum-count hint.
     */
    private void resetMinData(Long minAmout, String minCount) {
        this.minAmout = minAmout;
        this.minCount = minCount;
        etTaskCount.setHint(isCrowd(typeId)?"总共包含的任务包数量":Html.fromHtml(getResources().getString(R.string.add_task_count_hint, this.minCount)));
        etPrice.setHint(Html.fromHtml(getResources().getString(R.string.add_task_price_hint, MoneyFormat.boxedCentsToYuan(this.minAmout))));
    }

    /**
     * Offers single submission only while the base is below 10, so base 12 offers batch only; the
     * local crowdNum does not change the field.
     */
    public void selCommitMode() {
        String bagNum = tv_crowd_number.getText().toString().trim();
        int crowdNum = 0;
        if(!TextUtils.isEmpty(bagNum))crowdNum = Integer.parseInt(bagNum);
        List<TaskTimeModel> modes = new ArrayList<>();
        if(crowdNum<10)modes.add(new TaskTimeModel("单个提交", 0));
        modes.add(new TaskTimeModel("批量提交", 1));

        new TaskTimeDialog(this, "提交方式", modes, new TaskTimeDialog.TimeSelectListener() {
            @Override
            public void sureItem(TaskTimeModel info) {
                batchSubType = info.getValue();
                showBagMode();
            }
        }).show();
    }

    /**
     * Labels the mode only in crowd mode: 0 as single, anything else as batch.
     */
    private void showBagMode() {
        if (!isCrowd(typeId)) {
            return;
        }
        tv_batch_mode.setText(batchSubType == 0 ? "单个提交" : "批量提交");
    }

    /**
     * Shows the sub-account's user id only in crowd mode and when one is set.
     */
    private void showBagInfo() {
        if (!isCrowd(typeId)) {
            return;
        }
        if (bagInfo != null) {
            tv_bag_info.setText(bagInfo.getUserId());
        }
    }

    /**
     * The crowd tip is skipped once the "isShowCrowdTip" flag is 1; verified users see the tip,
     * the others the real-name prompt.
     */
    private void realNameTipShow() {
        if (AppHelper.getIntPref("isShowCrowdTip", 0) == 1) {
            return;
        }
        if (isRealName == 1) {
            bagTip();
        } else {
            showRealName();
        }
    }

    private void bagTip() {
        new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
            }
        }).setTitle(getResources().getString(R.string.notice_title)).setMessageText(getResources().getString(R.string.crowd_task_tip))
                .setCheck(0, "isShowCrowdTip").setSureText("我知道了，谢谢").show();
    }

    /**
     * Cancelling clears the type selection and typeId, so a crowd type cannot stay selected
     * without verification; confirming opens identity verification.
     */
    private void showRealName() {
        new NoticeDialog(this, new NoticeDialog.ActionListener() {
            @Override
            public void cancelListener() {
                typeAdapter.setSelList(new ArrayList<>());
                typeAdapter.notifyDataSetChanged();
                typeId = "";
            }

            @Override
            public void sureListener() {
                IntentNavigator.openVerificationName(NewAddTaskActivity.this, 0);
            }
        }).setTitle(getResources().getString(R.string.notice_title)).setMessageText(getResources().getString(R.string.real_name_publish_tip))
                .setCancelText(getResources().getString(R.string.common_cancel)).setSureText("去实名").show();
    }

    /**
     * 发布须知提示
     */
    private void showReadAgreement(int needShow) {
        // Shown only when the server asks for it and the local "isReadAgreement" flag is not yet
        // 1; confirming sets the flag and opens the notice page with the user id.
        if (AppHelper.getIntPref("isReadAgreement", 0) != 1 && needShow != 0) {
            new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    AppHelper.saveIntPref("isReadAgreement", 1);
                    Intent intent = new Intent(NewAddTaskActivity.this, H5WebActivity.class);
                    intent.putExtra("title", "发布须知");
                    intent.putExtra("is_top", false);
                    intent.putExtra("web_intent_url",
                            "https://publish.example/tps2/index.html#/releaseRule?userId=" + AppHelper.getUserId());
                    startActivity(intent);
                }
            }).setTitle(getResources().getString(R.string.notice_title))
                    .setMessageText("发布任务前，先阅读《发布须知》，能够帮助你提高效率，增加完成率。")
                    .setSureText("去阅读").setSureTextColor(getResources().getColor(R.color.highlight_text)).show();
        }
    }

    /**
     * 显示步骤相关操作
     */
    private void stepOnclick(int pos, int type) {
        // Copy puts the step's value on the clipboard; open-link sends ".apk" values to openApkUrl
        // and everything else to the in-app web view. An empty value gives a message.
        TaskStepDetailsInfo taskStepDetailsInfo = mStepAdapter.getItem(pos);
        String msg = null;
        switch (type) {
            case R.id.btn_copy_link:
                if (!TextUtils.isEmpty(taskStepDetailsInfo.getValue())) {
                    AppHelper.copyToClipboard(taskStepDetailsInfo.getValue());
                } else {
                    msg = "复制数据为空";
                }
                break;
            case R.id.btn_open_link:
                if (!TextUtils.isEmpty(taskStepDetailsInfo.getValue())) {
                    if (taskStepDetailsInfo.getValue().endsWith(".apk")) {
                        AppHelper.openApkUrl(taskStepDetailsInfo.getValue(),this);
                        break;
                    }
                    Intent webIntent = new Intent(this, TaskWebActivity.class);
                    webIntent.putExtra("web_intent_url", taskStepDetailsInfo.getValue());
                    startActivity(webIntent);
                } else {
                    msg = "任务链接为空";
                }
                break;
        }
        if (!TextUtils.isEmpty(msg)) {
            showMessage(msg);
        }
    }


    /**
     * 暂存数据
     */
    private TaskDetailInfo toPreview(boolean isTip) {
        // Collects the form into a TaskDetailInfo used as preview input and, when isTip is true,
        // stored as the JSON draft. Fields that are blank or "null" are left unset.
        TaskDetailInfo detailInfo = new TaskDetailInfo();
        // The stored id is copied only for the preview result. A draft saved on pause (isTip) gets
        // no id, since an edited task (taskReset == 5, the line below) is not saved as a draft.
        if (taskDetailInfo != null && !TextUtils.isEmpty(taskDetailInfo.getId()) && !isTip) {
            detailInfo.setId(taskDetailInfo.getId());
        }

        // The literal "null" comes from concatenating a null type id in initType, so it is skipped
        // like an empty value.
        if (!TextUtils.isEmpty(typeId) && !"null".equals(typeId)) {
            detailInfo.setTypeId(typeId);
        }

        detailInfo.setTaskTypeName(typeName);

        if (!TextUtils.isEmpty(deviceType) && !"null".equals(deviceType)) {
            detailInfo.setDeviceType(Integer.valueOf(deviceType));
        }
        if (!TextUtils.isEmpty(etTaskTitle.getText().toString())) {
            detailInfo.setTitle(etTaskTitle.getText().toString());
        }
        detailInfo.setLimitTime(limitTime);
        detailInfo.setCheckDays(checkDays);
        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
            detailInfo.setAmount(Long.valueOf(MoneyFormat.yuanToCents(etPrice.getText().toString())));
        }
        if (!TextUtils.isEmpty(etTaskCount.getText().toString().trim())) {

            if(isCrowd(typeId)){
                if(crowdNum>0)detailInfo.setBagCount(crowdNum);
                int bags = Integer.valueOf(etTaskCount.getText().toString());
                detailInfo.setBags(bags);
                // For a crowd task already on shelf (upSelf == 1) the existing total is kept.
                // Otherwise the total is per-bag base times bag count, e.g. 10 × 5 = 50.
                long totalCount  = taskDetailInfo!=null&&taskDetailInfo.getUpSelf() ==1?taskDetailInfo.getTotalAcount():(crowdNum * bags);

                detailInfo.setTotalAcount(totalCount);
            }else{
                // Non-crowd tasks use the typed count as both apply count and total.
                detailInfo.setApplyCount(Long.valueOf(etTaskCount.getText().toString()));
                detailInfo.setTotalAcount(Long.valueOf(etTaskCount.getText().toString()));
            }
        }

        detailInfo.setTaskTypeName(typeName);

        detailInfo.setStepDetails(mStepAdapter.getData());
        detailInfo.setTagName(etProjectName.getText().toString());
        detailInfo.setRepeated(repeated);
        detailInfo.setRepeateTimes(repeateTimes);
        detailInfo.setRemarker(edRemark.getText().toString());
        // In editing mode the id comes from the intent extra, overriding the one copied above.
        if (taskReset == 5)detailInfo.setId(taskId);
        if (isTip) {
            String taskEdit = new Gson().toJson(detailInfo);
            AppHelper.saveStringPref("task_save_new", taskEdit);
        }

        return detailInfo;
    }


    /**
     * 设置默认数据
     */
    @Override
    public void showTaskDetail(TaskDetailInfo taskDetailInfo) {
        // Fills the form from a server detail or a restored draft; it also counts toward initType
        // and recomputes the fee through dealMoney.
        if (taskDetailInfo == null) {
            return;
        }
        this.taskDetailInfo = taskDetailInfo;
        etTaskTitle.setText(taskDetailInfo.getTitle());
        etPrice.setText(MoneyFormat.boxedCentsToYuan(taskDetailInfo.getAmount()));
        if (taskDetailInfo.getTypeId() != null)
            typeId = taskDetailInfo.getTypeId() + "";
        // Crowd tasks show bags and base only when they are positive; other tasks show the total
        // in the count field.
        crowdNum = taskDetailInfo.getBagCount();
        if(isCrowd(typeId)){
            if(taskDetailInfo.getBags()>0)etTaskCount.setText(taskDetailInfo.getBags()+"");
            if(crowdNum>0)tv_crowd_number.setText(crowdNum+"");
        }else{
            if(taskDetailInfo.getTotalAcount()>0)etTaskCount.setText(taskDetailInfo.getTotalAcount() + "");
        }
        if (taskDetailInfo.getTotalfee() != null)
            etTaskFee.setText(MoneyFormat.boxedCentsToYuan(taskDetailInfo.getTotalfee()));
        checkDays = taskDetailInfo.getCheckDays();
        limitTime = taskDetailInfo.getLimitTime();
        tvLimitTime.setText(TimeUtil.formatElapsedShort(limitTime));
        // Review values 6 and 12 are hours and any other value is days, so 12 shows "12小时" and 3
        // shows "3天".
        tvCheckDays.setText(checkDays == 6 || checkDays == 12 ? checkDays + "小时" : checkDays + "天");
        edRemark.setText(taskDetailInfo.getRemarker());
        repeated = taskDetailInfo.getRepeated();
        repeateTimes = taskDetailInfo.getRepeateTimes();


        selProData = taskDetailInfo.getProDays();
        // Repeat values are set before dealRepeat redraws the tiles and row.
        dealRepeat();

        proDataShow();

        if (!TextUtils.isEmpty(taskDetailInfo.getTagName()))
            etProjectName.setText(taskDetailInfo.getTagName());

        mStepAdapter.setNewData(taskDetailInfo.getStepDetails());
        initType();
        dealMoney();
        // Editing a task that is already on shelf locks price, count and base, and hides the fee
        // row.
        if(taskDetailInfo.getUpSelf()==1&&taskReset == 5){
            noEditMoney();
            ll_fee_money.setVisibility(View.GONE);
        }

        // When editing a crowd task, the type cannot be changed. A type list arriving later is
        // locked in initType.
        if(isCrowd(typeId)&&taskReset == 5&&typeAdapter!=null)typeAdapter.setEnable(false);
        TaskSuperiorInfo superiorDetails = taskDetailInfo.getTaskSuperiorInfo();
        // A parent is shown only when its id is present and not "-1".
        if(superiorDetails!=null&&!TextUtils.isEmpty(superiorDetails.getId())&&!"-1".equals(superiorDetails.getId())){
            superTaskName = superiorDetails.getTitle();
            superTaskId = superiorDetails.getId();
            tv_superior_name.setText(superTaskName);
        }
       batchSubId = taskDetailInfo.getBatchSubId();
        batchSubType = taskDetailInfo.getBatchSubType();
        bagInfo = taskDetailInfo.getBatchSubInfo();
        showBagMode();
        showBagInfo();
        showProView();
        taskDetailInfo.getBags();
        dealCrowdViewShow();

    }

    /**
     * Crowd mode hides the repeat and parent rows and shows base, bag count, submit mode and
     * sub-account; other modes reverse this, and dealRepeat sets the repeat-count row again from
     * repeated.
     */
    private void dealCrowdViewShow() {
        if(isCrowd(typeId)){
            llRepeatedRoot.setVisibility(View.GONE);
            ll_crowd_number.setVisibility(View.VISIBLE);
            ll_superior_root.setVisibility(View.GONE);
            ll_bag_count.setVisibility(View.VISIBLE);
            llRepeatView.setVisibility(View.GONE);
            ll_batch_mode.setVisibility(View.VISIBLE);
            ll_bag_info.setVisibility(View.VISIBLE);
        }else{
            llRepeatedRoot.setVisibility(View.VISIBLE);
            ll_crowd_number.setVisibility(View.GONE);
            ll_superior_root.setVisibility(View.VISIBLE);
            ll_bag_count.setVisibility(View.GONE);
            ll_batch_mode.setVisibility(View.GONE);
            ll_bag_info.setVisibility(View.GONE);
            dealRepeat();
        }
    }

    /**
     * Disables price, count and crowd base, and greys the text fields.
     */
    private void noEditMoney() {
        etPrice.setEnabled(false);
        etTaskCount.setEnabled(false);
        etPrice.setTextColor(getResources().getColor(R.color.disabled_gray));
        etTaskCount.setTextColor(getResources().getColor(R.color.disabled_gray));
        ll_crowd_number.setEnabled(false);
    }

    /**
     * 保号期入口只在类型20时显示
     */
    private void showProView() {
        btn_pro.setVisibility("20".equals(typeId)?View.VISIBLE:View.GONE);
    }

    @Override
    public void setTaskTitleUrl(String url) {
        // Replaces the placeholder help address used by img_task_title_show.
        this.taskTitleUrl = url;
    }

    @Override
    public void publishSuccess(int kind, String msg) {
        new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void cancelListener() {
                AppHelper.hideKeyboard(NewAddTaskActivity.this, etPrice);
                setResult(RESULT_OK);
                cleanSaveData();
                finish();

            }

            @Override
            public void confirmListener() {
                AppHelper.hideKeyboard(NewAddTaskActivity.this, etPrice);
                setResult(RESULT_OK);
                cleanSaveData();
                finish();
                startActivity(new Intent(NewAddTaskActivity.this, NewAddTaskActivity.class));
            }
        }).setConfirmText(R.string.publish_continue).setCancelText(R.string.common_confirm).setIcon(R.mipmap.xs_top_success).setMessage("恭喜您，发布成功！").show();
    }

    /**
     * Setting isNotSave first keeps the following onPause from writing the form back over the
     * cleared draft.
     */
    private void cleanSaveData() {
        isNotSave = true;
        AppHelper.saveStringPref("task_save_new", null);
    }


}
