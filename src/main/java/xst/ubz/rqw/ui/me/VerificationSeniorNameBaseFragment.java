/*
 * Hosts a web page for a further identity check. initAllMembersView registers with EventBus, adds
 * a WebView that fills web_layout, configures it, and asks the server for the page address through
 * generateUrl; a non-empty address is then loaded. The page can call native methods to open a link
 * in an outside app or to close the activity. File-picker requests from the page go to a system
 * content chooser, whose result returns through onActivityResult. A VerificationClose event moves
 * the WebView back one page, or finishes the host activity when there is no history.
 */
package xst.ubz.rqw.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseFragment;
import xst.ubz.rqw.info.VerificationClose;
import app.util.AppHelper;

public class VerificationSeniorNameBaseFragment extends BaseFragment {
    @BindView(R.id.web_layout)
    LinearLayout web_layout;

    /**
     * Created in code, not in the layout, and kept so onDestroy can detach and destroy it.
     */
    WebView webView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_verification_senior_name_base;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(VerificationClose verificationClose) {
        if (getActivity() != null) {
            // Example: after the page has navigated once, the first event goes back and the second
            // finishes the activity.
            if (webView != null && webView.canGoBack()){
                webView.goBack();
            }else {
                getActivity().finish();
            }
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The matching unregister is in onDestroy; registering a second time without it would
        // throw in EventBus.
        EventBus.getDefault().register(this);
        webView = new WebView(getActivity());
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        web_layout.addView(webView);
        initWebViewSetting();
        generateUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still stops events before the WebView is destroyed.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // The WebView is removed from its parent before destroy, so the layout no longer holds
            // a destroyed view.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    private void initWebViewSetting() {
        //设置支持JavaScript
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach the "native" interface added below.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");//设置编码
        // 设置加载时是否缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //不使用内置缩放控件
        settings.setBuiltInZoomControls(false);
        //是否使用WideViewPort（一个虚拟的概念，理想中的手机屏幕宽度）
        settings.setUseWideViewPort(true);
        //是否使用概览模式加载页面(适应屏幕比例)
        settings.setLoadWithOverviewMode(true);
        //是否支持变焦
        settings.setSupportZoom(false);
        //开启对flash的支持
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, a secure page may not load insecure subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Exposed to the page as window.native. Methods marked @JavascriptInterface are called on
        // a WebView background thread, not the main thread.
        webView.addJavascriptInterface(new Object() {
            // 用外部应用打开链接
            @JavascriptInterface
            public void GotoWithOpenURL(String uri) {
                // An empty uri is ignored. Clearing component and selector leaves any browsable
                // app free to handle the link; startActivity throws if no app can, and nothing
                // here catches it.
                if (!TextUtils.isEmpty(uri)){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri content_url = Uri.parse(uri);
                    intent.setData(content_url);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                }
            }

            /* 关闭当前页面 */
            @JavascriptInterface
            public void exit() {
                getActivity().finish();
            }
        }, "native");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only addresses starting with "http", which includes "https", are loaded in this
                // WebView. Returning true drops every other scheme, so for example a "tel:" link
                // does nothing.
                if (!TextUtils.isEmpty(url) && webView!= null && url.startsWith("http")) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                String message = "openFileChooser 4:" + filePathCallback.toString();
                // The multi-file callback is stored here and answered in onActivityResult.
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

            // Both openFileChooser overloads store the single-uri callback and open the same
            // chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }
        });
    }

    /**
     * At most one of these two callbacks is set for a given chooser request, depending on which
     * hook received it.
     */
    private ValueCallback<Uri> uploadFile;

    private ValueCallback<Uri[]> uploadFiles;

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "test"), 0);

    }

    public void generateUrl() {
        // userId is sent in the params map and is also part of the signed data, together with the
        // endpoint constant and the nonce.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppHelper.getUserId());
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.USER_BACK_GENERATEURL, nonce);
        ApiBase.getHttpService().generateUrl(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    // Errors are ignored, so a failed request leaves the WebView blank.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> o) {
                        // An empty address loads nothing.
                        if (!TextUtils.isEmpty(o.getData())) {
                            webView.loadUrl(o.getData());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }

    // 把文件选择结果回传给网页
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK and 0 is Activity.RESULT_CANCELED.
        switch (resultCode) {
            case -1:
                switch (requestCode) {
                    case 0:
                        if (uploadFile != null) {
                            // A null intent gives a null uri. Example: a picked content uri
                            // reaches uploadFile as-is and reaches uploadFiles as a one-element
                            // array.
                            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                            uploadFile.onReceiveValue(result);
                            uploadFile = null;
                        }
                        if (uploadFiles != null) {
                            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                            uploadFiles.onReceiveValue(new Uri[]{result});
                        }
                        break;
                    default:
                        // A request code other than 0 returns here, before the shared clear of
                        // uploadFiles at the end.
                        return;
                }
                break;
            case 0:
                // On cancel both callbacks receive null, so the page's file input stops waiting
                // for a result.
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                }
                break;
            default:
                // Any other result code returns without answering either callback or clearing
                // uploadFiles.
                return;
        }
        // Reached only on the OK with request 0 path and the cancel path; uploadFile is already
        // cleared in its own branch.
        uploadFiles = null;
    }
}
