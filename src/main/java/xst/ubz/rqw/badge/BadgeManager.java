/*
 * Sets the app icon badge count through a sender chosen by Build.MANUFACTURER, compared
 * case-insensitively. Huawei, vivo and OPPO delegate to their own badge utility classes. Xiaomi
 * and every other manufacturer get a sender that ignores the count. of() wraps a context in a new
 * instance, and setBadgeCount forwards the count to the shared sender.
 */
package xst.ubz.rqw.badge;

import android.content.Context;
import android.os.Build;

public class BadgeManager {
    /**
     * Chosen once when the class loads, so every BadgeManager in the process uses the same sender.
     */
    private static final BadgeSender sender;

    static {
        if (Build.MANUFACTURER.equalsIgnoreCase("Huawei")) {
            sender = new HuaweiBadgeSender();
        } else if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            sender = new XiaomiBadgeSender();
        } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            sender = new VivoBadgeSender();
        } else if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            sender = new OppoBadgeSender();
        } else {
            sender = new DefaultBadgeSender();
        }
    }

    private Context context;

    private BadgeManager(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance that holds the given context; nothing is cached between
     * calls.
     */
    public static BadgeManager of(Context context) {
        return new BadgeManager(context);
    }

    public void setBadgeCount(int count) {
        sender.applyBadge(context, count);
    }

    interface BadgeSender {
        void applyBadge(Context context, int count);
    }

    static class DefaultBadgeSender implements BadgeSender {

        @Override
        public void applyBadge(Context context, int count) {

        }
    }

    static class OppoBadgeSender implements BadgeSender {

        @Override
        public void applyBadge(Context context, int count) {
            OppoBadgeUtil.setBadgeCount(context, count);
        }
    }

    static class VivoBadgeSender implements BadgeSender {

        @Override
        public void applyBadge(Context context, int count) {
            VivoBadgeUtil.setBadgeCount(context, count);
        }
    }

    /**
     * Its body is empty, so on Xiaomi devices setBadgeCount has no effect, the same as
     * DefaultBadgeSender.
     */
    static class XiaomiBadgeSender implements BadgeSender {

        @Override
        public void applyBadge(Context context, int count) {

        }
    }

    static class HuaweiBadgeSender implements BadgeSender {

        @Override
        public void applyBadge(Context context, int count) {
            HuaweiBadgeUtil.setBadgeCount(context, count);
        }
    }
}
