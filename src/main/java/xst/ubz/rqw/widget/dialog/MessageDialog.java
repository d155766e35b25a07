/*
 * Centered message dialog tied to an Activity; it ignores outside taps, and its dismiss hops onto
 * the UI thread and is skipped while the activity is finishing. The text comes from the message
 * field and is applied once in onCreate, only when it is non-empty.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import xst.ubz.rqw.R;

public class MessageDialog extends Dialog {
    private String message;
    TextView messageView;
    Activity activity;

    public MessageDialog(Context context) {
        super(context, R.style.message_dialog);
        // The cast means the context must be an Activity, or construction throws
        // ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Calls the framework dismiss directly, bypassing the override below.
     */
    private void dismissNow() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // A finishing activity skips the dismiss entirely; posting through runOnUiThread lets
        // callers on other threads close the dialog.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissNow();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        messageView = findViewById(R.id.dialog_message);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(message) && messageView != null) {
            messageView.setText(message);
        }
    }
}
