package xst.ubz.rqw.badge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * App icon badge on OPPO launchers, through the launcher's badge provider.
 */
public class OppoBadgeUtil {
    private static final Uri BADGE_URI = Uri.parse("content://com.android.badge/badge");

    public static void setBadgeCount(Context context, int count) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", Math.max(count, 0));
        try {
            context.getContentResolver().call(BADGE_URI, "setAppBadgeCount", null, extras);
        } catch (Exception e) {
            // the launcher has no badge provider: the count is dropped
            e.printStackTrace();
        }
    }
}
