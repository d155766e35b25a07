/*
 * Covers the foreman application: the status screen built from the level-info reply, and the form
 * that sends an application. A shared helper logs in, primes the level info and waits until the
 * screen has asked for it. Each status test then checks how identity and the current level decide
 * the apply button's text and what clicking it does. The last test drives the form's field checks
 * and checks the sent body, including a trimmed value.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class ApplyBagActivityTest extends BackendTest {

    /**
     * Returns once the level-info request has been made. The reply may still be rendering, so
     * callers wait for whatever they assert.
     */
    private ApplyBagActivity open(String levelInfo) throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_BATCH_LEVEL_INFO, JsonParser.parseString(levelInfo));
        ApplyBagActivity activity = Robolectric.buildActivity(ApplyBagActivity.class).setup().get();
        await(() -> !backend.requests(ApiUrl.TASK_BATCH_LEVEL_INFO).isEmpty());
        return activity;
    }

    @Test
    public void levelsAndRejectedStateShow() throws Exception {
        // identity 1 marks the user verified. A current level with status 2 and an err shows as
        // rejected with that reason, and the vx value fills the support tip.
        ApplyBagActivity activity = open("{identity:1,vx:'wx88',curLevel:{batchLevel:-1,status:2,err:'资料不全'},"
                + "batchLevels:[{name:'小包头',remarker:'5单'},{name:'大包头',remarker:'20单'}]}");
        RecyclerView levels = activity.findViewById(R.id.rcy_update);
        // Two levels in the reply give two rows.
        await(() -> levels.getAdapter().getItemCount() == 2);
        assertEquals("已驳回", ((TextView) activity.findViewById(R.id.btn_apply)).getText().toString());
        assertEquals("驳回原因：资料不全", ((TextView) activity.findViewById(R.id.tv_reject_text)).getText().toString());
        assertEquals("已认证", ((TextView) activity.findViewById(R.id.btn_validity)).getText().toString());
        assertEquals("客服微信：wx88", ((TextView) activity.findViewById(R.id.tv_wx_tip)).getText().toString());
    }

    @Test
    public void applyingNeedsRealNameFirst() throws Exception {
        // identity 0 means not verified, so applying shows a dialog and starts no screen.
        ApplyBagActivity activity = open("{identity:0,batchLevels:[]}");
        activity.findViewById(R.id.btn_apply).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void verifiedUserWithoutLevelFillsTheForm() throws Exception {
        ApplyBagActivity activity = open("{identity:1,batchLevels:[]}");
        // Waits for the verified label so the click acts on loaded data; with no current level,
        // applying opens the form.
        await(() -> "已认证".equals(((TextView) activity.findViewById(R.id.btn_validity)).getText().toString()));
        activity.findViewById(R.id.btn_apply).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BagApplyCommitActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void applicationFormChecksEachFieldThenSends() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_BATCH_APPLY_LEVEL, null);
        BagApplyCommitActivity activity = Robolectric.buildActivity(BagApplyCommitActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_team_number)).setText("10");
        ((EditText) activity.findViewById(R.id.ed_doing_number)).setText("5");
        // The daily-count field is still empty, so its prompt appears and nothing is sent.
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入您的每天预估做单量", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ed_finish_number)).setText("50");
        ((EditText) activity.findViewById(R.id.ed_wx)).setText(" wx1 ");
        activity.findViewById(R.id.btn_commit).performClick();
        await(activity::isFinishing);
        // The WeChat id was typed with spaces around it and must be sent trimmed, along with daily
        // count 50, team count 10 and the logged-in user 7.
        String body = backend.requests(ApiUrl.TASK_BATCH_APPLY_LEVEL).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"teamCount\":\"10\"") && body.contains("\"dailyCount\":\"50\"")
                && body.contains("\"wxNo\":\"wx1\"") && body.contains("\"userId\":\"7\""));
        assertEquals("申请成功，等待审核", ShadowToast.getTextOfLatestToast());
    }
}
