/*
 * Hosts a WebView inside a native screen and bridges it to app features. On creation it loads a
 * URL passed in the intent. If there is none, it uses the intent's type code to fetch a URL from
 * the server through a signed request and loads the reply. Page script calls methods on an object
 * registered as "native". Methods that return data push a JSON object back by evaluating
 * nativeThen(...) in the page, and those that open screens hop to the UI thread first. File picks
 * requested by the page wait in uploadFile or uploadFiles until onActivityResult returns the
 * chosen Uri, and back presses walk WebView history before finishing with RESULT_OK.
 */
package xst.ubz.rqw.ui;

import android.Manifest;
import android.content.Intent;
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
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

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
import xst.ubz.rqw.info.task.TaskShareInfo;
import xst.ubz.rqw.ui.me.MyStoreActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.DeviceUtil;
import app.util.ImageSaver;
import app.util.IntentNavigator;

public class H5WebActivity extends BaseActivity {

    /**
     * Values of the Constants.INTENT_TYPE_KEY extra. They choose which server call supplies the
     * page URL when no "web_intent_url" extra is given.
     */
    public static final int TYPE_FORUM = 8000;
    public static final int TYPE_HELP_RED = 8001;
    public static final int TYPE_SHARE_TASK = 8002;
    public static final int TYPE_SENIOR_VERIFICATION = 8003;
    /**
     * Built in code rather than from the layout and added to webview_layout. onDestroy sets it to
     * null after destroying it, which the null guards in loadUrl rely on.
     */
    WebView webView;


    /**
     * Pending callback for the single-Uri openFileChooser path. onActivityResult answers it and
     * then clears it.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending callback from onShowFileChooser. It receives one onReceiveValue call, with null on
     * cancel, and is then cleared at the end of onActivityResult.
     */
    private ValueCallback<Uri[]> uploadFiles;

    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @Override
    public int getContentViewId() {
        return R.layout.activity_h5_web;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // Defaults to -1, which matches no TYPE_ code, so without a URL extra nothing is loaded.
        int type = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY, -1);

        // A missing "is_top" counts as true. False hides the title bar and picks the other
        // immersion bar mode.
        boolean isShowTop = getIntent().getBooleanExtra("is_top", true);
        if (!isShowTop) {
            setmImmersionBar(1091);
            topLayout.setVisibility(View.GONE);
        } else {
            setmImmersionBar(1086);
        }

        ivBack.setImageResource(R.drawable.back_arrow_blue);

        // Bound views must already exist here, since webview_layout receives the new WebView.
        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webview_layout.addView(webView);

        // Settings and the bridge are installed before any loadUrl call, so the first page already
        // sees "native".
        initWebViewSetting();
        String title = getIntent().getStringExtra("title");

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // A direct URL takes priority over the type code; the server lookups below run only when
        // it is empty.
        String url = getIntent().getStringExtra("web_intent_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            if (type == TYPE_FORUM) {
                tvTitle.setText("论坛");
                getForumUrl();
            } else if (type == TYPE_HELP_RED) {
                tvTitle.setText("天天领现金");
                getSysConfig("helper.url");
            } else if (type == TYPE_SHARE_TASK) {
                // This branch sets no title of its own, so the title shown is the "title" extra if
                // one was passed.
                getShareUrl();
            } else if (type == TYPE_SENIOR_VERIFICATION) {
                tvTitle.setText("高级实名");
                generateUrl();
            }
        }

    }

    /**
     * Handles the title-bar back arrow the same way onKeyDown handles the hardware back key.
     */
    @OnClick(R.id.ll_left)
    public void onViewClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }


    @SuppressWarnings("deprecation")
    private void initWebViewSetting() {
        WebSettings webSettings = webView.getSettings();
        //允许JavaScript执行
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDefaultTextEncodingName("UTF-8");
        // With LOAD_NO_CACHE every load goes to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);  //设置自动加载图片

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows an https page to load http sub-resources on API 21 and above.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Page script reaches only the @JavascriptInterface methods below, through window.native.
        // These run on a WebView background thread, which is why the ones touching views or
        // starting activities post to the UI thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void exit() {
                finish();
            }

            @JavascriptInterface
            public void toFastExamine() {
                goFastExamine();
            }

            // The base64 argument is expected as "prefix,payload", as in a data URL. Only a scene
            // equal to WXSceneTimeline posts to the timeline; any other value sends to a chat.
            @JavascriptInterface
            public void shareImg(String base64, int type, int scene) {
                Bitmap image = stringToBitmap(base64);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendToWeaChat(scene == com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline, image);
                    }
                });
            }

            @JavascriptInterface
            public void openTask(String taskId) {
                openTaskH5(taskId);
            }

            @JavascriptInterface
            public void getDeviceToken() {
                getDeviceTokenH5();
            }

            // Collects device identifiers, OS details, the login token and the status bar height
            // into a DeviceMsgInfo, then returns it to the page through nativeThen.
            @JavascriptInterface
            public void getDeviceMsg() {

                String deviceId = DeviceUtil.getDeviceId();
                String oaid = AppHelper.getStringPref("device_oaid", "");

                BaseHtmlData<DeviceMsgInfo> data = new BaseHtmlData<>();
                DeviceMsgInfo msgInfo = new DeviceMsgInfo();
                msgInfo.setDeviceId(deviceId);
                msgInfo.setOaid(oaid);
                msgInfo.setMobileModel(Build.MODEL);
                msgInfo.setSysVer(Build.VERSION.RELEASE);
                msgInfo.setDeviceBrand(Build.BRAND);
                int statusBarHeight = getStatusBarHeight();

                // An unreadable height falls back to 25. Otherwise pixels are converted to dp, so
                // 72 px at density 3.0 becomes 24.
                if (statusBarHeight <= 0) {
                    statusBarHeight = 25;
                } else {
                    statusBarHeight = AppHelper.pxToDp(H5WebActivity.this, statusBarHeight);
                }
                msgInfo.setToken(AppHelper.getToken());
                msgInfo.setBarHeight(statusBarHeight);
                data.setData(msgInfo);
                nativeThen(data);
            }

            @JavascriptInterface
            public void toShop(String userId, String userName) {
                //去往个人店铺
                goShop(userId, userName);
            }

            // Passes the URL to whichever app handles ACTION_VIEW for it; null or empty input does
            // nothing.
            @JavascriptInterface
            public void openUrl(String url) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }

            @JavascriptInterface
            public void sendInvitationLink(String title, String head, String link) {
            }

            @JavascriptInterface
            public void getAppid() {
                setAppid();
            }

            // Takes the same "prefix,payload" format as shareImg. The permission request and the
            // file write happen in saveImg.
            @JavascriptInterface
            public void saveBase64Img(String base64){
                Bitmap image = stringToBitmap(base64);
                saveImg(image);
            }

        }, "native");//javascript native


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Always returns true, so the WebView never navigates by itself. Only http and https
            // links are loaded here or sent out; links with any other scheme are dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && webView != null) {
                    if (url.startsWith("http")) {
                        // Links on the host of the page shown (or before any page, the app's own
                        // load) stay here, where the "native" bridge is available; links to any
                        // other host are handed to another app.
                        String host = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
                        // If the new URL has no host, equalsIgnoreCase(null) is false, so that
                        // link goes to the browser.
                        if (host == null || host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                            webView.loadUrl(url);
                        } else {
                            IntentNavigator.openUrlInBrowser(H5WebActivity.this, url);
                        }
                    }
                }
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            // The two openFileChooser overloads are not public WebChromeClient overrides. Only
            // older WebView versions call them, looking them up by signature.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                String TAG = "openFileChooser 4:" + filePathCallback.toString();
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

        });
    }

    /**
     * Skips the load when the activity is already destroyed or the server returned an empty URL.
     */
    private void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Serialises data with Gson and calls the page's global nativeThen function with the JSON as a
     * JavaScript object literal. It runs on the UI thread because bridge methods arrive on a
     * background thread and WebView calls belong on the UI thread.
     */
    private void nativeThen(final BaseHtmlData data) {
        if (data != null || webView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String jsonData = new Gson().toJson(data);
                        webView.loadUrl("javascript:nativeThen(" + jsonData + ")");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Delivers the file picked in openFileChooseProcess to whichever chooser callback is pending.
     * Only request code 0 with RESULT_OK yields a Uri; a cancel yields null to both callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Uri result = null;
        if (resultCode == RESULT_OK) {
            // Results for other request codes return here, before either callback is touched.
            if (requestCode != 0) {
                return;
            } else {
                if (uploadFile != null) {
                    if (intent != null && resultCode == RESULT_OK) {
                        result = intent.getData();
                    }
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles == null) {
                    return;
                }
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                // Only intent.getData() is read, so at most one Uri is delivered even to the
                // multi-file callback.
                uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }

            if (uploadFiles == null) {
                return;
            }
            uploadFiles.onReceiveValue(null);
        } else {
            // Result codes other than OK and CANCELED leave both callbacks pending.
            return;
        }
        // Reached only after uploadFiles was answered; clearing it lets the next chooser start
        // fresh.
        uploadFiles = null;
    }

    /**
     * open the file manager to select file
     */
    private void openFileChooseProcess() {
        // Accepts any MIME type but only openable content. Request code 0 is what onActivityResult
        // matches.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "test"), 0);
    }

    @Override
    protected void onDestroy() {
        // Stops loading and turns off JavaScript before destroying, so the page can run no more
        // script. The view is then detached and the field nulled, and any exception is swallowed.
        super.onDestroy();

        try {
            if (webView != null) {
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
                webView = null;

                if (webview_layout != null) {
                    webview_layout.removeAllViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a user's store screen from the bridge thread by posting to the UI thread, passing the
     * user id and name as extras.
     */
    public void goShop(final String userId, final String userName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(H5WebActivity.this, MyStoreActivity.class);
                intent.putExtra(Constants.USER_NAME_KEY, userName);
                intent.putExtra(Constants.USER_ID_EXTRA_KEY, userId);
                startActivity(intent);
            }
        });
    }

    public void goFastExamine() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(H5WebActivity.this, OneHourTaskActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the task detail screen for taskId, posted to the UI thread because the bridge calls
     * it.
     */
    public void openTaskH5(final String taskId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(H5WebActivity.this, NewTaskDetailActivity.class);
                i.putExtra(Constants.TASK_ID_KEY, taskId);
                startActivity(i);
            }
        });
    }

    /**
     * Fetches a named config value and loads the returned string as the page URL; it is used with
     * "helper.url". The signature covers the same params map and a fresh nonce.
     */
    public void getSysConfig(String name) {
        Map params = new HashMap<>();
        params.put("name", name);

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.GET_CONFIG, nonce);

        // The request runs on the io scheduler and its results arrive on the main thread, so
        // onNext may touch the WebView. The subscription goes into disposables so it can be
        // cancelled with the screen.
        ApiBase.getHttpService().getConfig(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        showMessage(error.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> object) {
                        H5WebActivity.this.loadUrl(object.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (H5WebActivity.this.disposables != null) {
                            H5WebActivity.this.disposables.add(d);
                        }
                    }
                });
    }

    /**
     * Loads the share page URL for the current user. taskId is added only when the intent carries
     * one, before signing, so the signature matches the sent params.
     */
    public void getShareUrl() {
        Map params = new HashMap<>();
        params.put("userId", AppHelper.getUserId());
        String taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        if (!TextUtils.isEmpty(taskId)) params.put("taskId", taskId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_SHARE_INFO, nonce);

        ApiBase.getHttpService().getShareInfo(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskShareInfo>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        showMessage(error.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskShareInfo> object) {
                        if (object.getData() != null) {
                            TaskShareInfo shareInfo = object.getData();
                            if (shareInfo != null) {
                                webView.loadUrl(shareInfo.getMainUrl());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (H5WebActivity.this.disposables != null) {
                            H5WebActivity.this.disposables.add(d);
                        }
                    }
                });
    }

    /**
     * Requests the forum URL with no parameters, so a null map is signed.
     */
    public void getForumUrl() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.USER_FORUM_URL, nonce);

        ApiBase.getHttpService().getForumUrl(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        showMessage(error.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> object) {
                        H5WebActivity.this.loadUrl(object.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (H5WebActivity.this.disposables != null) {
                            H5WebActivity.this.disposables.add(d);
                        }
                    }
                });
    }

    /**
     * Requests a verification URL for the current user; an empty reply leaves the WebView
     * unchanged.
     */
    public void generateUrl() {
        Map params = new HashMap<>();
        params.put("userId", AppHelper.getUserId());
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.USER_BACK_GENERATEURL, nonce);

        ApiBase.getHttpService().generateUrl(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        showMessage(error.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> object) {
                        if (!TextUtils.isEmpty(object.getData())) {
                            webView.loadUrl(object.getData());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (H5WebActivity.this.disposables != null) {
                            H5WebActivity.this.disposables.add(d);
                        }
                    }
                });
    }

    /**
     * Skips the save when the activity is already finishing. Once write permission is granted, the
     * bitmap is saved and the returned path is shown; a denial shows nothing.
     */
    private void saveImg(final Bitmap bitmap) {
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                RxPermissions rxPermissions = new RxPermissions(H5WebActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    String url = ImageSaver.saveImage(H5WebActivity.this, bitmap);
                                    showMessage("图片保存：" + url);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Sends a bitmap to WeChat as an image message after checking that the WeChat client is
     * installed and the bitmap exists. A 120x120 scaled copy serves as the thumbnail, and
     * showLoading and dismiss bracket the send.
     */
    private void sendToWeaChat(boolean isTimeLine, Bitmap bitmap) {

        if (!AppHelper.isPackageInstalled(this, "com.tencent.mm")) {
            showMessage("你的手机尚未安装微信客户端,请先安装微信客户端");
            return;
        }

        if (bitmap == null) {
            showMessage("分享失败");
            return;
        }

        showLoading();
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        msg.setThumbImage(thumbBmp);
        bitmap.recycle();
        thumbBmp.recycle();

        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // 1: timeline, 0: chat session
        req.scene = isTimeLine ? 1 : 0;

        api.sendReq(req);
        dismiss();
    }

    /**
     * Returns the stored login token to the page. When the token is empty the code is set to 500,
     * but the data field still carries the empty value.
     */
    public void getDeviceTokenH5() {
        String token = AppHelper.getToken();
        BaseHtmlData data = new BaseHtmlData<>();
        if (TextUtils.isEmpty(token)) data.setCode(500);
        data.setData(token);
        nativeThen(data);
    }


    /**
     * Returns the status bar height in pixels. It reads the public android dimen first, falls back
     * to reflection on the internal R$dimen class, and returns 0 if both fail.
     */
    public int getStatusBarHeight() {
        int result = 0;
        // 获得状态栏高度
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
            return result;
        }

        try {
            Class class_dimen = Class.forName("com.android.internal.R$dimen");
            Object object = class_dimen.newInstance();

            final int dimen_sbh = Integer.parseInt(class_dimen
                    .getField("status_bar_height").get(object).toString());

            if (dimen_sbh > 0) {
                return getResources().getDimensionPixelSize(dimen_sbh);
            } else {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮的时候，判断有没有上一页
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            //如果有上一个页面，则回退到上一个页面
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends a fixed app id string to the page through nativeThen.
     */
    public void setAppid() {
        BaseHtmlData data = new BaseHtmlData<>();
        data.setData("68");
        nativeThen(data);
    }

    /**
     * Splits on commas and Base64-decodes element 1, so "prefix,payload" decodes "payload". Null
     * input, input without a comma or bad Base64 is caught and returns null, and bytes that are
     * not an image make decodeByteArray return null.
     */
    public Bitmap stringToBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
