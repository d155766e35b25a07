/*
 * Hosts a WebView that loads the URL passed under "web_intent_url" and shows the "title" extra,
 * with a progress bar while pages load. Page scripts get a JavaScript bridge to check whether an
 * app is installed, to open a URL in an external app, or to launch an installed app by package
 * name. On start it asks for the storage permissions and, once they are granted, sets up
 * WebCacheDir paths. If write access is refused, a dialog offers the system settings screen for
 * this app. The back arrow steps back through web history before closing.
 */
package xst.ubz.rqw.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.WebCacheDir;

public class TourWebActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Requested together; onRequestPermissionsResult reads the results by index in this order.
     */
    private String[] permissions;

    public TourWebActivity() {
        this.permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * Returns null for an empty name or when the lookup throws, as it does for a package that is
     * not installed, so null means not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(str, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Enables JavaScript, DOM storage and databases for the page. The later setAppCacheMaxSize
     * call replaces the earlier 100 MB value.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheMaxSize(100 * 1024 * 1024L);
        settings.setSavePassword(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setAppCacheMaxSize(Long.MAX_VALUE);//添加缓存大小
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //添加UA
        settings.setUserAgentString(webView.getSettings().getUserAgentString().concat(";duoyou-h5"));
        // Exposes the @JavascriptInterface methods of JavascriptInterfaceImpl to page scripts as
        // the global object dysdk.
        webView.addJavascriptInterface(new JavascriptInterfaceImpl(), "dysdk");
        webView.setWebChromeClient(new WebChromeClient());
        // Replaces the plain client set on the line above, since only the last client set is
        // active. Progress 100 hides the bar; any other value shows the bar with that value.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    public static boolean isAppInstalled(Context context, String str) {
        return getPackageInfo(context, str) != null;
    }

    /**
     * Opens the system app-details screen for the package. FLAG_ACTIVITY_NEW_TASK is needed when
     * the context is not an activity. Failures are only logged.
     */
    public static void launchAppDetailsSettings(Context context, String str) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            try {
                intent.setData(Uri.parse("package:" + str));
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * ret becomes 1 at the first permission not granted. PERMISSION_GRANTED is 0, so any missing
     * permission triggers a request with code 0; otherwise the cache paths are set up at once.
     */
    private void requestPermissions() {
        try {
            int ret = 0;
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    ret = 1;
                    break;
                }
            }
            if (ret != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 0);
            } else {
                WebCacheDir.initPaths(getApplication());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    /**
     * The WebView is configured before loadUrl, so its settings, bridge and progress client apply
     * to the first page.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1090);

        initWebView();
        requestPermissions();
        String data = getIntent().getStringExtra("web_intent_url");
        tvTitle.setText(getIntent().getStringExtra("title"));
        ivLeft.setImageResource(R.mipmap.ic_back_arrow);
        webView.loadUrl(data);
    }

    /**
     * Reads the second entry as write storage; a result of 0 (PERMISSION_GRANTED) sets up the
     * cache paths, and anything else shows a dialog linking to app settings. Any exception is
     * caught and logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[1])) {
                if (grantResults[1] == 0) {
                    WebCacheDir.initPaths(getApplication());
                } else {
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("你不给权限，我们干不了事！").setPositiveButton("开启", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Activity activity = TourWebActivity.this;
                            launchAppDetailsSettings(activity, activity.getApplication().getPackageName());
                        }
                    }).show();
                }
            } else if ("android.permission.READ_PHONE_STATE".equals(permissions[2])) {
                if (grantResults[1] != 0) {
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("我们需要读取手机状态权限，如果不开启，可能会影响您的奖励").setPositiveButton("开启", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Activity activity = TourWebActivity.this;
                            launchAppDetailsSettings(activity, activity.getApplication().getPackageName());
                        }
                    }).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back in web history while the WebView can go back, and closes the screen only after
     * that.
     */
    @OnClick({R.id.iv_back})
    public void toClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }

    }

    /**
     * Page scripts call these methods on a WebView background thread. The methods that start
     * activities or show toasts post that work to the UI thread with runOnUiThread.
     */
    class JavascriptInterfaceImpl {
        @JavascriptInterface
        public int checkAppInstalled(String result) {
            return TourWebActivity.isAppInstalled(getApplicationContext(), result) ? 1 : 0;
        }

        @JavascriptInterface
        public void downloadAndInstall(final String url, String version) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(url)) {
                        Toast.makeText(getApplicationContext(), "下载地址为空", Toast.LENGTH_SHORT).show();
                    } else {
                        openBrowser(url);
                    }
                }
            });
        }

        @JavascriptInterface
        public void openBrowser(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = null;
                    try {
                        if (TextUtils.isEmpty(url)) {
                            AppHelper.showToast("传入的地址为空");
                        } else {
                            Uri uri = Uri.parse(url);
                            intent = new Intent("android.intent.action.VIEW", uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void startApp(final String packageName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(packageName)) {
                        AppHelper.showToast("包名为空");
                    } else {
                        try {
                            AppHelper.showToast("正在打开应用");
                            Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppHelper.showToast("该应用不存在！请稍后再试");
                        }
                    }
                }
            });
        }
    }
}
