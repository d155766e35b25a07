/*
 * Hosts a web page in a WebView created at runtime. The page URL comes from a signed request, and
 * the page can call a JavaScript object named "native" to exit, ask for the app id, device info or
 * token, or open a task detail screen. Replies go through nativeThen, which runs on the UI thread,
 * serializes a payload with Gson and calls the page's nativeThen function. A reply is delivered
 * only while the WebView's current URL has the same scheme and authority as the fetched URL. Links
 * starting with "http" load in the same WebView, and onDestroy tears the WebView down.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.BaseHtmlData;
import xst.ubz.rqw.info.DeviceMsgInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.DeviceUtil;

/**
 * h5幸运圈
 */
public class LuckPanActivity extends BaseActivity {
    /**
     * Created in code rather than bound; initAllMembersView must create it before
     * initWebViewSetting dereferences it, and it becomes null after onDestroy.
     */
    WebView webView;

    private String luckPanOrigin;

    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;

    /**
     * webview配置
     */
    private void initWebViewSetting() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to call the "native" bridge and for javascript:
        // replies to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webSettings.setBuiltInZoomControls(false);  //设置缩放按钮
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0+ 禁止加载混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Methods of this object are called from the WebView's own background thread, so work that
        // touches views or starts activities goes through runOnUiThread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void exit() {
                finish();
            }

            @JavascriptInterface
            public void getAppid() {
                LuckPanActivity.this.setAppid();
            }

            //获取设备信息
            @JavascriptInterface
            public void getDeviceMsg() {
                // The oaid comes from the stored "device_oaid" preference and defaults to an empty
                // string; the other fields are read from android.os.Build.
                String deviceId = DeviceUtil.getDeviceId();
                String oaid = AppHelper.getStringPref("device_oaid", "");
                DeviceMsgInfo deviceMsgInfo = new DeviceMsgInfo();
                deviceMsgInfo.setDeviceId(deviceId);
                deviceMsgInfo.setOaid(oaid);
                deviceMsgInfo.setMobileModel(android.os.Build.MODEL);
                deviceMsgInfo.setSysVer(android.os.Build.VERSION.RELEASE);
                deviceMsgInfo.setDeviceBrand(android.os.Build.BRAND);
                nativeThen(deviceMsgInfo);
            }

            /**
             * 获取token
             */
            @JavascriptInterface
            public void getDeviceToken() {
                LuckPanActivity.this.getDeviceTokenH5();
            }

            @JavascriptInterface
            public void openTask(String taskId) {
                LuckPanActivity.this.openTaskH5(taskId);
            }
        }, "native");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL beginning with "http" (which includes https) reloads in this WebView;
                // other schemes, e.g. a mailto: link, are dropped because the method always
                // returns true.
                if (!TextUtils.isEmpty(url) && webView != null) {
                    if (url.startsWith("http")) {
                        webView.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_luckpan;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1091);
        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The WebView fills the bound layout, and the settings and bridge are installed before
        // getLuckPan can load a page.
        webview_layout.addView(webView);
        initWebViewSetting();//webview配置
        getLuckPan();
    }

    public void getLuckPan() {
        String nonce = AppHelper.buildNonce();
        // The request carries no params; the signature covers USER_REWARD_URL and the fresh nonce.
        String secret = AppHelper.signParams(null, ApiUrl.USER_REWARD_URL, nonce);
        ApiBase.getHttpService().getLuckyUrl(secret, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onNext(ResponseTemplate<String> responseTemplate) {
                        // Ignored if the WebView was destroyed before the response or the URL is
                        // empty. The origin is stored before loading, so bridge replies pass the
                        // origin check once this page is shown.
                        if (webView != null && !TextUtils.isEmpty(responseTemplate.getData())) {
                            luckPanOrigin = originOf(responseTemplate.getData());
                            webView.loadUrl(responseTemplate.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown loads an empty page, detaches and stops the WebView, disables JavaScript,
        // clears its history and destroys it; any exception is printed so that destruction does
        // not crash.
        try {
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webview_layout.removeAllViews();
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键
            // Back walks the WebView history first; with no history it finishes the activity and
            // still passes the key to super.
            if (webView.canGoBack()) {
                //说明webView可以返回
                webView.goBack();//返回
                return true;
            } else {
                finish();//结束整个页面
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //打开任务
    public void openTaskH5(String taskId) {
        // The bridge calls this off the main thread, so the activity start is posted to the UI
        // thread; taskId is passed unchanged under TASK_ID_KEY.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
               Intent intent = new Intent(LuckPanActivity.this, NewTaskDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(intent);
            }
        });
    }
    //设置appid
    public void setAppid() {
        BaseHtmlData<String> data = new BaseHtmlData<>();
        // The fixed string "68" is wrapped as the payload and sent back to the page.
        data.setData("68");
        nativeThen(data);
    }
    /**
     * 给h5token
     */
    public void getDeviceTokenH5() {
        // Sends the login token from AppHelper.getToken; if it is empty, code 500 is set and the
        // empty value is still sent as data.
        String deviceId = AppHelper.getToken();
        BaseHtmlData<String> data = new BaseHtmlData<>();
        if (TextUtils.isEmpty(deviceId)) {
            data.setCode(500);
        }
        data.setData(deviceId);
        nativeThen(data);

    }


    private static String originOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return null;
        }
        return uri.getScheme().toLowerCase() + "://" + uri.getAuthority().toLowerCase();
    }

    /**
     * False when the WebView is gone or no origin was stored; otherwise it compares the origin of
     * the page now shown with the fetched one.
     */
    private boolean isLuckPanPage() {
        if (webView == null || TextUtils.isEmpty(luckPanOrigin)) {
            return false;
        }
        return luckPanOrigin.equals(originOf(webView.getUrl()));
    }

    private void nativeThen(final BaseHtmlData data) {
        // Even if webView is null the runnable is harmless, because isLuckPanPage returns false
        // for a null WebView before loadUrl runs.
        if (null != data || null != webView) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isLuckPanPage()) {
                        return;
                    }
                    // 将 bean 转化成 Json 字符串
                    Gson gson = new Gson();
                    // The JSON text is placed directly as the argument of the page's global
                    // nativeThen function and run through a javascript: URL.
                    String json = gson.toJson(data);
                    webView.loadUrl("javascript:nativeThen(" + json + ")");
                }
            });
        }
    }
}
