/*
 * Shows download progress as a number and a bar whose maximum is 100. onCreate binds the views,
 * sets the fixed message text and the bar maximum. Callers then push values through
 * updateProgress.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import xst.ubz.rqw.R;

/**
 * 下载界面
 */
public class DownLoadAppDialog extends Dialog {

    @BindView(R.id.tv_progress)
    TextView tv_progress;//进度百分比
    @BindView(R.id.bar)
    ProgressBar bar;//进度
    @BindView(R.id.tv_message)
    TextView tv_message;

    public DownLoadAppDialog(Context context) {
        super(context, R.style.dialog_theme);
    }

    //更新进度
    public void updateProgress(int progress) {
        // tv_progress stays null until onCreate binds it, so calls that arrive earlier are
        // dropped. For example, updateProgress(42) shows "42" and fills 42 of the 100 bar steps.
        // The text is not limited, so 150 shows "150" while ProgressBar caps the bar at its max.
        if (tv_progress != null) {
            tv_progress.setText(String.valueOf(progress));
            bar.setProgress(progress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_app);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Outside touches do not close the dialog.
        this.setCanceledOnTouchOutside(false);
        tv_message.setText("下载进度");
        bar.setMax(100);
    }
}
