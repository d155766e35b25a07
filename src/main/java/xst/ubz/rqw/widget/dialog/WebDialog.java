/*
 * Near full-screen dialog that hosts a WebView loading the app's base URL plus
 * "r/question-content.html". onCreate sets the layout, sizes the window, finds the views and
 * configures the WebView before it starts the load. A progress bar tracks loading, every link
 * opens inside the same WebView, and on dismiss the WebView is detached and destroyed.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import xst.ubz.rqw.R;
import app.util.AppHelper;

public class WebDialog extends Dialog {
    WebView webView;
    ProgressBar progressBar;

    public WebDialog(Context context) {
        super(context, R.style.dialog_style);
    }


    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        // Loads from the network each time instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        // A wide viewport with overview mode fits the page to the dialog width, while zoom stays
        // off.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);//设置不可变焦
        webSettings.setPluginState(WebSettings.PluginState.ON);//支持插件
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the url here keeps every navigation inside this
                // WebView; an empty url is ignored but still reported as handled.
                if (!TextUtils.isEmpty(url) && webView != null) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it and moves it to that percentage.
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

    private void resizeWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        // Full screen width and the screen height less 20dp; e.g. a 2000px-tall screen at density
        // 3 gives 1940px.
        layoutParams.height = this.getContext().getResources().getDisplayMetrics().heightPixels - AppHelper.dpToPx(getContext(), 20);
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_web);
        resizeWindow();
        setCanceledOnTouchOutside(false);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setupWebView();
        // On dismiss the WebView leaves its parent before it is stopped, cleared and destroyed;
        // any exception is printed instead of breaking the dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    if (webView != null) {
                        ViewParent parent = webView.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(webView);
                        }
                        webView.stopLoading();
                        webView.getSettings().setJavaScriptEnabled(false);
                        webView.clearHistory();
                        webView.clearView();
                        webView.removeAllViews();
                        webView.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Loaded last so the settings, WebViewClient and WebChromeClient above apply to this first
        // page.
        webView.loadUrl(AppHelper.getBaseUrl()+"r/question-content.html");
    }
}
