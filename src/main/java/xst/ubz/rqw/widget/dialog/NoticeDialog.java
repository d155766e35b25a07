/*
 * Builds a fixed-width notice dialog with cancel and sure buttons, plus optional rows that are
 * shown on demand. A check row writes its state to an int preference, a notice row copies its text
 * to the clipboard when tapped, and a tip acts as a tappable confirm. getView inflates the layout,
 * caches the views and wires every click, so the chained setters only work after it has run. Each
 * of the two constructors stores either an ActionListener or a ConfirmAction and leaves the other
 * null, and every click checks for null before calling.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import app.util.AppHelper;

public class NoticeDialog extends BaseDialog {
    private Context ctx;
    private ConfirmAction confirmAction;
    private ActionListener actionListener;

    private TextView cancelView;
    private TextView sureView;
    private TextView titleView;
    private TextView messageView;
    private View checkRow;
    private ImageView checkIcon;
    private View noticeRow;
    private TextView noticeView;
    private TextView tipView;
    /**
     * Preference key that the check row writes to; it is set only through setCheck.
     */
    String checkKey;
    /**
     * Text that the notice row copies; it is set only through showNotice.
     */
    String noticeUrl;

    public NoticeDialog(Context context, ActionListener listener) {
        super(context);
        this.ctx = context;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

        p.width = AppHelper.dpToPx(context,321.0F); //宽度
        window.setAttributes(p);


        this.actionListener = listener;

    }
    /**
     * Same window setup as the other constructor, but here only confirmAction is set, so tapping
     * cancel does nothing beyond dismissing.
     */
    public NoticeDialog(Context context, ConfirmAction listener) {
        super(context);
        this.ctx = context;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

        p.width = AppHelper.dpToPx(context,321.0F); //宽度
        window.setAttributes(p);


        this.confirmAction = listener;

    }

    private void initViewClick() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.cancelListener();
                }
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs first. Then confirmAction and actionListener.sureListener are
                // each notified if present, in that order.
                dismiss();
                if (confirmAction != null) {
                    confirmAction.confirmListener();
                }
                if (actionListener != null) {
                    actionListener.sureListener();
                }
            }
        });

        checkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the icon's selected state and saves the new state under checkKey, 1 for
                // selected and 0 for cleared, so the preference always matches the last tap.
                checkIcon.setSelected(!checkIcon.isSelected());
                if(checkIcon.isSelected()){
                    AppHelper.saveIntPref(checkKey,1);
                }else{
                    AppHelper.saveIntPref(checkKey,0);
                }
            }
        });

        noticeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Copies noticeUrl, the value last passed to showNotice, and leaves the dialog
                 // open.
                 AppHelper.copyToClipboard(noticeUrl);
            }
        });

        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip is a second confirm path that reaches only confirmAction, never
                // actionListener.
                dismiss();
                if (confirmAction != null) {
                    confirmAction.confirmListener();
                }
            }
        });

    }

    public NoticeDialog setCancelTextId(int textId){
        cancelView.setText(textId);
        return this;
    }

    public NoticeDialog setCancelText(String text){
        cancelView.setText(text);
        return this;
    }

    public NoticeDialog setSureTextColor(int color){
        sureView.setTextColor(color);
        return this;
    }
    public NoticeDialog setSureTextId(int textId){
        sureView.setText(textId);
        return this;
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.Dialog;
    }

    @Override
    protected View getView() {
        // Every view lookup and all click wiring must finish here, because the setters below touch
        // these fields and would fail while they are still null.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_notice, null);
        cancelView = view.findViewById(R.id.action_cancel);
        sureView = view.findViewById(R.id.action_confirm);
        titleView = view.findViewById(R.id.dialog_message);
        messageView = view.findViewById(R.id.dialog_title);
        checkRow = view.findViewById(R.id.check_row);
        checkIcon = view.findViewById(R.id.check_icon);
        noticeRow = view.findViewById(R.id.notice_row);
        noticeView = view.findViewById(R.id.notice_url);
        tipView = view.findViewById(R.id.dialog_tip);
        initViewClick();
        return view;
    }

    public NoticeDialog setSureText(String text){
        sureView.setText(text);
        return this;
    }

    public NoticeDialog setMessageId(int textId){
        messageView.setText(textId);
        return this;
    }

    public NoticeDialog setMessage(Spanned text){
        messageView.setText(text);
        return this;
    }

    public NoticeDialog setMessageText(String text){
        messageView.setText(text);
        return this;
    }

    /**
     * Colours the last three characters red_warn and sizes them to 20, where true selects dip
     * units. For example, "Total: 100" has length 10, so the spans cover indexes 7 to 10, which is
     * "100". Text shorter than three characters gives a negative start, and setSpan throws.
     */
    public NoticeDialog setMessageHighlight(String text){
        SpannableStringBuilder style=new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(MainApplication.getAppContext().getResources().getColor(R.color.red_warn)),text.length() - 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(20, true),text.length() - 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(style);
        return this;
    }

    /**
     * Stores the text for the copy click, makes the notice row visible and shows the text in it.
     */
    public NoticeDialog showNotice(String text){
        this.noticeUrl = text;
        noticeRow.setVisibility(View.VISIBLE);
        noticeView.setText(text);
        return this;
    }

    public NoticeDialog showTip(String text){
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(text);
        return this;
    }

    public NoticeDialog setTipTextColor(int color){
        tipView.setTextColor(color);
        return this;
    }

    /**
     * visibility takes a View constant such as View.VISIBLE or View.GONE, and key names the
     * preference the check row writes. The icon's starting selected state is not loaded from that
     * preference here.
     */
    public NoticeDialog setCheck(int visibility,String key){
        this.checkKey = key;
        checkRow.setVisibility(visibility);
        return this;
    }

    public NoticeDialog setTitleId(int textId){
        titleView.setText(textId);
        return this;
    }

    public NoticeDialog setTitle(String text){
        titleView.setText(text);
        return this;
    }
    /**
     * Has the same effect as setTitleVisibility(View.GONE).
     */
    public NoticeDialog hideTitle(){
        titleView.setVisibility(View.GONE);
        return this;
    }
    public NoticeDialog setTitleVisibility(int visibility){
        titleView.setVisibility(visibility);
        return this;
    }

    public interface ConfirmAction {
        void confirmListener();
    }

    public interface ActionListener {
        void cancelListener();
        void sureListener();
    }
}
