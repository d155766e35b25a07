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

    /**
     * Only stores the arguments in base-class fields; nothing is read from step until onCreate.
     */
    public TaskAddStepQCodeDialog(Context context, TaskStepDetailsInfo step, boolean edit, int stepIndex) {
        super(context);
        this.stepDetails = step;
        this.edit = edit;
        this.stepIndex = stepIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_step_qcode);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);

        // These base-class views are looked up directly, so the layout must contain progress_bar,
        // container and tip_text.
        progressBar = (CircularProgressBar) findViewById(R.id.progress_bar);
        container = (LinearLayout) findViewById(R.id.container);
        tipText = (TextView) findViewById(R.id.tip_text);
        qrImageView = imageView;
        titleEdit = edTitle;
        // With edit false, the title, the picked image and the uploaded url all come from
        // stepDetails.
        if (!edit) {
            titleEdit.setText(stepDetails.getTitle());
            selectedImageUrl = stepDetails.getSelImgUrl();
            qrUrl = stepDetails.getUrl();
        }
        // Preview order: a picked image first, then the uploaded url, else the placeholder.
        if (!TextUtils.isEmpty(selectedImageUrl)) {
            Glide.with(context).load(selectedImageUrl).into(qrImageView);
        } else if (TextUtils.isEmpty(qrUrl)) {
            Glide.with(context).load(R.mipmap.motify_photo_h).into(qrImageView);
        } else {
            Glide.with(context).load(qrUrl).into(qrImageView);
        }

        titleEdit.addTextChangedListener(new TextWatcher() {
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
        this.listener = listener;
    }

    @OnClick({R.id.tv_close, R.id.tv_cancel, R.id.tv_save, R.id.imageView})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.imageView:
                // Photo picking is left to the listener, which gets this dialog so it can report
                // back.
                if (listener != null) {
                    listener.selPhoto(this);
                }
                break;
            case R.id.tv_save:
                // Stored untrimmed in the base-class title field.
                title = titleEdit.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    AppHelper.showToast("请输入步骤说明");
                    break;
                }
                // Either a picked image or an uploaded url is required.
                if (TextUtils.isEmpty(selectedImageUrl) && TextUtils.isEmpty(qrUrl)) {
                    AppHelper.showToast("请选择二维码");
                    break;
                }
                // A picked image without a url is uploaded first, and the uploading flag blocks a
                // second start. When a url exists, submit() runs even if a newer image was picked.
                if (TextUtils.isEmpty(qrUrl) && !TextUtils.isEmpty(selectedImageUrl)) {
                    if (! uploading) {
                        if (uploadListener != null) {
                            uploadListener.getOssInit(selectedImageUrl,true);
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
