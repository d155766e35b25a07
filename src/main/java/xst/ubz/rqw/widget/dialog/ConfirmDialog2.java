/*
 * Shows a confirmation dialog with cancel and confirm buttons, a content line and an optional
 * rules line holding a tappable link to a web page. The constructor sizes the window, getView
 * inflates the layout and attaches the click handlers, and chained setters fill in the text
 * afterwards. Confirming notifies up to two listeners in a fixed order, while cancelling notifies
 * one. The setters and showRulesAgreement use views that getView assigns, so getView must have run
 * first.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import app.util.AppHelper;

public class ConfirmDialog2 extends BaseDialog {

    private TextView cancelButton,sureButton,contentView,rulesView;

    private ConfirmListener confirmListener;
    private CancelSureListener cancelSureListener;
    private Context context;

    /**
     * Fixes the window width at 321 dp in pixels. The CancelSureListener may be null, in which
     * case the buttons only dismiss the dialog.
     */
    public ConfirmDialog2(Context context,CancelSureListener cancelSureListener) {
        super(context);
        this.context=context;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppHelper.dpToPx(context, 321.0F);
        window.setAttributes(lp);
        this.cancelSureListener=cancelSureListener;
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_style;
    }

    @Override
    protected View getView() {
        View view= LayoutInflater.from(super.context).inflate(R.layout.dialog_confirm2,null);
        cancelButton=(TextView)view.findViewById(R.id.confirm_cancel_button);
        sureButton=(TextView)view.findViewById(R.id.confirm_sure_button);
        contentView=(TextView)view.findViewById(R.id.confirm_content_View);
        rulesView=(TextView)view.findViewById(R.id.confirm_rules_View);
        initViewClick();
        return view;
    }

    /**
     * The handlers read the listener fields at click time, and dismiss runs before any callback.
     */
    private void initViewClick(){
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelSureListener!=null){
                    cancelSureListener.cancelListener();
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ConfirmListener is called before CancelSureListener.sureListener, and both
                // run when both are set.
                dismiss();
                if (confirmListener!=null){
                    confirmListener.confirmListener();
                }
                if (cancelSureListener!=null){
                    cancelSureListener.sureListener();
                }
            }
        });
    }

    public ConfirmDialog2 setCancelText (int  resId){
        cancelButton.setText(resId);
        return this;
    }
    public ConfirmDialog2 setContent (String content){
        contentView.setText(content);
        return this;
    }
    /**
     * Takes a color value, not a resource id, unlike setSureText and setCancelText.
     */
    public ConfirmDialog2 setSureTextColor (int  color){
        sureButton.setTextColor(color);
        return this;
    }
    public ConfirmDialog2 setSureText (int  resId){
        sureButton.setText(resId);
        return this;
    }

    /**
     * Builds the agreement text on each call and replaces whatever rulesView showed before. The
     * clickable span runs from index 7 up to 13, and 13 is the end of the 13-character string. Any
     * change to the text means recounting the bounds on both this span and the color span.
     */
    public ConfirmDialog2 showRulesAgreement () {
        SpannableStringBuilder style = new SpannableStringBuilder(" 已阅读并同意《挑战规则》");
        // Characters 7..13 are the "《挑战规则》" link
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity to start the page, so the dialog must be built
                // with an Activity context whenever the rules line is shown. The extras pass type
                // 512 and the page title.
                Intent intent=new Intent(context, CommonWebActivity.class);
                intent.putExtra("web_intent_type", 512);
                intent.putExtra("title", "挑战规则");
                ((Activity)context).startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan( new ForegroundColorSpan(MainApplication.getAppContext().getResources().getColor(R.color.black)), 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan. The
        // transparent highlight stops a colored box from flashing over the link when it is tapped.
        rulesView.setMovementMethod(LinkMovementMethod.getInstance());
        rulesView.setHighlightColor(MainApplication.getAppContext().getResources().getColor(R.color.transparent));
        rulesView.setText(style);
        return this;
    }

    public interface ConfirmListener{
        void confirmListener();
    }

    public interface CancelSureListener{
        void cancelListener();
        void sureListener();
    }

}
