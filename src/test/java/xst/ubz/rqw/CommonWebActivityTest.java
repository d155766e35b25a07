package xst.ubz.rqw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.util.Constants;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.SysConfigInfo;
import xst.ubz.rqw.ui.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest extends BackendTest {

    @Test
    public void agreementLinkOpensItsPage() {
        // setup() runs create, start and resume, so the login views exist before the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(2131231064).performClick();
        // The click only records the start request; the intent is taken back here and launched by
        // hand with the same extras.
        Intent intent = shadowOf(login).getNextStartedActivity();
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.app.example/tt/xguser.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void typedPageTakesItsAddressFromTheServerConfig() {
        Constants.sysConfig = new Gson().fromJson("{\"principleUrl\":\"www.rules.example/p\"}", SysConfigInfo.class);
        // This page type is the one the assertion ties to principleUrl.
        Intent intent = new Intent().putExtra("web_intent_type", 502);
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        assertEquals("http://www.rules.example/p", shadowOf(web.webView).getLastLoadedUrl());
        Constants.sysConfig = null;
    }

    @Test
    public void newGuideReportsItsReadingWhenTheTimerEnds() throws Exception {
        backend.answer(ApiUrl.USER_WELFARE_CMP_GUIDE, null);
        Intent intent = new Intent().putExtra("newGuide", true).putExtra("web_intent_url", "http://guide.example");
        Robolectric.buildActivity(CommonWebActivity.class, intent).setup();
        // Five virtual seconds are not enough: nothing has been sent yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(backend.requests(ApiUrl.USER_WELFARE_CMP_GUIDE).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // By eleven virtual seconds the report has fired. await polls because the HTTP call
        // finishes off the main thread.
        await(() -> !backend.requests(ApiUrl.USER_WELFARE_CMP_GUIDE).isEmpty());
    }
}
