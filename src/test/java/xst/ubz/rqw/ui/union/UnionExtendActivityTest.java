/*
 * Covers the union promotion screen and the dialogs and detail screen it opens. open() logs in,
 * answers the fetch-data request and waits until the fee label shows the answered fee, so every
 * test starts from loaded figures. Dialogs are reached through ShadowDialog.getLatestDialog, and
 * sent requests are checked through backend.requests. Money in the answers is in cents, as the
 * expected labels show.
 */
package xst.ubz.rqw.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.widget.dialog.QRUnionFeeDialog;
import xst.ubz.rqw.widget.dialog.SetUnionFeeDialog;

@RunWith(RobolectricTestRunner.class)
public class UnionExtendActivityTest extends BackendTest {

    private UnionExtendActivity open() throws Exception {
        loginAs(7, "tok");
        // fee 10 and maxFee 30 drive the fee dialog's prefill and its upper limit; totalAmount
        // 12345 is shown as 123.45.
        backend.answer(ApiUrl.USER_SALE_FETCH_DATA, Map.of("addr", "https://union.example/i?c=7",
                "fee", 10, "maxFee", 30, "persons", 5, "taskCount", 12, "totalAmount", 12345, "countFee", 250));
        UnionExtendActivity activity = Robolectric.buildActivity(UnionExtendActivity.class).setup().get();
        // The fee label is the sign that the answer has been applied, so waiting on it yields a
        // loaded screen.
        await(() -> "10%".equals(text(activity, R.id.tv_fee)));
        return activity;
    }

    /**
     * Reads a TextView's text by view id; kept local to this class.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUnionFigures() throws Exception {
        UnionExtendActivity activity = open();
        assertEquals("5", text(activity, R.id.tv_union_people));
        assertEquals("12", text(activity, R.id.tv_union_finish_count));
        // 12345 cents divided by 100 gives 123.45.
        assertEquals("123.45", text(activity, R.id.tv_union_task_money));
    }

    @Test
    public void theFeeMustBeGivenAndStayWithinTheLimit() throws Exception {
        UnionExtendActivity activity = open();
        // The update endpoint is answered up front, yet it must not be called for either of the
        // two invalid entries below.
        backend.answer(ApiUrl.USER_UPDATE_SALE_FEE, null);
        activity.findViewById(R.id.tv_set_fee).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SetUnionFeeDialog);
        // Idle so the dialog's posted setup runs and the fee field holds the current fee 10.
        shadowOf(Looper.getMainLooper()).idle();
        EditText fee = dialog.findViewById(R.id.ed_fee);
        assertEquals("10", fee.getText().toString());

        // An empty fee is rejected with a toast before any range check.
        fee.setText("");
        dialog.findViewById(R.id.ll_sure).performClick();
        await(() -> ShadowToast.showedToast("请输入分佣比例"));
        // Idle between attempts so the previous toast and posted work settle before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        // 31 is above maxFee 30 and is rejected; 30 equals the limit and is accepted, so the limit
        // is inclusive.
        fee.setText("31");
        dialog.findViewById(R.id.ll_sure).performClick();
        await(() -> ShadowToast.showedToast("分佣比例不能超过30%"));
        assertTrue(backend.requests(ApiUrl.USER_UPDATE_SALE_FEE).isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        fee.setText("30");
        dialog.findViewById(R.id.ll_sure).performClick();
        await(() -> "30%".equals(text(activity, R.id.tv_fee)));
        assertEquals("分佣比例设置成功", ShadowToast.getTextOfLatestToast());
        // The accepted fee is sent as the string "30", and the screen's label updates to 30%.
        assertTrue(backend.requests(ApiUrl.USER_UPDATE_SALE_FEE).get(0).getBody().readUtf8().contains("\"fee\":\"30\""));
    }

    @Test
    public void theQrCodeCarriesTheUnionLink() throws Exception {
        UnionExtendActivity activity = open();
        activity.findViewById(R.id.iv_qr).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QRUnionFeeDialog);
        // The QR bitmap is read back with ZXing: its pixels go through a luminance source and a
        // binarizer, and the decoded text must equal the addr from the answer.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("https://union.example/i?c=7", read);
    }

    @Test
    public void theShareTextIsTheUnionLinkAndIsCopied() throws Exception {
        UnionExtendActivity activity = open();
        activity.findViewById(R.id.iv_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The share dialog shows the link in a field with id ed_fee, and its copy button puts that
        // text on the system clipboard.
        assertEquals("https://union.example/i?c=7", ((EditText) dialog.findViewById(R.id.ed_fee)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://union.example/i?c=7", clipboard.getText().toString());
        await(() -> ShadowToast.showedToast("复制成功"));
    }

    @Test
    public void theDetailScreenListsTheCommissionOfEachPeriod() throws Exception {
        UnionExtendActivity activity = open();
        // The detail answer is registered before the click because the detail screen loads during
        // setup; amout 150 cents shows as 1.5元.
        backend.answer(ApiUrl.USER_SALE_QUERY_SALE_DETAILS, Map.of("total", 1, "records",
                List.of(Map.of("alias", "小李", "userId", "1002", "amout", 150, "saleTime", 0))));
        activity.findViewById(R.id.ll_money_details).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionMoneyDetailActivity.class.getName(), next.getComponent().getClassName());
        UnionMoneyDetailActivity detail = Robolectric.buildActivity(UnionMoneyDetailActivity.class, next).setup().get();
        RecyclerView list = detail.findViewById(R.id.recy);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1.5元", ((TextView) row(list, 0).findViewById(R.id.tv_size)).getText().toString());
        // anyMatch accepts any recorded detail request that carries timeSpan 1, not only the first
        // one.
        assertTrue(backend.requests(ApiUrl.USER_SALE_QUERY_SALE_DETAILS).stream()
                .anyMatch(r -> r.getBody().readUtf8().contains("\"timeSpan\":1")));
    }
}
