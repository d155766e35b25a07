/*
 * Turns any download the page starts into an APK fetch followed by an install prompt.
 * initAllMembersView sets up the WebView, the refresh layout and the hidden label, then loads the
 * intent's URL. The WebView's DownloadListener passes each URL to downloadApk. Its FileDownloader
 * listener writes progress onto tv_start_download and calls installApk once the file is complete.
 * downloadApk sets both downloadTask and apkFile; the label's click handler and installApk read
 * them, and onDestroy pauses the task.
 */
package xst.ubz.rqw.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.MediaUtil;

/**
 * Ad game page (menu code gamePcegg): loads "web_intent_url" under "title", pull to reload. An app
 * the page offers for download is fetched here, tv_start_download shows the progress, and a tap on
 * it installs the finished file.
 */
public class ADWebviewActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_start_download)
    TextView tv_start_download;

    /**
     * Null until the first download starts. While it is running, a new download is refused; once
     * it has stopped, a tap on the label retries the install.
     */
    private BaseDownloadTask downloadTask;
    /**
     * The file from the latest download, which installApk opens. It is set before the task starts.
     */
    private File apkFile;

    @Override
    public int getContentViewId() {
        return R.layout.activity_ad_webview;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(0x43e);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tv_start_download.setVisibility(View.GONE);
        tv_start_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap installs only when a download exists and is no longer running. If the file
                // is missing, installApk returns without doing anything.
                if (downloadTask != null && !downloadTask.isRunning()) {
                    installApk();
                }
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this WebView. Every path returns true, so the
                // WebView never navigates on its own.
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    view.loadUrl(url);
                } else {
                    // Other schemes open the app that handles them, when there is one.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Stops the refresh spinner after any finished load, whether it came from a swipe
                // or from a link.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Every download the page starts is handled as an APK, whatever its mime type.
                downloadApk(url);
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
        String url = getIntent().getStringExtra("web_intent_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void downloadApk(String url) {
        // Only one download runs at a time: a request made during a running download shows a
        // message and is dropped.
        if (downloadTask != null && downloadTask.isRunning()) {
            showMessage("正在下载，请稍候");
            return;
        }
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        if (!fileName.endsWith(".apk")) {
            fileName = System.currentTimeMillis() + ".apk";
        }
        // The file goes into a "game" folder under MediaUtil's external directory. Any existing
        // file with the same name is deleted first.
        apkFile = new File(MediaUtil.getExternalDir(this) + File.separator + "game" + File.separator + fileName);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        tv_start_download.setVisibility(View.VISIBLE);
        tv_start_download.setText("开始下载");
        downloadTask = FileDownloader.getImpl().create(url).setPath(apkFile.getAbsolutePath())
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (tv_start_download != null && totalBytes > 0) {
                            // The product is taken as a long so large files don't overflow int.
                            // For example, 30000000 of 60000000 bytes gives 3000000000 / 60000000
                            // = 50%. A totalBytes of zero or less leaves the text unchanged.
                            tv_start_download.setText("下载中 " + (int) (soFarBytes * 100L / totalBytes) + "%");
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (tv_start_download != null) {
                            tv_start_download.setText("立即安装");
                        }
                        // The install prompt opens as soon as the file is complete. The label
                        // still offers the install afterwards.
                        installApk();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (tv_start_download != null) {
                            tv_start_download.setText("下载失败");
                        }
                    }
                });
        downloadTask.start();
    }

    private void installApk() {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(this, AppHelper.getFileProviderAuthority(), apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(apkFile);
        }
        // NEW_TASK starts the package installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and leaves the screen only when there is
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The on-screen back button behaves like the hardware back key.
     */
    @OnClick(R.id.btn_left)
    public void onclick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pausing stops the download when the screen closes. A later download of the same name
        // deletes the old file and starts again.
        if (downloadTask != null) {
            downloadTask.pause();
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
