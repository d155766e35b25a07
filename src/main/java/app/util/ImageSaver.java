package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

import xst.ubz.rqw.MainApplication;

/**
 * Saves pictures to the phone's album folder (the same appstudio folder AppHelper.saveViewAsImage
 * uses) and lets the gallery know about them.
 */
public class ImageSaver {

    /** Writes the bitmap as a JPEG; returns the file path, or "" when it could not be written. */
    public static String saveImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(MediaUtil.getExternalDir(context) + File.separator + "appstudio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return "";
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        scanFile(context, file.getPath());
        return file.getPath();
    }

    /** Downloads the picture (a web address or a local path) off the main thread and saves it. */
    public static void saveImage(final Context context, final String imageUrl) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = saveImage(appContext, loadBitmap(imageUrl));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AppHelper.showToast(TextUtils.isEmpty(path) ? "图片保存失败" : "图片已保存到相册");
                    }
                });
            }
        }).start();
    }

    /** Loads the picture (a web address or a local path); null when it cannot. Not on the main thread. */
    public static Bitmap loadBitmap(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        try {
            return Glide.with(MainApplication.getAppContext()).asBitmap().load(imageUrl).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Adds the file to the media store so the gallery shows it. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
