/*
 * Shows a fixed-width dialog with a single confirm button, which dismisses the dialog and then
 * calls ConfirmListener if one was given. getView inflates the layout, caches the views and wires
 * the click, so the setters only work after it has run.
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

public class SingleConfirmDialog extends BaseDialog {
    private Context ctx;
    private ConfirmListener confirmListener;

    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;

    public SingleConfirmDialog(Context context, ConfirmListener listener) {
        super(context);
        this.ctx = context;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

        p.width = AppHelper.dpToPx(context,321.0F); //宽度
        window.setAttributes(p);


        this.confirmListener = listener;

    }

    /**
     * Only confirmView gets a click listener. cancelView is looked up in getView but is given none
     * here.
     */
    private void initViewClick() {

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, and with a null listener the tap just
                // closes the dialog.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.confirmListener();
                }
            }
        });
    }

    /**
     * Takes a string resource id, while setConfirmText takes literal text. Both return this for
     * chaining.
     */
    public SingleConfirmDialog setConfirmTextId(int textId){
        confirmView.setText(textId);
        return this;
    }

    public SingleConfirmDialog setConfirmText(String text){
        confirmView.setText(text);
        return this;
    }

    public SingleConfirmDialog setTitle(String text){
        titleView.setText(text);
        return this;
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.Dialog;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update_dowload, null);
        confirmView = view.findViewById(R.id.action_confirm);
        cancelView = view.findViewById(R.id.dialog_message);
        titleView = view.findViewById(R.id.dialog_title);
        initViewClick();
        return view;
    }

    public interface ConfirmListener {
        void confirmListener();
    }
}
