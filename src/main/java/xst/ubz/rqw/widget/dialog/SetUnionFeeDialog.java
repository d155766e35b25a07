/*
 * Lets the user edit a commission percentage, prefilled with fee and checked against maxFee, and
 * hands the accepted text to a FeeCallback. Confirm checks the input and hides the keyboard, but
 * in this code only the close button dismisses the dialog.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import app.util.AppHelper;

public class SetUnionFeeDialog extends Dialog {

    private Context context;

    int fee;
    /**
     * A value of zero or less turns off the upper-bound check.
     */
    int maxFee;

    @BindView(R.id.ed_fee)
    EditText ed_fee;
    @BindView(R.id.tv_fee_tip)
    TextView tv_fee_tip;

    FeeCallback feeCallback;

    public SetUnionFeeDialog(@NonNull Context context, int fee, int maxFee) {
        super(context, R.style.dialog_style);
        this.fee = fee;
        this.maxFee = maxFee;
        this.context = context;
    }

    public void setFeeCallback(
            FeeCallback feeCallback
    ) {
        this.feeCallback = feeCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_union_fee);
        ButterKnife.bind(this);

        // maxFee with a percent sign added fills the tip format before HTML parsing; for example,
        // 30 becomes 30%.
        tv_fee_tip.setText(Html.fromHtml(MainApplication.getAppContext().getResources().getString(R.string.set_union_fee_tip, maxFee + "%")));

        ed_fee.setText(fee + "");

    }

    @OnClick({R.id.ll_close, R.id.ll_sure})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_sure:

                if (TextUtils.isEmpty(ed_fee.getText().toString())) {
                    AppHelper.showToast("请输入分佣比例");
                } else if (maxFee > 0 && Integer.parseInt(ed_fee.getText().toString()) > maxFee) {
                    AppHelper.showToast("分佣比例不能超过" + maxFee + "%");
                } else {
                    AppHelper.hideKeyboard(context, ed_fee);
                    if (feeCallback != null) {
                        // Passes the raw text, not the parsed number. The callback is optional.
                        feeCallback.setFee(ed_fee.getText().toString());
                    }
                }
                break;
            case R.id.ll_close:
                dismiss();

                break;

        }
    }

    /**
     * Receives the validated fee text after the keyboard has been hidden.
     */
    public interface FeeCallback {
        void setFee(String fee);

    }
}
