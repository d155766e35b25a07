/*
 * Checks both game wall pages in the same way. Each is opened with an address and a title in the
 * intent. It must load that address and show that title. It must also answer its bridge calls for
 * a package that is not installed: the check returns 0, and the start call shows a toast.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import xst.ubz.rqw.R;

/** The game wall pages (DyGameActivity from the "gameAds" menu, TourWebActivity inside) and their "dysdk" bridge. */
@RunWith(RobolectricTestRunner.class)
public class GameWebActivitiesTest {

    /**
     * Calls a bridge method by name through reflection, as page script reaches it. It then idles
     * the main looper so any UI work the method posted, such as a toast, has run before the caller
     * checks.
     */
    private static Object call(WebView webView, String name, Object arg) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("dysdk");
        Method method = bridge.getClass().getMethod(name, String.class);
        method.setAccessible(true);
        Object result = method.invoke(bridge, arg);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * The web view id comes from the caller because the two screens use different ids; one of them
     * is a raw number.
     */
    private static void check(Class<? extends Activity> type, int webViewId) throws Exception {
        Intent intent = new Intent().putExtra("web_intent_url", "https://game.example.com/wall").putExtra("title", "游戏赚");
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        WebView webView = activity.findViewById(webViewId);
        assertEquals("https://game.example.com/wall", shadowOf(webView).getLastLoadedUrl());
        assertEquals("游戏赚", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // A package that Robolectric's package manager does not know is reported as 0.
        assertEquals(0, call(webView, "checkAppInstalled", "com.example.absent"));
        call(webView, "startApp", "com.example.absent");
        assertEquals("该应用不存在！请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dyGameLoadsTheWallAndAnswersItsBridge() throws Exception {
        check(DyGameActivity.class, 2131232445);
    }

    @Test
    public void tourWebLoadsTheWallAndAnswersItsBridge() throws Exception {
        check(TourWebActivity.class, R.id.webView);
    }
}
