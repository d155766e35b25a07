/*
 * Holds the state for editing one task step's title and image, uploads a chosen local image, and
 * hands the result back through TaskStepCallback. uploadImage compresses the file with Luban, then
 * puts it to an OSS bucket asynchronously, updating an optional progress ring through
 * runOnUiThread. On success it records a URL built from IMAGE_BASE_URL in imgUrl and, if asked,
 * calls submit. submit copies titleStr, imgUrl and selImgUrl into taskStepDetailsInfo, hides the
 * keyboard, dismisses, and reports to the callback. isUploading stays true from the start of
 * compression until the upload or compression ends, whether it succeeds or fails.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import xst.ubz.rqw.R;
import app.callback.TaskStepCallback;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;

public class TaskDetailEditDialog extends Dialog {

    public Context context;
    public TaskStepDetailsInfo taskStepDetailsInfo;
    EditText titleED;
    public ImageView taskStepImgIV;
    public TaskStepCallback taskStepCallback;
    public String imgUrl;
    String titleStr;
    public int imgPosition;
    public String selImgUrl;
    OssInitListener ossInitListener;
    OSSAsyncTask ossAsyncTask;
    /**
     * This field is what submit passes to the callback. uploadImage's parameter of the same name
     * shadows it and only decides whether submit is called.
     */
    public boolean needSubmit;
    /**
     * True while a compression or upload started by uploadImage is in progress.
     */
    boolean isUploading;
    /**
     * The progress views are optional and each use checks for a null view first. onStart checks
     * only progressLayout, so whenever progressLayout is set, the text and bar are expected to
     * exist too.
     */
    LinearLayout progressLayout;
    CircularProgressBar progressbar;
    TextView progressText;


    public TaskDetailEditDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }



    /**
     * Returns without doing anything for an empty path or a file that does not exist. context must
     * be an Activity, because the OSS callbacks cast it in order to post UI updates.
     */
    public void uploadImage(String headImgUrl, final OSS oss, final Credentials credentials, final boolean needSubmit) {
        if(TextUtils.isEmpty(headImgUrl)){
            return;
        }
        File file = new File(headImgUrl);
        if(!file.exists()){
            return;
        }
        // ignoreBy(100) sets Luban's size threshold; a file below that size is passed through
        // without being compressed.
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        // Resets the visible progress to 0% for each new upload.
                        isUploading = true;
                        if(progressLayout!=null){
                            progressLayout.setVisibility(View.VISIBLE);
                            progressText.setText("0%");
                            progressbar.setProgress(0.0f);

                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        //上传至阿里服务器
                        final String objectKey = AppHelper.getUserId() + "/" + System.currentTimeMillis() + ".jpg";
                        // The object key is the user id, a slash, the current millisecond time and
                        // .jpg; for example, user 42 at time 123456 gives 42/123456.jpg. The
                        // public-read ACL header is attached to the put request as object
                        // metadata.
                        ObjectMetadata meta = new ObjectMetadata();
                        meta.setHeader("x-oss-object-acl", "public-read");
                        //2.构造上传请求
                        PutObjectRequest put = new PutObjectRequest(credentials.getBucketName()/*bucketName公共空间名称*/, objectKey,file.getPath(),/*file上传的文件对象*/meta /*meta文件元信息*/);
                        //异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                EventTracker.trackEvent("onProgress", "currentSize=="+currentSize+"totalSize=="+totalSize);
                                // Progress is computed as currentSize*100/totalSize in long
                                // arithmetic and then cast to int; for example, 512 of 2048 bytes
                                // gives 25. A totalSize of 0 would make the division throw. The
                                // view changes are posted through runOnUiThread.
                                if(progressText==null||progressbar==null)return;
                                int progress = (int) (currentSize * 100 / totalSize);
                                EventTracker.trackEvent("onProgress","onProgress=="+progress);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressText.setText(progress +"%");
                                        progressbar.setProgress(progress);
                                    }
                                });
                            }
                        });
                        //3.发送异步上传请求
                        ossAsyncTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // The field imgUrl gets IMAGE_BASE_URL followed by the object key.
                                // The optional submit and the hiding of progress then run on the
                                // UI thread.
                                String imgUrl = Constants.IMAGE_BASE_URL+ objectKey;
                                EventTracker.trackEvent("upLoadSuccess","imgUrl=="+imgUrl);
                                TaskDetailEditDialog.this.imgUrl = imgUrl;
                                isUploading = false;
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(needSubmit){
                                            submit();
                                        }
                                        if(progressLayout!=null)progressLayout.setVisibility(View.GONE);
                                    }
                                });
                            }
                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // A failed upload only shows a toast and hides progress; imgUrl
                                // keeps whatever value it had before.
                                AppHelper.showToast("图片上传失败");
                                isUploading = false;
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(progressLayout!=null)progressLayout.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the attempt without starting an upload.
                        // Unlike the OSS callbacks, this path hides progress without going through
                        // runOnUiThread.
                        isUploading = false;
                        AppHelper.showToast("图片上传失败");
                        if(progressLayout!=null)progressLayout.setVisibility(View.GONE);

                    }
                }).launch();
    }


    /**
     * Reads titleStr, imgUrl and selImgUrl as they are when it is called, so imgUrl stays empty
     * after setSelImgUrl until an upload succeeds. taskStepDetailsInfo must be set before calling.
     * The callback receives the needSubmit field and imgPosition.
     */
    public void submit() {
        taskStepDetailsInfo.setTitle( titleStr);
        taskStepDetailsInfo.setUrl(imgUrl);
        taskStepDetailsInfo.setSelImgUrl(selImgUrl);
        if(titleED!=null) {
            AppHelper.hideKeyboard(context, titleED);
        }
        dismiss();
        if (taskStepCallback != null) {
            taskStepCallback.sure(taskStepDetailsInfo,needSubmit,imgPosition);
        }
    }

    public interface OssInitListener {

        void getOssInit(String imgUrl,boolean needSubmit);

    }

    public void setOssInitListener(OssInitListener ossInitListener) {
        this.ossInitListener = ossInitListener;
    }
    /**
     * Picking a new image clears imgUrl, so an earlier upload result is not submitted along with
     * it. The preview loads only when the image view exists and the path is non-empty.
     */
    public void setSelImgUrl(String selImgUrl){
        this.imgUrl = "";
        this.selImgUrl = selImgUrl;
        if(taskStepImgIV!=null&&!TextUtils.isEmpty(selImgUrl)) {
            Glide.with(context)
                    .load(selImgUrl)
                    .centerCrop()
                    .into(this.taskStepImgIV);
        }
    }
    public void setSureListener(TaskStepCallback sureListener) {
        throw null;
    }
}
