/*
 * Robolectric tests for the article publish form and the preview screen it starts. open() logs in
 * as user 23, stubs the price and option config, and waits until the options are loaded and the
 * price is shown. The helpers act as a user would: click() taps and then idles the main looper,
 * choose() ticks and confirms a chooser option, and fill() completes every field. The tests then
 * check toasts and the recorded save body, or build a second activity to check a stored draft or a
 * loaded edit.
 */
package xst.ubz.rqw.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.Rows;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class PromotionPbActivityTest extends BackendTest {

    private static Map<String, Object> option(String label, int value) {
        Map<String, Object> option = new HashMap<>();
        option.put("label", label);
        option.put("value", value);
        return option;
    }

    private PromotionPbActivity open() throws Exception {
        loginAs(23, "tok-23");
        Map<String, Object> price = new HashMap<>();
        // Prices are in hundredths: 500 is shown as "¥5", and oldPrice 1000 as "(¥10)".
        price.put("price", 500);
        price.put("oldPrice", 1000);
        Map<String, Object> filter = new HashMap<>();
        filter.put("payMethods", Arrays.asList(option("微信", 1), option("支付宝", 2)));
        filter.put("settleMethod", Arrays.asList(option("日结", 5)));
        filter.put("realNamed", 1);
        backend.answer(ApiUrl.TASK_ARTICLE_PRICE, price).answer(ApiUrl.TASK_ARTICLE_GETCONFIG, filter);
        PromotionPbActivity activity = Robolectric.buildActivity(PromotionPbActivity.class).setup().get();
        // Waiting for both payMethods and the shown price means both the config and price answers
        // have been applied.
        await(() -> activity.payMethods != null && "¥5".equals(text(activity, R.id.tv_pay_price)));
        return activity;
    }

    private static String text(PromotionPbActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the tap runs what the tap posted, such as showing a dialog or toast, before the
     * next assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens an option dialog, ticks the option at position and confirms. */
    private static void choose(PromotionPbActivity activity, int button, int position) {
        click(activity.findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The options list has to be measured and laid out before getChildAt(position) returns a
        // row.
        RecyclerView options = dialog.findViewById(R.id.rcy_filter);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        click(options.getChildAt(position));
        click(dialog.findViewById(R.id.btn_confirm));
    }

    private String published() {
        // Reads the first save request and throws if none was made, so tests that expect no save
        // check isEmpty() instead.
        return backend.requests(ApiUrl.TASK_ARTICLE_SAVE).get(0).getBody().readUtf8();
    }

    @Test
    public void priceIsShownAndAnEmptyArticleIsRefused() throws Exception {
        PromotionPbActivity activity = open();
        assertEquals("(¥10)", text(activity, R.id.tv_pay_old_price));
        // The price request names its item by an id, and this check pins the value sent.
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_PRICE).get(0).getBody().readUtf8().contains("\"id\":1"));
        click(activity.findViewById(R.id.tv_publish));
        // Validation runs in order, content first and then pay method, so each correction reveals
        // the next message.
        assertEquals("请输入网推详细内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_content)).setText("优质流量资源");
        click(activity.findViewById(R.id.tv_publish));
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.btn_pay_mode));
        // Confirming the chooser with nothing ticked leaves the pay method unset, so publishing
        // still gives the same message.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_SAVE).isEmpty());
    }

    @Test
    public void filledArticleIsPublishedOnceTheAgreementIsTicked() throws Exception {
        backend.answer(ApiUrl.TASK_ARTICLE_SAVE, new HashMap<>());
        PromotionPbActivity activity = open();
        fill(activity);
        // The agreement starts ticked, so this first tap unticks it; publishing is then refused
        // and no save is sent.
        click(activity.findViewById(R.id.ll_agree));
        click(activity.findViewById(R.id.tv_publish));
        assertEquals("请先勾选阅读协议单选按钮", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_SAVE).isEmpty());

        click(activity.findViewById(R.id.ll_agree));
        click(activity.findViewById(R.id.tv_publish));
        // A successful save finishes the form, then shows the success toast.
        await(activity::isFinishing);
        assertEquals("恭喜你，发布成功，请等待审核！", ShadowToast.getTextOfLatestToast());
        String body = published();
        // payMethodCodes [2] comes from row 1 of the pay chooser, settleMethodCodes [5] from the
        // only settle option, and userId 23 from the login.
        assertTrue(body, body.contains("\"title\":\"优质流量资源\"") && body.contains("\"payMethodCodes\":[2]")
                && body.contains("\"settleMethodCodes\":[5]") && body.contains("\"mobile\":\"13812345678\"")
                && body.contains("\"userId\":23"));
    }

    /** Fills the form the way a user does: text, both option dialogs, the date picker, contacts. */
    private static void fill(PromotionPbActivity activity) {
        ((EditText) activity.findViewById(R.id.ed_content)).setText("优质流量资源");
        // Row 1 is 支付宝, value 2, and its label is written into tv_pay_mode.
        choose(activity, R.id.btn_pay_mode, 1);
        assertEquals("支付宝", text(activity, R.id.tv_pay_mode));
        choose(activity, R.id.btn_account_mode, 0);
        click(activity.findViewById(R.id.tv_validity_time));
        // The validity field opens a date dialog; its button is found by its text in the decor
        // view, and pressing it writes a date into the field.
        click(findText((View) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(text(activity, R.id.tv_validity_time).length() > 0);
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13812345678");
        ((EditText) activity.findViewById(R.id.ed_remark)).setText("长期合作");
    }

    @Test
    public void previewShowsTheArticleAndPublishesIt() throws Exception {
        backend.answer(ApiUrl.TASK_ARTICLE_SAVE, new HashMap<>());
        PromotionPbActivity form = open();
        fill(form);
        click(form.findViewById(R.id.tv_preview));
        // The preview is built from this Intent, so it shows only what the form put into the
        // Intent.
        android.content.Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(PromotionPreviewActivity.class.getName(), intent.getComponent().getClassName());
        PromotionPreviewActivity preview = Robolectric.buildActivity(PromotionPreviewActivity.class, intent).setup().get();
        assertEquals("优质流量资源", ((TextView) preview.findViewById(R.id.tv_content)).getText().toString());
        preview.findViewById(R.id.tv_publish).performClick();
        await(preview::isFinishing);
        // Publishing from the preview sends the save and finishes with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(preview).getResultCode());
        String body = published();
        assertTrue(body, body.contains("\"payMethodCodes\":[2]") && body.contains("\"remark\":\"长期合作\""));
    }

    @Test
    public void unfinishedArticleIsKeptAsADraftForTheNextVisit() throws Exception {
        PromotionPbActivity first = open();
        ((EditText) first.findViewById(R.id.ed_content)).setText("草稿内容");
        ((EditText) first.findViewById(R.id.ed_remark)).setText("草稿说明");
        // Calling onPause directly stores the draft; the second activity, built without a new
        // login or new stubs, reads content and remark back from it.
        first.onPause();
        PromotionPbActivity again = Robolectric.buildActivity(PromotionPbActivity.class).setup().get();
        assertEquals("草稿内容", text(again, R.id.ed_content));
        assertEquals("草稿说明", text(again, R.id.ed_remark));
    }

    @Test
    public void editingLoadsTheArticleAndPublishesUnderItsId() throws Exception {
        Map<String, Object> contact = new HashMap<>();
        contact.put("wx", "wx_id");
        Map<String, Object> detail = new HashMap<>();
        detail.put("title", "旧资源");
        detail.put("remark", "旧说明");
        detail.put("endDate", 4102444800000L);
        detail.put("payMethodCodes", Arrays.asList(1));
        detail.put("settleMethodCodes", Arrays.asList(5));
        detail.put("articleConcat", contact);
        // Both answers are registered before the activity is built, so the detail is in place for
        // its first load.
        backend.answer(ApiUrl.TASK_ARTICLE_DETAIL, detail).answer(ApiUrl.TASK_ARTICLE_SAVE, new HashMap<>());
        loginAs(23, "tok-23");
        backend.answer(ApiUrl.TASK_ARTICLE_PRICE, new HashMap<>()).answer(ApiUrl.TASK_ARTICLE_GETCONFIG, new HashMap<>());
        android.content.Intent intent = new android.content.Intent().putExtra(app.util.Constants.TASK_ID_KEY, "A8")
                .putExtra(app.util.Constants.INTENT_TYPE_KEY, 1);
        // With INTENT_TYPE_KEY 1 the form loads the article named by TASK_ID_KEY instead of
        // starting empty.
        PromotionPbActivity activity = Robolectric.buildActivity(PromotionPbActivity.class, intent).setup().get();
        await(() -> "旧资源".equals(text(activity, R.id.ed_content)));
        // ed_wx is filled from the nested articleConcat object of the detail.
        assertEquals("wx_id", text(activity, R.id.ed_wx));
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_DETAIL).get(0).getBody().readUtf8().contains("\"artId\":\"A8\""));
        // Nothing is filled in and the agreement is not touched; the loaded detail alone is enough
        // for a save to be sent.
        click(activity.findViewById(R.id.tv_publish));
        await(activity::isFinishing);
        String body = published();
        // The save carries id A8, along with the contact and the pay code 1 taken from the detail.
        assertTrue(body, body.contains("\"id\":\"A8\"") && body.contains("\"wx\":\"wx_id\"") && body.contains("\"payMethodCodes\":[1]"));
    }

    @Test
    public void aPickedPictureIsRemovedWithItsDeleteMark() throws Exception {
        PromotionPbActivity activity = open();
        // The picture adapter holds a "default_add" entry; the path added at position 0 is removed
        // by its row's delete mark, leaving only that entry.
        activity.mAdapter.addData(0, "/sdcard/a.jpg");
        RecyclerView pictures = activity.findViewById(R.id.rcy_img);
        click(Rows.row(pictures, 0).findViewById(R.id.iv_del));
        assertEquals(Arrays.asList("default_add"), activity.mAdapter.getData());
    }

    /**
     * Returns the first view whose text matches and throws if there is none.
     */
    private static View findText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
