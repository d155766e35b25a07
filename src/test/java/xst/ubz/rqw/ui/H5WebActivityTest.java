/*
 * Tests the web page screen and its "native" script bridge. openHelper logs in as user 31 and
 * stubs the config reply with the page address. It opens the helper menu from a plain activity,
 * then builds the screen from the intent that menu started, and waits until that address has
 * loaded. The tests cover the config request and bridge calls for opening a task, token, app id
 * and exit. They also cover same-host and other-host links, image sharing to WeChat under a
 * shadowed signature check, and the forum page, which asks its own endpoint for the address.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;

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
        // The page address is the config reply, so the later wait covers the whole round trip from
        // menu to loaded page.
        backend.answer(ApiUrl.GET_CONFIG, "http://h5.example/helper");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openMenu(caller, new Gson().fromJson("{\"code\":\"helper\"}", MenuInfo.class));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), intent.getComponent().getClassName());
        H5WebActivity activity = Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
        // activity.webView is read directly, so the field must stay visible to this package.
        await(() -> "http://h5.example/helper".equals(shadowOf(activity.webView).getLastLoadedUrl()));
        return activity;
    }

    /** Calls a method of the "native" object as the page's JavaScript does. */
    private static void js(WebView webView, String method, Object... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("native");
        // Takes the first public method with that name and argument count, without checking
        // argument types. Equal-arity overloads are not told apart.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        // An unknown name fails the test instead of passing quietly.
        throw new AssertionError("no bridge method " + method);
    }

    @Test
    public void helperMenuLoadsTheConfiguredPage() throws Exception {
        H5WebActivity activity = openHelper();
        // The config request must name the key it asks for.
        assertTrue(backend.requests(ApiUrl.GET_CONFIG).get(0).getBody().readUtf8().contains("\"name\":\"helper.url\""));
        assertEquals("天天领现金", ((android.widget.TextView) activity.findViewById(xst.ubz.rqw.R.id.tv_title)).getText().toString());
    }

    @Test
    public void bridgeOpensTasksAndAnswersWithTheToken() throws Exception {
        H5WebActivity activity = openHelper();
        // openTask must start the task detail with the given id as the task-id extra.
        js(activity.webView, "openTask", "T42");
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("T42", task.getStringExtra(Constants.TASK_ID_KEY));

        js(activity.webView, "getDeviceToken");
        // The bridge answers by loading a javascript: address that calls nativeThen, so the reply
        // is read as the last loaded address. Its data is the logged-in token.
        String reply = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:nativeThen(") && reply.contains("\"data\":\"tok-31\""));
        js(activity.webView, "getAppid");
        // The app id is answered the same way, with "68" as its data.
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("\"data\":\"68\""));

        js(activity.webView, "exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksToOtherHostsLeaveTheBridgedView() throws Exception {
        H5WebActivity activity = openHelper();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A link to the page's own host returns true and is loaded in this same web view.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://h5.example/next"));
        assertEquals("http://h5.example/next", shadowOf(activity.webView).getLastLoadedUrl());
        // A link to another host also returns true but is not loaded here. The last loaded address
        // stays as before, and the link goes out as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://other.example/page"));
        assertEquals("http://h5.example/next", shadowOf(activity.webView).getLastLoadedUrl());
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/page", outside.getDataString());
    }

    /** On a device the installed WeChat carries WeChat's own signature, which the SDK checks before sending. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm")
    public static class GenuineWechat {
        /**
         * Answers true for any package, since the PackageInfo installed in the test carries no
         * signatures.
         */
        @Implementation
        protected static boolean validateAppSignatureForPackage(Context context, String packageName, boolean check) {
            return true;
        }
    }

    @Test
    @Config(shadows = GenuineWechat.class)
    public void pageSharesItsPictureToTheChosenWechatScene() throws Exception {
        // Registers a package under WeChat's name so the SDK's installed check finds it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        H5WebActivity activity = openHelper();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG is enough. It is passed as a base64 data address, as a page would pass it,
        // with the timeline scene as the last argument.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        js(activity.webView, "shareImg", "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP),
                0, SendMessageToWX.Req.WXSceneTimeline);
        shadowOf(Looper.getMainLooper()).idle();
        // The SDK starts WeChat from the application context, so the started intent is read from
        // the application shadow, not the activity's.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        // The scene and image bytes are read from the extras the SDK writes into its request
        // intent.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(share.getByteArrayExtra("_wximageobject_imageData").length > 0);
    }

    @Test
    public void forumAsksForItsAddress() throws Exception {
        loginAs(31, "tok-31");
        backend.answer(ApiUrl.USER_FORUM_URL, "http://h5.example/forum");
        // The forum type makes the screen fetch its address from the forum endpoint, not from
        // config.
        Intent intent = new Intent().putExtra(Constants.INTENT_TYPE_KEY, H5WebActivity.TYPE_FORUM);
        H5WebActivity activity = Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
        await(() -> "http://h5.example/forum".equals(shadowOf(activity.webView).getLastLoadedUrl()));
    }
}
