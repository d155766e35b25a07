/*
 * Checks the bag proof screen for one order. The screen loads the submit detail, shows the total
 * and submitted counts, and keeps only the steps that take proof. It refuses to send while a proof
 * field is empty. After a send that brings the submitted count up to the total, it finishes with
 * RESULT_OK and a completion toast.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class BagCommitActivityTest extends BackendTest {

    @Test
    public void proofOfOneOrderIsCheckedSentAndTheLastOneFinishes() throws Exception {
        loginAs(7, "tok");
        // Of the two steps, dtype 1 and dtype 6, only one remains in the list; 1 of the 3 orders
        // is already submitted.
        backend.answer(ApiUrl.TASK_BATCH_SUBMIT_DETAIL, JsonParser.parseString(
                "{totalCount:3,subCount:1,pictureUrls:[{dtype:1,title:'打开链接'},{dtype:6,indexNo:2,title:'填写账号'}]}"));
        backend.answer(ApiUrl.TASK_BATCH_SUBMIT, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BagCommitActivity.class)
                .putExtra(Constants.SUBMIT_ID_KEY, "s1");
        BagCommitActivity activity = Robolectric.buildActivity(BagCommitActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.tv_task_count);
        await(() -> "3".equals(total.getText().toString()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_task_commit_count)).getText().toString());
        RecyclerView steps = activity.findViewById(R.id.rcy_commit);
        // only the steps that ask for proof stay
        assertEquals(1, steps.getAdapter().getItemCount());

        activity.findViewById(R.id.btnCommit).performClick();
        // The empty proof field of step 1 blocks sending.
        assertEquals("第1步骤需求提交信息", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.TASK_BATCH_SUBMIT).isEmpty());

        // Layout creates the row view so its edit field can be filled.
        steps.measure(0, 0);
        steps.layout(0, 0, 1000, 2000);
        ((EditText) steps.getChildAt(0).findViewById(R.id.edContent)).setText("acc01");
        // The detail is primed again with 3 of 3 submitted. The test expects the screen to read
        // this after sending and treat it as the last order.
        backend.answer(ApiUrl.TASK_BATCH_SUBMIT_DETAIL, JsonParser.parseString("{totalCount:3,subCount:3}"));
        // Flushes main-thread work from the text change before the click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnCommit).performClick();
        await(activity::isFinishing);
        // The body carries the submission id and the typed account.
        String body = backend.requests(ApiUrl.TASK_BATCH_SUBMIT).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"submitId\":\"s1\"") && body.contains("acc01"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("任务已提交完成", ShadowToast.getTextOfLatestToast());
    }
}
