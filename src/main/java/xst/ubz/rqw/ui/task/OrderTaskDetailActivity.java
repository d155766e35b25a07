/*
 * Shows one task submission in detail and lets the viewer act on it. On creation the activity
 * reads the submit id, task id, entry type and pass flag from its launch intent, sets which
 * controls are visible, and asks the presenter for the submission detail. That answer comes back
 * through showTaskDetail, which caches it in mTaskDetailInfo and fills the header, both picture
 * grids, the submitter row and the task summary. Click handlers either open related screens built
 * from that cached detail, or confirm an action and send it through the presenter. The outcome of
 * an action arrives in toReplySuccess, which usually sets the result and closes the screen.
 * Handlers that need the cached detail do nothing until it has loaded.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.task.CheckPics;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskInfo;
import xst.ubz.rqw.info.task.UserDetail;
import app.presenter.TaskCommentPresenter;
import xst.ubz.rqw.ui.me.MyStoreActivity;
import xst.ubz.rqw.ui.message.ChatActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;
import app.util.TimeUtil;
import app.view.TaskReplyView;
import xst.ubz.rqw.widget.dialog.AbstractDialog;
import xst.ubz.rqw.widget.dialog.BaseDialog;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import xst.ubz.rqw.widget.dialog.PreviewPictureDialog;

/**
 * The activity serves as the TaskReplyView of its own presenter. The presenter's results reach it
 * through showTaskDetail and toReplySuccess below, not through return values.
 */
public class OrderTaskDetailActivity extends BaseMVPActivity<TaskReplyView, TaskCommentPresenter> implements TaskReplyView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_two)
    TextView tvRightTwo;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.rcly_verification_pic)
    RecyclerView rclyVerificationPic;
    @BindView(R.id.rcly_reject_pic)
    RecyclerView rclyRejectPic;
    @BindView(R.id.tv_verify_text)
    TextView tvVerifyText;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.iv_user_icon)
    ImageView iv_user_icon;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_submit_time)
    TextView tv_submit_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.img_type)
    ImageView img_type;
    @BindView(R.id.tv_task_title)
    TextView tv_task_title;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.btn_pass)
    TextView btn_pass;


    /**
     * Read once from the launch intent. Used only when toReplySuccess handles code 3 and reopens
     * the task screen.
     */
    String taskId;
    /**
     * Forwarded to the reply screen and sent with the pass action. Several other paths read the
     * same intent extra again instead of using this field.
     */
    String submitId;
    /**
     * Stays null until showTaskDetail receives a non-null detail. Every click branch that reads it
     * returns early while it is null.
     */
    TaskDetailInfo mTaskDetailInfo;
    String type = "";//标志从那里点击过来的关闭，指定布局
    /**
     * Defaults to false when the extra is absent, so the pass button keeps the visibility its
     * layout gives it.
     */
    boolean isShowPass;


    @NonNull
    @Override
    public TaskCommentPresenter createPresenter() {
        return new TaskCommentPresenter(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.ic_fanhui);
        type = getIntent().getStringExtra(Constants.INTENT_TYPE_KEY);
        submitId  = getIntent().getStringExtra(Constants.SUBMIT_ID_KEY);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        isShowPass = getIntent().getBooleanExtra("isShowPass", false);

        // Only the exact value "look_detail" hides the bottom action bar. Calling equals on the
        // literal lets a missing extra (null) fall through without an exception.
        if ("look_detail".equals(type)){
            ll_bottom.setVisibility(View.GONE);
        }
        // Labels the second header action for customer users before any data arrives.
        // showTaskDetail later recomputes this label from the loaded detail.
        if (AppHelper.isCustomerUser()){
            tvRightTwo.setText("历史审核");
        }
        if (isShowPass){
            btn_pass.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("详情");
        // Runs last, so every view is already configured before the asynchronous detail request
        // goes out.
        initData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_task_detail;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns OK under this request code makes this screen pass RESULT_OK
        // to its own caller and close as well.
        if (requestCode == 1082 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }

    }

    private void initData() {
        // When there is no presenter, no request is sent and the screen stays unfilled.
        if (getPresenter()!=null){
            Map<String,Object> params = new HashMap<>();
            params.put("submitId",getIntent().getStringExtra(Constants.SUBMIT_ID_KEY));
            // The detail request always carries a fixed "version" of 1 alongside the submit id.
            params.put("version",1);
            getPresenter().requestApplyDetail(params);
        }
    }

    /**
     * Branches that break fall through to the single startActivity at the end with the intent they
     * built. Branches that return have either closed the screen, shown a dialog, or found no
     * loaded data.
     */
    @OnClick({R.id.iv_close, R.id.tv_right, R.id.restart_upload, R.id.abandon_task, R.id.appeal_task, R.id.tv_right_two,R.id.user_store_ll,R.id.chat_layout,R.id.img_type,R.id.btn_reply_task,R.id.btn_pass})
    public void onClick(View view) {
        Intent intent ;
        BaseDialog noticeDialog;
        switch (view.getId()) {
            case R.id.iv_close:{
                finish();
                return;
            }

            case R.id.tv_right:
            // Both ids open the same task screen. The task id and the isAppeal flag are forwarded
            // from this activity's own intent. The submit id is added only when it is non-empty.
            case R.id.btn_reply_task:{
                intent = new Intent(this, NewTaskDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY,  getIntent().getStringExtra(Constants.TASK_ID_KEY));
                intent.putExtra("isAppeal", getIntent().getBooleanExtra("isAppeal",false));
                if (!TextUtils.isEmpty(submitId)){
                    intent.putExtra(Constants.SUBMIT_ID_KEY,submitId);
                }
                break;
            }
            case R.id.btn_pass:{
                // The pass action is sent with code 4 only after the user confirms, and only while
                // a presenter exists. Its result is handled by case 4 of toReplySuccess.
                noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (getPresenter()!=null){
                            Map<String ,Object> params = new HashMap<>();
                            params.put("submitId",submitId);
                        getPresenter().requestApplyAction(params,4);
                        }

                    }
                }).setTitleId(R.string.tips_txt)
                        .setMessageText("确定通过该任务？")
                        .setSureTextId(R.string.confirm_txt)
                        .setCancelTextId(R.string.cancel_txt);
                noticeDialog.show();
                return;
            }
            // A null or empty submit id makes this tap do nothing. Otherwise the re-upload screen
            // opens, this screen reports RESULT_OK and closes.
            case R.id.restart_upload:{
                String taskSubmitId = getIntent().getStringExtra(Constants.SUBMIT_ID_KEY);
                if (!TextUtils.isEmpty(taskSubmitId)){
                    Intent newIntent = new Intent(this, RestartUploadActivity.class);
                    newIntent.putExtra("submitId",taskSubmitId);
                    startActivity(newIntent);
                    setResult(RESULT_OK);
                    finish();
                }
                return;
            }
            case R.id.abandon_task:{
                // Abandoning is sent with code 1 after confirmation. The result arrives as case 1
                // of toReplySuccess, which finishes the screen.
                noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (getPresenter()!=null){
                            Map<String ,Object> params = new HashMap<>();
                            params.put("submitId",getIntent().getStringExtra(Constants.SUBMIT_ID_KEY));
                            getPresenter().requestApplyAction(params,1);
                        }

                    }
                }).setTitleVisibility(View.GONE)
                        .setMessageId(R.string.sure_abandon_task_txt)
                        .setSureTextId(R.string.confirm_txt)
                        .setCancelTextId(R.string.cancel_txt);
                noticeDialog.show();
                return;
            }
            case R.id.appeal_task:{
                // On confirmation, opens a chat of session type 1 for this submission and task.
                // The session title is set only when the current user number is non-empty. Nothing
                // happens if the detail has not loaded.
                BaseDialog dialog=new NoticeDialog(OrderTaskDetailActivity.this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (mTaskDetailInfo!=null){
                            SessionList session=new SessionList();
                            session.setSessionType(1);
                            session.setSubId(mTaskDetailInfo.getId());
                            session.setTaskId(mTaskDetailInfo.getTaskId());
                            String userNo = AppHelper.getUserNo();
                            if (!TextUtils.isEmpty(userNo)){
                                session.setSessionTitle("["+userNo+"]-申诉");
                            }
                            Intent intent=new Intent(OrderTaskDetailActivity.this,ChatActivity.class);
                            intent.putExtra("data",session);
                            startActivity(intent);
                        }
                    }
                }).setTitleId(R.string.tips_txt)
                        .setSureTextId(R.string.confirm_txt)
                        .setCancelTextId(R.string.cancel_txt)
                        .setMessageText("发起申诉后请立即发送申诉理由，超时未发送申诉理由取消申诉资格，请确认。");
                dialog.show();
                return;
            }
            case R.id.tv_right_two:{
                // Opens the publish-detail screen for this task and submission with the
                // check-success and modify-list flags set. This needs the loaded detail for the
                // submission id.
                if (mTaskDetailInfo!=null){
                    intent=new Intent(this,MyPublishDetailActivity.class);
                    intent.putExtra("taskId",getIntent().getStringExtra(Constants.TASK_ID_KEY));
                    intent.putExtra("taskSubmitId",mTaskDetailInfo.getId());
                    intent.putExtra(Constants.CHECK_SUCCESS_KEY,true);
                    intent.putExtra("isShow_modify_list",true);
                }else{
                    return;
                }
                break;
            }
            case R.id.user_store_ll:{
                // Opens the store screen of the submitter. Both the detail and its user detail
                // must be present.
                if (mTaskDetailInfo!=null&&mTaskDetailInfo.getUserDetail()!=null){
                    intent=new Intent(this,MyStoreActivity.class);
                    intent.putExtra(Constants.USER_NAME_KEY,mTaskDetailInfo.getUserDetail().getAlias());
                    intent.putExtra(Constants.USER_ID_EXTRA_KEY,mTaskDetailInfo.getUserDetail().getId());
                }else{
                    return;
                }
                break;
            }
            case R.id.chat_layout:{//进入聊天界面
                // The consultation session carries the task id and the submission id taken from
                // the loaded detail.
                if (mTaskDetailInfo!=null){
                    intent=new Intent(OrderTaskDetailActivity.this, ChatActivity.class);
                    SessionList session=new SessionList();
                    session.setSessionType(ChatActivity.CHAT_SESSION_TYPE_CONSULTATION);
                    session.setTaskId(mTaskDetailInfo.getTaskId());
                    session.setSubId(mTaskDetailInfo.getId());
                    intent.putExtra("data",session);
                }else{
                    return;
                }
                break;
            }
            case R.id.img_type:{//任务头像店铺
                // Opens the store screen of the task publisher rather than of the submitter.
                if (mTaskDetailInfo!=null&&mTaskDetailInfo.getPuber()!=null){
                    intent=new Intent(this,MyStoreActivity.class);
                    intent.putExtra(Constants.USER_NAME_KEY,mTaskDetailInfo.getPuber().getAlias());
                    intent.putExtra(Constants.USER_ID_EXTRA_KEY,mTaskDetailInfo.getPuber().getId());
                }else {
                    return;
                }
                break;
            }
            default:{
                return;
            }
        }
        // Reached only from branches that break, and each of them has assigned intent first.
        startActivity(intent);
    }




    /**
     * A null detail is ignored, so the screen keeps whatever it showed before.
     */
    @Override
    public void showTaskDetail(TaskDetailInfo taskDetailInfo) {
        if (taskDetailInfo!=null) {
            this.mTaskDetailInfo = taskDetailInfo;
            tvFailReason.setText(taskDetailInfo.getExamineText());
            // The verification grid gets a two-column layout and an adapter only when there are
            // pictures. Otherwise it is left empty.
            if (taskDetailInfo.getCheckPics()!=null&&taskDetailInfo.getCheckPics().size()>0){
                rclyVerificationPic.setLayoutManager(new GridLayoutManager(this,2));
                CheckPicsAdapter adapter = new CheckPicsAdapter(taskDetailInfo.getCheckPics());
                rclyVerificationPic.setAdapter(adapter);
                // The URLs are collected in the same order as the adapter list, so a tapped
                // position opens the same picture in the preview. For example, position 1 shows
                // the second URL.
                ArrayList<String> imageItems = new ArrayList<>();
                for (CheckPics pics : taskDetailInfo.getCheckPics()) {
                    imageItems.add(pics.getUrl());
                }
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        PreviewPictureDialog  dialog = new PreviewPictureDialog(OrderTaskDetailActivity.this);
                        dialog.showImages(imageItems,position);
                        dialog.show();
                    }
                });
            }

            // A null or empty remark is shown as an empty string after the label, never as "null".
            String remarker = TextUtils.isEmpty(taskDetailInfo.getRemarker())?"":taskDetailInfo.getRemarker();
            tvVerifyText.setText("文字验证: "+remarker);
            // subPics is a JSON array of URL strings parsed with Gson. For example, ["a","b"]
            // gives two grid cells. A JSON null parses to a null list.
            if (!TextUtils.isEmpty(taskDetailInfo.getSubPics())){
                Gson gson = new Gson();
                List<String> picsList = gson.fromJson(taskDetailInfo.getSubPics(), new TypeToken<List<String>>() {
                }.getType());
                RejectPicsAdapter adapter = new RejectPicsAdapter(picsList);
                rclyRejectPic.setLayoutManager(new GridLayoutManager(this,2));
                rclyRejectPic.setAdapter(adapter);
                // The preview gets its own copy of the list. The copy is left empty when parsing
                // gave null or no items.
                ArrayList<String> rejectPic = new ArrayList<>();
                if (picsList!=null&&picsList.size()>0) {
                    rejectPic.addAll(picsList);
                }
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        PreviewPictureDialog  dialog = new PreviewPictureDialog(OrderTaskDetailActivity.this);
                        dialog.showImages(rejectPic,position);
                        dialog.show();
                    }
                });
            }
            UserDetail userDetail = taskDetailInfo.getUserDetail();
            if (userDetail!=null){
                // The default head image is shown while the avatar loads and also if loading
                // fails.
                Glide.with(this).load(userDetail.getIco()).error(R.mipmap.default_head).placeholder(R.mipmap.default_head).into(iv_user_icon);
                tv_user_name.setText(userDetail.getAlias()+"（ID: "+userDetail.getUserId()+"）");
            }
            tv_submit_time.setText("提交时间："+ TimeUtil.formatTimestamp(taskDetailInfo.getSubTime(),TimeUtil.dateTimePattern));
            // The history label is shown when the current user is the submission's account owner
            // or is a customer user. In every other case the label is cleared, which overrides the
            // early setting made in initAllMembersView.
            if (AppHelper.getUserId()!=taskDetailInfo.getAccoutId()&&!AppHelper.isCustomerUser()){
                tvRightTwo.setText("");
            }else{
                tvRightTwo.setText("历史审核");
            }

            UserDetail puber = taskDetailInfo.getPuber();
            if (puber!=null){
                // The publisher icon is center-cropped. If loading fails, a default step image is
                // shown instead.
                Glide.with(this).load(puber.getIco()).centerCrop().error(R.mipmap.ic_step_img_default).into(img_type);
            }
            TaskInfo taskInfo = taskDetailInfo.getTaskDetail();
            // The task title is shown as "taskNo-title". The amount comes from the submission
            // itself, not from the task info. It is formatted by MoneyFormat.boxedCentsToYuan and
            // prefixed with "+".
            if (taskInfo != null) {
                tv_task_title.setText(taskInfo.getTaskNo() + "-" + taskInfo.getTitle());
                String amount = MoneyFormat.boxedCentsToYuan(taskDetailInfo.getTaskAmout());
                tv_money.setText("+" + amount);
                tv_project_name.setText(taskInfo.getTagName());
                tv_type_name.setText(taskInfo.getTypeName());
            }
        }
    }
    private AbstractDialog replyDialog;

    /**
     * Codes 1 and 4 are the same codes onClick sends for abandon and pass. Codes 0, 1, 3 and 4 end
     * by finishing the screen. Any other code returns and leaves the screen open.
     */
    @Override
    public void toReplySuccess(String replyContent, int type) {
        switch (type){
            case 0:{
                showMessage("回复成功");
                if (replyDialog!=null) {
                    replyDialog.dismiss();
                }
                setResult(RESULT_OK);
                break;
            }
            case  1:{
                showMessage("放弃任务成功");
                setResult(RESULT_OK);
                break;
            }
            case 3:{
                setResult(RESULT_OK);
                // After reporting RESULT_OK, reopens the task screen for the task id from the
                // launch intent, then closes this screen.
                Intent intent = new Intent(this, NewTaskDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY,taskId);
                startActivity(intent);
                break;
            }
            case 4:{
                showMessage("任务审核通过");
                break;
            }
            default:
                return;
        }

        finish();

    }
}
