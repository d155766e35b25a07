/*
 * Edits the title and web address of a link-type task step in a dialog that only its buttons can
 * close. When the edit flag is false, the fields are prefilled from the step. Saving trims both
 * texts and needs both to be non-empty, with the address beginning with http. It then writes them
 * into the same step object, hides the keyboard, closes the dialog, and finally calls the
 * setSureListener callback with the step, the flag and the index.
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
 * 添加步骤弹窗
 */
public class TaskAddStepLinkDialog extends TaskDetailEditDialog {

    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_count)
    TextView tvCount;

    public TaskAddStepLinkDialog(Context context, TaskStepDetailsInfo stepDetails, boolean edit, int stepIndex) {
        super(context);
        // Sets the inherited context, which the save handler passes when it hides the keyboard.
        this.context = context;
        this.taskStepDetailsInfo = stepDetails;
        this.needSubmit = edit;
        this.imgPosition = stepIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_step_link);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);

        if (!needSubmit) {
            edTitle.setText(taskStepDetailsInfo.getTitle());
            edContent.setText(taskStepDetailsInfo.getValue());
        }

        // The watcher is registered after the prefill, so prefilled text does not update the
        // counter until the title next changes.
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
                // Trimming makes an input of only spaces count as empty.
                String title = edTitle.getText().toString().trim();
                String value = edContent.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    AppHelper.showToast("请输入步骤说明");
                    break;
                }
                if (TextUtils.isEmpty(value)) {
                    AppHelper.showToast("请填写网址");
                    break;
                }
                // Only the prefix is checked: a value starting with https passes, one starting
                // with www fails, and any text that starts with the letters http passes.
                if (!value.startsWith("http")) {
                    AppHelper.showToast("填写的网址格式有误");
                    break;
                }
                taskStepDetailsInfo.setTitle(title);
                taskStepDetailsInfo.setValue(value);
                AppHelper.hideKeyboard(context, edTitle);
                // The dialog is dismissed before the callback, so the callback runs with the
                // dialog already closed.
                dismiss();
                if (taskStepCallback != null) {
                    taskStepCallback.sure(taskStepDetailsInfo, needSubmit, imgPosition);
                }
                break;
        }
    }
}
