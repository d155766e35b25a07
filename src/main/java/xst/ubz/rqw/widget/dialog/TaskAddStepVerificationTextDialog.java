/*
 * Edits a text-only step. It reuses the step edit layout with the image area hidden and takes one
 * required line of text. The text is written into the step object and reported through
 * taskStepCallback.sure. Unlike the picture dialogs, it uploads nothing and never calls submit.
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

import xst.ubz.rqw.R;
import app.callback.TaskStepCallback;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.AppHelper;

/**
 * 添加收集信息：只填写需要做单人提交的文字信息说明。
 */
public class TaskAddStepVerificationTextDialog extends TaskDetailEditDialog {

    /**
     * edit becomes needSubmit; false loads the step's existing title. stepIndex is passed back
     * unchanged as the third argument of sure.
     */
    public TaskAddStepVerificationTextDialog(Context context, TaskStepDetailsInfo step, boolean edit, int stepIndex) {
        super(context);
        this.taskStepDetailsInfo = step;
        this.needSubmit = edit;
        this.imgPosition = stepIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_step_edit);
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.tv_step_header)).setText(R.string.widget_step_verification_text);
        // Hides the image section so only the text field remains; no image fields are read by this
        // dialog.
        findViewById(R.id.ll_step_image).setVisibility(View.GONE);
        titleED = (EditText) findViewById(R.id.ed_title);
        final TextView tvCount = (TextView) findViewById(R.id.tv_count);
        if (!needSubmit) {
            titleED.setText(taskStepDetailsInfo.getTitle());
        }
        titleED.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input is rejected and "  abc " is saved as "abc".
                String title = titleED.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    AppHelper.showToast("请输入需要收集的信息");
                    return;
                }
                // Changes the passed-in step object in place, so the caller's object carries the
                // new title even when no callback is set.
                taskStepDetailsInfo.setTitle(title);
                AppHelper.hideKeyboard(context, titleED);
                // The keyboard is hidden and the dialog dismissed before the callback runs.
                dismiss();
                if (taskStepCallback != null) {
                    taskStepCallback.sure(taskStepDetailsInfo, needSubmit, imgPosition);
                }
            }
        });
    }

    @Override
    public void setSureListener(TaskStepCallback listener) {
        this.taskStepCallback = listener;
    }
}
