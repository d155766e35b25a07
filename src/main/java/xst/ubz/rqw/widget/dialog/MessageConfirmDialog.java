/*
 * Shows a fixed-width message dialog on top of BaseDialog, with a cancel button and a confirm
 * button. getView inflates the layout, caches its text views and wires the clicks. The chained
 * setters only work after getView has run, because until then the view fields are null. Both
 * buttons dismiss the dialog first and then notify whichever callbacks are non-null.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import xst.ubz.rqw.R;
import app.util.AppHelper;

public class MessageConfirmDialog extends BaseDialog {
    private Context ctx;
    private ConfirmCallback confirmCallback;
    private ActionListener listener;

    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;
    private TextView contentView;
    private TextView extraView;

    public MessageConfirmDialog(Context context, ActionListener listener) {
        super(context);
        this.ctx = context;
        // dialog is read straight after super(context), so the base constructor must already have
        // created it.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

        // Only the width is overridden, using 321 passed through AppHelper.dpToPx; every other
        // window attribute keeps the value read above.
        p.width = AppHelper.dpToPx(context,321.0F); //宽度
        window.setAttributes(p);


        this.listener = listener;

    }

    /**
     * Called from getView once the views are looked up, because both listeners need non-null
     * cancelView and confirmView.
     */
    private void initViewClick() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.cancelListener();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before any callback runs. confirmCallback, when set, is
                // told first and listener.sureListener second.
                dismiss();
                if (confirmCallback != null) {
                    confirmCallback.confirmListener();
                }
                if (listener != null) {
                    listener.sureListener();
                }
            }
        });
    }

    /**
     * Like the other setters, this returns this for chaining and needs getView to have run. It
     * takes a string resource id rather than literal text.
     */
    public MessageConfirmDialog setCancelTextId(int textId){
        cancelView.setText(textId);
        return this;
    }

    public MessageConfirmDialog setConfirmTextColor(int color){
        confirmView.setTextColor(color);
        return this;
    }

    public MessageConfirmDialog setConfirmText(String text){
        confirmView.setText(text);
        return this;
    }

    public MessageConfirmDialog setTitle(String text){
        titleView.setText(text);
        return this;
    }

    public MessageConfirmDialog setContent(String text){
        contentView.setText(text);
        return this;
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.Dialog;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_confirm, null);
        cancelView = view.findViewById(R.id.action_cancel);
        confirmView = view.findViewById(R.id.action_confirm);
        contentView = view.findViewById(R.id.dialog_message);
        titleView = view.findViewById(R.id.dialog_title);
        extraView = view.findViewById(R.id.dialog_title_ex);

        initViewClick();
        return view;
    }

    public interface ConfirmCallback {
        void confirmListener();
    }

    public interface ActionListener {
        void cancelListener();
        void sureListener();
    }
}
