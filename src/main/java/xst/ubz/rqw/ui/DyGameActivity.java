/*
 * Hosts a web page in a WebView with pull-to-refresh and exposes a JavaScript bridge, "dysdk",
 * that lets the page check for an installed package, launch an app, open a link externally, or
 * download and install an APK. The intent supplies the URL and the title. The URL's host is kept,
 * and the bridge's action methods act only while the current page is on that host. Download
 * progress flows back to the page's onProgress function through a main-thread Handler, and a
 * finished file goes to the system installer. File pickers, alerts and web permission requests
 * become the image chooser or native dialogs, and onActivityResult returns the picked image to the
 * page.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;

import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.MediaUtil;
import app.util.WebCacheDir;

public class DyGameActivity extends BaseActivity {

    // 上传文件路径
    private ValueCallback<Uri> uploadFile;
    // 上传文件路径(5.0以上)
    private ValueCallback<Uri[]> uploadFiles;
    // 上传文件请求码
    private static final int CHOOSE_REQUEST_CODE = 0x9001;
    /**
     * Set when the image chooser is launched so that returning from it does not reload the page
     * that is waiting for the file; onResume clears it again.
     */
    private boolean isOpenGalley;
    /**
     * Host of the launch URL, compared case-insensitively by isTrustedPage. It is null when the
     * intent carries no URL, and then every guarded bridge call does nothing.
     */
    private String trustedHost;
    /**
     * Storage permissions that requestPermissions checks together; if either one is missing, both
     * are requested.
     */
    private String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.srl)
    SmartRefreshLayout swipeRefreshLayout;

    @Override
    public int getContentViewId() {
        return R.layout.activity_dy_game;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        ivBack.setImageResource(R.mipmap.xs_top_back_white);
        // Settings, clients and the bridge are installed before loadUrl below, so the first load
        // already runs with JavaScript and the bridge available.
        initWebViewSetting(webView);
        requestPermissions();
        setListener();
        String url = getIntent().getStringExtra("web_intent_url");
        // The trusted host comes from the start URL, not from later navigation. Following a link
        // to another host therefore disables the bridge's actions until the user navigates back.
        trustedHost = url != null ? Uri.parse(url).getHost() : null;
        String url_title = getIntent().getStringExtra("title");
        tvTitle.setText(url_title);
        webView.loadUrl(url);
    }

    private void setListener() {
        // Pull-to-refresh reloads the current page, and onPageFinished stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                webView.reload();
            }
        });
    }

    /**
     * Called once the storage permissions are found granted or after the permission result
     * arrives; its body is empty, so those paths only set up the cache directories.
     */
    public void loadFirstUrl(){
    }

    private void initWebViewSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Pages are always fetched from the network instead of the HTTP cache. DOM storage and the
        // application cache in the app's cache directory stay enabled.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // Text zoom is fixed at 100 percent so system font scaling does not change the page
        // layout.
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);
        //设置http/https 兼容
        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http subresources; this setter
            // exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Appends a fixed marker to the default user agent, separated by a semicolon, so the
        // server can recognise requests coming from this container.
        webSettings.setUserAgentString(webView.getSettings().getUserAgentString() + ";" + "duoyou-ad-android");
        // Page scripts see the bridge as window.dysdk. Its methods run on a WebView background
        // thread, not the UI thread.
        webView.addJavascriptInterface(new JavascriptInterfaceImpl(), "dysdk");
        webView.setWebChromeClient(new WebChromeClient() {
            //页面加载进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
            //展示服务器加载的url标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            // Android 5.0及以上
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the callback for onActivityResult to answer. Returning true means the app
                // takes responsibility for invoking it, including with null on cancel.
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

            // Android 5.0以下
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Stores the single-Uri callback used by the older chooser path; onActivityResult
                // answers it and then clears it.
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            // 打开系统图片选择器
            private void openFileChooseProcess() {
                // The flag must be set before startActivityForResult, because leaving for the
                // chooser pauses this activity and coming back runs onResume.
                isOpenGalley = true;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Shows the text of the page's alert() in a native dialog. Cancelling resolves it
                // with cancel and the button with confirm, and returning true tells the WebView
                // not to show its own dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(DyGameActivity.this);
                builder.setMessage(message);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        result.cancel();
                    }
                });
                builder.setNegativeButton("确定", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });

                if (!DyGameActivity.this.isFinishing())
                    builder.show();
                return true;
            }


            @SuppressLint("ObsoleteSdkInt")
            @TargetApi(21)
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Denies at once when the activity is finishing, so no dialog is attached to a
                // closing window.
                if (DyGameActivity.this.isFinishing()) {
                    request.deny();
                    return;
                }
                // The dialog cannot be cancelled, so the user must pick Allow or Deny. Allow
                // grants every resource the page asked for, for example both camera and microphone
                // if both were requested.
                new AlertDialog.Builder(DyGameActivity.this).setTitle("提示")
                        .setMessage(request.getOrigin() + " 请求使用设备权限，是否允许？")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.grant(request.getResources());
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.deny();
                            }
                        }).show();
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Guards against the view field having been cleared by the binding's unbind.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.finishRefresh();
                }
            }
        });
    }

    // 权限申请请求码
    private static final int REQ_PERMISSION_CODE = 0;

    /**
     * 权限申请管理
     */
    private void requestPermissions() {
        // Despite its name, the flag only records that some listed permission is not yet granted;
        // the loop stops at the first such permission.
        boolean readPhoneState = false;
        try {
            for (int i = 0; i < permissions.length; i++) {
                int permission = ContextCompat.checkSelfPermission(this,
                        permissions[i]);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    //权限没有通过
                    readPhoneState = true;
                    break;
                }
            }
            if (readPhoneState) {
                // Requests the whole array, including any permission already granted; the outcome
                // arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, REQ_PERMISSION_CODE);
            } else {
                // When everything is already granted, the cache directories are set up here
                // without waiting for a callback.
                WebCacheDir.initPaths(this.getApplication());
                loadFirstUrl();
            }
        } catch (Exception e) {
            // Any exception is only logged, so the page load in initAllMembersView still happens.
            e.printStackTrace();
        }

    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions != null) {
            try {
                // grantResults[i] belongs to permissions[i]. Because of the break, at most one
                // explanatory dialog is shown, for the first denied permission the loop matches.
                for (int i = 0; i < permissions.length; i++) {
                    if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i])) {
                        if (grantResults != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示").setMessage("我们需要内存卡存储权限，如果不开启，部分功能将无法使用！")
                                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The "开启" button opens this app's page in the system
                                            // settings, where the user can grant the permission by
                                            // hand.
                                            AppHelper.openAppSettings(getApplicationContext(), getApplication().getPackageName());
                                        }
                                    });
                            builder.show();
                            break;
                        }
                    } else if ("android.permission.READ_PHONE_STATE".equals(permissions[i])) {
                        if (grantResults != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示").setMessage("我们需要读取手机状态权限，如果不开启，可能会影响您的奖励")
                                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppHelper.openAppSettings(getApplicationContext(), getApplication().getPackageName());
                                        }
                                    });
                            builder.show();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Re-checks write access directly instead of relying on grantResults, so the cache paths
        // are set up whenever the permission is held, whatever the dialog outcome.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            WebCacheDir.initPaths(this.getApplication());
        }
        // Runs whether or not anything was granted.
        loadFirstUrl();
    }

    /**
     * True only when the WebView exists, it has a current URL, a trusted host was recorded and the
     * two hosts match ignoring case; a subdomain does not match. It reads the WebView, so callers
     * must be on the UI thread.
     */
    private boolean isTrustedPage() {
        String current = webView != null ? webView.getUrl() : null;
        return current != null && trustedHost != null && trustedHost.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    /**
     * 下载安装
     */
    BaseDownloadTask baseDownloadTask;

    public void downLoadApp(String apkName, String path, String url) {
        // Creates a FileDownloader task that writes to path and limits progress callbacks to about
        // 100 per download. Each listener callback posts a message to the handler, which forwards
        // it to the page.
        baseDownloadTask = FileDownloader.getImpl().create(url).setPath(path).setCallbackProgressTimes(100).setMinIntervalUpdateSpeed(100).setListener(new FileDownloadSampleListener() {
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // Skips progress reports while the total size is unknown (zero or negative), so
                // the division below never sees zero.
                if (0 >= totalBytes) {
                    return;
                }
                // The percentage is computed in long arithmetic so that soFarBytes * 100 cannot
                // overflow an int; for example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                int progress = totalBytes == -1 ? 0 : (int) (Long.valueOf(soFarBytes).longValue() * 100
                        / Long.valueOf(totalBytes).longValue());
                // Each message carries the download URL in obj, a state code in arg1 and the
                // percentage in arg2.
                Message message = new Message();
                message.what = 1;
                message.arg1 = 2;
                message.arg2 = progress;
                message.obj = url;
                handler.sendMessage(message);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                Message message = new Message();
                message.what = 1;
                message.arg1 = 8;
                message.arg2 = 100;
                message.obj = url;
                handler.sendMessage(message);
                // The installer is started right after the 100 percent message is posted.
                installAPK(new File(path), apkName);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                Message message = new Message();
                message.what = 1;
                // A failure reports DownloadManager's failed status with progress 0.
                message.arg1 = DownloadManager.STATUS_FAILED;
                message.arg2 = 0;
                message.obj = url;
                handler.sendMessage(message);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
            }
        });
        // The field keeps only the most recent task; each new download replaces the reference.
        baseDownloadTask.start();
    }

    /**
     * The Handler is bound to the looper of the thread that builds the activity, the main thread.
     * Download callbacks posted here therefore run where the WebView may be used.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Skips the page update once the WebView has been destroyed or the activity is
                // finishing.
                if (webView != null && !isFinishing()) {
                    int state = msg.arg1;
                    int progress = msg.arg2;
                    Object obj = msg.obj;
                    String packageName = obj != null ? obj.toString() : "";
                    // For example, a progress message with state 2 and percentage 25 becomes
                    // javascript:onProgress('<url>',2,25); the first argument is the download URL,
                    // not a package name.
                    String javaScriptString = String.format("javascript:onProgress('%s',%d,%d)", packageName, state, progress);
                    webView.loadUrl(javaScriptString);
                }
            }
            // Returning false lets the Handler fall through to its own empty handleMessage.
            return false;
        }
    });

    /**
     * 安装apk
     */
    protected void installAPK(File file, String apkName) {
        // Returns silently when the download left no file at the path.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(this, AppHelper.getFileProviderAuthority(), file);
            intent.addFlags(1 | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            data = Uri.parse("file://" + file.toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The APK MIME type routes the intent to the system package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 下载apk
     */
    private void downLoadApk(String fileUrl) {
        // The name is the text after the last slash. If it lacks ".apk", only its last 10
        // characters are kept and ".apk" is appended; "…/dl/abcdefghijklmnop" becomes
        // "ghijklmnop.apk".
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        if (!fileName.contains(".apk")) {
            if (fileName.length() > 10) {
                fileName = fileName.substring(fileName.length() - 10);
            }
            fileName = fileName + ".apk";
        }
        // Downloads go to a "game" folder under MediaUtil's external directory.
        String path = MediaUtil.getExternalDir(this) + File.separator + "game" + File.separator + fileName;
        File file = new File(path);
        if (file.exists())// 检查文件是否存在, 如果存在就重新下载
        {
            file.delete();
        }
        // fileName is passed as apkName, which installAPK receives.
        downLoadApp(fileName, path, fileUrl);
    }

    /**
     * 监听点击事件
     */
    @OnClick({R.id.ll_left})
    public void onClick(View view) {
        // Only the top-left back area is bound here; it behaves like the hardware back key.
        if (view.getId() == R.id.ll_left) {
            onBackPressed();
        }
    }

    /**
     * webView监听返回键
     */
    @Override
    public void onBackPressed() {
        // Walks back through the web history before closing the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads the page, except directly after the image
        // chooser.
        if (webView != null && !isOpenGalley) {
            webView.reload();
        }
        isOpenGalley = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after destroy makes the handler, isTrustedPage and onPageFinished
        // treat the WebView as gone.
        super.onDestroy();
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK and CANCELED are handled; any other result code returns at once and leaves both
        // callbacks set.
        if (resultCode == Activity.RESULT_OK) {
            // Results for other request codes are ignored, and the callbacks are not cleared.
            if (requestCode != CHOOSE_REQUEST_CODE) {
                return;
            }
            if (uploadFile != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                uploadFile.onReceiveValue(result);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                // The multi-file callback gets a one-element array, which holds null when no data
                // came back.
                uploadFiles.onReceiveValue(new Uri[]{result});
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }

            if (uploadFiles != null) {
                // Passing null to the multi-file callback tells the page that nothing was
                // selected.
                uploadFiles.onReceiveValue(null);
            }
        } else {
            return;
        }
        // Clears the multi-file callback after OK or cancel so the next chooser starts fresh.
        uploadFiles = null;
    }

    /**
     * js与webView交互接口
     */
    class JavascriptInterfaceImpl {
        /**
         * 检测应用是否安装
         */
        @JavascriptInterface
        public int checkAppInstalled(final String packageName) {
            // Answers directly on the bridge thread and returns 1 or 0, which the script receives
            // as a number.
            return AppHelper.isPackageInstalled(getApplicationContext(), packageName) ? 1 : 0;
        }

        /**
         * 打开应用
         */
        @JavascriptInterface
        public void startApp(final String packageName) {
            // Posted to the UI thread because bridge calls arrive on a background thread and
            // isTrustedPage reads the WebView.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls from pages outside the trusted host are ignored without any message.
                    if (!isTrustedPage()) {
                        return;
                    }
                    if (TextUtils.isEmpty(packageName)) {
                        showMessage("包名为空");
                        return;
                    }
                    try {
                        showMessage("即将打开应用...");
                        PackageManager packageManager = getApplicationContext().getPackageManager();
                        // getLaunchIntentForPackage returns null for a package that is missing or
                        // has no launcher activity. The NullPointerException at setFlags then
                        // lands in the catch, which shows the not-found message.
                        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("该应用不存在！请稍后再试");
                    }

                }
            });
        }

        /**
         * 表示下载并安装app
         *
         * @param downloadUrl 下载地址
         * @param packageName 包名
         */
        @JavascriptInterface
        public void downloadAndInstall(final String downloadUrl, final String packageName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isTrustedPage()) {
                        return;
                    }
                    if (TextUtils.isEmpty(downloadUrl)) {
                        showMessage("下载地址为空");
                        return;
                    }
                    // Both checks have passed; downLoadApk derives a file name and starts the
                    // download.
                    downLoadApk(downloadUrl);
                }
            });
        }

        /**
         * 用浏览器打开链接
         *
         * @param downloadUrl 下载地址
         */
        @JavascriptInterface
        public void openBrowser(final String downloadUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!isTrustedPage()) {
                            return;
                        }
                        if (TextUtils.isEmpty(downloadUrl)) {
                            showMessage("传入的地址为空");
                            return;
                        }
                        // ACTION_VIEW with NEW_TASK hands the link to whatever app handles it. If
                        // none exists, startActivity throws ActivityNotFoundException, which the
                        // catch logs.
                        Uri uri = Uri.parse(downloadUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
