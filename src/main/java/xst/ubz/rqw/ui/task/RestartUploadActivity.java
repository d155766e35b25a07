/*
 * Lets the user redo a task submission by replacing its check pictures and, when present, its
 * verification text. On start it fetches the earlier submission by the submitId intent extra and
 * fills a two-column grid. Tapping a cell stores its index in currPosition and opens the photo
 * picker. The picked image is compressed, uploaded to object storage, and its public URL is
 * written back into that grid item. Submit then sends the collected pictures and text under the
 * submitId returned by the fetch. The OSS client and credentials are created on the first upload
 * and reused after that.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.task.RestartUploadInfo;
import xst.ubz.rqw.info.task.TaskCheckPicsInfo;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;
import app.util.ImageLoader2;
import app.util.MediaUtil;
import app.util.OssImageUploader;
import xst.ubz.rqw.widget.dialog.UpLoadVideoDialog;

/**
 * 任务 - 重新提交界面
 */
public class RestartUploadActivity extends BaseActivity {
    /**
     * Holds the TaskStepDetailsInfo rows from the fetch; uploads change these rows in place by
     * position, and submit reads them back.
     */
    RestartUploadAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recy_ver_pic)
    RecyclerView recy_ver_pic;
    //addFootView
    EditText edVerification;
    /**
     * submitId is used only for the initial fetch; restartSubId is the id the server returns, and
     * only it is sent on submit.
     */
    String submitId;
    String restartSubId;
    /**
     * Progress dialog for uploads; showUpload creates it on first use and reuses it for later
     * uploads.
     */
    UpLoadVideoDialog videoLoad;
    //点击按钮的位置
    int currPosition = -1;
    //验证信息的位置
    int applyTextIndex = -1;

    //上传图片模块
    OSS mOss;
    /**
     * Cached together with mOss; while either is null, upLoadUrl initializes both again before
     * uploading.
     */
    Credentials mCredentials;

    @Override
    public int getContentViewId() {
        return R.layout.activity_restart_upload;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        // If the extra is missing, submitId is null and still goes into the request params.
        submitId = getIntent().getStringExtra("submitId");
        tvTitle.setText("重新提交");
        ivBack.setImageResource(R.mipmap.blue_back_icon);
        // The adapter must exist before getUploadData's response arrives, because setData calls
        // mAdapter.setNewData.
        initAdapter();
        getUploadData();
    }

    private void initAdapter() {
        recy_ver_pic.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new RestartUploadAdapter();
        recy_ver_pic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picker result comes back later through onActivityResult, so the tapped index
                // is kept in a field until then.
                currPosition = position;
                selectPhoto();
            }
        });

    }

    /**
     * 选择相册照片
     */
    private void selectPhoto() {
        ImageLoader2.openPicker(this, 1);
    }

    /**
     * Moves upload callbacks onto the activity's thread: what 1 refreshes the grid after a URL is
     * set, what 2 carries a 0–100 percent in arg1 for the dialog. It is built with the no-argument
     * constructor while the activity is constructed, so it binds to the main looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    int progress = msg.arg1;
                    upLoadProgress(progress);
                    break;
            }
        }
    };

    /**
     * Signs the submitId param with a fresh nonce and requests the submission. Work runs on the io
     * scheduler and results arrive on the main thread. A server error shows the message and closes
     * the screen; a network error only hides the loading view.
     */
    public void getUploadData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("submitId", submitId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_APPLY_REDO2, nonce);
        ApiBase.getHttpService().getApplyRedo(sign, nonce, params).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<RestartUploadInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
                showMessage(e.message);
                finish();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<RestartUploadInfo> dataBeanResponseTemplate) {
                dismiss();
                setData(dataBeanResponseTemplate.getData());
            }
        });
    }

    /**
     * With null data the grid stays empty and restartSubId stays null.
     */
    private void setData(RestartUploadInfo data) {
        if (data != null) {
            //验证信息的位置
            applyTextIndex = data.getApplyTextIndex();
            // setNewData replaces the whole list with the check pictures; each row's url is the
            // one shown and later replaced.
            mAdapter.setNewData(data.getCheckPics());
            restartSubId = data.getSubmitId();//后续使用
            // The footer is added only for non-empty text; otherwise edVerification stays null,
            // and both the submit check and getVerificationData skip the text entry.
            if (!TextUtils.isEmpty(data.getApplyText()))
                addFootView(data.getApplyText());
        }
    }

    private void addFootView(String text) {
        View headView = LayoutInflater.from(this).inflate(R.layout.upload_foot_view_layout, null);
        edVerification = headView.findViewById(R.id.ed_verification);
        edVerification.setText(text);
        mAdapter.addFooterView(headView);
    }


    @OnClick({R.id.iv_finish, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.btn_submit:

                // Blocks submit only when a text slot exists, its footer was added, and the field
                // is empty; picture cells are not checked.
                if (applyTextIndex != -1 && edVerification != null && TextUtils.isEmpty(edVerification.getText().toString())) {
                    showMessage("请输入验证文字");
                    return;
                }
                List<TaskCheckPicsInfo> taskCheckPics = getVerificationData();
                Map<String, Object> params = new HashMap<>();
                // pictureUrls carries TaskCheckPicsInfo objects, picture and text entries alike,
                // not bare URL strings.
                params.put("pictureUrls", taskCheckPics);
                params.put("submitId", restartSubId);
                taskApplySubmit(params);
                break;
        }
    }

    /**
     * Builds the submit payload. Rows of dtype 5 become picture entries with their index, url and
     * value; rows of any other dtype are left out. The footer text is appended last as a dtype 6
     * entry at applyTextIndex. Example: rows of dtype 5, 5, 6 with applyTextIndex 3 give two
     * picture entries plus one text entry with index 3.
     */
    private List<TaskCheckPicsInfo> getVerificationData() {
        List<TaskCheckPicsInfo> taskCheckPics = new ArrayList<>();
        if (mAdapter.getData().size() > 0) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                TaskStepDetailsInfo stepDetail = mAdapter.getData().get(i);
                //5 图  6 字
                if (stepDetail.getDtype() == 5)
                    taskCheckPics.add(new TaskCheckPicsInfo(stepDetail.getDtype(), stepDetail.getIndexNo(), "", stepDetail.getUrl(), stepDetail.getValue()));
            }
        }
        if (applyTextIndex != -1 && edVerification != null)
            taskCheckPics.add(new TaskCheckPicsInfo(6, applyTextIndex, "", "", edVerification.getText().toString()));
        return taskCheckPics;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://相册返回结果
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    //结果集合，单张图片处理；
                    if (localMedias != null && localMedias.size() > 0) {
                        // Only the first selected item is used, even if the result list holds
                        // more.
                        LocalMedia local = localMedias.get(0);
                        String path = MediaUtil.getMediaPath(local);
                        showPhoto(path);
                    }
                    break;
            }
        }
    }

    private void showPhoto(String path) {
        // With currPosition still -1 this check passes. The upload still runs, and its result is
        // then dropped by the position > -1 check in the success callback.
        if (mAdapter != null && mAdapter.getItemCount() > currPosition) {
            upLoadUrl(path, currPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued refresh and progress messages so none of them reach the adapter or dialog
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * The first upload initializes the OSS client and caches it with its credentials. If
     * initialization fails, a message is shown and the fields stay null, so the next pick tries
     * again.
     */
    private void upLoadUrl(String localUrl, int position) {
        if (mOss == null || mCredentials == null) {
            OssImageUploader.initOss(this, new OssImageUploader.OssInitListener() {
                @Override
                public void initOssSuccess(OSS oss, Credentials credentials) {
                    mOss = oss;
                    mCredentials = credentials;
                    // Uploads with the objects handed to the callback, which were also just stored
                    // in the fields.
                    ossUpload(localUrl, oss, credentials, position);
                }

                @Override
                public void initOssFail() {
                    showMessage("图片配置获取失败");
                }
            });
        } else {
            ossUpload(localUrl, mOss, mCredentials, position);
        }
    }

    /**
     * An empty path or a missing file returns silently, before any dialog appears. Otherwise the
     * image is compressed, and the compressed copy, not the original, is uploaded.
     */
    public void ossUpload(String localUrl, OSS oss, Credentials credentials, int position) {
        if (TextUtils.isEmpty(localUrl)) {
            return;
        }
        File file = new File(localUrl);
        if (!file.exists()) return;

        Luban.with(this).load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showUpload();
                    }

                    @Override
                    public void onSuccess(final File tempFile) {
                        //非空处理
                        if (tempFile == null || !tempFile.exists() || tempFile.length() <= 0) {
                            // A missing or zero-length compressed file closes the dialog without
                            // uploading.
                            dismissUpload();
                            return;
                        }
                        // The key combines the user id and the current millisecond, e.g. user 42
                        // at 123456789 gives "42/123456789.jpg"; the same key is later appended to
                        // IMAGE_BASE_URL.
                        final String objectKey = AppHelper.getUserId() + "/" + System.currentTimeMillis() + ".jpg";
                        ObjectMetadata getMeta = new ObjectMetadata();
                        // Sets the object's ACL header to public-read on upload.
                        getMeta.setHeader("x-oss-object-acl", "public-read");
                        PutObjectRequest put = new PutObjectRequest(credentials.getBucketName(), objectKey, tempFile.getPath(), getMeta);
                        // 异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                // The totalSize guard avoids dividing by zero. The multiply
                                // happens first in long arithmetic, so 512 of 2048 bytes gives
                                // 51200 / 2048 = 25 rather than truncating to 0.
                                if (totalSize > 0) {
                                    int progress = (int) (100 * currentSize / totalSize);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.arg1 = progress;
                                    // Progress is posted as message 2, so the dialog update runs
                                    // on the handler's thread and not in the upload callback.
                                    mHandler.sendMessage(msg);
                                }
                            }
                        });
                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                String url = Constants.IMAGE_BASE_URL + objectKey;
                                dismissUpload();
                                EventTracker.trackEvent("upLoadSuccess", "imgUrl==" + url);
                                // Drops the result if the grid shrank or no cell was tapped (-1).
                                if (mAdapter != null && mAdapter.getItemCount() > position && position > -1) {
                                    EventTracker.trackEvent("upLoadSuccess", "imgUrl=2=");
                                    // The URL is set on the stored row, and the redraw is posted
                                    // as message 1, so the grid refreshes on the handler's thread.
                                    mAdapter.getData().get(position).setUrl(url);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);
                                    EventTracker.trackEvent("upLoadSuccess", "imgUrl=2=" + mAdapter.getItem(position).getUrl());
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // On failure the tapped row keeps its old url.
                                dismissUpload();
                                showMessage("上次失败");
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error closes the dialog without a message.
                        dismissUpload();
                    }
                }).launch();
    }

    private void showUpload() {
        if (videoLoad == null) {
            videoLoad = new UpLoadVideoDialog(this);
        }
        // Each upload starts the reused dialog back at 0 percent.
        videoLoad.updateProgress(0);
        if (!videoLoad.isShowing()) {
            if (!isFinishing())
                videoLoad.show();
        }
    }

    /**
     * Progress that arrives before the dialog exists is ignored, and so is progress while the
     * activity is finishing.
     */
    private void upLoadProgress(int progress) {
        if (videoLoad == null) {
            return;
        }
        if (!isFinishing())
            videoLoad.updateProgress(progress);
    }

    private void dismissUpload() {
        if (videoLoad != null && videoLoad.isShowing()) {
            if (!isFinishing())
                videoLoad.dismiss();
        }
    }

    /**
     * Signs and sends the submit params the same way as the fetch. On success it opens
     * UploadVerificationSuccessActivity and closes this screen. On error it shows the message and
     * stays open, so the user can submit again.
     */
    public void taskApplySubmit(Map params) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.APPLY_SUBMIT2, nonce);
        ApiBase.getHttpService().taskApplySubmit2(sign, nonce, params).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate>() {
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

            @Override
            public void onNext(ResponseTemplate dataBeanResponseTemplate) {
                dismiss();
                Intent intent = new Intent(RestartUploadActivity.this, UploadVerificationSuccessActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}
