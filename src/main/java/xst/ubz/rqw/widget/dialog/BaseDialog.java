/*
 * Base class that makes a Dialog in its constructor, using the subclass's style and view. The
 * show, dismiss and option methods act on that dialog. Subclasses can adjust the window as soon as
 * super returns.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 弹窗基类：构造时按 getDialogStyleId 的样式建好 dialog，并把 getView 返回的视图设为内容。
 * 子类在 super(context) 之后即可使用 dialog（如调整窗口宽度）。
 */
public abstract class BaseDialog {
    protected Context context;
    protected Dialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
        // With a null context no dialog is made, and every method below uses it, so a context is
        // required.
        if (context != null) {
            dialog = new Dialog(context, getDialogStyleId());
            // getView is called during construction, before subclass constructor bodies and field
            // initializers run.
            dialog.setContentView(getView());
        }
    }

    protected abstract int getDialogStyleId();

    protected abstract View getView();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The isShowing check makes repeated dismiss calls harmless.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public BaseDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void setdismissListeren(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }
}
