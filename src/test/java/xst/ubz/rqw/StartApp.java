package xst.ubz.rqw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import app.util.Constants;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.StartActivity;
import xst.ubz.rqw.info.StartConfigInfo;
import xst.ubz.rqw.info.SysConfigInfo;

/**
 * The start command (README): starts the app in Robolectric against the backend stand-in, answers the
 * first-run privacy dialog, lets the splash pass, and reports which home screen opened, what it shows,
 * and a screenshot. Not part of the test suite; run with -Dtest=StartApp. -Dstatus=0 asks the backend
 * for the real home, 1 (the default) for the cover home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        int status = Integer.parseInt(System.getProperty("status", "1"));
        backend.answer(ApiUrl.TASK_VIEW_STATUS, status)
                .answer(ApiUrl.SYS_CONFIG, new SysConfigInfo())
                .answer(ApiUrl.SYS_MOBILE_APP, new StartConfigInfo());
        Constants.TYPE_ONE = 1;

        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("[start] first run: " + privacy.getClass().getSimpleName() + " shown, answering 同意");
        privacy.findViewById(R.id.ll_sure).performClick();
        // the splash waits 3 s of the virtual clock: let the status answer arrive first, as it would in 3 real seconds
        await(() -> Constants.TYPE_ONE == status);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("[start] status " + status + " opened " + home.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("[start] it shows:" + texts);
        System.out.println("[start] requests: " + backend.requests().size());

        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: target/start-screenshot.png");
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
