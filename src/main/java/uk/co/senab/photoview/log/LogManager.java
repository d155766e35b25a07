package uk.co.senab.photoview.log;

import android.util.Log;

/** Hands out the logger of the photo view classes; it writes to logcat. */
public final class LogManager {

    private static final Logger logger = new Logger() {
        @Override
        public int i(String tag, String msg) {
            return Log.i(tag, msg);
        }
    };

    public static Logger getLogger() {
        return logger;
    }
}
