/*
 * Sets up Umeng analytics and push on a background thread. It initializes the SDK with the app key
 * and message secret from resources and registers the device. It also installs a notification
 * handler that updates the launcher badge, and binds the user id as a push alias. The alias step
 * is gated by the isRegUserId preference, so it is skipped once a registration has been saved as
 * successful.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import xst.ubz.rqw.R;
import xst.ubz.rqw.badge.BadgeManager;

/**
 * 推送初始化工具类
 */
public class PushInitializer {

    /**
     * Returns immediately because initPush runs on a new plain thread, so push is not necessarily
     * ready when this method returns.
     */
    public static void startPushInit(final Context context) throws ClassNotFoundException {
        Thread init = new Thread(new Runnable() {
            @Override
            public void run() {
                initPush(context);
            }
        });
        init.start();
    }

    /**
     * 初始化推送服务
     */
    public static void initPush(Context mContext) {
        //友盟初始化
        UMConfigure.init(mContext,
            mContext.getResources().getString(R.string.UMENG_APP_KEY),
            "",
            UMConfigure.DEVICE_TYPE_PHONE,
            mContext.getResources().getString(R.string.UMENG_MESSAGE_SECRET));

        // Page views are collected automatically rather than through manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);//设置后，子进程也会进入到友盟sdk进行初始化

        //向友盟推送sdk注册设备：获取RegistrationId
        PushAgent pushAgent = PushAgent.getInstance(mContext);
        // Registration results are only logged through EventTracker; the device token is not
        // stored here.
        if (pushAgent != null) {
            // 注册推送服务，每次调用register都会回调该接口
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    EventTracker.trackEvent("TAG", "注册成功：deviceToken：-------->  " + deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    EventTracker.trackEvent("TAG", "注册失败：-------->  " + "s:" + s + "," + "s1:" + s1);
                }
            });
            //消息数量处理
            pushAgent.setMessageHandler(new UmengMessageHandler() {
                @Override
                public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                    // Calling super first keeps the SDK's default notification display. The badge
                    // is then set to 1, not incremented, on every manufacturer except the one
                    // excluded by name.
                    super.dealWithNotificationMessage(context, uMessage);
                    // 更新应用角标数量
                    try {
                        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                            BadgeManager.of(context).setBadgeCount(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            try {
                final long userId = AppHelper.getUserId();
                final int mIsRegisterAlias = AppHelper.getIntPref("isRegUserId", 0);

                // The alias is attempted only while the flag is 0 and the user id is above 1, so
                // ids 0 and 1 are never bound.
                if (mIsRegisterAlias == 0) {
                    if (userId > 1) {
                        // The flag is saved only once the alias call reports success, so a failed
                        // registration is retried. Example: user id 42 gets the alias "xg42".
                        pushAgent.setAlias("xg" + userId, Constants.USER_ID_KEY, new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                                if (b) {
                                    AppHelper.saveIntPref("isRegUserId", 1);
                                }
                                EventTracker.trackEvent("registerPush", "注册别名" + b + s);
                            }
                        });
                    }
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException while reading the user id or the preference skips alias
                // binding but leaves the registration above in place.
                e.printStackTrace();
            }
        }
    }
}
