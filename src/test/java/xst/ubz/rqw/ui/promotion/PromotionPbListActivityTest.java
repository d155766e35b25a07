/*
 * Robolectric tests for the list of the user's own published articles and for the top screen
 * reached from it. open(status) stubs the page query with one article of that status, builds the
 * activity through a kept controller and lays out the list; row() then reaches views in that
 * single row. The tests tap row actions and check the status label and the bodies of the off,
 * delete, price and ops requests. They also check that the list queries again when resumed.
 * close() runs the rest of the lifecycle so each test ends with the activity destroyed.
 */
package xst.ubz.rqw.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ArticlePublishedEvent;
import app.util.Constants;
import okhttp3.mockwebserver.RecordedRequest;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

@RunWith(RobolectricTestRunner.class)
public class PromotionPbListActivityTest extends BackendTest {

    /**
     * Kept as a field so close() and the reload tests drive the lifecycle of the same activity.
     */
    private ActivityController<PromotionPbListActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            // The controller is null if a test never called open().
            controller.pause().stop().destroy();
        }
    }

    private PromotionPbListActivity open(int status) throws Exception {
        loginAs(24, "tok-24");
        Map<String, Object> article = new HashMap<>();
        article.put("id", "A9");
        article.put("title", "我的资源");
        article.put("status", status);
        Map<String, Object> page = new HashMap<>();
        page.put("records", Collections.singletonList(article));
        page.put("total", 1);
        backend.answer(ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMYPAGE, page);
        controller = Robolectric.buildActivity(PromotionPbListActivity.class).setup();
        PromotionPbListActivity activity = controller.get();
        await(() -> activity.mAdapter.getItemCount() == 1);
        // The list is laid out at once, because a RecyclerView has no child rows until it is
        // measured and laid out.
        layOut(activity);
        return activity;
    }

    private static void layOut(PromotionPbListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcy);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
    }

    private static View row(PromotionPbListActivity activity, int id) {
        // Always reads the first row, since each stubbed page holds one article.
        return ((RecyclerView) activity.findViewById(R.id.rcy)).getChildAt(0).findViewById(id);
    }

    private String lastQuery() {
        List<RecordedRequest> requests = backend.requests(ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMYPAGE);
        return requests.get(requests.size() - 1).getBody().readUtf8();
    }

    @Test
    public void shownArticlesCanBePutOnTopOrTakenDown() throws Exception {
        backend.answer(ApiUrl.TASK_ARTICLE_OFF, "ok");
        PromotionPbListActivity activity = open(5);
        String query = lastQuery();
        // The query sent on start asks for status 5 for user 24.
        assertTrue(query, query.contains("\"status\":5") && query.contains("\"userId\":24"));
        assertEquals("展示中", ((TextView) row(activity, R.id.tv_gray)).getText().toString());
        // On a shown article, ll_bj starts the top screen with the article id.
        row(activity, R.id.ll_bj).performClick();
        Intent top = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromotionTopActivity.class.getName(), top.getComponent().getClassName());
        assertEquals("A9", top.getStringExtra(Constants.TASK_ID_KEY));

        row(activity, R.id.ll_cz).performClick();
        // After the off request, the row's status changes to 6 in place, and the list must be laid
        // out again before its label is read.
        await(() -> activity.mAdapter.getItem(0).getStatus() == 6);
        layOut(activity);
        assertEquals("已下架", ((TextView) row(activity, R.id.tv_gray)).getText().toString());
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_OFF).get(0).getBody().readUtf8().contains("\"id\":\"A9\""));
    }

    @Test
    public void takenDownTabDeletesAfterConfirming() throws Exception {
        backend.answer(ApiUrl.TASK_ARTICLE_DEL, "ok");
        PromotionPbListActivity activity = open(6);
        ((CommonTabLayout) activity.findViewById(R.id.commonTabLayout)).getTitleView(4).performClick();
        await(() -> backend.requests(ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMYPAGE).size() == 2);
        assertTrue(lastQuery().contains("\"status\":6"));
        await(() -> activity.mAdapter.getItemCount() == 1);
        layOut(activity);
        // On a taken-down row, ll_pl asks for confirmation and only then sends the delete, after
        // which the row disappears.
        row(activity, R.id.ll_pl).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.action_confirm).performClick();
        await(() -> activity.mAdapter.getItemCount() == 0);
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_DEL).get(0).getBody().readUtf8().contains("\"id\":\"A9\""));
    }

    @Test
    public void refreshIsPaidAfterConfirmingItsPrice() throws Exception {
        Map<String, Object> price = new HashMap<>();
        price.put("price", 100);
        // A price of 100 is shown as 1 in the dialog title, on the same hundredths scale as
        // elsewhere.
        backend.answer(ApiUrl.TASK_ARTICLE_PRICE, price).answer(ApiUrl.TASK_ARTICLE_OPS, "ok");
        PromotionPbListActivity activity = open(5);
        row(activity, R.id.ll_pl).performClick();
        // The dialog appears only after the price answer, so the test waits for a showing dialog
        // that has its confirm button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("刷新需要用支付1元", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        // The price request names its item by an id, and this check pins the value sent for a
        // refresh.
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_PRICE).get(0).getBody().readUtf8().contains("\"id\":4"));
        confirm.findViewById(R.id.action_confirm).performClick();
        await(() -> !backend.requests(ApiUrl.TASK_ARTICLE_OPS).isEmpty());
        String ops = backend.requests(ApiUrl.TASK_ARTICLE_OPS).get(0).getBody().readUtf8();
        // The paid refresh is sent as opType 4 with the article id as artId.
        assertTrue(ops, ops.contains("\"opType\":4") && ops.contains("\"artId\":\"A9\""));
    }

    @Test
    public void publishingOrToppingElsewhereReloadsTheListOnReturn() throws Exception {
        open(5);
        controller.pause();
        // The event is posted while the list is paused, and resuming leads to a second query.
        EventBus.getDefault().post(new ArticlePublishedEvent());
        controller.resume();
        await(() -> backend.requests(ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMYPAGE).size() == 2);
    }

    @Test
    public void topNeedsHoursAndSendsThem() throws Exception {
        Map<String, Object> price = new HashMap<>();
        price.put("price", 300);
        backend.answer(ApiUrl.TASK_ARTICLE_PRICE, price).answer(ApiUrl.TASK_ARTICLE_OPS, "ok");
        PromotionPbListActivity list = open(5);
        Intent intent = new Intent().putExtra(Constants.TASK_ID_KEY, "A9");
        PromotionTopActivity top = Robolectric.buildActivity(PromotionTopActivity.class, intent).setup().get();
        // Price 300 is shown per hour as 3.
        await(() -> "3元/小时".equals(((TextView) top.findViewById(R.id.tv_top_money)).getText().toString()));
        top.findViewById(R.id.btn_confirm).performClick();
        // An empty hours field is refused before any ops request.
        assertEquals("请输入置顶时间", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) top.findViewById(R.id.ed_top_time)).setText("2");
        // The total follows the typed hours: 3 per hour times 2 hours gives 6.
        assertEquals("合计：6元", ((TextView) top.findViewById(R.id.tv_total_money)).getText().toString());
        top.findViewById(R.id.btn_confirm).performClick();
        await(top::isFinishing);
        String ops = backend.requests(ApiUrl.TASK_ARTICLE_OPS).get(0).getBody().readUtf8();
        // Topping is sent as opType 3, with hours as the typed string.
        assertTrue(ops, ops.contains("\"opType\":3") && ops.contains("\"hours\":\"2\""));
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list, as on a return from the top screen, leads to a second
        // query.
        controller.pause().resume();
        await(() -> backend.requests(ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMYPAGE).size() == 2);
    }
}
