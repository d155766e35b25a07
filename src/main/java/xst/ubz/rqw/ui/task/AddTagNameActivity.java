/*
 * Lets the user pick an existing project name or propose a new one, and returns the choice to the
 * caller as an activity result. Each edit of the search field restarts an 800 ms timer. When it
 * fires, the field's text is sent to the server, and the matches replace the guide page in the
 * WebView and fill the list. Tapping a match fetches its description and, after a confirm dialog,
 * finishes with that name, description and its repeated value. Submitting a name with no matches
 * asks for confirmation, then posts it as a new name. Each request is signed with a fresh nonce,
 * and its Disposable is added to the base class's disposables when that collection exists.
 */
package xst.ubz.rqw.ui.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.TagNameInfo;
import app.util.AppHelper;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * @Description: 新增项目名称
 */
public class AddTagNameActivity extends BaseActivity {
    /**
     * Shows the guide page whose URL comes from getAttentionUrl; setData hides it once search
     * results arrive, and no code shown makes it visible again.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.btn_search)
    EditText btn_search;
    /**
     * Holds the latest search result, or null before the first one arrives. onClick treats a
     * non-empty list as meaning the typed name already exists.
     */
    List<TagNameInfo> dates;
    TagNameAdapter mAdapter;

    /**
     * Puts the choice in the extras "tagName", "tagNameDes" and "repeated" and finishes with
     * RESULT_OK. A picked name passes the server's description and repeated value; a newly added
     * name passes an empty description and 1.
     */
    private void addSuccess(String tagName, String tagNameDes, int repeated) {
        Intent intent = new Intent();
        intent.putExtra("tagName", tagName);
        intent.putExtra("tagNameDes", tagNameDes);
        intent.putExtra("repeated", repeated);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initAdapter() {
        rcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TagNameAdapter();
        rcy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The null check skips a click on any position the adapter has no item for.
                TagNameInfo tagNameInfo = mAdapter.getItem(position);
                if (tagNameInfo != null) {
                    String tagName = tagNameInfo.getName();
                    String tagNameId = tagNameInfo.getId();
                    int repeated = tagNameInfo.getRepeated();
                    // Only the id is sent to the server; the name and repeated value are carried
                    // through to the confirm dialog and the result.
                    queryProjectDetail(tagNameId, tagName, repeated);
                }
            }
        });
    }


    /**
     * Sets up the guide page view: JavaScript and DOM storage are on, caching is off, pages fit
     * the screen width, zoom is disabled, and from API 21 mixed content is allowed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps all navigation inside this view. Any URL starting with
                // "http" (so https as well) is loaded here, and links with any other scheme are
                // ignored.
                if (!TextUtils.isEmpty(url) && webView != null && url.startsWith("http")) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
    }

    /**
     * Replaces whatever filters the field had with the emoji filter alone.
     */
    public void setProhibitEmoji(EditText editText) {
        InputFilter[] filters = {getInputFilterProhibitEmoji()};
        editText.setFilters(filters);
    }

    public InputFilter getInputFilterProhibitSP() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dStart, int dEnd) {
                // Rebuilds the inserted text from the characters that pass. For Spanned input,
                // spans are copied onto the rebuilt text; if copying throws
                // IndexOutOfBoundsException, the text is returned without them.
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsSp(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        showMessage("请输入字母，数字，文字，标点符号，禁止输入表情符号");
                        i++;
                        continue;
                    }
                }

                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    try {
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    } catch (IndexOutOfBoundsException e) {
                    }
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return filter;
    }

    /**
     * <p>检测是否有emoji字符</p>
     *
     * @param codePoint 输入字符
     * @return 是否为emoji字符
     */
    public boolean getIsEmoji(char codePoint) {
        // A char counts as emoji when it lies outside these values: 0, tab, LF, CR, 0x20–0xD7FF
        // and 0xE000–0xFFFD. For example, 'A' (0x41) and '中' are kept. A surrogate half such as
        // 0xD83D is rejected, and so is each half of a four-byte emoji.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    public boolean getIsSp(char codePoint) {
        // Character.getType returns a category constant. Values above 10 start at OTHER_NUMBER and
        // include space and line separators, control, format, private-use, surrogate, punctuation
        // and symbol categories. So 'a' (2) and '1' (9) return false, while ' ' (12) and '，'
        // (punctuation) return true.
        int type = Character.getType(codePoint);
        return type > 10;
    }

    public InputFilter getInputFilterProhibitEmoji() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dStart, int dEnd) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        showMessage("请输入字母，数字，文字，标点符号，禁止输入表情符号");
                        i++;
                        continue;
                    }
                }

                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    try {
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    } catch (IndexOutOfBoundsException e) {
                    }
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return filter;
    }

    /**
     * Called with every search response. A null or empty list installs an empty view whose message
     * is HTML from task_empty_content. An empty list also leaves dates empty, and that is what
     * lets submit go on to propose a new name.
     */
    private void setData(List<TagNameInfo> dates) {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        this.dates = dates;
        if (dates == null || dates.size() == 0) {
            View customerView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
            TextView empty_tv = customerView.findViewById(R.id.empty_tv);
            empty_tv.setText(Html.fromHtml(getResources().getString(R.string.task_empty_content)));
            mAdapter.setEmptyView(customerView);
        }
        mAdapter.setNewData(dates);
    }

    private Handler mHandler = new Handler();
    /**
     * Reads the field when it runs rather than when it was posted, so it searches the latest text.
     * An empty field sends nothing and leaves the previous results and dates in place.
     * Whitespace-only text is not empty, so "  " is sent as name "".
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(btn_search.getText().toString())) {
                Map<String, Object> parms = new HashMap<>();
                parms.put("name", btn_search.getText().toString().trim());
                queryProjectName(parms);
            }
        }
    };

    /**
     * 监听输入框变化
     */
    private void setListener() {
        btn_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mRunnable != null) {
                    // Debounces the search. Typing "abc" quickly cancels the first two posts, so
                    // one query for "abc" goes out 800 ms after the last key.
                    mHandler.removeCallbacks(mRunnable);
                }
                mHandler.postDelayed(mRunnable, 800);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // The emoji filter rejects characters before they reach the text, so they never trigger a
        // search.
        setProhibitEmoji(btn_search);
    }

    private void showProjectDetail(String tagName, String tagNameDes, int repeated) {
        // The detail response can arrive after the user closed the screen; no dialog is shown on a
        // finishing activity.
        if (isFinishing()) {
            return;
        }
        NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                addSuccess(tagName, tagNameDes, repeated);
            }
        });
        // The dialog title is the name and the message is the server's description; confirming
        // returns both.
        noticeDialog.setTitle(tagName).setCancelTextId(R.string.cancel).setSureTextId(R.string.sure).setTitleId(R.string.notice).setMessageText(tagNameDes).show();
    }

    private void showTip() {
        NoticeDialog tipDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                // Reads the field again at confirm time and proposes it as a new name with
                // repeated 0 and status 0.
                String tagName = btn_search.getText().toString().trim();
                Map<String, Object> parm = new HashMap<>();
                parm.put("name", tagName);
                parm.put("repeated", 0);
                parm.put("status", 0);
                addProjectName(parm, tagName);
            }
        });
        tipDialog.setCancelTextId(R.string.cancel).setSureTextId(R.string.sure).setTitleId(R.string.notice).setMessageText("请确认新增该项目，新增项目需要经过严格审核，请耐心等待！").show();
    }

    /**
     * Signs the parameters with the endpoint path and a new nonce. The request runs on the io
     * scheduler and its result is handled on the main thread. On a response error it only calls
     * dismiss(), so the list keeps its previous contents.
     */
    public void queryProjectName(Map params) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_QUERYPRJNAMES, nonce);
        ApiBase.getHttpService().queryProjectName(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplateList<TagNameInfo>>() {
            @Override
            public void onNext(ResponseTemplateList<TagNameInfo> v) {
                setData(v.getData());
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }
        });
    }

    /**
     * The response's data string is the project's description; it is passed with the name and
     * repeated value to the confirm dialog.
     */
    public void queryProjectDetail(String prjId, String tagName, int repeated) {
        Map params = new HashMap();
        params.put("id", prjId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_PRJ_DETAILS, nonce);
        ApiBase.getHttpService().queryProjectDetail(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<String>>() {
            @Override
            public void onNext(ResponseTemplate<String> v) {
                showProjectDetail(tagName, v.getData(), repeated);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }
        });
    }

    /**
     * On success it finishes with the typed name, an empty description and repeated 1, without
     * reading the response body. A response error shows its message; a network error runs the base
     * handling and then dismiss().
     */
    public void addProjectName(Map params, String tagName) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_ADDPROJECTNAME, nonce);
        ApiBase.getHttpService().addProjectName(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<Object>>() {
            @Override
            public void onNext(ResponseTemplate<Object> v) {
                dismiss();
                addSuccess(tagName, "", 1);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
                showMessage(e.message);
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }
        });
    }

    /**
     * Asks the config endpoint for the "tagName.url" entry and loads the returned URL into the
     * WebView. An empty value and all failures are ignored, leaving the page blank.
     */
    public void getAttentionUrl() {
        Map params = new HashMap();
        params.put("name", "tagName.url");
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.GET_CONFIG, nonce);
        ApiBase.getHttpService().getConfig(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<String>>() {
            @Override
            public void onNext(ResponseTemplate<String> v) {
                if (webView != null && !TextUtils.isEmpty(v.getData())) {
                    webView.loadUrl(v.getData());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_add_tagname;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        // The WebView is configured before its URL is requested. The adapter and text watcher are
        // set up before the prefilled name is set, so that setText starts a debounced search for
        // the name the caller passed in.
        initWebViewSetting();
        getAttentionUrl();
        initAdapter();
        setListener();
        String tagName = getIntent().getStringExtra("tagName");
        if (!TextUtils.isEmpty(tagName)) {
            btn_search.setText(tagName);
        }
    }

    @OnClick({R.id.btn_submit, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String tip = "";
                // Submission needs a non-blank name and an empty latest result. Any match, not
                // only an exact one, counts as "name already exists".
                if (TextUtils.isEmpty(btn_search.getText().toString().trim())) {
                    tip = "请输入项目名称";
                    showMessage(tip);
                    return;
                }
                if (dates != null && dates.size() > 0) {
                    tip = "项目名称已存在！";
                    showMessage(tip);
                    return;
                }
                showTip();
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending debounced search so mRunnable cannot touch the views after
            // destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
