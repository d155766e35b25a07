/*
 * Edits a QR-code step in a dialog closed only by its buttons: a title plus an image the user
 * picks by tapping the image view. onCreate hands the views to inherited fields. When the edit
 * flag is false, it prefills the title and both image addresses from the step. It then shows the
 * picked image, else the stored one, else a placeholder. Saving needs a title and at least one
 * image; a picked image with no stored address goes to ossInitListener, and otherwise submit runs.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import xst.ubz.rqw.R;
import app.callback.TaskStepCallback;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.AppHelper;

/**
 * 添加二维码
 */
public class TaskAddStepQCodeDialog extends TaskDetailEditDialog {

    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_count)
    TextView tvCount;

    public TaskAddStepQCodeDialog(Context context, TaskStepDetailsInfo step, boolean edit, int stepIndex) {
        super(context);
        this.taskStepDetailsInfo = step;
        this.needSubmit = edit;
        this.imgPosition = stepIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_step_qcode);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);

        // The progress views are looked up directly because this class binds no fields for them.
        // They go into inherited fields next to the image and title views.
        progressbar = (CircularProgressBar) findViewById(R.id.progress_bar);
        progressLayout = (LinearLayout) findViewById(R.id.container);
        progressText = (TextView) findViewById(R.id.tip_text);
        taskStepImgIV = imageView;
        titleED = edTitle;
        if (!needSubmit) {
            titleED.setText(taskStepDetailsInfo.getTitle());
            selImgUrl = taskStepDetailsInfo.getSelImgUrl();
            imgUrl = taskStepDetailsInfo.getUrl();
        }
        // Precedence: with selImgUrl and imgUrl both set, selImgUrl is shown. With selImgUrl empty
        // and imgUrl set, imgUrl is shown. With both empty, the motify_photo_h placeholder is
        // shown.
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
                String content = edTitle.getText().toString();
                tvCount.setText(content.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setSureListener(TaskStepCallback listener) {
        this.taskStepCallback = listener;
    }

    @OnClick({R.id.tv_close, R.id.tv_cancel, R.id.tv_save, R.id.imageView})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.imageView:
                // Passes the dialog itself to selPhoto; without a callback the tap does nothing.
                if (taskStepCallback != null) {
                    taskStepCallback.selPhoto(this);
                }
                break;
            case R.id.tv_save:
                // Stored in the inherited titleStr field rather than a local, and not trimmed.
                titleStr = titleED.getText().toString();
                if (TextUtils.isEmpty(titleStr)) {
                    AppHelper.showToast("请输入步骤说明");
                    break;
                }
                if (TextUtils.isEmpty(selImgUrl) && TextUtils.isEmpty(imgUrl)) {
                    AppHelper.showToast("请选择二维码");
                    break;
                }
                // If imgUrl is set, submit runs whatever selImgUrl holds. If imgUrl is empty and
                // selImgUrl is set, getOssInit is called with it and true, unless isUploading is
                // set, in which case a toast says the image is uploading. With no ossInitListener,
                // nothing further happens.
                if (TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(selImgUrl)) {
                    if (! isUploading) {
                        if (ossInitListener != null) {
                            ossInitListener.getOssInit(selImgUrl,true);
                        }
                    } else {
                        AppHelper.showToast("图片正在上传");
                    }
                } else {
                    submit();
                }
                break;
        }
    }
}
