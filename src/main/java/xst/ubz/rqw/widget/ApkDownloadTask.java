/*
 * Downloads one file from the first URL passed to execute into a fixed app path, updating the bar
 * as whole-percent steps. When the download ends it notifies the finish listener, then either
 * shows a failure toast or opens the system package installer on the saved file. Everything before
 * and after doInBackground runs on the main thread, so the progress bar is touched only there.
 */
package xst.ubz.rqw.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.AppHelper;
import app.util.MediaUtil;

/**
 * 后台下载新版安装包：进度写到 progressView，下载结束回调 OnFinishListener，成功则拉起安装。
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, File> {
    private final Context context;
    private final ProgressBar progressView;
    private OnFinishListener onFinishListener;

    public ApkDownloadTask(Context context, ProgressBar progressView) {
        // The application context is kept rather than the caller's, so the running task does not
        // hold a screen; it is also what later starts the installer.
        this.context = context.getApplicationContext();
        this.progressView = progressView;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void onPreExecute() {
        if (progressView != null) {
            progressView.setMax(100);
            progressView.setProgress(0);
        }
    }

    @Override
    protected File doInBackground(String... urls) {
        HttpURLConnection connection = null;
        // The target is always the same file, so each download overwrites the previous one.
        File file = new File(MediaUtil.getExternalDir(context) + File.separator + "apk", "update.apk");
        try {
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 returns null without writing, which leads to the failure
            // toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // getContentLength is -1 when the server sends no length; the total > 0 check then
            // skips progress, and the bar stays at 0 until the end.
            long total = connection.getContentLength();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                int lastPercent = -1;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // Example: 4,096,000 of 8,192,000 bytes gives 50. A percent is published
                        // only when it changes, so the UI gets at most 101 updates however small
                        // the chunks.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            publishProgress(percent);
                        }
                    }
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so a broken package is never handed to the installer.
            file.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressView != null) {
            progressView.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // The listener fires before the result is checked, so it runs on success and on failure
        // alike.
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
        if (file == null) {
            AppHelper.showToast("下载失败，请稍后重试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(context, AppHelper.getFileProviderAuthority(), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        // Needed because the intent is started from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
