/*
 * Resolves file system paths: a writable external storage root chosen by Android version, and the
 * best usable path for an item picked through the picture selector's LocalMedia.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class MediaUtil {

    public static String getExternalDir(@NonNull Context context) {

        //getExternalFilesDir(null)：Android/data/<包名>/files
        //Environment.getExternalStorageDirectory(): /storage/emulated/0

        //Android 11 及以上使用应用专属目录
        File dir;

        // From Android 11 the app-specific external files directory is used; earlier versions use
        // the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = context.getExternalFilesDir(null);
        } else {
            dir = Environment.getExternalStorageDirectory();
        }
        return dir.getAbsolutePath();
    }


    public static String getMediaPath(LocalMedia item) {

        // Order of preference: compressed copy; then the Android 10+ copy or the plain path on
        // older versions; then the real path. A null item yields an empty string.
        String value = "";
        if (item != null) {
            value = item.getCompressPath();

            if (TextUtils.isEmpty(value)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    value = item.getAndroidQToPath();
                } else {
                    value = item.getPath();
                }
            }

            if (TextUtils.isEmpty(value)) {
                value = item.getRealPath();
            }

        }


        return value;
    }
}
