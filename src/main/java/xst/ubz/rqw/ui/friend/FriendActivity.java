/*
 * Hosts a web page whose URL comes from the server in a WebView, and lets that page call into the
 * app through a JavaScript object named "native". At start, initAllMembersView sets up the WebView
 * first and then reads an intent extra to pick one of two signed requests, each of which returns a
 * URL. Each response sets trustedHost from that URL before loading it. The WebViewClient keeps
 * links on that host inside the WebView and hands every other host to an outside app. The page can
 * ask to save a base64 image, and the back key walks page history before closing the screen.
 */
package xst.ubz.rqw.ui.friend;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.IntentNavigator;
import app.util.ImageSaver;

public class FriendActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Host of the URL from the latest successful response. It stays null until one arrives, and
     * while it is null every link navigation goes to an outside app.
     */
    private String trustedHost;

    @Override
    public int getContentViewId() {
        return R.layout.activity_friend;
    }

    /**
     * Must run before either request loads a URL, because the bridge and both clients are attached
     * here. initAllMembersView calls it before it starts a request.
     */
    private void initWebViewSetting() {
        WebSettings webSettings = webView.getSettings();
        // The page can only reach the "native" object registered below while JavaScript is on.
        webSettings.setJavaScriptEnabled(true);
        //设置编码utf-8
        webSettings.setDefaultTextEncodingName("UTF-8");
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置是否支持缩放
        webSettings.setBuiltInZoomControls(false);
        // Wide viewport together with overview mode lays the page out at its declared viewport
        // width and then zooms out so it fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // WebView calls these bridge methods on its own background thread, not the UI thread. That
        // is why saveImg moves its work onto the UI thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void exit() {
                finish();
            }

            @JavascriptInterface
            public void saveBase64Img(String base64Image) {
                Bitmap bitmap = stringToBitmap(base64Image);
                saveImg(bitmap);
            }

            @JavascriptInterface
            public void sendInvitationLink(String inviteUrl, String inviteTitle, String inviteContent) {
            }

            @JavascriptInterface
            public void sendBase64(String base64) {
            }

        }, "native");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links on the server-supplied page's host load here, where the "native" bridge is
                // available. Links to any other host are handed to another app, so those pages
                // never get the bridge.
                if (trustedHost != null && trustedHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    // Returning false lets the WebView load the link itself, so the page keeps the
                    // bridge.
                    return false;
                }
                // Returning true tells the WebView the link was handled, so it stays on the
                // current page.
                IntentNavigator.openUrlInBrowser(FriendActivity.this, url);
                return true;
            }

            // On API 21 and higher the WebView calls this overload. The framework's default
            // implementation forwards the request's URL to the String overload above, so the host
            // check still applies.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the page has finished loading. The null checks cover callbacks that
                // arrive after the binding's unbind has cleared progressBar.
                if (newProgress == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        //如果true那么webview不能菜单拦截长按
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // never starts.
                return true;
            }
        });
    }

    /**
     * The bridge calls this off the UI thread, so the permission request and the save are posted
     * with runOnUiThread. If permission is denied, nothing is saved and no message is shown.
     */
    private void saveImg(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(FriendActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    ImageSaver.saveImage(FriendActivity.this, bitmap);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        initWebViewSetting();
        // Only the exact value "activity" picks the activity URL. Any other value, including a
        // missing extra, falls through to the invite URL.
        String intentType = getIntent().getStringExtra(Constants.INTENT_TYPE_KEY);
        if ("activity".equals(intentType)) {
            getActivityUrl();
        } else {
            getInviteUrl();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back when the WebView has history and consumes the key. On the first
        // page it finishes the activity and still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Signs the endpoint path with a fresh nonce, runs the call on the io scheduler and handles
     * the result on the main thread. Each of the three result callbacks dismisses the loading
     * shown here. Empty or missing data leaves the WebView blank and trustedHost unchanged.
     */
    public void getInviteUrl() {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.USER_INVITE_URL, nonce);
        ApiBase.getHttpService().getInviteUrl(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (disposables != null) {
                            disposables.add(disposable);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> str) {
                        dismiss();
                        if (webView != null && !TextUtils.isEmpty(str.getData())) {
                            // Set before loadUrl, so redirects and links followed from the new
                            // page are checked against its host.
                            trustedHost = Uri.parse(str.getData()).getHost();
                            webView.loadUrl(str.getData());
                        }
                    }

                });
    }

    /**
     * Works the same way as getInviteUrl, but calls the activity endpoint and adds a parameter to
     * the returned URL.
     */
    public void getActivityUrl() {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.USER_ACTIVITY_URL, nonce);
        ApiBase.getHttpService().getActivityUrl(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (disposables != null) {
                            disposables.add(disposable);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> str) {
                        dismiss();
                        if (webView != null && !TextUtils.isEmpty(str.getData())) {
                            trustedHost = Uri.parse(str.getData()).getHost();
                            // The parameter is joined with "&", so the returned URL should already
                            // carry a query string: ".../a?x=1" becomes ".../a?x=1&backNative=1".
                            // The host used for trustedHost does not change.
                            webView.loadUrl(str.getData() + "&backNative=1");
                        }
                    }

                });
    }

    //将base64位转化为bitmap
    public Bitmap stringToBitmap(String string) {
        // Expects a prefix before the first comma, such as "data:image/png;base64,<payload>", and
        // decodes only the part between the first and second comma. With no comma, indexing [1]
        // throws, and malformed base64 also throws. Both are caught and give null, and
        // BitmapFactory also returns null for bytes it cannot decode.
        Bitmap image = null;
        try {
            byte[] bytes = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }
}
