/*
 * A fixed-width tip dialog built on BaseDialog, which supplies the dialog and context fields.
 * getView inflates the layout and binds the checkbox image and the click handler onto this object.
 * Depending on the button, a click dismisses the dialog, saves the checkbox choice first, toggles
 * the checkbox, or opens another activity from the owning context.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.ui.PlayVideoWbActivity;
import app.util.AppHelper;
import app.util.Constants;

public class MakeTaskTipDialog extends BaseDialog {
    @BindView(R.id.iv_deal_day)
    ImageView ivCheckBox;
    private Context ownerContext;
    private String videoUrl;

    public MakeTaskTipDialog(Context context, String videoUrl) {
        super(context);
        this.ownerContext = context;
        this.videoUrl = videoUrl;
        // dialog comes from BaseDialog, whose constructor has already run by this point. Only the
        // width is changed here, converted from 312 dp into pixels for this device.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppHelper.dpToPx(context, 312.0F);
        window.setAttributes(params);
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_theme;
    }

    @Override
    protected View getView() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_make_task_tip, null);
        // Binding against dialogView lets ButterKnife find ivCheckBox and the click ids inside the
        // freshly inflated layout.
        ButterKnife.bind(this, dialogView);
        return dialogView;
    }

    /**
     * Cancel and confirm break out to dismiss(). The other ids return early, so the dialog stays
     * open after it opens a screen or toggles the checkbox.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_cacel, R.id.tv_login, R.id.tv_no_more, R.id.iv_deal})
    public void toOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_cacel:
                break;
            case R.id.tv_confirm:
                // Saves 1 when the checkbox image is selected and 0 otherwise.
                AppHelper.saveIntPref(Constants.IS_MAKE_TASK_TIP_KEY, ivCheckBox.isSelected() ? 1 : 0);
                break;
            case R.id.tv_login:
                Intent intent = new Intent(ownerContext, CommonWebActivity.class);
                // ownerContext must be an Activity, or the cast on the next line throws
                // ClassCastException.
                intent.putExtra("web_intent_type", 508);
                ((Activity) ownerContext).startActivity(intent);
                return;
            case R.id.tv_no_more:
                // With a null or empty videoUrl this button does nothing. Otherwise it starts
                // PlayVideoWbActivity with TASK_ID_KEY set to "-1".
                if (!TextUtils.isEmpty(videoUrl)) {
                    intent = new Intent(ownerContext, PlayVideoWbActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, "-1");
                    ((Activity) ownerContext).startActivity(intent);
                }
                return;
            case R.id.iv_deal:
                // The image's selected state serves as the checkbox value that confirm reads.
                ivCheckBox.setSelected(!ivCheckBox.isSelected());
                return;
            default:
                return;
        }
        dismiss();
    }
}
