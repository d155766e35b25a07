package xst.ubz.rqw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import app.model.personalCenter.LoginInfo;
import app.util.AppHelper;
import backend.BackendStandIn;
import xst.ubz.rqw.api.ApiBase;

/** Starts the backend stand-in for each test and points a freshly built API service at it. */
public abstract class BackendTest {

    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStandIn();
        backend.start();
        ApiBase.setService(null);
        // the tap-interval checks of the app and of PictureSelector keep the last tap (real clock) in a static:
        // taps of earlier tests don't count
        for (Class<?> guard : new Class<?>[]{AppHelper.class, com.luck.picture.lib.tools.DoubleUtils.class}) {
            java.lang.reflect.Field lastTap = guard.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.set(null, 0L);
        }
    }

    @After
    public void stopBackend() throws Exception {
        // lets pending posts run, such as the one that re-enables ButterKnife's click debouncing
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        // activities of this test stay registered on the static EventBus: the next test starts with a new one
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (the requests run on Rx's io threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /** Steps of a test that may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /**
     * Runs the steps and returns what reached the main thread's uncaught-exception handler meanwhile:
     * a crash in an Rx callback goes there, not out of the looper.
     */
    protected static List<Throwable> crashesWhile(Steps steps) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            steps.run();
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        return crashes;
    }

    /** Stores a login the way the login screens do, so screens behind the login gate open. */
    protected static LoginInfo loginAs(long userId, String token) {
        LoginInfo info = new LoginInfo();
        info.setUserId(userId);
        info.setToken(token);
        AppHelper.saveLoginInfo(info, RuntimeEnvironment.getApplication());
        return info;
    }
}
