/*
 * Dialog for handling a report, complaint or appeal, fixed at 321dp wide. Its four choices each
 * dismiss it and pass codes 1 to 4 to the listener, while cancel only dismisses. setSessionType
 * picks the title text.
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

/**
 * 客服处理申诉/举报/投诉：受理(1)、驳回(2)、受理不计次数(3)、驳回不计次数(4)，
 * 点选后关闭并回调结果，由页面再确认提交。
 */
public class AppealCommitDialog extends BaseDialog {
    private DealResultListener dealResultListener;
    private TextView titleView;

    public AppealCommitDialog(Context context) {
        super(context);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 321dp is converted to pixels for this screen.
        params.width = AppHelper.dpToPx(context, 321.0F);
        window.setAttributes(params);
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.Dialog;
    }

    @Override
    protected View getView() {
        // Runs inside the BaseDialog constructor, before this class's field initializers;
        // titleView keeps its value only because its declaration has no initializer.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_appeal_commit, null);
        titleView = view.findViewById(R.id.appeal_title);
        bindResult(view.findViewById(R.id.appeal_accept), 1);
        bindResult(view.findViewById(R.id.appeal_reject), 2);
        bindResult(view.findViewById(R.id.appeal_accept_no_count), 3);
        bindResult(view.findViewById(R.id.appeal_reject_no_count), 4);
        view.findViewById(R.id.appeal_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void bindResult(View item, final int result) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener may show other
                // dialogs.
                dismiss();
                if (dealResultListener != null) {
                    dealResultListener.dealResult(result);
                }
            }
        });
    }

    /**
     * 会话类型 6 为举报、3 为投诉，其余按申诉显示标题。
     */
    public void setSessionType(int sessionType) {
        // Relies on getView having set titleView, which the constructor has done whenever the
        // context is non-null.
        titleView.setText(sessionType == 6 ? R.string.widget_appeal_title_report
                : sessionType == 3 ? R.string.widget_appeal_title_complaint
                : R.string.widget_appeal_title_appeal);
    }

    public void setDealResultListener(DealResultListener dealResultListener) {
        this.dealResultListener = dealResultListener;
    }

    public interface DealResultListener {
        void dealResult(int result);
    }
}
