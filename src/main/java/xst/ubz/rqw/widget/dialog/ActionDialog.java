/*
 * Builds a two-button dialog whose title, message and button labels are set through chained
 * setters, and reports which button was pressed to an ActionListener. getView inflates the layout
 * and wires both buttons, and each click dismisses the dialog before calling the listener. The
 * setters use views that getView assigns, so they only work after the base class has called
 * getView.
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

public class ActionDialog extends BaseDialog {

    private TextView cancelButton,sureButton,messageView, titleView;

    private ActionListener actionListener;
    private Context context;

    /**
     * Sets the window width to 321 dp converted to pixels. The listener is stored after
     * super(context) returns. The click handlers read the field when a button is clicked, not when
     * they are created, so they see it even if getView ran during the base constructor.
     */
    public ActionDialog(Context context,ActionListener actionListener) {
        super(context);
        this.context=context;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppHelper.dpToPx(context, 321.0F);
        window.setAttributes(lp);
        this.actionListener=actionListener;
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_style;
    }

    @Override
    protected View getView() {
        // Inflates with the base class's context, because this class's own context field is
        // assigned only after super(context) returns.
        View view= LayoutInflater.from(super.context).inflate(R.layout.dialog_action,null);
        cancelButton=(TextView)view.findViewById(R.id.confirm_cancel_button);
        sureButton=(TextView)view.findViewById(R.id.confirm_sure_button);
        messageView=(TextView)view.findViewById(R.id.confirm_content_View);
        titleView=(TextView)view.findViewById(R.id.confirm_rules_View);
        initViewClick();
        return view;
    }

    /**
     * Both handlers dismiss first and then call the listener. A null listener makes either button
     * simply close the dialog.
     */
    private void initViewClick(){
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener !=null){
                    actionListener.cancelListener();
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener !=null){
                    actionListener.sureListener();
                }
            }
        });
    }

    public ActionDialog setCancelText (int resId){
        cancelButton.setText(resId);
        return this;
    }
    public ActionDialog setSureText (int resId){
        sureButton.setText(resId);
        return this;
    }

    public ActionDialog setTitle (String  title){
        titleView.setText(title);
        return this;
    }

    public ActionDialog setMessage(String message){
        messageView.setText(message);
        return this;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the message also takes no space in the layout.
     */
    public ActionDialog hideMessage(){
        messageView.setVisibility(View.GONE);
        return this;
    }

    public interface ActionListener {
        void cancelListener();
        void sureListener();
    }

}
