/*
 * Shows a web page, given by the web_intent_url extra, in a WebView built in code, and lets that
 * page call into the app through an object registered as native. Bridge calls can open the task
 * detail or recharge screens, close the page, or ask for an app id, the login token or device
 * details. Answers go back by running the page's nativeThen function with the data as JSON. Links
 * to the starting page's host stay in the WebView, other http links open in the browser, and
 * anything else is dropped. onDestroy tears the WebView down and nulls it, and later callbacks
 * check for that.
 */
package xst.ubz.rqw.ui.task.bid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.BaseHtmlData;
import xst.ubz.rqw.info.DeviceMsgInfo;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.IntentNavigator;
import app.util.DeviceUtil;

// 【初头条】webView加载页面
public class HeadLineActivity extends BaseActivity {

    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;
    /**
     * Created in initAllMembersView rather than bound from the layout, and set to null in
     * onDestroy; nativeThen checks it so that late bridge answers are skipped.
     */
    WebView webView;
    /**
     * Starting URL, kept so that shouldOverrideUrlLoading can compare each link's host with it.
     */
    private String url = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_head_line;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1091);

        // The WebView is built with the activity as its context and placed in the bound container,
        // so that onDestroy can remove it from there.
        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webview_layout.addView(webView);
        // Settings and the bridge are installed before the first load, so the first page already
        // sees the native object.
        initWebViewSetting();

        url = getIntent().getStringExtra("web_intent_url");
        webView.loadUrl(url);
    }

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebViewSetting() {
        //常规设置
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on both for the page to call native and for nativeThen calls to run.
        webSettings.setJavaScriptEnabled(true);//允许WebView执行Js
        webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //禁止缩放
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        //禁止混合内容
        if (Build.VERSION.SDK_INT >= 21)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        //WebView绑定交互
        webView.addJavascriptInterface(new Object() {
            // Bridge methods run on a WebView background thread, not the UI thread, which is why
            // the helpers they call post their work with runOnUiThread.
            @JavascriptInterface // 任务详情
            public void openTask(String taskId) {
                openTaskH5(taskId);
            }

            @JavascriptInterface // 关闭H5页面
            public void exit() {
                HeadLineActivity.this.finish();
            }

            @JavascriptInterface // 跳转到[余额充值]页面
            public void toRecharge() {
                goRecharge();
            }

            @JavascriptInterface // 【appid】
            public void getAppid() {
                setAppid();
            }

            @JavascriptInterface  // 【deviceToken】
            public void getDeviceToken() {
                getDeviceTokenH5();
            }

            @JavascriptInterface // 【设备信息】(deviceId + oaid等)
            public void getDeviceMsg() {
                // Device details are gathered on the bridge thread; the oaid comes from the
                // device_oaid preference and is empty if it was never stored.
                String deviceId = DeviceUtil.getDeviceId();
                String oaid = AppHelper.getStringPref("device_oaid", "");
                DeviceMsgInfo info = new DeviceMsgInfo();
                info.setDeviceId(deviceId);
                info.setOaid(oaid);
                info.setMobileModel(android.os.Build.MODEL); // 手机型号
                info.setSysVer(android.os.Build.VERSION.RELEASE); // 系统版本号
                info.setDeviceBrand(android.os.Build.BRAND);    // 手机品牌
                // DeviceMsgInfo is passed where BaseHtmlData is expected, so it goes back through
                // the same nativeThen JSON callback.
                nativeThen(info);
            }
        }, "native");

        //设置[WebViewClient]帮助WebView处理各种通知、请求事件
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every path returns true, so the WebView never loads a URL on its own and this
                // method decides each one.
                if (!TextUtils.isEmpty(url) && webView != null) {
                    // The prefix check also matches https. A link to the starting URL's host, in
                    // any letter case, loads in this WebView, while a link to any other host opens
                    // in the browser. If the starting URL was empty, home is null and every http
                    // link goes to the browser.
                    if (url.startsWith("http")) {
                        String host = Uri.parse(url).getHost();
                        String home = TextUtils.isEmpty(HeadLineActivity.this.url) ? null : Uri.parse(HeadLineActivity.this.url).getHost();
                        if (host != null && host.equalsIgnoreCase(home)) {
                            webView.loadUrl(url);
                        } else {
                            IntentNavigator.openUrlInBrowser(HeadLineActivity.this, url);
                        }
                        return true;
                    }
                    // Non-http schemes are consumed and nothing is loaded.
                    return true;
                }
                return true;
            }
        });

        //设置/监听[WebChromeClient]
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it with that progress, so a new load
                // brings it back.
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

    //获取appid
    public void setAppid() {
        BaseHtmlData baseHtmlData = new BaseHtmlData();
        // A fixed data value is sent back without setting a code.
        baseHtmlData.setData("68");
        nativeThen(baseHtmlData);
    }

    //获取deviceToken
    public void getDeviceTokenH5() {
        String token = AppHelper.getToken();
        BaseHtmlData baseHtmlData = new BaseHtmlData();
        // An empty token is still sent, but with code 500 so the page can tell it is missing.
        if (TextUtils.isEmpty(token)) {
            baseHtmlData.setCode(500);
        }
        baseHtmlData.setData(token);
        nativeThen(baseHtmlData);
    }

    //任务详情
    public void openTaskH5(final String taskId) {
        // Starting the activity is posted to the UI thread because this method is called from the
        // bridge thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HeadLineActivity.this, NewTaskDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
            }
        });
    }

    //跳转到[余额充值]页面
    private void goRecharge() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HeadLineActivity.this, TaskMoneyRechargeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 将数据转为JSON，回调H5页面的 nativeThen 方法
     */
    private void nativeThen(BaseHtmlData baseHtmlData) {
        // Nothing is posted once onDestroy has nulled webView; the second check inside run covers
        // a destroy that happens between posting and running.
        if (baseHtmlData != null && webView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    String data = gson.toJson(baseHtmlData);
                    if (webView != null && !TextUtils.isEmpty(data)) {
                        // The JSON object becomes the direct argument of the page's global
                        // nativeThen function, which must exist on the page.
                        webView.loadUrl("javascript:nativeThen(" + data + ")");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (webView != null) {   //销毁webView 腾出内存
                // A blank document is loaded and JavaScript switched off before destroy, so page
                // scripts stop before the view is released; any exception here is only printed.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
                // The container is emptied last, so the destroyed view is detached from the
                // layout.
                webview_layout.removeAllViews();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; when none is left, the activity finishes and the
        // key still goes to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
