/*
 * Reports a badge count to the launcher by broadcast, naming the package and the class of its
 * launch activity. When the app has no launch intent with a component, nothing is sent.
 */
package xst.ubz.rqw.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * App icon badge on vivo launchers, through the launcher's badge broadcast.
 */
public class VivoBadgeUtil {
    private static final String ACTION = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM";

    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent(ACTION);
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", component.getClassName());
        // Negative counts are clamped, so -3 is sent as 0.
        intent.putExtra("notificationNum", Math.max(count, 0));
        // FLAG_RECEIVER_INCLUDE_BACKGROUND, so the launcher receives it on Android 8+
        intent.addFlags(0x01000000);
        // The broadcast gets no reply, so whether any receiver handled it is never known.
        context.sendBroadcast(intent);
    }
}
