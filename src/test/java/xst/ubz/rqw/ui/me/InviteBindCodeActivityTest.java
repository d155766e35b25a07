/*
 * Tests the invite-code binding screen. @Before logs in and opens the screen, and submit() types a
 * code and taps the right-side title button. A successful bind toasts, closes the screen and sends
 * the code as inviteCode. An empty code is refused locally with no request. A server error shows
 * the server's message, and the screen stays open.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class InviteBindCodeActivityTest extends BackendTest {

    private InviteBindCodeActivity activity;

    @Before
    public void open() {
        loginAs(7, "tok");
        activity = Robolectric.buildActivity(InviteBindCodeActivity.class).setup().get();
    }

    private void submit(String code) {
        ((EditText) activity.findViewById(R.id.ed_code)).setText(code);
        activity.findViewById(R.id.ll_right).performClick();
    }

    @Test
    public void bindsTheCodeAndCloses() throws Exception {
        backend.answer(ApiUrl.INVITE_CODE, null);
        submit("AB12");
        await(activity::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.INVITE_CODE).get(0).getBody().readUtf8().contains("\"inviteCode\":\"AB12\""));
    }

    @Test
    public void anEmptyCodeIsRefusedAndAWrongOneShowsTheServersWord() throws Exception {
        submit("");
        assertEquals("请输入您的邀请人推广码", ShadowToast.getTextOfLatestToast());
        // The empty code is refused before any request is made.
        assertTrue(backend.requests().isEmpty());

        // Stubs a failing answer with status 500 and a message that the screen is expected to
        // toast.
        backend.answer(ApiUrl.INVITE_CODE, 500, "邀请码不存在", null);
        // Drains the first toast's work so the next toast is the one that gets checked.
        shadowOf(Looper.getMainLooper()).idle();
        submit("ZZ");
        await(() -> ShadowToast.showedToast("邀请码不存在"));
        // A failed bind leaves the screen open for another try.
        assertFalse(activity.isFinishing());
    }
}
