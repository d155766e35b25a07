package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.Constants;
import app.util.IntentNavigator;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.MenuInfo;

@RunWith(RobolectricTestRunner.class)
public class H5WebActivityTest extends BackendTest {

    private H5WebActivity openHelper() throws Exception {
        loginAs(31, "tok-31");
        backend.answer(ApiUrl.GET_CONFIG, "http://h5.example/helper");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openMenu(caller, new Gson().fromJson("{\"code\":\"helper\"}", MenuInfo.class));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), intent.getComponent().getClassName());
        H5WebActivity activity = Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
        await(() -> "http://h5.example/helper".equals(shadowOf(activity.webView).getLastLoadedUrl()));
        return activity;
    }

    /** Calls a method of the "native" object as the page's JavaScript does. */
    private static void js(WebView webView, String method, Object... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("native");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    @Test
    public void helperMenuLoadsTheConfiguredPage() throws Exception {
        H5WebActivity activity = openHelper();
        assertTrue(backend.requests(ApiUrl.GET_CONFIG).get(0).getBody().readUtf8().contains("\"name\":\"helper.url\""));
        assertEquals("天天领现金", ((android.widget.TextView) activity.findViewById(xst.ubz.rqw.R.id.tv_title)).getText().toString());
    }

    @Test
    public void bridgeOpensTasksAndAnswersWithTheToken() throws Exception {
        H5WebActivity activity = openHelper();
        js(activity.webView, "openTask", "T42");
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("T42", task.getStringExtra(Constants.TASK_ID_KEY));

        js(activity.webView, "getDeviceToken");
        String reply = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:nativeThen(") && reply.contains("\"data\":\"tok-31\""));
        js(activity.webView, "getAppid");
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("\"data\":\"68\""));

        js(activity.webView, "exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forumAsksForItsAddress() throws Exception {
        loginAs(31, "tok-31");
        backend.answer(ApiUrl.USER_FORUM_URL, "http://h5.example/forum");
        Intent intent = new Intent().putExtra(Constants.INTENT_TYPE_KEY, H5WebActivity.TYPE_FORUM);
        H5WebActivity activity = Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
        await(() -> "http://h5.example/forum".equals(shadowOf(activity.webView).getLastLoadedUrl()));
    }
}
