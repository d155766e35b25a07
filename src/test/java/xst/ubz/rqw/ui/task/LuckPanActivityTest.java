/*
 * Checks the lucky wheel page. It loads the wheel address from the backend, and its JavaScript
 * bridge answers calls by loading a javascript: URL only while the wheel page is shown. The exit
 * call closes the activity.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class LuckPanActivityTest extends BackendTest {

    /**
     * Calls a no-argument method on the object registered under the name native, as page script
     * would, then runs pending main-looper work so that any answer the bridge posts gets loaded.
     */
    private static void callBridge(WebView webView, String name) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("native");
        Method method = bridge.getClass().getMethod(name);
        method.setAccessible(true);
        method.invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsTheWheelAndAnswersItsBridgeOnlyOnTheWheelPage() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.USER_REWARD_URL, "https://lucky.example.com/wheel?u=7");
        LuckPanActivity activity = Robolectric.buildActivity(LuckPanActivity.class).setup().get();
        await(() -> activity.webView.getUrl() != null);
        assertEquals("https://lucky.example.com/wheel?u=7", shadowOf(activity.webView).getLastLoadedUrl());

        callBridge(activity.webView, "getDeviceToken");
        String answer = shadowOf(activity.webView).getLastLoadedUrl();
        // The answer is passed back through nativeThen and carries the login token tk given to
        // loginAs.
        assertTrue(answer, answer.startsWith("javascript:nativeThen(") && answer.contains("\"data\":\"tk\""));

        // another site opened inside the wheel gets nothing
        activity.webView.loadUrl("https://other.example.org/");
        callBridge(activity.webView, "getAppid");
        // No answer was loaded: the last loaded URL is still the other site.
        assertEquals("https://other.example.org/", shadowOf(activity.webView).getLastLoadedUrl());

        callBridge(activity.webView, "exit");
        assertTrue(activity.isFinishing());
    }
}
