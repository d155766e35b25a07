/*
 * Checks the taker's batch submit screen. An empty count is refused, and a filled count with a
 * remark is sent only after the confirmation dialog, after which the screen finishes with
 * RESULT_OK.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.api.ApiConstants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class BagBatchCommitActivityTest extends BackendTest {

    @Test
    public void submitsTheEnteredCountAfterConfirming() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_BATCH_SUBMIT, null);
        // The submission id arrives under ApiConstants.SUBMIT_ID and is sent back as submitId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BagBatchCommitActivity.class)
                .putExtra(ApiConstants.SUBMIT_ID, "s5");
        BagBatchCommitActivity activity = Robolectric.buildActivity(BagBatchCommitActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入提交单数", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_pass_count)).setText("3");
        ((EditText) activity.findViewById(R.id.et_remark)).setText("备注");
        activity.findViewById(R.id.btn_commit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Showing the dialog sends nothing yet; the request waits for its confirm button.
        assertTrue(backend.requests(ApiUrl.TASK_BATCH_SUBMIT).isEmpty());
        dialog.findViewById(R.id.action_confirm).performClick();

        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The count goes out as the number 3 and the remark as userInfo.
        String body = backend.requests(ApiUrl.TASK_BATCH_SUBMIT).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"subCount\":3") && body.contains("\"submitId\":\"s5\"")
                && body.contains("\"userInfo\":\"备注\""));
    }
}
