/*
 * Shows a fee text in an editable field inside a themed dialog. Cancel closes the dialog and copy
 * puts the text on the clipboard. The constructor keeps the text until onCreate, because the bound
 * field only exists from that point on.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import app.util.AppHelper;

public class ShareUnionFeeDialog extends Dialog {
    String feeText;
    @BindView(R.id.ed_fee)
    EditText ed_fee;

    public ShareUnionFeeDialog(@NonNull Context context,String feeText) {
        super(context, R.style.MyDialogTheme);
        this.feeText = feeText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_union_fee);
        ButterKnife.bind(this);
        ed_fee.setText(feeText);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_copy})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_copy:
                // Copies the text passed to the constructor, not what the field holds now, and
                // leaves the dialog open.
                AppHelper.copyToClipboard(feeText);
                break;
        }
    }
}
