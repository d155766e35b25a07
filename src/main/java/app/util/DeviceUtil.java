/*
 * Resolves a device identifier and converts dp to pixels. getDeviceId tries a chain of sources in
 * order: the stored OAID (Android 10+), the stored device_id, ANDROID_ID, and finally a random
 * value. It writes the result back to the device_id preference, so later calls reuse it. fetchOaid
 * fills the device_oaid preference asynchronously, so getDeviceId and requestDeviceId only see an
 * OAID after its callback has run. requestDeviceId reports through a callback whose boolean is
 * true on the OAID path and false on the telephony path.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.commonsdk.UMConfigure;

import java.util.Random;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import app.callback.ResultCallback;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class DeviceUtil {
    public static int dpToPx(float value) {

        final float scale = MainApplication.getAppContext().getResources()
                .getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (value * scale + 0.5f);
    }

    public static String getDeviceId() {

        String oaid = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            oaid = AppHelper.getStringPref("device_oaid", "");
        }

        if (TextUtils.isEmpty(oaid)) {
            oaid = AppHelper.getStringPref("device_id", "");
        }

        if (!TextUtils.isEmpty(oaid)) {
            //00-00-00
            if (oaid.indexOf("00-00") > -1 || oaid.indexOf("000000000") > -1) {
                oaid = "";
            }
        }

        if (TextUtils.isEmpty(oaid)) {
            // Any failure reading ANDROID_ID is swallowed, which leaves oaid empty for the random
            // fallback below.
            try {
                oaid = Settings.Secure.getString(MainApplication.getAppContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {

            }
        }

        if (TextUtils.isEmpty(oaid)) {
            Random random = new Random();
            int r = random.nextInt(1000);
            // Last resort is "RD" + current millis + 0–999; e.g. millis 1234567890123 and r 42
            // give "RD123456789012342". Because it is saved below, later calls return the same
            // value from device_id.
            oaid = "RD" + System.currentTimeMillis() + r;
        }

        AppHelper.saveStringPref("device_id", oaid);

        return oaid;
    }

    /**
     * 获取设备标识：Android 10 及以上使用已保存的 oaid，否则申请权限读取设备号
     */
    public static void requestDeviceId(FragmentActivity activity, ResultCallback callback) {
        String resDeviceId = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resDeviceId = AppHelper.getStringPref("device_oaid", "");

            if (!TextUtils.isEmpty(resDeviceId)) {
                //00-00-00
                if (resDeviceId.indexOf("00-00") > -1 || resDeviceId.indexOf("000000000") > -1) {
                    resDeviceId = "";
                }
            }

            //没有有效的 oaid 时提示
            if (TextUtils.isEmpty(resDeviceId)) {

                new NoticeDialog(activity, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {

                    }
                }).setTitle("设备标示异常")
                        .setMessageId(R.string.device_oaid_hint)
                        .showTip("我知道了")
                        .setTipTextColor(activity.getResources().getColor(R.color.red_action)).show();
            }
            // On Android 10+ the callback fires synchronously with success=true even when the id
            // is empty, after the notice dialog has been shown.
            callback.onResult(true, resDeviceId);

        } else {
            try {
                new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE).subscribe(
                        new io.reactivex.functions.Consumer<Boolean>() {

                            @Override
                            public void accept(Boolean granted) {
                                // The denied branch only shows a toast; the callback is not
                                // invoked on denial.
                                if (granted) {
                                    TelephonyManager tm = (TelephonyManager) MainApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                                    String deviceId = tm.getDeviceId();
                                    callback.onResult(false, deviceId);

                                } else {
                                    //Oops permission denied
                                    AppHelper.showToast("需要读取手机状态权限，如果不开启，可能会影响您的奖励");
                                }
                            }
                        }
                );

            } catch (Exception ex) {
                // A synchronous exception while creating or subscribing to the permission request
                // reports an empty id with success=false.
                callback.onResult(false, "");
            }

        }
    }

    public static void fetchOaid(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The OAID arrives asynchronously. Empty results are not stored, so a previously saved
            // OAID stays in place.
            UMConfigure.getOaid(context, oaid -> {
                if (!TextUtils.isEmpty(oaid)) {
                    AppHelper.saveStringPref("device_oaid", oaid);
                }
            });
        }
    }
}
