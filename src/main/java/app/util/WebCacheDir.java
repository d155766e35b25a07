/*
 * Chooses where app files and the WebView cache live each time initPaths runs. It uses the
 * external directory from MediaUtil when external storage is mounted, and the app's private data
 * directory otherwise.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

/**
 * WebView 缓存目录管理工具类
 */
public class WebCacheDir {
    /** 文件存储目录 */
    private static String filesDir;
    /** WebView 缓存目录 */
    private static String webCacheDir;

    /**
     * 初始化路径
     */
    public static void initPaths(Context context) {
        // Both paths end with a slash; the external branch also inserts the xst.ubz.rqw folder
        // between the parent and the subfolder.
        if (isExternalStorageMounted()) {
            String parentDir = MediaUtil.getExternalDir(context);
            filesDir = parentDir + "/xst.ubz.rqw/files/";
            webCacheDir = parentDir + "/" + "xst.ubz.rqw" + "/webcache/";
        } else {
            String parentDir = context.getApplicationInfo().dataDir;
            filesDir = parentDir + "/files/";
            webCacheDir = parentDir + "/webcache/";
        }
    }

    /**
     * 判断外部存储是否挂载
     */
    public static boolean isExternalStorageMounted() {
        try {
            // Any exception while reading the state counts as not mounted, which sends initPaths
            // to internal storage.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
