/*
 * Edits the title and value of a copy-type task step in a dialog that only its buttons can close.
 * When the edit flag is false, the fields are prefilled from the given step; otherwise they start
 * empty. Saving needs both texts to be non-empty. It then writes them back into the same step
 * object, closes the dialog, and passes the step, the flag and the index to the callback set
 * through setSureListener.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import app.callback.TaskStepCallback;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.AppHelper;

/**
 * 添加复制信息
 */
public class TaskAddStepCopyDialog extends TaskDetailEditDialog {

    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Stores the step, the edit flag and the index in inherited fields that onCreate and the save
     * handler read.
     */
    public TaskAddStepCopyDialog(Context context, TaskStepDetailsInfo step, boolean edit, int stepIndex) {
        super(context);
        this.taskStepDetailsInfo = step;
        this.needSubmit = edit;
        this.imgPosition = stepIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_step_copy);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);

        if (!needSubmit) {
            edTitle.setText(taskStepDetailsInfo.getTitle());
            edContent.setText(taskStepDetailsInfo.getValue());
        }

        // The watcher is added after the prefill, so the counter shows the title length only from
        // the first change on.
        edTitle.addTextChangedListener(new TextWatcher() {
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

    @OnClick({R.id.tv_close, R.id.tv_cancel, R.id.tv_save})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                // The texts are not trimmed here, so a title made only of spaces passes the empty
                // check.
                String title = edTitle.getText().toString();
                String value = edContent.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    AppHelper.showToast("请输入步骤说明");
                    break;
                }
                if (TextUtils.isEmpty(value)) {
                    AppHelper.showToast("请填写数据");
                    break;
                }

                // The caller's step object is changed in place, even when no callback is set.
                taskStepDetailsInfo.setTitle(title);
                taskStepDetailsInfo.setValue(value);
                AppHelper.hideKeyboard(context, edTitle);
                dismiss();
                if (taskStepCallback != null) {
                    taskStepCallback.sure(taskStepDetailsInfo, needSubmit, imgPosition);
                }
                break;
        }

    }
}
