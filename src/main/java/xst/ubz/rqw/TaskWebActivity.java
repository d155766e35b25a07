package xst.ubz.rqw;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.base.BaseActivity;

/**
 * Opens the link of a task step ("web_intent_url") inside the app, with a load progress bar. The
 * title follows the page; back steps through the page history before closing.
 */
public class TaskWebActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_task_web;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // This runs after BaseActivity has set the layout, so setmImmersionBar finds the content
        // root it adjusts; 0x43e is the white bar with dark icons.
        setmImmersionBar(0x43e);
        ivLeft.setImageResource(R.mipmap.back);
        WebSettings settings = webView.getSettings();
        // Without JavaScript and DOM storage, pages that rely on scripts or localStorage would not
        // work here.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lays the page out at its own viewport width, then zooms out so that width fits the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // The setter exists only from API 21; with it, an https page may still load http images
        // and scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web pages load here; other schemes (app links) are left alone.
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    view.loadUrl(url);
                }
                // Returning true in both cases stops the WebView from handling the link itself, so
                // a non-http link makes no navigation at all.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The field can be null once the ButterKnife bindings are released, so late
                // callbacks touch nothing.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // For example, 45 shows the bar at 45%, and 100 hides it until the next load
                    // starts.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped, so the text set by the previous page stays.
                if (tvTitle != null && !TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
        String url = getIntent().getStringExtra("web_intent_url");
        // With a missing or empty extra nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while there is history to go back to; otherwise the default
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_sure)
    public void onViewClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // This comes before super.onDestroy, while the bound webView field is still set.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
