/*
 * Drives the manage-task screen for one published task. open logs in, stubs the detail and log
 * endpoints and waits for the title, so every test calls it first; it also sets the shared
 * activity field the helpers use, and calling it again replaces that activity. Each action is a
 * tap, a confirm in the latest dialog, and then a check of the last request body sent for that
 * action. Where the reply changes the task, the detail stub is swapped before the reload.
 */
package xst.ubz.rqw.ui.task;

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

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.util.Constants;
import okhttp3.mockwebserver.RecordedRequest;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.widget.dialog.TaskHourDialog;

/** Managing one published task: its counts and log, pausing, relisting, unlisting, price, fast review. */
@RunWith(RobolectricTestRunner.class)
public class MangerTaskDetailActivityTest extends BackendTest {

    /**
     * The task as the detail endpoint returns it, written as lenient JSON: amount is in cents,
     * status 5 is the state in which the pause button shows, and the counts drive the figures and
     * the unlisting check.
     */
    private static final String TASK = "{id:'t1',title:'下载注册',taskNo:'N9',tagName:'某应用',amount:150,typeId:'10',status:5,"
            + "totalAcount:100,applyCount:5,completeCount:20,checkingCount:3,rejectCount:2,oneHour:0}";

    private MangerTaskDetailActivity activity;

    private void open(String task) throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_DETAIL2, JsonParser.parseString(task))
                .answer(ApiUrl.TASK_CMP_QUERYLOGS, JsonParser.parseString(
                        "{total:1,records:[{typeName:'调价',opTime:1700000000000,remarker:'单价'}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MangerTaskDetailActivity.class)
                .putExtra(Constants.TASK_ID_KEY, "t1");
        activity = Robolectric.buildActivity(MangerTaskDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_task_title);
        await(() -> title.getText().length() > 0);
    }

    private void click(int id) {
        // Pending main-looper work is run first so replies and dismissed dialogs are applied
        // before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private void confirm() {
        // Confirms whichever dialog was shown last, so it must follow the tap that opened that
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
    }

    private static String last(List<RecordedRequest> requests) {
        // Reads the body of the most recent request; readUtf8 consumes the okio buffer, so each
        // body can be read only once.
        return requests.get(requests.size() - 1).getBody().readUtf8();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheCountsAndTheLog() throws Exception {
        open(TASK);
        assertEquals("编号：N9 | 某应用", text(R.id.tv_project_name));
        // 150 cents shows as 1.5元, and the number line joins taskNo and tagName.
        assertEquals("1.5元", text(R.id.tv_price));
        // 75 is the same remaining figure that the price dialog later shows as 75个.
        assertEquals("75", text(R.id.tv_count));
        assertEquals("待审核：3", text(R.id.btn_check));
        assertEquals("已驳回：2", text(R.id.btn_reject));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_stop).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_up_self).getVisibility());
        String body = last(backend.requests(ApiUrl.TASK_DETAIL2));
        // The detail request asks for task id t1 with pbBack 1.
        assertTrue(body, body.contains("\"id\":\"t1\"") && body.contains("\"pbBack\":1"));
        RecyclerView log = activity.findViewById(R.id.rcy_dynamic);
        await(() -> log.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_more).getVisibility());
    }

    @Test
    public void reviewListsAndToolsOpenForThisTask() throws Exception {
        open(TASK);
        int[] buttons = {R.id.btn_check, R.id.btn_apply, R.id.btn_reject, R.id.btn_finish, R.id.btn_more, R.id.btn_export, R.id.ll_bag};
        Class<?>[] screens = {TaskExamineActivity.class, TaskExamineActivity.class, TaskExamineActivity.class,
                TaskExamineFinishActivity.class, TaskDynamicListActivity.class, ExportTaskDataActivity.class, AddBadTaskActivity.class};
        // Only the check, apply and reject buttons pass a state (4, 1 and 3 in button order); the
        // other screens get none, so getIntExtra falls back to its default of 0.
        int[] states = {4, 1, 3, 0, 0, 0, 0};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("t1", next.getStringExtra(Constants.TASK_ID_KEY));
            assertEquals(states[i], next.getIntExtra(Constants.TASK_DETAIL_KEY, 0));
        }
    }

    @Test
    public void pausingAndRelistingSendTheStatusAndReload() throws Exception {
        open(TASK);
        backend.answer(ApiUrl.CMP_OPPAUSE, null);
        click(R.id.btn_stop);
        // The detail stub is switched to status 4 before confirming, so the reload that follows
        // the pause returns the paused task and the relist button appears.
        backend.answer(ApiUrl.TASK_DETAIL2, JsonParser.parseString(TASK.replace("status:5", "status:4")));
        confirm();
        View relist = activity.findViewById(R.id.btn_up_self);
        await(() -> relist.getVisibility() == View.VISIBLE);
        assertTrue(last(backend.requests(ApiUrl.CMP_OPPAUSE)).contains("\"status\":4"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_stop).getVisibility());

        backend.answer(ApiUrl.CMP_OPUP, null);
        click(R.id.btn_up_self);
        confirm();
        await(() -> !backend.requests(ApiUrl.CMP_OPUP).isEmpty());
        String body = last(backend.requests(ApiUrl.CMP_OPUP));
        // Relisting sends status 5, the status the task started in.
        assertTrue(body, body.contains("\"status\":5") && body.contains("\"id\":\"t1\""));
    }

    @Test
    public void unlistingWaitsForRunningOrdersThenFinishes() throws Exception {
        open(TASK);
        click(R.id.btn_down_shelf);
        // applyCount 5 appears in the toast, and unlisting stops there.
        assertEquals("还有5个进行中的任务，暂不能下架！", ShadowToast.getTextOfLatestToast());

        // Reopening with applyCount 0 lets unlisting reach its confirm dialog.
        open(TASK.replace("applyCount:5", "applyCount:0"));
        backend.answer(ApiUrl.CMP_OPOFF, null);
        click(R.id.btn_down_shelf);
        confirm();
        await(activity::isFinishing);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        // Unlisting sends status 6 and, on success, closes the screen with a toast.
        assertTrue(last(backend.requests(ApiUrl.CMP_OPOFF)).contains("\"status\":6"));
    }

    @Test
    public void priceRaiseIsSentInCents() throws Exception {
        open(TASK);
        backend.answer(ApiUrl.CMP_CHANGE, null);
        click(R.id.btn_add_price);
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("75个", ((TextView) price.findViewById(R.id.currentValue)).getText().toString());
        ((EditText) price.findViewById(R.id.addprice_input_edit)).setText("3");
        price.findViewById(R.id.tv_confirm_button).performClick();
        await(() -> !price.isShowing());
        // The raise is typed in yuan and sent in cents as a string: 3 becomes "300".
        assertTrue(last(backend.requests(ApiUrl.CMP_CHANGE)).contains("\"price\":\"300\""));
    }

    @Test
    public void fastReviewIsBoughtForTheChosenDuration() throws Exception {
        open(TASK);
        backend.answer(ApiUrl.TASK_CMP_ONEHOUR_INFO, JsonParser.parseString("{payAmount:500,payed:0}"))
                .answer(ApiUrl.TASK_CMP_PAY_ONEHOUR, null);
        click(R.id.ll_hour);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.hour_list) != null);
        Dialog hours = ShadowDialog.getLatestDialog();
        // payAmount of 500 cents shows as 5 yuan per order per day.
        assertEquals("5元/单/天", ((TextView) hours.findViewById(R.id.hour_price)).getText().toString());
        RecyclerView list = hours.findViewById(R.id.hour_list);
        // The dialog's list has no children until it is measured and laid out, so an exact 900 by
        // 600 size is given before child 1 is picked.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 600);
        list.getChildAt(1).performClick();
        hours.findViewById(R.id.action_confirm).performClick();
        // Confirming the hour dialog opens a second confirm dialog, which this call accepts before
        // the payment request goes out.
        confirm();
        await(() -> !backend.requests(ApiUrl.TASK_CMP_PAY_ONEHOUR).isEmpty());
        String body = last(backend.requests(ApiUrl.TASK_CMP_PAY_ONEHOUR));
        // The second duration in the list is sent as oneHour 3.
        assertTrue(body, body.contains("\"oneHour\":3") && body.contains("\"taskId\":\"t1\""));
    }
}
