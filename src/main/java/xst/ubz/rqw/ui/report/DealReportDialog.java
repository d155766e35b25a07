/*
 * Shows a dialog where a handler types a text result for a report, with a live character counter,
 * and passes the trimmed text to a ConfirmListener on confirm. The constructor sizes the window
 * and stores its arguments. getView inflates the layout, caches its views in fields and wires the
 * buttons and the text watcher. setContent and setTitle write into those cached views, so they
 * work only after getView has run; both return the dialog so calls can be chained.
 */
package xst.ubz.rqw.ui.report;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import xst.ubz.rqw.R;
import app.util.AppHelper;
import xst.ubz.rqw.widget.dialog.BaseDialog;

public class DealReportDialog extends BaseDialog {

    private TextView tvCancel;
    private TextView tvPass;
    private EditText tvReplyContent;
    private TextView tvReplyCount;
    private TextView tvTitle;

    private ConfirmListener listener;
    String reportId;
    int    position;

    /**
     * The dialog window already exists after super(context), so its layout params can be changed
     * here; writing them back with setAttributes is what applies the 321 dp width.
     */
    public DealReportDialog(Context context, final String reportId, final int position, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = AppHelper.dpToPx(context, 321.0F);//窗口大小

        window.setAttributes(lp);
        this.reportId = reportId;
        this.position = position;

    }

    private void initViewClick() {

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, which shows a toast and
                // leaves the dialog open.
                String val = tvReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(val)) {
                    AppHelper.showToast("请输入处理结果描述");
                    return;
                }
                // The dialog is dismissed before the listener runs; with a null listener,
                // confirming only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.confirmListener(val);
                }
            }
        });

        tvReplyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 100, e.g. 37 characters gives "37/100"; this code
                // only displays the count and does not stop input past 100.
                tvReplyCount.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_common_style;
    }

    @Override
    protected View getView() {


        View view = LayoutInflater.from(context).inflate(R.layout.report_deal_layout, null);

        tvCancel = (TextView) view.findViewById(R.id.dialog_cancel);
        tvPass = (TextView) view.findViewById(R.id.tv_send);

        tvReplyContent = (EditText) view.findViewById(R.id.tv_reply_content);
        tvReplyCount = (TextView) view.findViewById(R.id.tv_reply_count);
        // The title text goes into the view with id item_chat_name.
        tvTitle = view.findViewById(R.id.item_chat_name);


        // Listeners are wired only after every view is found, because the handlers read
        // tvReplyContent and tvReplyCount.
        initViewClick();
        return view;
    }

    public DealReportDialog setContent(String val) {
        // The text watcher is already attached by getView, so setting text here also refreshes the
        // counter.
        tvReplyContent.setText(val);
        return this;
    }

    /**
     * Receives the trimmed, non-empty result text, called after the dialog has been dismissed.
     */
    public interface ConfirmListener {
        void confirmListener(String val);
    }

    public DealReportDialog setTitle(String val) {
        tvTitle.setText(val);
        return this;
    }
}
