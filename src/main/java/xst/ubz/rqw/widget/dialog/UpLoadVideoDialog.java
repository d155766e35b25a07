/*
 * Shows an upload progress bar with a percent label that outside taps don't close. updateProgress
 * may be called before the dialog is created: the value is kept in progress and applied in
 * onCreate once the views exist.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import xst.ubz.rqw.R;

/**
 * 视频上传进度弹窗：进度条 + 百分比，由上传回调 updateProgress(0~100)。
 */
public class UpLoadVideoDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView progressText;
    private int progress;

    public UpLoadVideoDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_video);
        setCanceledOnTouchOutside(false);
        progressBar = findViewById(R.id.upload_progress_bar);
        progressText = findViewById(R.id.upload_progress_text);
        updateProgress(progress);
    }

    /**
     * Before onCreate the views are null, so the value is only stored. For example,
     * updateProgress(40) before show makes onCreate display 40%. Values are not clamped here.
     */
    public void updateProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        }
    }
}
