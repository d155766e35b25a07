/*
 * Drives the bidding screens under Robolectric against the stubbed backend from BackendTest. Each
 * test registers canned answers with backend.answer before building or clicking the screen that
 * calls that endpoint. It then waits with await until the response has been applied, and reads
 * request bodies back from backend.requests to check what was sent. Screens are chained by hand:
 * the intent a click started is taken from the shadow activity and used to build the next screen,
 * and results of screens started for a result are fed back with receiveResult.
 */
package xst.ubz.rqw.ui.task.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.click;
import static xst.ubz.rqw.ScreenActions.confirm;
import static xst.ubz.rqw.ScreenActions.row;
import static xst.ubz.rqw.ScreenActions.rows;
import static xst.ubz.rqw.ScreenActions.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import app.util.IntentNavigator;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.MenuInfo;

/** Today's bid (HomeBidActivity), placing one (BiddingActivity), choosing its task (BidSelTaskActivity), bid lists. */
@RunWith(RobolectricTestRunner.class)
public class BiddingTest extends BackendTest {

    @Before
    public void setUp() {
        // Every test runs as user 7; the first test's own row carries userId "7", which is what
        // makes it the user's entry with a change button.
        loginAs(7, "tok");
    }

    /**
     * Builds one bid record shaped like the server's answer. The amount key is spelled "amout" and
     * is in cents, so 12500 shows as "125元". indexNo is fixed at 2 for every record.
     */
    static Map<String, Object> bid(String id, String taskId, String title, long amout) {
        Map<String, Object> vo = new HashMap<>();
        vo.put("id", id);
        vo.put("taskId", taskId);
        vo.put("title", title);
        vo.put("amout", amout);
        vo.put("indexNo", 2);
        return vo;
    }

    /**
     * Wraps records in a paged answer; the total is passed separately, so it need not match the
     * number of records given.
     */
    static Map<String, Object> myTasks(int total, Map<String, Object>... records) {
        Map<String, Object> page = new HashMap<>();
        page.put("total", total);
        page.put("records", Arrays.asList(records));
        return page;
    }

    /**
     * Builds one task record for the user's task list; taskNo is "N" plus the id, and the amount
     * is always 100.
     */
    static Map<String, Object> task(String id, String title) {
        Map<String, Object> t = new HashMap<>();
        t.put("id", id);
        t.put("taskNo", "N" + id);
        t.put("title", title);
        t.put("amount", 100);
        return t;
    }

    /**
     * The detail answer is registered first because HomeBidActivity requests it during setup, with
     * compete type 3 from the intent. The method returns only after the request is recorded and
     * competeDetailInfo is filled, so callers can read the views at once.
     */
    private HomeBidActivity openHome(Map<String, Object> detail) throws Exception {
        backend.answer(ApiUrl.TASK_COMPETE_DETAIL, detail);
        HomeBidActivity activity = Robolectric.buildActivity(HomeBidActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeBidActivity.class)
                        .putExtra(Constants.INTENT_COMPETE_TYPE_KEY, 3)).setup().get();
        await(() -> !backend.requests(ApiUrl.TASK_COMPETE_DETAIL).isEmpty() && activity.competeDetailInfo != null);
        return activity;
    }

    @Test
    public void todaysBidShowsTheUsersEntryAndOffersAddingToIt() throws Exception {
        Map<String, Object> detail = new HashMap<>();
        detail.put("label", "首页推荐位");
        detail.put("rule", "每日22点截止");
        detail.put("flag", 1);
        detail.put("minAmout", 5000);
        // The expiry is one hour ahead, so the bid is still open and the countdown row is visible.
        detail.put("expiredTime", System.currentTimeMillis() + 3600000);
        detail.put("currentVo", bid("b1", "t1", "下载注册", 12500));
        Map<String, Object> own = bid("b1", "t1", "下载注册", 12500);
        own.put("userId", "7");
        detail.put("currentDatas", Arrays.asList(own, bid("b2", "t2", "关注", 9000)));
        HomeBidActivity activity = openHome(detail);
        assertEquals("推荐竞价", text(activity, R.id.tv_title));
        assertEquals("首页推荐位", text(activity, R.id.tv_bid_title));
        assertEquals("125元", text(activity, R.id.tv_price));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_time).getVisibility());
        // the countdown to the close shows hours, minutes and seconds digit by digit
        shadowOf(activity.bidTimeUtils).invokeTick(((1 * 60 + 2) * 60 + 35) * 1000L);
        // A tick with 1 h 2 min 35 s left is 3,755,000 ms, which the six digit views show as
        // 0,1,0,2,3,5.
        assertEquals("010235", text(activity, R.id.tv_time1) + text(activity, R.id.tv_time2) + text(activity, R.id.tv_time3)
                + text(activity, R.id.tv_time4) + text(activity, R.id.tv_time5) + text(activity, R.id.tv_time6));
        // The compete type from the intent is sent under the key "cmpeteType".
        assertTrue(backend.requests(ApiUrl.TASK_COMPETE_DETAIL).get(0).getBody().readUtf8().contains("\"cmpeteType\":3"));

        // Adding to the bid passes the current amount 12500 as "price", minAmout 5000 as "money"
        // and the bid's task id t1.
        click(activity, R.id.btn_add_price);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiddingActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(12500, add.getLongExtra("price", 0));
        assertEquals(5000, add.getLongExtra("money", 0));
        assertEquals("t1", add.getStringExtra(Constants.TASK_ID_KEY));

        // Row 1 is another user's bid on t2; tapping it opens that task's details instead of
        // offering a change.
        row(activity, R.id.recy_step, 1).performClick();
        Intent detailOpen = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), detailOpen.getComponent().getClassName());
        assertEquals("t2", detailOpen.getStringExtra(Constants.TASK_ID_KEY));

        // 更换 on the user's own row opens the task choice for that bid
        row(activity, R.id.recy_step, 0).findViewById(R.id.tv_change_task).performClick();
        // The picker is started for a result with request code 100; in change mode it also gets
        // the bid id, which the change-task test shows it sends as "id".
        ShadowActivity.IntentForResult change = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BidSelTaskActivity.class.getName(), change.intent.getComponent().getClassName());
        assertEquals(100, change.requestCode);
        assertTrue(change.intent.getBooleanExtra("isChangeTask", false));
        assertEquals("b1", change.intent.getStringExtra("bidId"));
    }

    @Test
    public void closedBidTellsTheOutcomeAndOpensRulesAndLists() throws Exception {
        // With flag 0, no current bid and an expiry already past, the tip says the day's bidding
        // has ended without the user taking part.
        Map<String, Object> detail = new HashMap<>();
        detail.put("rule", "每日22点截止");
        detail.put("flag", 0);
        detail.put("expiredTime", System.currentTimeMillis() - 1000);
        HomeBidActivity activity = openHome(detail);
        assertEquals("今日竞价结束，您未参与，明日继续", text(activity, R.id.tv_tip));

        click(activity, R.id.iv_right);
        Intent rule = shadowOf(activity).getNextStartedActivity();
        assertEquals(BidRuleActivity.class.getName(), rule.getComponent().getClassName());
        // The rule screen is built from the started intent alone, so the rule text must travel in
        // its extras.
        BidRuleActivity ruleScreen = Robolectric.buildActivity(BidRuleActivity.class, rule).setup().get();
        assertEquals("每日22点截止", text(ruleScreen, R.id.tv_rule));

        // Answered before the list screen is built because it loads during setup; its request must
        // carry dates 0 and the compete type 3 handed on from the home screen.
        backend.answer(ApiUrl.TASK_COMPETE_LIST, myTasks(1, bid("b3", "t3", "试玩游戏", 20000)));
        click(activity, R.id.btn_look_record);
        Intent list = shadowOf(activity).getNextStartedActivity();
        BidTaskActivity listScreen = Robolectric.buildActivity(BidTaskActivity.class, list).setup().get();
        await(() -> rows(listScreen, R.id.recycler_view) == 1);
        assertEquals("今日竞价", text(listScreen, R.id.tv_title));
        String body = backend.requests(ApiUrl.TASK_COMPETE_LIST).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"dates\":0") && body.contains("\"cmpeteType\":3"));
    }

    @Test
    public void placingABidNeedsATaskAndAnAmountAndSendsTheAmountInCents() throws Exception {
        // Compete type 2 here gives the 大厅竞价 title and is passed on to both the task picker and
        // the apply request.
        BiddingActivity activity = Robolectric.buildActivity(BiddingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BiddingActivity.class)
                        .putExtra(Constants.INTENT_COMPETE_TYPE_KEY, 2)).setup().get();
        assertEquals("大厅竞价", text(activity, R.id.tvTitle));
        // The task is checked before the amount, so the first empty submit complains only about
        // the task.
        click(activity, R.id.submitBtn);
        assertEquals("请选择竞价任务", ShadowToast.getTextOfLatestToast());

        // the task is chosen on BidSelTaskActivity, which lists the user's own tasks
        backend.answer(ApiUrl.MY_TASK, myTasks(1, task("t9", "关注公众号")));
        click(activity, R.id.sel_task);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The MY_TASK answer above must exist before this build, because the picker loads the
        // user's tasks during setup.
        BidSelTaskActivity picker = Robolectric.buildActivity(BidSelTaskActivity.class, pick.intent).setup().get();
        await(() -> rows(picker, R.id.recycler_view) == 1);
        assertTrue(backend.requests(ApiUrl.MY_TASK).get(0).getBody().readUtf8().contains("\"cmpeteType\":2"));
        // In plain pick mode, a row tap finishes the picker at once with its result.
        row(picker, R.id.recycler_view, 0).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not route results between separately built activities, so the picker's
        // result code and intent are handed back by hand.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("关注公众号", text(activity, R.id.tv_task_name));

        click(activity, R.id.submitBtn);
        assertEquals("请输入竞价的金额", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edPrice)).setText("88.5");
        // The first apply is answered with code 300 and a message; the screen shows the message as
        // a toast and stays open.
        backend.answer(ApiUrl.TASK_COMPETE_APPLY, 300, "竞价金额不能低于50元", null);
        click(activity, R.id.submitBtn);
        await(() -> ShadowToast.showedToast("竞价金额不能低于50元"));
        assertTrue(!activity.isFinishing());

        // The second apply succeeds, so the screen finishes with RESULT_OK.
        backend.answer(ApiUrl.TASK_COMPETE_APPLY, true);
        click(activity, R.id.submitBtn);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Index 1 is the second, successful apply. The entered 88.5 yuan is sent as the string
        // "8850", which is 88.5 × 100 cents.
        String body = backend.requests(ApiUrl.TASK_COMPETE_APPLY).get(1).getBody().readUtf8();
        assertTrue(body, body.contains("\"amout\":\"8850\"") && body.contains("\"taskId\":\"t9\"") && body.contains("\"cmpeteType\":2"));
    }

    @Test
    public void changingTheTaskOfABidIsConfirmedThenSent() throws Exception {
        // The task list is answered before the picker is built, since it loads on setup; compete
        // type 1 is used here.
        backend.answer(ApiUrl.MY_TASK, myTasks(1, task("t4", "注册")));
        BidSelTaskActivity picker = Robolectric.buildActivity(BidSelTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BidSelTaskActivity.class)
                        .putExtra("isChangeTask", true).putExtra("bidId", "b1")
                        .putExtra(Constants.INTENT_COMPETE_TYPE_KEY, 1)).setup().get();
        await(() -> rows(picker, R.id.recycler_view) == 1);
        // In change mode a row tap asks for confirmation instead of finishing. The change endpoint
        // is answered before confirm() accepts the prompt.
        row(picker, R.id.recycler_view, 0).performClick();
        backend.answer(ApiUrl.TASK_COMPETE_CHANGE_TASK, null);
        confirm();
        await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String body = backend.requests(ApiUrl.TASK_COMPETE_CHANGE_TASK).get(0).getBody().readUtf8();
        // The request pairs the chosen task t4 with the bid id b1 under "id".
        assertTrue(body, body.contains("\"taskId\":\"t4\"") && body.contains("\"id\":\"b1\""));
    }

    @Test
    public void headlineOpensThroughTheInsideMenuAndItsPageOpensTasks() throws Exception {
        // A menu with code inside and a pkgName naming an activity class makes the navigator start
        // that class by name.
        MenuInfo menu = new Gson().fromJson("{code:'inside',pkgName:'" + HeadLineActivity.class.getName() + "'}", MenuInfo.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openMenu(host, menu);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(HeadLineActivity.class.getName(), open.getComponent().getClassName());

        // The URL extra is added to the navigator's intent before the page is built, and the page
        // loads it into its WebView.
        open.putExtra("web_intent_url", "https://h5.example/headline");
        HeadLineActivity page = Robolectric.buildActivity(HeadLineActivity.class, open).setup().get();
        assertEquals("https://h5.example/headline", shadowOf(page.webView).getLastLoadedUrl());
        // The page registers a JavaScript interface named native. Its openTask method is called by
        // reflection, the way page script would call it, and setAccessible lets the call work even
        // if the bridge class is not public.
        Object bridge = shadowOf(page.webView).getJavascriptInterface("native");
        Method openTask = bridge.getClass().getMethod("openTask", String.class);
        openTask.setAccessible(true);
        openTask.invoke(bridge, "t5");
        // Idling the main looper runs any work the bridge posted there before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t5", detail.getStringExtra(Constants.TASK_ID_KEY));
    }
}
