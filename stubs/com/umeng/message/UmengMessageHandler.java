/*
 * Stand-in for the Umeng SDK (analytics and push), written for this project: the served SDK does not load
 * under Robolectric (its classes carry no stack map frames), and push is a service that is not rebuilt.
 * It lets the app run: there is no push service and no device OAID here, and it says so to the callbacks.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /** No push service delivers messages here, so there is no notification to show. */
    public void dealWithNotificationMessage(Context context, UMessage message) {
    }
}
