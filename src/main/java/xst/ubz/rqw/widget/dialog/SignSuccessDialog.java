/*
 * Shows a success dialog with a title, an amount and a detail link that closes the dialog and
 * opens SignSummaryActivity. The window is 286 dp wide, narrower than the other dialogs here.
 * setTime writes to a view assigned in getView, so it must be called after getView has run.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import xst.ubz.rqw.R;
import xst.ubz.rqw.ui.me.SignSummaryActivity;
import app.util.AppHelper;
import app.util.MoneyFormat;

public class SignSuccessDialog extends BaseDialog {
   private TextView titleView,timeView;
    Context context;


    /**
     * context is assigned after super(context). The detail handler reads it only at click time, so
     * it is set by then.
     */
    public  SignSuccessDialog(Context context) {
        super(context);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width=AppHelper.dpToPx(context,286.0F);
        window.setAttributes( lp);
        this.context=context;

    }

    /**
     * Passes the given long straight to MoneyFormat.longCentsToYuan and shows the result; despite
     * the method's name, the argument is a money amount.
     */
    public void setTime(long money) {
        timeView.setText(MoneyFormat.longCentsToYuan(money));
    }


    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_style;
    }

    @Override
    protected View getView() {
        View view= LayoutInflater.from(super.context).inflate(R.layout.dialog_sign_success,null);
       titleView=(TextView)view.findViewById(R.id.sign_dialog_title);
        timeView=(TextView)view.findViewById(R.id.sign_dialog_time);

        view.findViewById(R.id.sign_dialog_detail).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The cast to Activity means the dialog must be built with an Activity context.
                Intent intent=new Intent(context, SignSummaryActivity.class);
                ((Activity)context).startActivity(intent);
            }
        } );

        return view;
    }



}
