/*
 * Stand-in for the Umeng SDK (analytics and push), written for this project: the served SDK does not load
 * under Robolectric (its classes carry no stack map frames), and push is a service that is not rebuilt.
 * It lets the app run: there is no push service and no device OAID here, and it says so to the callbacks.
 */
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
