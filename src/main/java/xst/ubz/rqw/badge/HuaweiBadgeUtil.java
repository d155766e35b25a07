package xst.ubz.rqw.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * App icon badge on Huawei/Honor launchers, through the launcher's badge provider.
 */
public class HuaweiBadgeUtil {
    private static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("package", context.getPackageName());
        extras.putString("class", component.getClassName());
        extras.putInt("badgenumber", Math.max(count, 0));
        try {
            context.getContentResolver().call(BADGE_URI, "change_badge", null, extras);
        } catch (Exception e) {
            // not a Huawei launcher, or badges are switched off: the count is dropped
            e.printStackTrace();
        }
    }
}
