/*
 * Checks the screens where a taker reviews one bag order's submissions: the tabbed record of
 * finished and rejected ones, a rejected one on its own, the one under review, and the batch log.
 * The first three load the same submit detail and differ by the status they request and the count
 * they show. Each of those is opened with submission s1 and task t1. The log screen reads a
 * different reply by submission id and prints one line per submitted batch.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.api.ApiConstants;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

/** The taker's records of one bag order: finished and rejected submissions, under review, batch logs. */
@RunWith(RobolectricTestRunner.class)
public class BagRecordActivityTest extends BackendTest {

    /**
     * Counts are 6 submitted, 2 passed and 1 failed, and -1 as the previous and next id means
     * there are no neighbours. subPics is a JSON array held inside a string, and checkPics holds
     * three steps of dtypes 5, 6 and 1.
     */
    private static final String DETAIL = "{preSubId:'-1',nextSubId:'-1',childId:'c9',userInfo:'',subCount:6,cmpCount:2,failCount:1,"
            + "examineText:'截图不清',subPics:'[\"http://p/1.jpg\"]',"
            + "checkPics:[{dtype:5,url:'http://p/a.jpg'},{dtype:6,value:'abc'},{dtype:1,title:'打开'}]}";

    /**
     * Opens the given screen with submission s1 and task t1.
     */
    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(Constants.SUBMIT_ID_KEY, "s1").putExtra(Constants.TASK_ID_KEY, "t1");
    }

    @Test
    public void finishedAndRejectedTabsShowTheirSubmissions() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_BATCH_SUBMIT_DETAIL, JsonParser.parseString(DETAIL));
        BagRecordActivity activity = Robolectric.buildActivity(BagRecordActivity.class, intent(BagRecordActivity.class)).setup().get();
        await(() -> !backend.requests(ApiUrl.TASK_BATCH_SUBMIT_DETAIL).isEmpty());
        TextView finished = activity.findViewById(R.id.tv_check_count);
        await(() -> finished.getText().length() > 0);
        // The first tab asks for status 2 and shows cmpCount 2 as the reviewed count.
        assertEquals("已审核2单", finished.getText().toString());
        String first = backend.requests(ApiUrl.TASK_BATCH_SUBMIT_DETAIL).get(0).getBody().readUtf8();
        assertTrue(first, first.contains("\"status\":2") && first.contains("\"submitId\":\"s1\""));

        ((ViewPager) activity.findViewById(R.id.vpTask)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to the second tab sends a status 3 request. Each poll reads a clone so that
        // repeated polling does not drain the recorded body.
        await(() -> backend.requests(ApiUrl.TASK_BATCH_SUBMIT_DETAIL).stream()
                .anyMatch(r -> r.getBody().clone().readUtf8().contains("\"status\":3")));
        // The second fragment is the rejected tab. It shows examineText, failCount 1, the empty
        // userInfo as the not-filled label, one picture from subPics and one row out of the three
        // checkPics steps.
        View rejected = activity.getSupportFragmentManager().getFragments().get(1).getView();
        TextView reason = rejected.findViewById(R.id.tv_reject_reason);
        await(() -> reason.getText().length() > 0);
        assertEquals("截图不清", reason.getText().toString());
        assertEquals("未通过1单", ((TextView) rejected.findViewById(R.id.tv_check_count)).getText().toString());
        assertEquals("未填写", ((TextView) rejected.findViewById(R.id.tv_user_info)).getText().toString());
        assertEquals(1, ((RecyclerView) rejected.findViewById(R.id.rcy_img)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) rejected.findViewById(R.id.rcy_reject)).getAdapter().getItemCount());
    }

    @Test
    public void rejectedSubmissionLeadsToResubmitAndStopsAtTheLast() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_BATCH_SUBMIT_DETAIL, JsonParser.parseString(DETAIL));
        BagRejectCheckActivity activity = Robolectric.buildActivity(BagRejectCheckActivity.class, intent(BagRejectCheckActivity.class)).setup().get();
        TextView reason = activity.findViewById(R.id.tv_reject_reason);
        await(() -> reason.getText().length() > 0);
        // nextSubId -1 means there is no next record, so the next button only shows a toast.
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("已是最后一条数据", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Resubmitting opens the upload screen with childId c9 as submitId.
        activity.findViewById(R.id.btn_to_commit).performClick();
        Intent resubmit = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestartUploadActivity.class.getName(), resubmit.getComponent().getClassName());
        assertEquals("c9", resubmit.getStringExtra("submitId"));
    }

    @Test
    public void underReviewCountsWhatIsLeft() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_BATCH_SUBMIT_DETAIL, JsonParser.parseString(DETAIL));
        BagCheckActivity activity = Robolectric.buildActivity(BagCheckActivity.class, intent(BagCheckActivity.class)).setup().get();
        TextView count = activity.findViewById(R.id.tv_check_count);
        await(() -> count.getText().length() > 0);
        // 6 submitted minus 2 passed minus 1 failed leaves 3 awaiting review, and the request asks
        // for status 1.
        assertEquals("待审核3单", count.getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rcy_text)).getAdapter().getItemCount());
        assertTrue(backend.requests(ApiUrl.TASK_BATCH_SUBMIT_DETAIL).get(0).getBody().readUtf8().contains("\"status\":1"));
    }

    @Test
    public void batchLogsShowTotals() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_WEBBATCH_GETBYID, JsonParser.parseString(
                "{totalCount:20,cmpCount:8,batchSubItems:[{subCount:5,passCount:3,failCount:2,err:'少图'},{subCount:3,passCount:0,failCount:0}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BagBatchRDActivity.class).putExtra(ApiConstants.SUBMIT_ID, "s1");
        BagBatchRDActivity activity = Robolectric.buildActivity(BagBatchRDActivity.class, intent).setup().get();
        RecyclerView logs = activity.findViewById(R.id.rcy_log);
        await(() -> logs.getAdapter().getItemCount() == 2);
        // The header joins totalCount 20 and cmpCount 8.
        assertEquals("共20单，已完成8单", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        logs.measure(0, 0);
        logs.layout(0, 0, 1000, 3000);
        // A batch with passes and rejections lists all three counts; the one with 0 passed and 0
        // rejected lists only its 3 submitted.
        assertEquals("提交5单/通过3单/驳回2单", ((TextView) logs.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
        assertEquals("提交3单", ((TextView) logs.getChildAt(1).findViewById(R.id.tv_number)).getText().toString());
    }
}
