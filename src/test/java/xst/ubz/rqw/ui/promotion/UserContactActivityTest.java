/*
 * Opens the contact screen for article A1 with a paid contact answer and checks that the phone
 * number shows, that calling dials it, that copying the WeChat id fills the clipboard and that the
 * missing QQ number is reported.
 */
package xst.ubz.rqw.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class UserContactActivityTest extends BackendTest {

    @Test
    public void paidContactIsShownAndCanBeUsed() throws Exception {
        loginAs(26, "tok-26");
        Map<String, Object> inner = new HashMap<>();
        inner.put("mobile", "13900000000");
        inner.put("wx", "wx_abc");
        Map<String, Object> concat = new HashMap<>();
        // With payed set to 1 the contact details are expected to show; the answer holds a mobile
        // and a wx value but no QQ.
        concat.put("payed", 1);
        concat.put("articleConcat", inner);
        backend.answer(ApiUrl.TASK_ARTICLE_GETCONCAT, concat);
        Intent intent = new Intent().putExtra(Constants.TASK_ID_KEY, "A1");
        UserContactActivity activity = Robolectric.buildActivity(UserContactActivity.class, intent).setup().get();
        await(() -> "13900000000".equals(((TextView) activity.findViewById(R.id.tv_phone)).getText().toString()));
        // The lookup request names the article by artId, taken from the intent's task id.
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_GETCONCAT).get(0).getBody().readUtf8().contains("\"artId\":\"A1\""));

        activity.findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
        // Drains pending main-looper work so the previous click has settled before the next one.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_copy_wx).performClick();
        // No WeChat app exists in the Robolectric environment, hence the not-installed toast, yet
        // the id must still land on the clipboard.
        assertEquals("你的手机尚未安装微信客户端,请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_chat_qq).performClick();
        assertEquals("暂无QQ号码", ShadowToast.getTextOfLatestToast());
    }
}
