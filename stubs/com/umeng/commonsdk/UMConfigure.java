/*
 * Stand-in for the Umeng SDK (analytics and push), written for this project: the served SDK does not load
 * under Robolectric (its classes carry no stack map frames), and push is a service that is not rebuilt.
 * It lets the app run: there is no push service and no device OAID here, and it says so to the callbacks.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static boolean processEvent;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    /** No OAID provider on this device: the listener hears an empty id. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }
}
