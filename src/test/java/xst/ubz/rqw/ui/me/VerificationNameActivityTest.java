/*
 * Tests the real-name screen, where the isReal extra chooses the page: 0 gives the name-and-ID
 * form and 1 gives the senior page in a WebView. Both tests build the screen through open and idle
 * the main looper after each step, so posted work has run before the assertions read the views or
 * the latest toast.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

/** The real-name pages: basic (name and ID number) and senior (the H5 page). */
@RunWith(RobolectricTestRunner.class)
public class VerificationNameActivityTest extends BackendTest {

    private VerificationNameActivity open(int isReal) {
        loginAs(32, "tok-32");
        Intent intent = new Intent().putExtra("isReal", isReal);
        VerificationNameActivity activity = Robolectric.buildActivity(VerificationNameActivity.class, intent).setup().get();
        // Idling lets the chosen page be in place before tests look it up in fragment_container.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void apply(VerificationNameActivity activity) {
        activity.findViewById(R.id.btn_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void basicVerificationNeedsNameAndIdThenSendsThem() throws Exception {
        // The bind endpoint is answered with null data.
        backend.answer(ApiUrl.USER_MY_BINDIDENTITY, null);
        VerificationNameActivity activity = open(0);
        apply(activity);
        // The name is checked before the ID number, each with its own toast. While either is
        // empty, no bind request is sent.
        assertEquals("请输入你的名字", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_user_name)).setText("张三");
        apply(activity);
        assertEquals("请输入你的身份证", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ApiUrl.USER_MY_BINDIDENTITY).isEmpty());

        ((EditText) activity.findViewById(R.id.ed_id_cd)).setText("110101199001011234");
        apply(activity);
        // With both fields filled the screen finishes. The request carries the name, the ID and
        // userId "32" as a string.
        await(activity::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        String body = backend.requests(ApiUrl.USER_MY_BINDIDENTITY).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"realName\":\"张三\"") && body.contains("\"idNo\":\"110101199001011234\"")
                && body.contains("\"userId\":\"32\""));
    }

    @Test
    public void seniorVerificationLoadsItsPageAndBackCloses() throws Exception {
        backend.answer(ApiUrl.USER_BACK_GENERATEURL, "http://verify.example/senior");
        VerificationNameActivity activity = open(1);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof VerificationSeniorNameBaseFragment);
        VerificationSeniorNameBaseFragment senior = (VerificationSeniorNameBaseFragment) page;
        await(() -> "http://verify.example/senior".equals(shadowOf(senior.webView).getLastLoadedUrl()));
        // This request carries userId as the number 32, whereas the bind request sends it as a
        // string.
        assertTrue(backend.requests(ApiUrl.USER_BACK_GENERATEURL).get(0).getBody().readUtf8().contains("\"userId\":32"));
        // The left toolbar button finishes the activity at once.
        activity.findViewById(R.id.ll_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
