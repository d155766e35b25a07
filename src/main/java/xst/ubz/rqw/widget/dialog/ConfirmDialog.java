/*
 * Confirmation dialog built on BaseDialog: it supplies a style id, inflates a layout with a
 * message, an icon and two buttons, and widens its window to 312dp. Each button closes the dialog
 * first and then calls the matching ConfirmListener method, if a listener was given. The chaining
 * setters fill the views that getView stored, so they only work after getView has run.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import xst.ubz.rqw.R;
import app.util.AppHelper;

public class ConfirmDialog extends BaseDialog {
    private ConfirmListener listener;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;
    private ImageView iconView;

    /**
     * Reads the inherited dialog right after super(context), so that window must already exist;
     * dpToPx turns 312dp into pixels for the current screen density.
     */
    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = AppHelper.dpToPx(context,312);
        dialogWindow.setAttributes(params);
        // The click handlers read this field when tapped, not when they are wired, so assigning it
        // after super still reaches them.
        this.listener = listener;
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_style;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        cancelButton = view.findViewById(R.id.dialog_cancel);
        confirmButton = view.findViewById(R.id.dialog_confirm);
        messageView = view.findViewById(R.id.confirm_message);
        iconView = view.findViewById(R.id.dialog_icon);
        // The views must be looked up before initViewClick, which dereferences the two buttons.
        initViewClick();
        return view;
    }

    private void initViewClick() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with the dialog already
                // closed; with a null listener the tap only closes it.
                dismiss();
                if(listener!=null){
                    listener.cancelListener();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener!=null){
                    listener.confirmListener();
                }
            }
        });
    }

    /**
     * Each setter returns this so calls can be chained, e.g. setMessage(...).setIcon(...), and
     * each throws if its view is still null.
     */
    public ConfirmDialog setCancelText(int resId) {
        cancelButton.setText(resId);
        return this;
    }
    public ConfirmDialog setConfirmText(int resId) {
        confirmButton.setText(resId);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setIcon(int resId) {
        iconView.setImageResource(resId);
        return this;
    }

    public interface ConfirmListener {
        void confirmListener();

        void cancelListener();
    }
}
