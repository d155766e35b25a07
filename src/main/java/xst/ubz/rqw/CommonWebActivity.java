/*
 * Shows a web page in a WebView created at runtime inside a layout container. initAllMembersView
 * builds and configures the WebView, takes the title and URL from intent extras or from the system
 * config by a numeric type code, and loads the page. In "newGuide" mode it hides the top bar and
 * runs a timer that fills a progress ring, then sends a completion request. The back key and the
 * sure button step back through page history before finishing with RESULT_OK. onDestroy tears down
 * the WebView and cancels the timer.
 */
package xst.ubz.rqw;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.Constants;

public class CommonWebActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_progress)
    View ll_progress;
    @BindView(R.id.bar)
    CircularProgressBar bar;
    @BindView(R.id.rl_common_top)
    View rl_common_top;
    @BindView(R.id.webview_layout)
    LinearLayout webview_layout;
    /**
     * Not bound by the view binding: it is created in initAllMembersView, so it is null before
     * that and after onDestroy.
     */
    WebView webView;
    /**
     * A non-empty title from the intent stops onPageFinished from replacing the header with the
     * page's own title.
     */
    private String title;
    /**
     * Overwritten by the "web_intent_url" extra in initAllMembersView, which can be null.
     */
    private String url = "";

    /**
     * Created only in newGuide mode; otherwise it stays null.
     */
    CountDownTimer countDownTimer;
    boolean newGuide;


    /**
     * Must run after webView has been created and added to the layout.
     */
    private void initWebViewSetting() {
        WebSettings mWebViewSettings = webView.getSettings();
        mWebViewSettings.setJavaScriptEnabled(true);
        mWebViewSettings.setDefaultTextEncodingName("UTF-8");
        // LOAD_NO_CACHE sends every load to the network.
        mWebViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebViewSettings.setBuiltInZoomControls(false);
        mWebViewSettings.setUseWideViewPort(true);
        mWebViewSettings.setLoadWithOverviewMode(true);
        mWebViewSettings.setSupportZoom(false);
        mWebViewSettings.setPluginState(WebSettings.PluginState.ON);
        mWebViewSettings.setDomStorageEnabled(true);
        mWebViewSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上禁止混合内容加载
            mWebViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Page script reaches only the @JavascriptInterface methods, through the name "native"
        // below. WebView calls them on its own background thread, not the UI thread.
        Object object = new Object() {
            @JavascriptInterface
            public void exit() {
                CommonWebActivity.this.finish();
            }

            @JavascriptInterface
            public void openUrl(String url) {
                // A null or empty URL is ignored.
                if (!TextUtils.isEmpty(url)) {

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // Clearing component and selector makes the intent resolve only by action,
                    // category and data.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        // If nothing can handle the URL, the exception is swallowed and nothing
                        // happens.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }

        };
        webView.addJavascriptInterface(object, "native");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page title is used only when no title extra was given.
                if (TextUtils.isEmpty(title)) {

                    if (view != null && !TextUtils.isEmpty(view.getTitle())) {
                        if (tvTitle != null) {
                            tvTitle.setText(view.getTitle());
                        }
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "http" (http or https) is loaded in this same WebView, and
                // the custom scheme goes to an external app. Anything else, for example "tel:123",
                // is dropped. Returning true in every case means WebView never navigates on its
                // own.
                if (!TextUtils.isEmpty(url) && webView != null && url.startsWith("http")) {
                    webView.loadUrl(url);
                } else if (!TextUtils.isEmpty(url) && url.startsWith("imeituan:")) {
                    openInMeituan(url);
                }
                return true;
            }
        });
    }


    /**
     * Opens the URL in one fixed app package as a new task. If that app is not installed, the
     * exception is swallowed and no browser is used instead.
     */
    private void openInMeituan(String url) {

        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                intent.setPackage("com.sankuai.meituan");
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }

    }


    /**
     * Signs a parameterless request for USER_WELFARE_CMP_GUIDE with a fresh nonce and sends it.
     * onNext and onError are empty, so the outcome has no effect on the screen.
     */
    public void finishRead() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.USER_WELFARE_CMP_GUIDE, nonce);

        ApiBase.getHttpService()
                .cmpNewGuide(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription joins the inherited disposables collection only when
                        // that collection exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate t) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_commo_web;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(0x43e);
        ivLeft.setImageResource(R.mipmap.back);

        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        webview_layout.addView(webView);

        initWebViewSetting();

        // The title extra is read before the type switch, so type 501 can override it.
        title = getIntent().getStringExtra("title");
        newGuide = getIntent().getBooleanExtra("newGuide", false);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The default of -1 matches no case, so the URL extra is kept.
        int type = getIntent().getIntExtra("web_intent_type", -1);
        url = getIntent().getStringExtra("web_intent_url");
        // Type codes are looked up only when the system config is loaded. Otherwise, and for any
        // code with no case, the URL extra is used unchanged.
        if (Constants.sysConfig != null) {
            switch (type) {
                case 501:
                    title = "用户协议";
                    tvTitle.setText("用户协议");
                    url = Constants.getSysConfig().getAgreementUrl();
                    break;
                case 502:
                    url = Constants.getSysConfig().getPrincipleUrl();
                    break;
                case 503:
                    url = Constants.getSysConfig().getBondsUrl();
                    break;
                case 504:
                    url = Constants.getSysConfig().getHelpUrl();
                    break;
                case 505:
                    url = Constants.getSysConfig().getTaskTypeUrl();
                    break;
                case 506:
                    url = Constants.getSysConfig().getContactUrl();
                    break;
                case 507:
                    url = Constants.getSysConfig().getInviteRuleurl();
                    break;
                case 508:
                    url = Constants.getSysConfig().getReceiptUrl();
                    break;
                case 510:
                    url = Constants.getSysConfig().getSignRuleUrl();
                    break;
                case 511:
                    url = Constants.getSysConfig().getInviteRuleurl2();
                    break;
                case 512:
                    url = Constants.getSysConfig().getDailyRuleUrl();
                    break;
                case 500:
                    url = Constants.getSysConfig().getActivityUrl();
                    break;

            }


        }
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            webView.loadUrl(url);
        }
        // Guide mode shows a progress ring with a maximum of 10 and hides the top bar.
        if (newGuide) {
            ll_progress.setVisibility(View.VISIBLE);
            bar.setProgressMax(10);
            rl_common_top.setVisibility(View.GONE);
            // The total is 30*350 = 10,500 ms with ticks about every 1000 ms. Each tick adds 1 to
            // the ring, and onFinish sends finishRead. Because onDestroy cancels the timer,
            // leaving early sends no request.
            countDownTimer = new CountDownTimer(30 * 350, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    float progress = bar.getProgress();
                    progress += 1;
                    bar.setProgress(progress);
                }

                @Override
                public void onFinish() {
                    finishRead();
                }
            };
            countDownTimer.start();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown errors are caught and printed so that the timer below is still cancelled.
        try {
            if (null != webView) {
                webView.stopLoading();
                // Disabling JavaScript first stops page script from running while the view is torn
                // down.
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
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history, back steps back inside the WebView and consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        // With no history, back sets RESULT_OK and finishes, and the key is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_sure})
    public void onViewClick() {
        // Follows the same history-first rule as the back key.
        if (webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }
}
