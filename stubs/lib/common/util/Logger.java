// Stand-in for the toast helper the code calls as lib.common.util.Logger (a ToastUtils-style
// library that the Maven registry does not serve), written for this project.
package lib.common.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts from any thread. {@link #init(Application)} must run first (in the
 * Application); {@link #e(int, int, int)} sets where later toasts appear.
 */
public final class Logger {

    private static Application application;
    private static Handler mainHandler;
    private static Toast current;
    private static Integer gravity;
    private static int xOffset;
    private static int yOffset;

    private Logger() {
    }

    public static void init(Application app) {
        application = app;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /** Sets the gravity and offsets (pixels) of the toasts shown after this call. */
    public static void e(int gravity, int xOffset, int yOffset) {
        Logger.gravity = gravity;
        Logger.xOffset = xOffset;
        Logger.yOffset = yOffset;
    }

    /** Shows the text, replacing a toast of this helper that is still on screen. */
    public static void i(final CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("Logger.init(Application) has not been called");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
        }
    }

    private static void show(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        if (gravity != null) {
            current.setGravity(gravity, xOffset, yOffset);
        }
        current.show();
    }
}
