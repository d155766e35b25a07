/*
 * Drives the phone login screen through three cases. The verification-code button is enabled only
 * for an eleven-character number. A successful SMS send starts the code-entry screen with that
 * number. In unbind-check mode, a refused send shows the server's message as a toast and starts
 * nothing. Each request is checked through the JSON body the stubbed backend recorded, including
 * purpose: 1 for the plain login send and 5 when bindType is 2.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest extends BackendTest {

    private PhoneLoginActivity open(Intent intent) {
        // setup() runs the activity through create, start and resume, so its views are ready for
        // the test.
        return Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
    }

    private static void type(PhoneLoginActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
    }

    @Test
    public void codeButtonWaitsForAnElevenDigitNumber() {
        // The button starts disabled with an empty field. Ten digits keep it disabled, eleven
        // enable it and twelve disable it again, so the rule is an exact length, not a minimum.
        PhoneLoginActivity activity = open(new Intent());
        assertFalse(activity.findViewById(R.id.tv_verification).isEnabled());
        type(activity, "1381234567");
        assertFalse(activity.findViewById(R.id.tv_verification).isEnabled());
        type(activity, "13812345678");
        assertTrue(activity.findViewById(R.id.tv_verification).isEnabled());
        type(activity, "138123456789");
        assertFalse(activity.findViewById(R.id.tv_verification).isEnabled());
    }

    @Test
    public void sentCodeOpensTheCodeScreenForThatNumber() throws Exception {
        // A null answer stands for a successful send with no data.
        backend.answer(ApiUrl.SYS_SMS_SEND, null);
        PhoneLoginActivity activity = open(new Intent());
        type(activity, "13812345678");
        activity.findViewById(R.id.tv_verification).performClick();
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneVerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13812345678", next.getStringExtra("phone"));
        String body = backend.requests(ApiUrl.SYS_SMS_SEND).get(0).getBody().readUtf8();
        // The body is passed as the assertion message, so a failure shows exactly what was sent.
        assertTrue(body, body.contains("\"mobile\":\"13812345678\"") && body.contains("\"purpose\":1"));
    }

    @Test
    public void unbindCheckSendsItsPurposeAndARefusalIsShown() throws Exception {
        // The send is answered with error code 500 and a message, which the test expects to see as
        // a toast.
        backend.answer(ApiUrl.SYS_SMS_SEND, 500, "手机号格式错误", null);
        // The number arrives as an extra and nothing is typed, so the click relies on that extra
        // alone.
        Intent intent = new Intent().putExtra("bindType", 2).putExtra("phone", "13812345678");
        PhoneLoginActivity activity = open(intent);
        activity.findViewById(R.id.tv_verification).performClick();
        await(() -> ShadowToast.showedToast("手机号格式错误"));
        assertTrue(backend.requests(ApiUrl.SYS_SMS_SEND).get(0).getBody().readUtf8().contains("\"purpose\":5"));
        // A refused send must not start the code-entry screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
