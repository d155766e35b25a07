/*
 * Shows a privacy notice that the user has to answer before going on. The back key and outside
 * taps do not close it, so only its two buttons do. onCreate turns the two bracketed titles in the
 * privacy_content string into tappable, recoloured links that open the user agreement and privacy
 * policy screens. Close finishes the host activity. Agree stores the consent flag in preferences
 * and then runs the optional callback.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import app.callback.TriggerCallback;
import app.util.AppHelper;
import app.util.Constants;
import app.util.IntentNavigator;

public class PrivateTipDialog extends Dialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Used for the string lookup and link navigation, and cast to Activity on close, so it must be
     * an Activity for the close button to work.
     */
    private Context context;
    TriggerCallback agreeCallback;

    /**
     * Sets the window width to 312dp, converted to pixels for this device. agreeCallback may be
     * null, since it is checked before use.
     */
    public PrivateTipDialog(Context context, TriggerCallback agreeCallback) {
        super(context, R.style.dialog_style);
        this.context = context;

        Window dialogWindow = getWindow();
        final WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = AppHelper.dpToPx(context, 312.0F);

        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(false);
        this.agreeCallback = agreeCallback;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_private_tip);
        ButterKnife.bind(this);


        // The text must contain 《用户协议》 and 《隐私政策》 exactly, because each span range comes from
        // indexOf, which finds only the first occurrence. For example, a title found at index 10
        // is 6 characters long, so its span covers 10 to 16.
        String msg = context.getString(R.string.privacy_content);
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        // Both colour spans read the same highlight_text colour from the application context's
        // resources.
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(MainApplication.getAppContext().getResources().getColor(R.color.highlight_text));
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(MainApplication.getAppContext().getResources().getColor(R.color.highlight_text));

        // This span handles only the tap and the paint style. The foreground colour span added
        // below covers the same range.
        builder.setSpan(new ClickableSpan() { //設置特殊文字點擊事件
            @Override
            public void onClick(View view) {
                IntentNavigator.openUserAgreement(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);    //特殊文字前臺色
                ds.setUnderlineText(false);     //是否有下劃線

            }
        }, msg.indexOf("《用户协议》"), msg.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() { //設置特殊文字點擊事件
            @Override
            public void onClick(View view) {
                IntentNavigator.openPrivacyPolicy(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);    //特殊文字前臺色
                ds.setUnderlineText(false);     //是否有下劃線

            }
        }, msg.indexOf("《隐私政策》"), msg.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan taps reach onClick only when the TextView has LinkMovementMethod; without
        // it the links do nothing.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击
        // A transparent highlight removes the default tint drawn behind a link while it is
        // pressed.
        tv_content.setHighlightColor(MainApplication.getAppContext().getResources().getColor(R.color.transparent)); //点击变色

        builder.setSpan(blackSpan, msg.indexOf("《隐私政策》"), msg.indexOf("《隐私政策》") + "《隐私政策》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(yellowSpan, msg.indexOf("《用户协议》"), msg.indexOf("《用户协议》") + "《用户协议》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_content.setText(builder);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog cannot be closed with it. Every
        // other key keeps the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.ll_close, R.id.ll_sure})
    public void toOnclick(View v) {
        switch (v.getId()) {
            // Dismisses the dialog and finishes the host activity through a cast, which throws
            // ClassCastException if the context is not an Activity.
            case R.id.ll_close:
                dismiss();
                ((Activity) context).finish();
                break;
            // Dismisses, stores 1 under IS_PRIVATE_KEY, and then runs the callback if one was
            // given.
            case R.id.ll_sure:
                dismiss();
                AppHelper.saveIntPref(Constants.IS_PRIVATE_KEY, 1);
                if (agreeCallback != null) {
                    agreeCallback.execute();
                }
                break;
        }


    }
}
