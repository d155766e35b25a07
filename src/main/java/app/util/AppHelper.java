/*
 * Static helpers shared across the app: login state kept as a serialized LoginInfo in default
 * preferences, key-value settings in a separate named preferences file, request signing, menu
 * navigation, and view, clipboard and image utilities. Every login getter goes through
 * readObjectPref, which decodes and deserializes the stored object again on each call. Opening a
 * menu runs openMenu, then requireLogin, then either openMtMenu or a device-id lookup followed by
 * openMenuWithDevice. Both network paths sign their parameters with signParams and a buildNonce
 * value before calling the HTTP service.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.util.Logger;
import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.base.LoadingView;
import app.callback.ResultCallback;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.PayMethodInfo;
import app.model.personalCenter.LoginInfo;
import xst.ubz.rqw.ui.LoginActivity;
import xst.ubz.rqw.widget.CircleCropTransform;

public class AppHelper {

    /**
     * Cached result of getChannel; null or empty counts as unresolved, so the lookup runs again.
     */
    public static String channel = "";
    /**
     * Time in ms of the most recent isClickIntervalPassed call, shared by every caller, so a tap
     * on any view restarts the window for all views.
     */
    private static long lastClickTime;
    public static boolean payFilterEnabled = false;


    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }




    /**
     * Scans the installed package list for an exact, case-sensitive name match; on Android 11 and
     * later the list holds only packages visible to this app, so any other package reports false.
     */
    public static  boolean isPackageInstalled(Context ctx, String pkgName) {

        PackageManager packageManager = ctx.getPackageManager();
        List<PackageInfo> listPackage = packageManager.getInstalledPackages(0);

        if (listPackage != null) {
            for (int i=0;i<listPackage.size();i++) {
                PackageInfo info = listPackage.get(i);

                if (info.packageName.equals(pkgName)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * The flag set through setCustomerFlag is checked first, so getChannel and its manifest lookup
     * run only when the flag is off.
     */
    public static boolean isCustomerUser() {
        return Constants.enabledFlag || "customer".equals(getChannel());
    }

    /**
     * The 600 ms window is measured from the previous call, not the previous accepted one, because
     * lastClickTime is updated either way. Calls at 0, 500 and 1000 ms after a pause return true,
     * false, false: each later call is only 500 ms after the one before it, so steady taps faster
     * than 600 ms are all rejected after the first.
     */
    public static boolean isClickIntervalPassed() {
        boolean isPassed = false;
        long current = System.currentTimeMillis();

        if (current - lastClickTime >= 600) {
            isPassed = true;
        }
        lastClickTime = current;
        return isPassed;
    }

    /**
     * A stored user id of 0 or an empty token counts as logged out. In that case it shows the
     * prompt, starts LoginActivity for a result with request code 1080 and returns false, so the
     * caller should stop its action.
     */
    public static boolean requireLogin(Activity activity) {
        if (AppHelper.getUserId() == 0 || TextUtils.isEmpty(AppHelper.getToken())) {
            AppHelper.showToast("你尚未登录，请先登录");
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1080);
            return false;
        }
        return true;
    }

    /**
     * Checks only the token, so it can return true while requireLogin still rejects a stored user
     * id of 0.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppHelper.getToken());
    }

    /**
     * Codes that openMenu sends through login and a server-fetched URL; matching is exact and
     * case-sensitive, and a null code gives false.
     */
    public static boolean isSpecialMenu(String menuCode) {
        return "gamePcegg".equals(menuCode) || "game91".equals(menuCode) || "news".equals(menuCode)
                || "gamejx".equals(menuCode) || "gameAt".equals(menuCode) || "gameAds".equals(menuCode)
                || "gameDdz".equals(menuCode) || "gameXw".equals(menuCode) || "mt".equals(menuCode);
    }

    public static boolean isDefaultType(int itemType) {
        return itemType == 0;
    }

    public static void openAppSettings(Context context, String packageName) {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + packageName);
            settingsIntent.setData(uri);
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(settingsIntent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows user_icon while loading and on failure. Glide throws IllegalArgumentException for a
     * destroyed activity, and that exception is caught here together with null pointer failures,
     * so the call then does nothing.
     */
    public static void loadImage(Context context, String imageUrl, ImageView holder) {
        if (context == null)
            return;

        try {
            com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .transform(new CircleCropTransform(context), new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    .placeholder(R.mipmap.user_icon)
                    .error(R.mipmap.user_icon)
                    .into(holder);
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }
    }


    public static boolean isFlagEnabled() {
        return Constants.TYPE_ONE != 0;
    }

    public static String getPlatformName(int platform) {
        String name;

        if (platform == 0) {
            name = "安卓";
        } else if (platform == 1) {
            name = "苹果";
        } else {
            name = "安卓&苹果";
        }

        return name;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive results: at density 2.75, 10
        // dp gives 27.5 + 0.5 = 28.0, so 28 px, where a plain cast would give 27. Negative results
        // are truncated toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dpToPx in reverse: 28 px at density 2.75 is 10.18, plus 0.5 gives
        // 10.68, cast to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Changes the list in place and only when payFilterEnabled is set. It removes the first entry
     * whose method is 2 and then stops, so any later entries with that method remain.
     */
    public static void filterPayMethods(List<PayMethodInfo> list) {
        if (!payFilterEnabled)
            return;

        if (list != null && list.size() > 0) {
            for (int i=0;i<list.size();i++) {
                PayMethodInfo info = list.get(i);

                if (info.getMethod() == 2) {
                    list.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Writes to the named MARKET_PREFERENCES_DATA file that getIntPref and getStringPref read, not
     * the default preferences used by the object helpers. commit writes on the calling thread.
     */
    public static void saveIntPref(String key, int value) {
        SharedPreferences settings = MainApplication.getAppContext().getSharedPreferences(BaseActivity.MARKET_PREFERENCES_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveStringPref(String key, String value) {
        SharedPreferences settings = MainApplication.getAppContext().getSharedPreferences(BaseActivity.MARKET_PREFERENCES_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Captures view with captureView, writes it as fileName.png under an appstudio folder of the
     * external media directory, overwriting any file with that name, then asks ImageSaver to scan
     * the file. The path is returned only when compression reports success; a null view or bitmap,
     * or any exception after capture, gives an empty string.
     */
    public static String saveViewAsImage(View view, String fileName) {
        String path = "";

        if (view != null) {
            Bitmap bitmap = captureView(view);

            if (bitmap != null) {
                FileOutputStream fout = null;
                try {
                    String imgSaveDir = MediaUtil.getExternalDir(MainApplication.getAppContext()) + File.separator + "appstudio";
                    File imgSaveDirFile = new File(imgSaveDir);
                    if (!imgSaveDirFile.exists()) {
                        // mkdir creates only the last folder, so the external directory must
                        // already exist; otherwise opening the stream fails and the empty path is
                        // returned.
                        imgSaveDirFile.mkdir();
                    }
                    String imgName = fileName + ".png";
                    File imgSavePath = new File(imgSaveDirFile, imgName);
                    fout = new FileOutputStream(imgSavePath);

                    boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);

                    fout.flush();
                    fout.close();
                    ImageSaver.scanFile(MainApplication.getAppContext(), imgSavePath.getPath());

                    if (isSuccess)
                        path = imgSavePath.getPath();
                } catch (Exception ex) {
                } finally {
                    if (fout != null) {
                        try {
                            fout.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return path;
    }

    public static void setCustomerFlag(boolean flagEnabled) {
        Constants.enabledFlag = flagEnabled;
    }

    /**
     * Stores value under fileName in default preferences as Base64 text of its Java serialization,
     * or removes the key when value is null. The value and everything it references must be
     * Serializable; otherwise writeObject throws an IOException subclass and false is returned
     * with preferences untouched. The result is commit's success flag.
     */
    public static boolean saveObjectPref(Context context, Object value, String fileName) {
        boolean result = false;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor;

        if (value == null) {
            editor = sharedPreferences.edit().remove(fileName);
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream;

            try {
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(value);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            // 将对象序列化的数据转为Base64字符串
            String objectVal = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));

            try {
                byteArrayOutputStream.close();
                objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            editor = sharedPreferences.edit();
            editor.putString(fileName, objectVal);
        }
        result = editor.commit();

        return result;
    }

    /**
     * Reverses saveObjectPref. It returns null when the key is missing or empty, or when decoding,
     * deserialization or class lookup fails, and callers cast the result to the type they expect.
     */
    public static Object readObjectPref(Context context, String fileName) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        try {
            // 获取Base64字符串
            String objectVal = sharedPreferences.getString(fileName, "");

            if (objectVal != null && !objectVal.equals("")) {
                byte[] buffer = Base64.decode(objectVal.getBytes(), Base64.DEFAULT);

                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);

                Object object = objectInputStream.readObject();

                byteArrayInputStream.close();
                objectInputStream.close();

                return object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the text to Logger; nothing here displays it. If the phrase starts the message,
     * substring(0, 0) leaves an empty string, and that is still logged. A null or empty message
     * does nothing.
     */
    public static void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            String value = message;

            // 去掉“有问题联系客服”及其后的内容
            if (message.indexOf("有问题联系客服") != -1) {
                value = message.substring(0, message.indexOf("有问题联系客服"));
            }

            Logger.e(17, 0, 0);
            Logger.i(value);
        }
    }

    /**
     * Signature = lowercase MD5 hex of token + JSON(params) + action + nonce + fixed suffix. The
     * token comes from the stored LoginInfo and is empty when logged out; a null map adds nothing.
     * Gson with HTML escaping off keeps characters such as < and = literal, and map entries follow
     * the map's iteration order. Changing the concatenation order, the Gson settings or the suffix
     * changes every signature sent by getUrl and getMtUrl.
     */
    public static String signParams(Map params, String action, String nonce) {
        String token = "";

        if (AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo") != null &&
                AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo") != ""){
            LoginInfo info = (LoginInfo) AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo");

            if(info != null && !TextUtils.isEmpty(info.getToken())) {
                token = info.getToken();
            }
        }

        String params_value = "";

        if (params != null) {
            com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            params_value = gsonBuilder.create().toJson(params);
        }

        String sourceStr = token + params_value + action + nonce + "&SIGN_SALT_PLACEHOLDER";
        return md5(sourceStr);
    }

    /**
     * Returns the 32-character hex MD5 of str's UTF-8 bytes, or null if MD5 or UTF-8 is
     * unavailable. A null str throws NullPointerException, which neither catch handles.
     */
    public static String md5(String str) {
        byte[] digest = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        StringBuilder hexString = new StringBuilder(2 * digest.length);
        for (byte aDigest : digest) {
            // Masking with 255 turns the signed byte into 0..255, and values below 16 get a
            // leading zero so each byte is exactly two characters: byte -1 becomes 255, written
            // ff, and byte 10 is written 0a.
            int value = aDigest & 255;
            if (value < 16)
                hexString.append("0");

            hexString.append(Integer.toHexString(value));
        }
        return hexString.toString().toLowerCase();
    }

    /**
     * Saves under the loginInfo key that every login getter reads; null removes it. Only when a
     * token is present does it also copy the token into the named preferences under TOKEN_KEY and
     * register the push alias "xg" plus the user id, reporting the result to EventTracker. Passing
     * null leaves TOKEN_KEY unchanged.
     */
    public static void saveLoginInfo(LoginInfo loginInfo, Context context) {
        AppHelper.saveObjectPref(context, loginInfo, "loginInfo");

        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getToken())) {
            AppHelper.saveStringPref(Constants.TOKEN_KEY, loginInfo.getToken());

            PushAgent mPushAgent = PushAgent.getInstance(context);

            mPushAgent.setAlias("xg" + loginInfo.getUserId(), Constants.USER_ID_KEY, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    EventTracker.trackEvent("registerPush", "注册别名" + b + s);
                }
            });
        }
    }

    /**
     * Codes from isSpecialMenu require login: "mt" goes to openMtMenu, and the others first
     * request a device identifier. Every other code opens directly through IntentNavigator. A null
     * menuInfo does nothing, and when the login check fails only the login screen from
     * requireLogin opens.
     */
    public static void openMenu(final MenuInfo menuInfo, final FragmentActivity activity, final LoadingView loadingView) {
        if(menuInfo != null) {
            if (isSpecialMenu(menuInfo.getCode())) {
                if (AppHelper.requireLogin(activity)) {
                    if ("mt".equals(menuInfo.getCode())) {
                        AppHelper.openMtMenu(activity, menuInfo);
                    } else {
                        DeviceUtil.requestDeviceId(activity, new ResultCallback() {
                            @Override
                            public void onResult(boolean success, String ret) {
                                if (!TextUtils.isEmpty(ret)) {
                                    String deviceId = "";
                                    String oaId = "";

                                    // success means ret is an oaid and deviceId stays empty;
                                    // failure means ret is the deviceId and oaid stays empty. An
                                    // empty ret on either path shows the unsupported-device
                                    // message and no request is sent.
                                    if (success) {
                                        oaId = ret;
                                    } else {
                                        deviceId = ret;
                                    }

                                    AppHelper.openMenuWithDevice(activity, loadingView, menuInfo, deviceId, oaId);
                                } else {
                                    AppHelper.showToast("暂不支持该设备");
                                }
                            }
                        });
                    }
                }
            } else {
                IntentNavigator.openMenu(activity, menuInfo);
            }
        }
    }

    public static void copyToClipboard(String content) {
        AppHelper.copyTextWithTip(content, "复制成功");
    }

    /**
     * Empty text does nothing at all; an empty tip skips only the message. A SecurityException
     * from the clipboard is printed and swallowed.
     */
    public static void copyTextWithTip(String text, String tip) {
        try {
            if (!TextUtils.isEmpty(text)) {
                ClipboardManager clipboardManager = (ClipboardManager) MainApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(text);

                if (!TextUtils.isEmpty(tip))
                    AppHelper.showToast(tip);
            }

        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Types 0, 5 and 10 each map to a badge, and any other type hides the view. A matching type
     * also sets the view visible again, so one view can be rebound across types.
     */
    public static void setIconForType(final int type, ImageView imageView) {
        if (imageView != null) {
            int resourceId = 0;
            switch (type) {
                case 0:
                    resourceId = R.mipmap.icon_layout_test;
                    break;

                case 5:
                    resourceId = R.mipmap.icon_layout_new;
                    break;

                case 10:
                    resourceId = R.mipmap.icon_layout_recommend;
                    break;

                default:
                    imageView.setVisibility(View.GONE);
                    return;
            }
            imageView.setImageResource(resourceId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies by serializing src and reading it back, so the list and every element must be
     * Serializable, and the copies share no element objects with src. Any IO or class lookup
     * failure returns null.
     */
    public static <T> List<T> deepCopy(List<T> src) {
        List<T> dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<T>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return dest;
    }

    /**
     * Only URLs ending in ".apk" are sent to an ACTION_VIEW handler, and the check is
     * case-sensitive; other or empty URLs are ignored, and a missing handler is caught.
     */
    public static void openApkUrl(String url, Activity activity) {
        try {
            if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getDisplayName() {
        LoginInfo loginInfo = null;
        String displayName = "";

        if (AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo") != null) {
            loginInfo = (LoginInfo) AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo");

            if(loginInfo != null) {
                displayName = loginInfo.getDisplayName();
            }
        }
        return displayName;
    }

    /**
     * Reads the UMENG_CHANNEL meta-data entry from this app's manifest and caches it. It returns
     * null without caching when the application context is not yet set. A failed package lookup
     * falls back to "appstudio". A missing meta-data bundle gives "" and a missing key gives null,
     * so either result is looked up again on the next call.
     */
    public static String getChannel() {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        if (MainApplication.getAppContext() == null) {
            return null;
        }

        String channelName = "";
        try {
            // 从清单的 meta-data 中读取渠道名
            PackageManager packageManager = MainApplication.getAppContext().getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(MainApplication.getAppContext().getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        channelName = metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            channelName = "appstudio";
        }
        channel = channelName;
        return channelName;
    }

    public static String getFileProviderAuthority() {
        return "xst.ubz.rqw.FileProvider";
    }

    // The system property rqw.baseUrl points the app at another backend (the stand-in in stubs/).
    public static String getBaseUrl() {
        // The default applies only when the property is absent; a property set to an empty string
        // is returned as it is.
        return System.getProperty("rqw.baseUrl", "https://www.appstudio.example/");
    }


    public static String getAvatarUrl() {
        LoginInfo loginInfo = null;
        String avatarUrl = "";

        if (AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo") != null) {
            loginInfo = (LoginInfo) AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo");

            if(loginInfo != null) {
                avatarUrl = loginInfo.getIco();
            }
        }
        return avatarUrl;
    }

    /**
     * Each call deserializes a new object, so edits to the returned LoginInfo are stored only once
     * they are passed to saveLoginInfo. Returns null when nothing is stored or reading fails.
     */
    public static LoginInfo getLoginInfo() {
        LoginInfo loginInfo = null;

        if (AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo") != null) {
            loginInfo = (LoginInfo) AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo");
        }
        return loginInfo;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getIntPref(String key, int defaultValue) {
        SharedPreferences settings = MainApplication.getAppContext().getSharedPreferences(BaseActivity.MARKET_PREFERENCES_DATA, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    public static String getStringPref(String key, String defaultValue) {
        SharedPreferences settings = MainApplication.getAppContext().getSharedPreferences(BaseActivity.MARKET_PREFERENCES_DATA, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    /**
     * Returns null when no login is stored or its token is empty; the TOKEN_KEY copy kept by
     * saveLoginInfo is not read.
     */
    public static String getToken() {
        String token = null;

        if (AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo") != null) {
            LoginInfo loginInfo = (LoginInfo) AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo");

            if(loginInfo != null && !TextUtils.isEmpty(loginInfo.getToken())) {
                token = loginInfo.getToken();
            }
        }
        return token;
    }

    /**
     * Shows the loading view and sends device, user and system fields signed against
     * ApiUrl.MENU_GETURL. The request runs on the IO scheduler and its results arrive on the main
     * thread. Every outcome dismisses the loading view. Non-empty data becomes the menu's load URL
     * before navigation, and anything else shows the failure message. menuInfo must not be null.
     */
    public static void openMenuWithDevice(final Activity activity, final LoadingView loadingView, final MenuInfo menuInfo,
                                          String deviceId, String oaid) {

        if(loadingView!=null)
            loadingView.showLoading();

        String osVersion = Build.VERSION.RELEASE;
        String mobileModel = Build.MODEL;

        HashMap params = new HashMap();
        params.put("deviceId", deviceId);
        params.put("deviceType", "2");
        params.put("menuId", menuInfo.getId());
        params.put("userId", String.valueOf(getUserId()));
        params.put("oaid", oaid);
        params.put("sysVer", osVersion);
        params.put("mobileModel", mobileModel);

        // The nonce is built once so that signParams and getUrl receive the same value; a
        // different one would not match the signature.
        String nonce = buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.MENU_GETURL, nonce);

        ApiBase.getHttpService().getUrl(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable exceptionHandle) {
                        if(loadingView!=null)
                            loadingView.dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        if(loadingView!=null)
                            loadingView.dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> responseTemplate) {
                        if(loadingView!=null)
                            loadingView.dismiss();

                        if(responseTemplate != null && !TextUtils.isEmpty(responseTemplate.getData())) {
                            menuInfo.setLoadWebUrl(responseTemplate.getData());

                            IntentNavigator.openMenu(activity, menuInfo);
                        } else {
                            AppHelper.showToast("打开失败");
                        }
                    }
                });
    }

    /**
     * Combines a fixed prefix, the device id, a fixed middle segment and the current time in ms,
     * so two calls in the same millisecond on one device give the same nonce.
     */
    public static String buildNonce() {
        String deviceId = DeviceUtil.getDeviceId();
        return "andriod_" + deviceId + "_1.2.8_" + System.currentTimeMillis();
    }

    public static long getUserId() {
        LoginInfo loginInfo = null;
        long userId = 0;

        if (AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo") != null) {
            loginInfo = (LoginInfo) AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo");

            if(loginInfo != null) {
                userId = loginInfo.getUserId();
            }
        }

        return userId;
    }

    public static String getUserNo() {
        String userNo = "";
        LoginInfo loginInfo = null;
        if (AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo") != null) {
            loginInfo = (LoginInfo) AppHelper.readObjectPref(MainApplication.getAppContext(), "loginInfo");

            if(loginInfo != null) {
                userNo = loginInfo.getUserNo();
            }
        }
        return userNo;
    }

    /**
     * The view must already be laid out with a nonzero size, because createBitmap throws
     * IllegalArgumentException when the width or height is 0. A null view returns null.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;

        if (view != null) {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();

            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Sends only menuId, signed against ApiUrl.SYS_MENU_MTURL, and opens the menu when a non-empty
     * URL comes back. No loading view is shown; onError does nothing, and onNetWorkError only runs
     * MySubscriber's handling.
     */
    public static void openMtMenu(final Activity activity, MenuInfo menuInfo) {
        if(menuInfo == null)
            return;

        HashMap params = new HashMap();
        params.put("menuId", menuInfo.getId());

        String nonce = buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.SYS_MENU_MTURL, nonce);

        ApiBase.getHttpService().getMtUrl(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable exceptionHandle) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> responseTemplate) {
                        if(menuInfo != null && !TextUtils.isEmpty(responseTemplate.getData())) {
                            menuInfo.setLoadWebUrl(responseTemplate.getData());

                            IntentNavigator.openMenu(activity, menuInfo);
                        }
                    }
                });
    }
}
