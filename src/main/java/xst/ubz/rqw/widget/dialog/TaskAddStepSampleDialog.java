/*
 * Edits a task step's explanation text and one picture. onCreate loads the existing title and
 * images when not adding, shows the best available picture, and wires close, pick and save. A tap
 * on the picture is handed to taskStepCallback.selPhoto. save validates the input, then either
 * asks ossInitListener to upload a picked image that has no uploaded URL yet or calls the
 * inherited submit. The package-private constructor lets TaskAddStepVerificationImgDialog reuse
 * the whole flow with its own header and empty-image message.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import xst.ubz.rqw.R;
import app.callback.TaskStepCallback;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.AppHelper;

/**
 * 添加图文说明：步骤说明 + 一张图片（选图后上传，保存时未上传完则先上传再提交）。
 */
public class TaskAddStepSampleDialog extends TaskDetailEditDialog {
    private final int headerRes;
    private final String emptyImageTip;

    public TaskAddStepSampleDialog(Context context, TaskStepDetailsInfo step, boolean edit, int stepIndex) {
        this(context, step, edit, stepIndex, R.string.widget_step_sample, "请选择图片");
    }

    /**
     * edit is stored as needSubmit; when it is false, onCreate loads the step's title and both
     * image URLs. stepIndex is kept in imgPosition.
     */
    TaskAddStepSampleDialog(Context context, TaskStepDetailsInfo step, boolean edit, int stepIndex, int headerRes, String emptyImageTip) {
        super(context);
        this.taskStepDetailsInfo = step;
        this.needSubmit = edit;
        this.imgPosition = stepIndex;
        this.headerRes = headerRes;
        this.emptyImageTip = emptyImageTip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_step_edit);
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.tv_step_header)).setText(headerRes);
        progressbar = (CircularProgressBar) findViewById(R.id.progress_bar);
        progressLayout = (LinearLayout) findViewById(R.id.container);
        progressText = (TextView) findViewById(R.id.tip_text);
        taskStepImgIV = (ImageView) findViewById(R.id.imageView);
        titleED = (EditText) findViewById(R.id.ed_title);
        final TextView tvCount = (TextView) findViewById(R.id.tv_count);
        // 编辑已有步骤时带出原来的说明和图片
        if (!needSubmit) {
            titleED.setText(taskStepDetailsInfo.getTitle());
            selImgUrl = taskStepDetailsInfo.getSelImgUrl();
            imgUrl = taskStepDetailsInfo.getUrl();
        }
        // Preference order is selImgUrl, then the uploaded imgUrl, then the placeholder. A step
        // carrying both URLs shows selImgUrl.
        if (!TextUtils.isEmpty(selImgUrl)) {
            Glide.with(context).load(selImgUrl).into(taskStepImgIV);
        } else if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(R.mipmap.motify_photo_h).into(taskStepImgIV);
        } else {
            Glide.with(context).load(imgUrl).into(taskStepImgIV);
        }
        titleED.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current character count on every edit; text set before
                // this watcher is added does not update it.
                tvCount.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.tv_close).setOnClickListener(close);
        findViewById(R.id.tv_cancel).setOnClickListener(close);
        // Passes the dialog itself to the callback. Without a callback from setSureListener, the
        // tap does nothing.
        taskStepImgIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskStepCallback != null) {
                    taskStepCallback.selPhoto(TaskAddStepSampleDialog.this);
                }
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The title is checked as typed, without trimming, and some image URL must exist before
     * anything is sent.
     */
    private void save() {
        titleStr = titleED.getText().toString();
        if (TextUtils.isEmpty(titleStr)) {
            AppHelper.showToast("请输入步骤说明");
            return;
        }
        if (TextUtils.isEmpty(selImgUrl) && TextUtils.isEmpty(imgUrl)) {
            AppHelper.showToast(emptyImageTip);
            return;
        }
        // Upload is needed only when a picture was picked but has no uploaded URL. For example,
        // selImgUrl set and imgUrl empty, while not uploading, calls getOssInit(selImgUrl, true);
        // while uploading, it only toasts. If imgUrl is non-empty, submit runs directly even when
        // selImgUrl is also set.
        if (TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(selImgUrl)) {
            if (!isUploading) {
                if (ossInitListener != null) {
                    ossInitListener.getOssInit(selImgUrl, true);
                }
            } else {
                AppHelper.showToast("图片正在上传");
            }
        } else {
            submit();
        }
    }

    /**
     * Stores the callback that the picture tap uses.
     */
    @Override
    public void setSureListener(TaskStepCallback listener) {
        this.taskStepCallback = listener;
    }
}
