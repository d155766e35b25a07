/*
 * Covers the refresh features against a scripted backend: buying refresh packs, listing and
 * operating auto-refresh configs, editing or adding a config, and paying to refresh one's own new
 * tasks. setUp logs in as user 7 for every test. pack() and config() build the maps the endpoints
 * return, and open() starts any screen from a given intent. Dialog taps go through ScreenActions
 * helpers, and pick() with find() locates a picker button by its label. Several tests script a 500
 * reply carrying a business code or message, then check that the screen offers recharge or packs
 * instead of finishing.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.click;
import static xst.ubz.rqw.ScreenActions.confirm;
import static xst.ubz.rqw.ScreenActions.confirmWord;
import static xst.ubz.rqw.ScreenActions.row;
import static xst.ubz.rqw.ScreenActions.rows;
import static xst.ubz.rqw.ScreenActions.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import xst.ubz.rqw.widget.dialog.RefreshFeqDialog;

/** Refresh packs (RefreshBuyActivity), auto-refresh configs (TaskRefreshListActivity, RefreshTaskSetActivity), paid refresh of new tasks. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest extends BackendTest {

    @Before
    public void setUp() {
        loginAs(7, "tok");
    }

    /**
     * Builds one refresh-pack entry. times is stored as ftimes, and couponAmount is fixed at 100
     * for every pack.
     */
    static Map<String, Object> pack(int id, int times, long price, int coupon, int couponId) {
        Map<String, Object> p = new HashMap<>();
        p.put("id", id);
        p.put("ftimes", times);
        p.put("price", price);
        p.put("coupon", coupon);
        p.put("couponId", couponId);
        p.put("couponAmount", 100);
        return p;
    }

    /**
     * Builds one auto-refresh config that starts one hour (3600000 ms) before endTime. Its step is
     * 30, shown as 30分钟, with 5 refreshes in total and 2 done; status and strategy vary by test.
     */
    static Map<String, Object> config(String id, int status, int strategy, long endTime) {
        Map<String, Object> c = new HashMap<>();
        c.put("id", id);
        c.put("name", "早高峰");
        c.put("status", status);
        c.put("strategy", strategy);
        c.put("stepTimes", 30);
        c.put("startTime", endTime - 3600000);
        c.put("endTime", endTime);
        c.put("fromTime", "08:00:00");
        c.put("toTime", "10:00:00");
        c.put("refreshTimes", 5);
        c.put("doneTimes", 2);
        return c;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass points the caller's own intent at the screen, so any extras already put on it
        // are kept.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void buyingAPackSendsItsPriceAndCouponAndReportsBack() throws Exception {
        backend.answer(ApiUrl.REFRESH_PRICE_CONFIG, Arrays.asList(pack(1, 10, 500, 0, 0), pack(2, 50, 2000, 1, 31)))
                .answer(ApiUrl.REFRESH_TIMES, 3);
        RefreshBuyActivity activity = open(RefreshBuyActivity.class, new Intent());
        // Waits on both the pack rows and the remaining-count text, because they come from two
        // requests.
        await(() -> rows(activity, R.id.recycler_view) == 2 && text(activity, R.id.tv_refresh_count).endsWith("3"));
        assertEquals("剩余刷新次数：3", text(activity, R.id.tv_refresh_count));

        // Selecting the second pack, with coupon 1 and couponId 31, makes the buy request carry
        // priceId 2 and couponId 31.
        row(activity, R.id.recycler_view, 1).performClick();
        backend.answer(ApiUrl.REFRESH_BUY, true);
        click(activity, R.id.tv_buy);
        confirm();
        // On success the screen shows a toast and finishes with RESULT_OK.
        await(activity::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String body = backend.requests(ApiUrl.REFRESH_BUY).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"priceId\":2") && body.contains("\"couponId\":31"));
    }

    @Test
    public void aPackTheBalanceCannotPayForOffersARecharge() throws Exception {
        // This pack has coupon 0 but couponId 9. The expected body leaves couponId out, so here
        // the id goes out only when coupon is set.
        backend.answer(ApiUrl.REFRESH_PRICE_CONFIG, Arrays.asList(pack(1, 10, 500, 0, 9)));
        RefreshBuyActivity activity = open(RefreshBuyActivity.class, new Intent());
        await(() -> rows(activity, R.id.recycler_view) == 1);
        // A 500 reply with a balance message turns the confirm word into a recharge offer rather
        // than finishing the screen.
        backend.answer(ApiUrl.REFRESH_BUY, 500, "任务币余额不足", null);
        click(activity, R.id.tv_buy);
        confirm();
        await(() -> "去充值".equals(confirmWord()));
        String body = backend.requests(ApiUrl.REFRESH_BUY).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"priceId\":1") && !body.contains("couponId"));
        confirm();
        assertEquals(TaskMoneyRechargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refreshConfigsListAndAreStartedPausedAndDeleted() throws Exception {
        long future = System.currentTimeMillis() + 86400000L;
        // c1 is stopped and c2 is running, both ending a day from now. c3 ended a second ago.
        backend.answer(ApiUrl.REFRESH_CONFIGS_LIST, Arrays.asList(config("c1", 0, 1, future), config("c2", 1, 1, future),
                config("c3", 0, 1, System.currentTimeMillis() - 1000)));
        TaskRefreshListActivity activity = open(TaskRefreshListActivity.class, new Intent().putExtra(Constants.TASK_ID_KEY, "t1"));
        await(() -> rows(activity, R.id.commonRecy) == 3);
        assertTrue(backend.requests(ApiUrl.REFRESH_CONFIGS_LIST).get(0).getBody().readUtf8().contains("\"taskid\":\"t1\""));

        backend.answer(ApiUrl.REFRESH_CONFIG_OPS, null);
        // Each pair is a row index and the ops code its edit button should send: the stopped c1
        // sends 1 and the running c2 sends 100.
        int[][] cases = {{0, 1}, {1, 100}};
        for (int[] c : cases) {
            row(activity, R.id.commonRecy, c[0]).findViewById(R.id.iv_edit).performClick();
            confirm();
            // sent is the request count expected after this tap, and also the 1-based position of
            // the body to read.
            int sent = backend.requests(ApiUrl.REFRESH_CONFIG_OPS).size() + 1;
            await(() -> backend.requests(ApiUrl.REFRESH_CONFIG_OPS).size() == sent);
            String body = backend.requests(ApiUrl.REFRESH_CONFIG_OPS).get(sent - 1).getBody().readUtf8();
            assertTrue(body, body.contains("\"ops\":" + c[1]) && body.contains("\"configId\":\"c" + (c[0] + 1) + "\""));
        }
        // Each successful operation reloads the list, so two operations bring the list requests to
        // three.
        await(() -> backend.requests(ApiUrl.REFRESH_CONFIGS_LIST).size() == 3);

        // a one-off config that has already ended is not started
        row(activity, R.id.commonRecy, 2).findViewById(R.id.iv_edit).performClick();
        assertEquals("结束时间小于当前时间，请修改", ShadowToast.getTextOfLatestToast());

        // no refreshes left: the server's 602 offers the packs
        backend.answerError(ApiUrl.REFRESH_CONFIG_OPS, 500, 602, "次数不足");
        // Deleting sends ops 999. The scripted 602 makes the dialog offer a purchase, and its
        // confirm opens RefreshBuyActivity.
        row(activity, R.id.commonRecy, 0).findViewById(R.id.iv_delete).performClick();
        confirm();
        await(() -> "去购买".equals(confirmWord()));
        assertTrue(backend.requests(ApiUrl.REFRESH_CONFIG_OPS).get(2).getBody().readUtf8().contains("\"ops\":999"));
        confirm();
        assertEquals(RefreshBuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.iv_add);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefreshTaskSetActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("is_add_refresh", false));
    }

    @Test
    public void editingAConfigShowsItsTimesAndSendsTheChosenFrequency() throws Exception {
        long end = System.currentTimeMillis() + 86400000L;
        Map<String, Object> feq15 = new HashMap<>();
        feq15.put("label", "15分钟");
        feq15.put("value", 15);
        // Loads c1 with strategy 1, 12 remaining refreshes and a single frequency choice of 15.
        backend.answer(ApiUrl.REFRESH_CONFIG, config("c1", 0, 1, end)).answer(ApiUrl.REFRESH_TIMES, 12)
                .answer(ApiUrl.REFRESH_FEQ, Arrays.asList(feq15));
        RefreshTaskSetActivity activity = open(RefreshTaskSetActivity.class,
                new Intent().putExtra(Constants.TASK_ID_KEY, "t1").putExtra("refresh_id", "c1"));
        await(() -> "早高峰".equals(text(activity, R.id.tv_name)) && "12".equals(text(activity, R.id.tv_refresh_surplus_count)));
        assertEquals("30分钟", text(activity, R.id.tv_space_time));
        assertEquals("5", text(activity, R.id.tv_refresh_total));
        assertEquals("2", text(activity, R.id.tv_refresh_already));
        // Strategy 1 shows as the no-repeat option, which is also the state a new config starts
        // in.
        assertTrue(activity.findViewById(R.id.img_refresh_repeat_no).isSelected());

        click(activity, R.id.btn_refresh_time);
        await(() -> ShadowDialog.getLatestDialog() instanceof RefreshFeqDialog);
        Dialog chooser = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = chooser.findViewById(R.id.recyclerView);
        // The chooser list is sized by hand so that position 0 has a holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("15分钟", text(activity, R.id.tv_space_time));

        backend.answer(ApiUrl.REFRESH_UPDATE_CONFIG, null);
        click(activity, R.id.btn_sure);
        await(activity::isFinishing);
        assertEquals("更新自动刷新成功", ShadowToast.getTextOfLatestToast());
        String body = backend.requests(ApiUrl.REFRESH_UPDATE_CONFIG).get(0).getBody().readUtf8();
        // The update carries the picked 15 as stepMin, the config id c1 and the unchanged strategy
        // 1.
        assertTrue(body, body.contains("\"stepMin\":15") && body.contains("\"id\":\"c1\"") && body.contains("\"strategy\":1"));
    }

    @Test
    public void aNewConfigIsCheckedInOrderBeforeAnythingIsSent() throws Exception {
        backend.answer(ApiUrl.REFRESH_TIMES, 0);
        RefreshTaskSetActivity activity = open(RefreshTaskSetActivity.class,
                new Intent().putExtra(Constants.TASK_ID_KEY, "t1").putExtra("is_add_refresh", true));
        assertTrue(activity.findViewById(R.id.img_refresh_repeat_no).isSelected());
        click(activity, R.id.btn_sure);
        // Checks run in order: the name before the start time. Nothing is sent while either is
        // missing.
        assertEquals("请输入自动刷新的名称", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.tv_name)).setText("午间");
        click(activity, R.id.btn_sure);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.REFRESH_ADD_AUTO).isEmpty());

        // a one-off refresh: the pickers offer five minutes from now and ten minutes after the start
        click(activity, R.id.btn_start_time);
        // Accepting the default in each picker fills the start time with a 19-character text,
        // which the add request later repeats.
        pick("确定");
        click(activity, R.id.btn_end_time);
        pick("确定");
        assertEquals(19, text(activity, R.id.tv_start_time).length());
        click(activity, R.id.btn_sure);
        assertEquals("请选择刷新频率", ShadowToast.getTextOfLatestToast());
        Map<String, Object> feq = new HashMap<>();
        feq.put("label", "5分钟");
        feq.put("value", 5);
        // The frequency list is scripted here, and the add call is set to fail with code 602.
        backend.answer(ApiUrl.REFRESH_FEQ, Arrays.asList(feq)).answerError(ApiUrl.REFRESH_ADD_AUTO, 500, 602, "次数不足");
        click(activity, R.id.btn_refresh_time);
        await(() -> ShadowDialog.getLatestDialog() instanceof RefreshFeqDialog);
        androidx.recyclerview.widget.RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(activity, R.id.btn_sure);
        // no refreshes left: the packs are offered
        await(() -> "去购买".equals(confirmWord()));
        String body = backend.requests(ApiUrl.REFRESH_ADD_AUTO).get(0).getBody().readUtf8();
        // The body carries strategy 1 for a one-off refresh, step 5, the typed name, the displayed
        // start time and the task id.
        assertTrue(body, body.contains("\"strategy\":1") && body.contains("\"stepMin\":5") && body.contains("\"name\":\"午间\"")
                && body.contains("\"startTime\":\"" + text(activity, R.id.tv_start_time)) && body.contains("\"taskId\":\"t1\""));

        click(activity, R.id.btn_buy_time);
        // The buy button starts the pack screen for a result.
        assertEquals(RefreshBuyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void myNewTasksAreRefreshedForAFeeOrSentToRecharge() throws Exception {
        Map<String, Object> record = new HashMap<>();
        record.put("id", "t1");
        record.put("poolId", "p1");
        record.put("title", "下载注册");
        record.put("amount", 100);
        Map<String, Object> page = new HashMap<>();
        page.put("records", Arrays.asList(record));
        // GET_CONFIG returns the fee 300. It is expected back from getMoneyStr as 3, and in the
        // dialog title as 3元 per refresh.
        backend.answer(ApiUrl.TASK_POOL_TAGS, page).answer(ApiUrl.GET_CONFIG, "300");
        NewTaskRankOwnActivity activity = open(NewTaskRankOwnActivity.class, new Intent());
        await(() -> rows(activity, R.id.rcy_task) == 1 && "3".equals(activity.getMoneyStr()));
        // The list request asks for the user's own tasks with mine set to 1.
        assertTrue(backend.requests(ApiUrl.TASK_POOL_TAGS).get(0).getBody().readUtf8().contains("\"mine\":1"));

        backend.answer(ApiUrl.TASK_POOL_REFRESH_TASK, null);
        row(activity, R.id.rcy_task, 0).findViewById(R.id.btn_refresh).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString().contains("刷新3元/次"));
        confirm();
        await(() -> ShadowToast.showedToast("操作成功"));
        // The refresh request names the pool id p1, not the task id t1.
        assertTrue(backend.requests(ApiUrl.TASK_POOL_REFRESH_TASK).get(0).getBody().readUtf8().contains("\"poolId\":\"p1\""));

        // Code 601 turns the confirm into a recharge offer that leads to
        // TaskMoneyRechargeActivity.
        backend.answerError(ApiUrl.TASK_POOL_REFRESH_TASK, 500, 601, "余额不足");
        row(activity, R.id.rcy_task, 0).findViewById(R.id.btn_refresh).performClick();
        confirm();
        await(() -> "去充值".equals(confirmWord()));
        confirm();
        assertEquals(TaskMoneyRechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the button with this word in the picker dialog on screen. */
    private static void pick(String word) {
        // Searches the newest dialog's whole decor view, because the picker buttons are found by
        // label rather than by id.
        android.view.View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word);
        button.performClick();
    }

    /**
     * Depth-first search that returns the first TextView whose text exactly equals word, or null
     * when none matches. contentEquals compares the CharSequence text without a toString.
     */
    private static android.view.View find(android.view.View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
