/*
 * Robolectric tests for the promotion home screen, run against canned answers for the article list
 * and filter config endpoints. open() logs in, stubs both endpoints, starts the activity, waits
 * for both loads and lays out the list. Each test then taps views and checks either the started
 * Intent and its extras, or the latest list request body, to see which filter, sort and page
 * values were sent.
 */
package xst.ubz.rqw.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.Constants;
import app.util.IntentNavigator;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.ui.promotion.dialog.PromotionPbDg;

@RunWith(RobolectricTestRunner.class)
public class PromotionHomeActivityTest extends BackendTest {

    /**
     * Builds one option in the label/value shape of the config response; the value is what gets
     * sent back, so option("支付宝", 2) later appears as "payMethods":"2".
     */
    private static Map<String, Object> option(String label, int value) {
        Map<String, Object> option = new HashMap<>();
        option.put("label", label);
        option.put("value", value);
        return option;
    }

    /**
     * The list and config answers arrive separately, so the wait covers both the adapter count and
     * filterPayList. A RecyclerView has no child rows until it is measured and laid out, so the
     * fixed-size layout is what lets the tests call getChildAt(0).
     */
    private PromotionHomeActivity open() throws Exception {
        loginAs(21, "tok-21");
        Map<String, Object> article = new HashMap<>();
        article.put("id", "A1");
        article.put("title", "优质流量资源");
        article.put("alias", "资源商");
        article.put("payMethod", "微信");
        article.put("settleMethod", "日结");
        article.put("commentCount", 3);
        Map<String, Object> page = new HashMap<>();
        page.put("records", Collections.singletonList(article));
        page.put("total", 1);
        Map<String, Object> filter = new HashMap<>();
        filter.put("payMethods", Arrays.asList(option("微信", 1), option("支付宝", 2)));
        filter.put("settleMethod", Arrays.asList(option("日结", 5)));
        backend.answer(ApiUrl.TASK_ARTICLE_LIST, page).answer(ApiUrl.TASK_ARTICLE_GETCONFIG, filter);
        PromotionHomeActivity activity = Robolectric.buildActivity(PromotionHomeActivity.class).setup().get();
        await(() -> activity.mAdapter.getItemCount() == 1 && activity.filterPayList != null);
        RecyclerView list = activity.findViewById(R.id.rcy);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return activity;
    }

    /**
     * Returns the body of the newest list request, so each filter or sort change can be checked
     * against what it sent; it throws if no list request was made.
     */
    private String lastListRequest() {
        List<okhttp3.mockwebserver.RecordedRequest> requests = backend.requests(ApiUrl.TASK_ARTICLE_LIST);
        return requests.get(requests.size() - 1).getBody().readUtf8();
    }

    @Test
    public void articleMenuOpensTheResourceZone() {
        loginAs(21, "tok-21");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A menu entry with code "article" must start PromotionHomeActivity; the plain caller
        // activity's shadow records that start.
        IntentNavigator.openMenu(caller, new Gson().fromJson("{\"code\":\"article\"}", MenuInfo.class));
        assertEquals(PromotionHomeActivity.class.getName(),
                shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listShowsArticlesAndATapOpensOne() throws Exception {
        PromotionHomeActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rcy);
        assertEquals("优质流量资源", ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        // The pay line joins the article's payMethod and settleMethod fields with " | ".
        assertEquals("付款方式：微信 | 结算方式：日结",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc_pay)).getText().toString());
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the article id under TASK_ID_KEY.
        assertEquals("A1", detail.getStringExtra(Constants.TASK_ID_KEY));
    }

    @Test
    public void payFilterAndSortOrderGoIntoTheNextRequest() throws Exception {
        PromotionHomeActivity activity = open();
        // The list request sent on start has no payMethods key, because no filter has been
        // confirmed yet.
        assertFalse(lastListRequest().contains("payMethods"));
        activity.findViewById(R.id.tv_pay).performClick();
        // Runs the queued main-looper work so activity.popup and its options exist before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = activity.popup.getContentView().findViewById(R.id.recyFilter);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        // Row 1 is 支付宝 with value 2, but no request is sent until the confirm button is tapped.
        options.getChildAt(1).performClick();
        activity.popup.getContentView().findViewById(R.id.tv_passin_sure).performClick();
        await(() -> backend.requests(ApiUrl.TASK_ARTICLE_LIST).size() == 2);
        String filtered = lastListRequest();
        // A confirmed filter sends its value as a string and resets paging to FIRST_PAGE.
        assertTrue(filtered, filtered.contains("\"payMethods\":\"2\"") && filtered.contains("\"page\":" + Constants.FIRST_PAGE));

        activity.findViewById(R.id.ll_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView orders = activity.refreshPopup.getContentView().findViewById(R.id.recyFilter);
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 1000);
        // In the sort popup, a tap on a row requests again without a confirm step: row 1 sends
        // orderBy 2 and relabels the sort button.
        orders.getChildAt(1).performClick();
        await(() -> backend.requests(ApiUrl.TASK_ARTICLE_LIST).size() == 3);
        assertTrue(lastListRequest().contains("\"orderBy\":2"));
        assertEquals("最新发布", ((TextView) activity.findViewById(R.id.tv_order_by)).getText().toString());
    }

    @Test
    public void publishOffersItsChoices() throws Exception {
        PromotionHomeActivity activity = open();
        activity.findViewById(R.id.tv_pb).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromotionPbDg);
        // Idling lets the PromotionPbDg content settle before its own tv_pb is tapped, which
        // starts the publish form.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_pb).performClick();
        assertEquals(PromotionPbActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
