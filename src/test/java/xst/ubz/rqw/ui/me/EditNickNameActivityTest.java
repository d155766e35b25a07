/*
 * Robolectric tests drive the nickname editor against a stubbed backend. open() logs in as user 5
 * and launches the screen with the old name as an extra. save() types a name, taps the title bar's
 * right button and drains the main looper. One test checks that the trimmed name reaches the
 * user-update endpoint and comes back in the OK result. The other checks that blank and over-long
 * names are refused with a toast and that no request is sent.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class EditNickNameActivityTest extends BackendTest {

    /**
     * Logs in before the activity is built so the screen starts with a login in place; setup()
     * then runs the activity through to resumed.
     */
    private EditNickNameActivity open(String name) {
        loginAs(5, "tok-5");
        Intent intent = new Intent().putExtra(Constants.NICK_NAME_KEY, name);
        return Robolectric.buildActivity(EditNickNameActivity.class, intent).setup().get();
    }

    private static void save(EditNickNameActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.et_nickname)).setText(name);
        activity.findViewById(R.id.tv_right).performClick();
        // Runs whatever the click posted to the main thread, so callers can assert right after
        // save() returns.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void savedNicknameIsSentAndReturned() throws Exception {
        backend.answer(ApiUrl.USER_UPDATEINFO, null);
        EditNickNameActivity activity = open("旧名");
        assertEquals("旧名", ((EditText) activity.findViewById(R.id.et_nickname)).getText().toString());
        // The spaces around the name are absent from the request body and the result below, so the
        // screen trims before it sends.
        save(activity, " 新名字 ");
        await(activity::isFinishing);
        String body = backend.requests(ApiUrl.USER_UPDATEINFO).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"alias\":\"新名字\"") && body.contains("\"userId\":5"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("新名字", shadowOf(activity).getResultIntent().getStringExtra(Constants.NICK_NAME_KEY));
    }

    @Test
    public void emptyOrTooLongNicknamesAreRefused() throws Exception {
        EditNickNameActivity activity = open("");
        save(activity, "   ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Four Han characters plus three Latin letters are refused with the length toast.
        save(activity, "四个汉字abc");
        assertEquals("请控制昵称输入5个汉字，10个字符以内", ShadowToast.getTextOfLatestToast());
        // Gives any request that had been started time to reach the backend before asserting that
        // none arrived.
        Thread.sleep(100);
        assertTrue(backend.requests().isEmpty());
    }
}
