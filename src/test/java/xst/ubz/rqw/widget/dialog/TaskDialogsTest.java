/*
 * Exercises task dialogs and popups, shown over blank activities or over a task detail screen,
 * with backend answers borrowed from TaskRankListsTest and NewTaskDetailActivityTest. Lists inside
 * dialogs get no layout pass here, so item() measures and lays them out before asking for a row.
 * The countdown test swaps the JVM default time zone and restores it in finally, because the
 * default is shared by everything running in the same JVM.
 */
package xst.ubz.rqw.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.rows;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.change.NewTaskDetailActivityTest;
import xst.ubz.rqw.info.task.ConditionVOs;
import xst.ubz.rqw.info.task.TaskShareInfo;
import xst.ubz.rqw.ui.TaskRankListsTest;

/** Dialogs and popups around tasks: quick tasks, the tips before doing a task, a shared task, the hall filter. */
@RunWith(RobolectricTestRunner.class)
public class TaskDialogsTest extends BackendTest {

    /**
     * Measures and lays out the list at 480 × 2000 pixels so it creates and binds view holders.
     * Without a layout pass, findViewHolderForAdapterPosition finds no holder and the call fails
     * on null. Rows placed below 2000 pixels would still have no holder.
     */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void quickTasksShowTheirTotalAndOpenOne() throws Exception {
        backend.answer(ApiUrl.TASK_POOL_TAGS, TaskRankListsTest.page(2, 2));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleTaskDialog dialog = new SimpleTaskDialog(host);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rcy_task);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        // The quick task dialog asks for pages of 8.
        assertTrue(backend.requests(ApiUrl.TASK_POOL_TAGS).get(0).getBody().readUtf8().contains("\"pageSize\":8"));
        // Tapping the second row opens task t2 and also dismisses the dialog.
        item(list, 1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t2", detail.getStringExtra(Constants.TASK_ID_KEY));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quickTasksCountDownToTheEndOfTheLocalDay() throws Exception {
        // Milliseconds in one day.
        long day = 24 * 3600 * 1000L;
        // a zone where it is now 02:00 on the day after the UTC date: 22 hours are left
        TimeZone ahead = new SimpleTimeZone((int) (day + 2 * 3600 * 1000L - System.currentTimeMillis() % day), "ahead");
        // Worked example: at 10:00 UTC, now % day is 36,000,000, so the offset is 86,400,000 +
        // 7,200,000 − 36,000,000 = 57,600,000 ms, i.e. +16 h, which makes local time 02:00 on the
        // next day.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(ahead);
        try {
            backend.answer(ApiUrl.TASK_POOL_TAGS, TaskRankListsTest.page(2, 2));
            SimpleTaskDialog dialog = new SimpleTaskDialog(Robolectric.buildActivity(Activity.class).setup().get());
            dialog.show();
            TextView time = dialog.findViewById(R.id.tv_time);
            // 22 hours remain to local midnight, less the seconds already spent, so the label
            // reads 21 hours and 50-something minutes; only that prefix is checked.
            await(() -> time.getText().toString().startsWith("下一波倒计时：21 时 5"));
            // The dialog is dismissed while the test zone is still set, before the default is
            // restored.
            dialog.dismiss();
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void theFirstTaskDetailTipsUntilToldNotToThenWarnsOfRisk() throws Exception {
        loginAs(7, "tok");
        // Resetting to 0 makes the tip appear, and ensures that the 1 read later can only come
        // from ticking its box.
        AppHelper.saveIntPref(Constants.IS_MAKE_TASK_TIP_KEY, 0);
        Map<String, Object> detail = NewTaskDetailActivityTest.detail(-1);
        // frisk 1 makes the screen show an ImageDialog once the tip is confirmed.
        detail.put("frisk", 1);
        // Both detail endpoints get the same answer.
        backend.answer(ApiUrl.TASK_HIS_DETAIL, detail).answer(ApiUrl.TASK_DETAIL2, detail);
        Robolectric.buildActivity(NewTaskDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewTaskDetailActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "t1")).setup();
        // The tip is looked up by its content, since other dialogs may be shown after it.
        await(() -> tipDialog() != null);
        Dialog tip = tipDialog();
        tip.findViewById(R.id.iv_deal).performClick();
        // Idle after ticking so the change is applied before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        tip.findViewById(R.id.tv_confirm).performClick();
        assertFalse(tip.isShowing());
        assertEquals(1, AppHelper.getIntPref(Constants.IS_MAKE_TASK_TIP_KEY, 0));
        // the risk notice is shown for a risky task
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the first dialog that has been shown, is still showing and contains an iv_deal view,
     * or null when there is none.
     */
    private static Dialog tipDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_deal) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aSharedTaskOpensWithItsShareNumber() {
        TaskShareInfo info = new Gson().fromJson("{taskId:'t1',shareNo:'sh9',title:'下载注册',alias:'小王',shareAmount:250}", TaskShareInfo.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareTaskDialog dialog = new ShareTaskDialog(host);
        dialog.setInfo(info);
        dialog.show();
        assertEquals("小王给你分享了一个任务", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // shareAmount 250 cents shows as 2.5.
        assertEquals("2.5", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        dialog.findViewById(R.id.btn_go).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals("t1", detail.getStringExtra(Constants.TASK_ID_KEY));
        // The share number travels with the task id as the shareNo extra.
        assertEquals("sh9", detail.getStringExtra("shareNo"));
    }

    @Test
    public void hallFilterPicksSeveralTypesAndOneDevice() {
        List<ConditionVOs> types = new ArrayList<>(Arrays.asList(new Gson().fromJson("[{id:'1',label:'下载'},{id:'2',label:'关注'},{id:'3',label:'注册'}]", ConditionVOs[].class)));
        List<ConditionVOs> devices = new ArrayList<>(Arrays.asList(new Gson().fromJson("[{value:'1',label:'安卓'},{value:'2',label:'苹果'}]", ConditionVOs[].class)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FilterPopup popup = new FilterPopup(host, types, devices);
        List<Object> chosen = new ArrayList<>();
        // Each confirm appends the chosen type ids and then the device value, so two confirms fill
        // four entries.
        popup.setListener((ids, device) -> {
            chosen.add(ids);
            chosen.add(device);
        });
        popup.showAtLocation(host.getWindow().getDecorView(), 0, 0, 0);
        RecyclerView typeList = popup.getContentView().findViewById(R.id.type_recycler);
        RecyclerView deviceList = popup.getContentView().findViewById(R.id.device_recycler);
        // Types allow several choices, so rows 0 and 2 give ids 1 and 3. Devices allow one, so row
        // 1 replaces row 0 and leaves value 2.
        item(typeList, 0).performClick();
        item(typeList, 2).performClick();
        item(deviceList, 0).performClick();
        item(deviceList, 1).performClick();
        popup.getContentView().findViewById(R.id.confirm).performClick();
        assertEquals(Arrays.asList(Arrays.asList("1", "3"), "2"), chosen);
        assertFalse(popup.isShowing());

        // After reset, confirm reports an empty id list and an empty device string. The popup is
        // already dismissed, but its content view still handles clicks.
        popup.getContentView().findViewById(R.id.reset).performClick();
        popup.getContentView().findViewById(R.id.confirm).performClick();
        assertEquals(Arrays.asList(Arrays.asList(), ""), chosen.subList(2, 4));
    }
}
