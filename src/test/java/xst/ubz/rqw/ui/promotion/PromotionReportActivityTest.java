/*
 * Robolectric tests for the report screen. The first stubs the reason list and the report
 * endpoint, opens the screen for article A1, and walks through the checks in the order the screen
 * applies them: a reason must be picked, then the note must reach five characters, and only then
 * is the report sent. The second checks the picture list's delete mark.
 */
package xst.ubz.rqw.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.Rows;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class PromotionReportActivityTest extends BackendTest {

    /**
     * Builds a reason in label/value shape; its value is what ends up in the report's resons list.
     */
    private static Map<String, Object> reason(String label, int value) {
        Map<String, Object> reason = new HashMap<>();
        reason.put("label", label);
        reason.put("value", value);
        return reason;
    }

    /**
     * Idles after the tap so the toast it shows can be read.
     */
    private static void report(PromotionReportActivity activity) {
        activity.findViewById(R.id.tv_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportNeedsAReasonAndFiveCharactersThenIsSent() throws Exception {
        loginAs(27, "tok-27");
        backend.answer(ApiUrl.SYS_SELECTS, Arrays.asList(reason("虚假信息", 1), reason("诈骗", 2)))
                .answer(ApiUrl.TASK_ARTICLE_REPORT, "ok");
        Intent intent = new Intent().putExtra(Constants.TASK_ID_KEY, "A1");
        PromotionReportActivity activity = Robolectric.buildActivity(PromotionReportActivity.class, intent).setup().get();
        RecyclerView options = activity.findViewById(R.id.rcy_option);
        await(() -> options.getAdapter().getItemCount() == 2);
        // The reasons are requested by an id, and this check pins the value sent.
        assertTrue(backend.requests(ApiUrl.SYS_SELECTS).get(0).getBody().readUtf8().contains("\"id\":202"));

        report(activity);
        assertEquals("请选择说明举报原因", ShadowToast.getTextOfLatestToast());
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        // Row 1 is 诈骗, value 2, which becomes "resons":[2].
        options.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.ed_content)).setText("四个字");
        report(activity);
        assertEquals("请输入补充说明举报原因（最少5个字）", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_REPORT).isEmpty());

        ((EditText) activity.findViewById(R.id.ed_content)).setText("这是诈骗信息");
        report(activity);
        await(activity::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        String body = backend.requests(ApiUrl.TASK_ARTICLE_REPORT).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"articleId\":\"A1\"") && body.contains("\"resons\":[2]")
                && body.contains("\"info\":\"这是诈骗信息\""));
    }

    @Test
    public void aPickedPictureIsRemovedWithItsDeleteMark() throws Exception {
        loginAs(27, "tok-27");
        // Built with no article id and no stubs, since this test only touches the picture list.
        PromotionReportActivity activity = Robolectric.buildActivity(PromotionReportActivity.class).setup().get();
        activity.mAdapter.addData(0, "/sdcard/a.jpg");
        RecyclerView pictures = activity.findViewById(R.id.rcy_img);
        Rows.row(pictures, 0).findViewById(R.id.iv_del).performClick();
        // Once the added path is deleted, only the "default_add" entry is left.
        assertEquals(Arrays.asList("default_add"), activity.mAdapter.getData());
    }
}
