/*
 * Shows a shareable invitation card with the user's avatar, name, tip text and a QR code built
 * from the given content, and lets the user save the card as an image. The constructor only stores
 * its inputs. onCreate inflates and fills the views, and it builds the QR bitmap only when content
 * is non-empty. Both buttons dismiss the dialog. Save first asks for storage permission and, if it
 * is granted, renders ll_union_content to a file and shows the path in a toast.
 */
package xst.ubz.rqw.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import xst.ubz.rqw.R;
import app.util.AppHelper;
import app.util.ImageLoader2;
import app.util.MoneyFormat;
import app.util.QrCodeUtil;

public class QRUnionFeeDialog extends Dialog {

    Context context;

    String content;

    long userId;
    /**
     * Stays null when content was empty, in which case saveQrImage returns null.
     */
    Bitmap qrBitmap;

    @BindView(R.id.img_qr_code)
    ImageView img_qr_code;
    @BindView(R.id.tv_qr_tip)
    TextView tv_qr_tip;
    @BindView(R.id.tv_invite_des)
    TextView tv_invite_des;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.ll_union_content)
    View ll_union_content;

    public QRUnionFeeDialog(@NonNull Context context, String content, long userId) {
        super(context, R.style.dialog_style);
        this.content = content;
        this.context = context;
        this.userId = userId;

    }

    /**
     * The permission result arrives asynchronously, so this method returns qrBitmap before any
     * image is written. The cast means context must be a FragmentActivity.
     */
    public Bitmap saveQrImage() {
        new RxPermissions((FragmentActivity) context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    // When permission is denied, nothing is shown.
                    if (aBoolean) {
                        String path = AppHelper.saveViewAsImage(ll_union_content, "union_img");
                        // TextUtils.isEmpty treats both a null and an empty path as failure, and
                        // either one gives the failure toast.
                        if (!TextUtils.isEmpty(path)) {
                            AppHelper.showToast("图片成功保存至" + path);
                        } else {
                            AppHelper.showToast("图片保存失败");
                        }
                    }
                });

        return qrBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_union_fee);
        ButterKnife.bind(this);


        ImageLoader2.loadImageWithPlaceholder(context, AppHelper.getAvatarUrl(), iv_user_header);
        tv_user_name.setText(AppHelper.getDisplayName());

        tv_invite_des.setText(context.getResources().getString(R.string.union_invite_des, context.getResources().getString(R.string.project_name)));
        // Fills the union_qr_tip format with userId passed through longCentsToYuan and with the
        // project name, then parses the result as HTML.
        tv_qr_tip.setText(Html.fromHtml(context.getResources().getString(R.string.union_qr_tip, MoneyFormat.longCentsToYuan(userId), context.getResources().getString(R.string.project_name))));
        if (!TextUtils.isEmpty(content)) {
            // The bitmap is 90dp square, converted to device pixels.
            qrBitmap = QrCodeUtil.encodeQrCode(content, AppHelper.dpToPx(context, 90.0F), AppHelper.dpToPx(context, 90.0F));
            img_qr_code.setImageBitmap(qrBitmap);
        }
    }

    @OnClick({R.id.img_close, R.id.ll_save})
    public void onclick(View v) {

        switch (v.getId()) {

            case R.id.img_close:
                dismiss();
                break;
            case R.id.ll_save:
                saveQrImage();
                break;

        }
        // Both branches end here, so after Save the dialog closes while the permission result is
        // still pending.
        dismiss();
    }
}
