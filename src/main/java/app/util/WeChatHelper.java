package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the WeChat client is on the device (WeChat login, withdrawal to WeChat, mini programs).
 */
public class WeChatHelper {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final WeChatHelper INSTANCE = new WeChatHelper();

    public static WeChatHelper getInstance() {
        return INSTANCE;
    }

    public boolean isWxInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isWeChatInstalled(Context context) {
        return isWxInstalled(context);
    }
}
