package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.util.Constants;
import okhttp3.mockwebserver.RecordedRequest;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.ui.answer.AnswerGuideActivity;

/** Publish management: the own-task lists by status and the actions on each row. */
@RunWith(RobolectricTestRunner.class)
public class PublishMangerActivityTest extends BackendTest {

    private static final String LISTED = "{total:2,records:["
            + "{id:'t1',title:'下载注册',status:5,amount:200,totalAcount:100,applyCount:10,completeCount:30,checkingCount:3},"
            + "{id:'t2',title:'关注',status:5,amount:100,totalAcount:10,applyCount:0,completeCount:2}]}";

    private PublishMangerActivity activity;
    private RecyclerView list;

    private void open(String tasks) throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.MY_TASK, JsonParser.parseString(tasks));
        activity = Robolectric.buildActivity(PublishMangerActivity.class).setup().get();
        list = activity.findViewById(R.id.recy_task_record);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut();
    }

    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
    }

    private void click(int row, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        layOut();
        list.getChildAt(row).findViewById(button).performClick();
    }

    private static String body(List<RecordedRequest> requests) {
        return requests.get(requests.size() - 1).getBody().readUtf8();
    }

    @Test
    public void listedTasksLoadAndShowWithTheirActions() throws Exception {
        open(LISTED);
        String body = body(backend.requests(ApiUrl.MY_TASK));
        assertTrue(body, body.contains("\"status\":5") && body.contains("\"userId\":7") && body.contains("\"page\":1"));
        View row = list.getChildAt(0);
        assertEquals("下载注册", ((TextView) row.findViewById(R.id.tv_task_title)).getText().toString());
        assertEquals("+2", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("进行中：10 | 剩余：60", ((TextView) row.findViewById(R.id.tv_count_tip)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_refresh).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_up_self).getVisibility());
    }

    @Test
    public void rowOpensTheManageDetailAndTheReview() throws Exception {
        open(LISTED);
        click(0, R.id.item_task);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MangerTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", detail.getStringExtra(Constants.TASK_ID_KEY));
        click(0, R.id.btn_apply_count);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPublishDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("t1", review.getStringExtra("taskId"));
        assertEquals(200L, review.getLongExtra("money", 0));
    }

    @Test
    public void underReviewTaskOpensThePublicDetail() throws Exception {
        open("{total:2,records:[{id:'t3',status:1,totalAcount:5},{id:'t4',status:1,totalAcount:5}]}");
        click(1, R.id.item_task);
        assertEquals(NewTaskDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unlistingIsRefusedWhileOrdersRunAndSentAfterConfirming() throws Exception {
        open(LISTED);
        backend.answer(ApiUrl.CMP_OPOFF, null);
        click(0, R.id.btn_down_shelf);
        assertEquals("还有10个进行中的任务，暂不能下架！", ShadowToast.getTextOfLatestToast());
        click(1, R.id.btn_down_shelf);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(() -> backend.requests(ApiUrl.MY_TASK).size() == 2);
        String body = body(backend.requests(ApiUrl.CMP_OPOFF));
        assertTrue(body, body.contains("\"id\":\"t2\"") && body.contains("\"status\":6"));
    }

    @Test
    public void priceAndCountChangesAreCheckedAndSent() throws Exception {
        open(LISTED);
        backend.answer(ApiUrl.CMP_CHANGE, null);
        click(0, R.id.btn_add_money);
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("当前剩余数：", ((TextView) price.findViewById(R.id.currentLabel)).getText().toString());
        assertEquals("60个", ((TextView) price.findViewById(R.id.currentValue)).getText().toString());
        price.findViewById(R.id.tv_confirm_button).performClick();
        assertEquals("请输入调整的价格", ShadowToast.getTextOfLatestToast());
        backend.answer(ApiUrl.TASK_CHANGE_PRICE, 15000);
        ((EditText) price.findViewById(R.id.addprice_input_edit)).setText("2.5");
        // the dialog asks for the new total once typing has paused for 800 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        TextView total = price.findViewById(R.id.total);
        await(() -> "150元".equals(total.getText().toString()));
        assertTrue(backend.requests(ApiUrl.TASK_CHANGE_PRICE).get(0).getBody().readUtf8().contains("\"price\":\"250\""));
        price.findViewById(R.id.tv_confirm_button).performClick();
        await(() -> !price.isShowing());
        String body = body(backend.requests(ApiUrl.CMP_CHANGE));
        assertTrue(body, body.contains("\"price\":\"250\"") && body.contains("\"taskId\":\"t1\""));

        click(1, R.id.btn_add_count);
        Dialog count = ShadowDialog.getLatestDialog();
        assertEquals("1元", ((TextView) count.findViewById(R.id.currentValue)).getText().toString());
        ((EditText) count.findViewById(R.id.addprice_input_edit)).setText("5");
        count.findViewById(R.id.tv_confirm_button).performClick();
        await(() -> backend.requests(ApiUrl.CMP_CHANGE).size() == 2);
        body = body(backend.requests(ApiUrl.CMP_CHANGE));
        assertTrue(body, body.contains("\"subCount\":\"5\"") && body.contains("\"taskId\":\"t2\""));
    }

    @Test
    public void publishingAsksForTheQuizFirstWhenTheServerSaysSo() throws Exception {
        open(LISTED);
        backend.answer(ApiUrl.USER_NEED_QUEST, 1);
        activity.findViewById(R.id.tv_btn).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AnswerGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        backend.answer(ApiUrl.USER_NEED_QUEST, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_btn).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewAddTaskActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("isNewTask", false));
    }
}
