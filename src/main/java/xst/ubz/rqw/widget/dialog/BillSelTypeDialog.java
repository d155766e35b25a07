/*
 * Bottom sheet that lets the user pick a bill type. Each option dismisses it and passes -1, 1 or 0
 * to the listener, while cancel only dismisses.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import xst.ubz.rqw.R;

/**
 * 账单交易类型选择：全部(-1)、收入(1)、支出(0)，点选后关闭并回调类型。
 */
public class BillSelTypeDialog extends BaseDialog {
    private TypeSelectListener listener;

    public BillSelTypeDialog(Context context, TypeSelectListener listener) {
        super(context);
        // Set after super, so the handlers made in getView did not see it then; they read the
        // field at click time and so get this value.
        this.listener = listener;
        Window window = dialog.getWindow();
        // Bottom gravity with full width makes the dialog span the screen at the bottom.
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bill_sel_type, null);
        bindType(view.findViewById(R.id.bill_type_all), -1);
        bindType(view.findViewById(R.id.bill_type_income), 1);
        bindType(view.findViewById(R.id.bill_type_expend), 0);
        view.findViewById(R.id.bill_type_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void bindType(View item, final int type) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener may start another
                // screen or dialog.
                dismiss();
                if (listener != null) {
                    listener.sureItem(type);
                }
            }
        });
    }

    public interface TypeSelectListener {
        void sureItem(int type);
    }
}
