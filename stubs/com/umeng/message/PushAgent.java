/*
 * Stand-in for the Umeng SDK (analytics and push), written for this project: the served SDK does not load
 * under Robolectric (its classes carry no stack map frames), and push is a service that is not rebuilt.
 * It lets the app run: there is no push service and no device OAID here, and it says so to the callbacks.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private UmengMessageHandler messageHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, "no push service");
    }
}
