/*
 * Runs the reject screen for one submitted task. It reads the submission details from the
 * launching intent and shows them, lets the user type a reason and attach screenshots, and can
 * also pick a complaint label. The typed reason is kept as a draft in preferences under a key
 * built from the task id. Commit shows a confirm dialog, then sendInfo: it may post the chosen
 * label as a message, uploads the pictures to OSS through an Rx chain, and on success sends the
 * examine request. The presenter fills the label list through setSelect, and httPSuccess closes
 * the screen with RESULT_OK.
 */
package xst.ubz.rqw.ui.task;

import com.luck.picture.lib.config.PictureConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.ImageItem;
import xst.ubz.rqw.info.task.CheckPics;
import xst.ubz.rqw.info.task.UserDetail;
import app.model.task.TaskTimeModel;
import app.presenter.TaskTimePresenter;
import xst.ubz.rqw.ui.me.adapter.HelpAndFeedbackAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageLoader2;
import app.util.MediaUtil;
import app.util.MoneyFormat;
import app.util.OssImageUploader;
import app.view.TaskTimeView;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import xst.ubz.rqw.widget.dialog.PreviewPictureDialog;

public class TaskTurnDownActivity extends BaseMVPActivity<TaskTimeView, TaskTimePresenter> implements TaskTimeView {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_user_icon)
    ImageView iv_user_icon; //用户头像
    @BindView(R.id.tv_user_name)
    TextView tv_user_name; //用户昵称
    @BindView(R.id.tv_user_id)
    TextView tv_user_id; //用户id
    @BindView(R.id.tv_time)
    TextView tv_time; //提交时间
    @BindView(R.id.tv_task_money)
    TextView tv_task_money; // 金额
    @BindView(R.id.tv_task_name)
    TextView tv_task_name; //任务名称
    @BindView(R.id.ed_reply_content)
    EditText ed_reply_content; //任务驳回

    @BindView(R.id.recy_view)
    RecyclerView recy_view;
    @BindView(R.id.tv_reply_count)
    TextView tv_reply_count; //回复内容字数

    @BindView(R.id.recy_complaint)
    RecyclerView recy_complaint; //申诉理由
    @BindView(R.id.iv_checkbox)
    ImageView iv_checkbox; //选择是否申诉
    @BindView(R.id.tv_tip)
    TextView tv_tip; // “建议上传有效数据截图” 提示语
    HelpAndFeedbackAdapter mAdapter;
    ComplaintAdapter mComplaintAdapter; //申诉理由选择

    /**
     * Intent extras filled in initAllMembersView; taskId also forms the draft preference key.
     */
    String submitId;
    String taskId;
    String taskTitle;
    Long amount;
    String time;
    UserDetail userDetail;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The argument is passed through to the base activity as it stands.
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.icon_back);
        tvTitle.setText("驳回");
        Intent intent = getIntent();
        if (intent != null) {
            submitId = intent.getStringExtra("submitId");
            taskTitle = intent.getStringExtra("title");
            taskId = intent.getStringExtra(Constants.TASK_ID_KEY);
            // Falls back to 0 when the "money" extra is absent, so initView always has a value to
            // format.
            amount = intent.getLongExtra("money", 0);
            time = intent.getStringExtra("time");
            Serializable serializable = intent.getSerializableExtra("user_info");
            if (serializable != null) {
                userDetail = (UserDetail) serializable;
            }
            // Must run after taskId is read above, because the draft key is "reject" + taskId;
            // with a null taskId the key becomes "rejectnull".
            String reject = getReject();
            if (!TextUtils.isEmpty(reject)) {
                ed_reply_content.setText(reject);
            }
        }
        // initView needs the extras read above, and initAdapter must create mComplaintAdapter
        // before the presenter's list arrives in setSelect.
        initView();
        initPicAdapter();
        initAdapter();
        getPresenter().loadTimeList();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_task_turn_down;
    }

    @OnClick({R.id.back, R.id.commit, R.id.ll_complaint})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_complaint:
                // Flips the complaint toggle, and the label list is shown only while the toggle is
                // selected, which is also what sendInfo checks.
                iv_checkbox.setSelected(!iv_checkbox.isSelected()); //是否申诉标签
                recy_complaint.setVisibility(iv_checkbox.isSelected() ? View.VISIBLE : View.GONE); //申诉选择
                break;
            case R.id.commit:
                commit();
                break;
        }
    }

    /**
     * Stops with a prompt on an empty reason. Otherwise it saves the draft first, so the text
     * survives a failed upload, and then shows one of two confirm dialogs that both lead to
     * sendInfo.
     */
    private void commit() {
        String content = ed_reply_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showMessage("请输入任务驳回原因");
            return;
        }
        saveReject();
        // With no pictures chosen, the adapter holds a single item whose path is "default_add", so
        // count 1 selects the dialog that suggests adding screenshots.
        if (mAdapter.getItemCount() == 1 && mAdapter.getItem(mAdapter.getItemCount() - 1).path == "default_add") {
            new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    sendInfo();
                }
            }).setTitleId(R.string.platform_order_tip).setCancelText("取消").setSureText("确定").setMessageText("建议上传有效后台数据截图，有助于快速处理申诉，无后台数据请忽略！").show();
        } else {
            new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    sendInfo();
                }
            }).setTitleId(R.string.platform_order_tip).setCancelText("取消").setSureText("确定").setMessageText("请确认驳回信息正确，无效驳回会被申诉并扣除信誉积分，降低信誉等级").show();
        }
    }

    private void sendInfo() {
        // The loading indicator stays up until the upload's onError dismisses it or httPSuccess
        // finishes the activity.
        showLoading();
        // The label message is sent only when the complaint toggle is on. The upload and examine
        // request follow in either case.
        if (iv_checkbox.isSelected()) {
            toSend();
        }
        uploadImg();
    }

    /**
     * Reads the label at the adapter's selected position and posts it as a chat-style message tied
     * to this submission and task. Nothing is sent when no item sits at that position or its label
     * is empty.
     */
    private void toSend() {
        String complainStr = "";
        if (mComplaintAdapter != null && mComplaintAdapter.getItem(mComplaintAdapter.getSelPosition()) != null) {
            complainStr = mComplaintAdapter.getItem(mComplaintAdapter.getSelPosition()).getLabel();
            if (!TextUtils.isEmpty(complainStr)) {
                Map<String, Object> params = new HashMap<>();
                params.put("msgType", 1);
                params.put("content", complainStr);
                params.put("subId", submitId);
                params.put("senderId", AppHelper.getUserId());
                params.put("sessionType", 3);
                params.put("taskId", taskId);
                getPresenter().sendMessage(params);
            }
        }
    }

    private void saveReject() {
        String content = ed_reply_content.getText().toString();
        // Example: taskId "42" stores the text under "reject42", which getReject reads back on the
        // next visit.
        AppHelper.saveStringPref("reject" + taskId, content);
    }

    private String getReject() {
        // Returns "" when no draft exists, and initAllMembersView then leaves the edit box
        // untouched.
        return AppHelper.getStringPref("reject" + taskId, "");
    }

    //上传图片到OSS，成功后提交驳回结果
    private void uploadImg() {
        // Emits the uploaded picture list once. Both a failed OSS init and a failed upload become
        // onError, and each is guarded by isDisposed so a closed screen does not receive it.
        Observable.create(new ObservableOnSubscribe<List<CheckPics>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CheckPics>> e) {
                OssImageUploader.initOss(TaskTurnDownActivity.this, new OssImageUploader.OssInitListener() {
                    @Override
                    public void initOssFail() {
                        try {
                            if (e != null && !e.isDisposed()) {
                                e.onError(new Throwable());
                            }
                        } catch (UndeliverableException e) {

                        }
                    }

                    @Override
                    public void initOssSuccess(OSS oss, Credentials credentials) {
                        // OSS is initialised first, and only its success callback starts the image
                        // upload with the returned client and credentials.
                        OssImageUploader.uploadImages(AppHelper.deepCopy(mAdapter.getData()), oss, credentials, new OssImageUploader.ImageUploadListener() {
                            @Override
                            public void uploadFail() {
                                try {
                                    if (e != null && !e.isDisposed()) {
                                        e.onError(new Throwable());
                                    }
                                } catch (UndeliverableException ee) {
                                    ee.printStackTrace();
                                }
                            }

                            @Override
                            public void uploadSuccess(List<CheckPics> pics) {
                                // Only onNext is emitted, so the observer's onComplete is never
                                // reached from this chain.
                                if (e != null) {
                                    e.onNext(pics);
                                }
                            }
                        });
                    }
                });
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<CheckPics>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (disposables != null) {
                    // The subscription is added to the disposables container when one exists,
                    // tying it to that container's lifetime.
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(List<CheckPics> storages) {
                taskCmpChange(storages);
            }

            @Override
            public void onError(Throwable t) {
                // Hides the loading indicator, and the saved draft lets the user commit again.
                dismiss();
                showMessage("图片上传失败，请重新上传一次");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the reject request with pass fixed at 0 and the submission id. examineText is added
     * only for non-empty text, and subPics only when at least one picture came back. Example: two
     * uploaded pictures give a two-item URL list in upload order.
     */
    private void taskCmpChange(List<CheckPics> storages) {
        Map<String, Object> params = new HashMap<>();
        if (ed_reply_content != null && !TextUtils.isEmpty(ed_reply_content.getText().toString())) {
            params.put("examineText", ed_reply_content.getText().toString());
        }
        params.put("pass", 0);
        params.put("submitId", submitId);
        if (storages != null && storages.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (CheckPics pics : storages) {
                urls.add(pics.getUrl());
            }
            params.put("subPics", urls);
        }
        if (getPresenter() != null) {
            // Tag 4 is passed with the request.
            getPresenter().examineTask(params, 4);
        }
    }

    private void initView() {
        tv_time.setText("提交时间:" + time);
        // The amount from the intent goes through MoneyFormat.boxedCentsToYuan, with "+" and a
        // currency suffix around it.
        tv_task_money.setText("+" + MoneyFormat.boxedCentsToYuan(amount) + "元");
        tv_task_name.setText(taskTitle);
        if (userDetail != null) {
            tv_user_name.setText(userDetail.getAlias());
            tv_user_id.setText("ID:" + userDetail.getUserId());
            Glide.with(this).load(userDetail.getIco()).error(R.mipmap.avatar).placeholder(R.mipmap.avatar).into(iv_user_icon);
        }

        ed_reply_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50, e.g. 12 characters gives "12/50". The
                // counter only displays the count and does not cap input.
                int replyCount = ed_reply_content.getText().toString().length();
                tv_reply_count.setText(replyCount + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initPicAdapter() {
        mAdapter = new HelpAndFeedbackAdapter(null, 3);
        mAdapter.refresh();
        // Three picture tiles per row.
        recy_view.setLayoutManager(new GridLayoutManager(this, 3));
        recy_view.setHasFixedSize(true);
        recy_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("default_add".equals(mAdapter.getItem(position).path)) {
                    // The placeholder tile opens the picker with the remaining allowance. Example:
                    // one picture plus the placeholder gives count 2, so 3 - 2 + 1 = 2 more may be
                    // picked.
                    ImageLoader2.openPicker(TaskTurnDownActivity.this, 3 - mAdapter.getItemCount() + 1);
                } else {
                    // A real picture tile opens a single-image preview. It only applies when more
                    // than the placeholder is present.
                    if (mAdapter != null && mAdapter.getItemCount() > 1) {
                        ImageItem imageItem = mAdapter.getItem(position);
                        if (imageItem != null) {
                            ArrayList<String> showPicList = new ArrayList<String>();
                            showPicList.add(imageItem.path);
                            PreviewPictureDialog mDialog = new PreviewPictureDialog(TaskTurnDownActivity.this);
                            mDialog.showImages(showPicList, 0);
                            mDialog.show();
                        }
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.ll_del) {
                    // After a delete, the adapter is refreshed, and the screenshot tip shows again
                    // once only the placeholder remains.
                    mAdapter.remove(position);
                    mAdapter.refresh();
                    if (mAdapter.getItemCount() == 1 && mAdapter.getItem(mAdapter.getItemCount() - 1).path == "default_add") {
                        tv_tip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initAdapter() {
        recy_complaint.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mComplaintAdapter = new ComplaintAdapter();
        recy_complaint.setAdapter(mComplaintAdapter);
        mComplaintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: only the position is stored, and a full redraw moves the
                // highlight. toSend later reads this position.
                mComplaintAdapter.setSelPosition(position);
                mComplaintAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    @NonNull
    public TaskTimePresenter createPresenter() {
        return new TaskTimePresenter(this);
    }

    @Override
    public void setSelect(List<TaskTimeModel> model) {
        if (mComplaintAdapter != null) {
            mComplaintAdapter.setNewData(model);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the picture selector's request code are handled here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //选择图片返回
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            List<ImageItem> imageItemList = new ArrayList<>();
            for (LocalMedia localMedia : mSelectList) {
                // Each selected media item becomes an ImageItem holding its local path, which the
                // upload later reads from the adapter data.
                String mediaPath = MediaUtil.getMediaPath(localMedia);
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(mediaPath);
                imageItemList.add(imageItem);
            }
            if (imageItemList.size() > 0) {
                tv_tip.setVisibility(View.GONE);
                // New pictures go in at index 0, ahead of existing items, so the placeholder stays
                // last where the commit and delete checks look for it.
                mAdapter.addData(0, imageItemList);
                mAdapter.refresh();
            }
        }
    }

    @Override
    public void httPSuccess(int tag) {
        setResult(RESULT_OK);
        finish();
    }
}
