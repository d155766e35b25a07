/*
 * Shows a full-width dialog pinned to the bottom of the screen with two choices and a cancel row.
 * Picking a choice closes it and reports index 0 or 1 to the listener; cancel only closes it. The
 * constructor sizes the window after super(context) returns. The item TextViews are found in
 * getView, so the setXxxText methods only work once getView has inflated the layout.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import xst.ubz.rqw.R;

/**
 * 底部两项选择弹窗（如 拍照/相册），点选后关闭并回调所选位置 0 或 1。
 */
public class BottomDialog extends BaseDialog {
    /**
     * Assigned in getView, not at declaration. If getView runs inside super(context), an
     * initializer here would run afterwards and reset the value.
     */
    private BottomDialogItemListener listener;
    private TextView firstItem;
    private TextView secondItem;
    private TextView cancelItem;

    public BottomDialog(Context context, BottomDialogItemListener listener) {
        super(context);
        this.listener = listener;
        Window window = dialog.getWindow();
        // Bottom gravity together with the MATCH_PARENT width below makes the dialog span the
        // bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.WidgetBottomDialog;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
        firstItem = view.findViewById(R.id.bottom_first_item);
        secondItem = view.findViewById(R.id.bottom_second_item);
        cancelItem = view.findViewById(R.id.bottom_cancel_item);
        firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });
        secondItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });
        cancelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Dismisses before calling back, so the dialog closes even when no listener was given.
     */
    private void select(int position) {
        dismiss();
        if (listener != null) {
            listener.sureItem(position);
        }
    }

    public void setFirstItemText(String text) {
        firstItem.setText(text);
    }

    public void setSecondItemText(String text) {
        secondItem.setText(text);
    }

    public void setCancelItemText(String text) {
        cancelItem.setText(text);
    }

    /**
     * sureItem receives 0 for the first item and 1 for the second; cancel never calls it.
     */
    public interface BottomDialogItemListener {
        void sureItem(int position);
    }
}
