/*
 * Shows an update prompt with a description and version name, either forced or optional. When
 * forced, only the update button shows and back is swallowed; otherwise a close button and a
 * bottom bar with ignore and a second update button appear. Onclick turns each tap into an action
 * code for the listener, and callers reach the progress bar through getProgressView to show
 * progress once the update starts.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import xst.ubz.rqw.R;

public class UpgradeDialog extends Dialog {

    public interface ActionListener {
        void onAction(int index);
    }

    @BindView(R.id.btn_update)
    View btn_update;

    @BindView(R.id.ll_bottom)
    View ll_bottom;

    @BindView(R.id.btn_ignore)
    View btn_ignore;

    @BindView(R.id.btn_update_2)
    View btn_update_2;

    @BindView(R.id.progressView)
    ProgressBar progressView;

    @BindView(R.id.btn_close)
    View btn_close;

    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.tv_version_name)
    TextView tv_version_name;

    ActionListener listener;

    String description;
    boolean forceUpdate;
    String versionName;

    public UpgradeDialog(@NonNull Context context, String des, boolean forceUpdate, String versionName) {
        super(context, R.style.new_dialog);

        description = des;
        this.forceUpdate = forceUpdate;
        this.versionName = versionName;
    }

    /**
     * Both update buttons give 1 and keep the dialog open, swapping the buttons for the progress
     * bar; ignore gives 2 and dismisses; close dismisses and reports -1. The listener is told in
     * every case.
     */
    @OnClick({R.id.btn_update, R.id.btn_close, R.id.btn_ignore, R.id.btn_update_2})
    public void Onclick(View view) {

        int action = -1;
        switch (view.getId()) {
            case R.id.btn_update:
            case R.id.btn_update_2:
                action = 1;
                btn_update.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_ignore:
                action = 2;
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
        if (listener != null) {
            listener.onAction(action);
        }
    }

    public ProgressBar getProgressView() {
        return progressView;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_upgrade_dialog);
        ButterKnife.bind(this);

        if (forceUpdate) {
            btn_update.setVisibility(View.VISIBLE);
        } else {
            btn_close.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
        tv_des.setText(description);
        tv_version_name.setText(versionName);
        // Outside taps never close it, so only the buttons decide how it ends.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back only when forced keeps the user from leaving a required update.
        if (keyCode == KeyEvent.KEYCODE_BACK && forceUpdate) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
