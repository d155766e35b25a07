/*
 * Shows the quiz instructions for one of two modes, chosen by the boolean intent extra
 * isAcceptOrder. The named guide documents in the text become tappable links that open
 * CommonWebActivity. initAllMembersView reads the mode, starts getBatch to fetch the link URLs
 * into urlMap in the background, and builds the spanned text straight away. The links therefore
 * exist before their URLs arrive, and each handler that needs urlMap returns early while it is
 * null. The confirm button passes the same mode on to AnswerActivity and closes this screen.
 */
package xst.ubz.rqw.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;

public class AnswerGuideActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tv_answer_des)
    TextView tv_answer_des;
    /**
     * Mode flag read from the launching intent; false, also the default when the extra is missing,
     * selects the publish-side text and true the accept-order text. It is forwarded to
     * AnswerActivity.
     */
    boolean isAcceptOrder;

    /**
     * Fetches one config entry named by the mode and writes its string over tv_answer_des. The
     * loading indicator is dismissed on success, server error and network error alike, and a null
     * response leaves the text unchanged.
     */
    private void getData() {
        showLoading();
        final Map<String, Object> params = new HashMap<>();
        params.put("name", isAcceptOrder ? "aq.info" : "tq.info");
        String nonce = AppHelper.buildNonce();
        // The signature is built from these params, the config URL and this nonce, and the same
        // nonce is sent with it, so params must be complete before this call.
        String sign = AppHelper.signParams(params, ApiUrl.GET_CONFIG, nonce);
        // The request runs on the io scheduler and callbacks arrive on the main thread, which is
        // what lets onNext touch the TextView.
        ApiBase.getHttpService().getConfig(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<String>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<String> response) {
                dismiss();
                if (response != null) {
                    tv_answer_des.setText(response.getData());
                }
            }

        });
    }

    /**
     * Requests the values named n1 to n4 in one call and stores the returned name-to-value map in
     * urlMap. Publish-mode links look up n4, n3 and n1, and accept mode looks up n2. Errors are
     * ignored and leave urlMap null, so the dependent links stay inert.
     */
    public void getBatch() {
        String[] names = {"n1", "n2", "n3", "n4"};
        final Map<String, Object> params = new HashMap<>();
        params.put("names", names);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.SYS_GET_BATCH_CONFIG, nonce);
        ApiBase.getHttpService().getBatchConfig(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<HashMap<String, String>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }

            @Override
            public void onNext(ResponseTemplate<HashMap<String, String>> response) {
                urlMap = response.getData();
            }

        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_answerguide;
    }

    /**
     * Null until getBatch succeeds, which is why each URL-based click handler checks it first.
     */
    HashMap<String, String> urlMap;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.ic_back_min_white);
        tvTitle.setText("答题");
        isAcceptOrder = getIntent().getBooleanExtra("isAcceptOrder", false);
        // Started before the text is built; because the request is asynchronous, an early tap can
        // find urlMap still null and be ignored.
        getBatch();
        SpannableStringBuilder spannableString;
        // Span ranges cover the bracketed document titles inside the text
        if (!isAcceptOrder) {
            // The offsets below are UTF-16 indices into this string and must be recomputed if the
            // wording changes. For example, the first 《 sits at index 9 and its 》 at 16, giving
            // the range 9 to 17 with an exclusive end.
            spannableString = new SpannableStringBuilder("一、答题内容包含在《发布悬赏须知》、《新人必读-悬赏流程及说明》、《悬赏赏金标准》中，请认真阅读以上文档后开始答题；\n" +
                    " 二、答题选择题，所有选择题均为单选；\n" +
                    "三、所有答题全部通过后才算合格，不限答题次数；");

            ForegroundColorSpan clickableSpan = new ForegroundColorSpan(MainApplication.getAppContext().getResources().getColor(R.color.blue_color));
            CharacterStyle clickspana = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A tap before the batch config arrives does nothing instead of opening a page
                    // with no URL.
                    if (urlMap == null) {
                        return;
                    }
                    Intent intent = new Intent(AnswerGuideActivity.this, CommonWebActivity.class);
                    intent.putExtra("web_intent_url", urlMap.get("n4"));
                    intent.putExtra("title", "发布悬赏须知");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickspana, 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan clickableSpan2 = new ForegroundColorSpan(MainApplication.getAppContext().getResources().getColor(R.color.blue_color));
            CharacterStyle clickspana2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (urlMap == null) {
                        return;
                    }
                    Intent intent = new Intent(AnswerGuideActivity.this, CommonWebActivity.class);
                    intent.putExtra("web_intent_url", urlMap.get("n3"));
                    intent.putExtra("title", "新人必读-悬赏流程及说明");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            // Range 18 to 32 runs from the second 《 to its 》, just past the 、 at index 17.
            spannableString.setSpan(clickspana2, 18, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan clickableSpan3 = new ForegroundColorSpan(MainApplication.getAppContext().getResources().getColor(R.color.blue_color));
            CharacterStyle clickspana3 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (urlMap == null) {
                        return;
                    }
                    Intent intent = new Intent(AnswerGuideActivity.this, CommonWebActivity.class);
                    intent.putExtra("web_intent_url", urlMap.get("n1"));
                    intent.putExtra("title", "悬赏赏金标准");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickspana3, 33, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // Without LinkMovementMethod the TextView never passes touches to a ClickableSpan, so
            // none of the links would respond.
            tv_answer_des.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight keeps a tapped link from being tinted with a selection
            // colour.
            tv_answer_des.setHighlightColor(MainApplication.getAppContext().getResources().getColor(R.color.transparent));
            // The colour spans reuse the exact ranges of the clickable spans, so each blue run
            // matches its tap target.
            spannableString.setSpan(clickableSpan, 9, 17, 0x11);
            spannableString.setSpan(clickableSpan2, 18, 32, 0x11);
            spannableString.setSpan(clickableSpan3, 33, 41, 0x11);

        } else {
            // This text has two titles: 9 to 23 covers the first bracketed title, and 24 to 30
            // covers the second, after the 、 at index 23.
            spannableString = new SpannableStringBuilder("一、答题内容包含在《新人必读-做单流程及说明》、《接单规则》中，请认真阅读以上文档后开始答题；\n" +
                    " 二、答题选择题，所有选择题均为单选；\n" +
                    "三、所有答题全部通过后才算合格，不限答题次数；");

            ForegroundColorSpan clickableSpan = new ForegroundColorSpan(MainApplication.getAppContext().getResources().getColor(R.color.blue_color));
            CharacterStyle clickspana = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (urlMap == null) {
                        return;
                    }
                    Intent intent = new Intent(AnswerGuideActivity.this, CommonWebActivity.class);
                    intent.putExtra("web_intent_url", urlMap.get("n2"));
                    intent.putExtra("title", "新人必读-做单流程及说明");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickspana, 9, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan clickableSpan2 = new ForegroundColorSpan(MainApplication.getAppContext().getResources().getColor(R.color.blue_color));
            CharacterStyle clickspana2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // This link reads nothing from urlMap, so it works before getBatch returns;
                    // the page is picked by the web_intent_type extra rather than by a URL and
                    // title.
                    Intent intent = new Intent(AnswerGuideActivity.this, CommonWebActivity.class);
                    intent.putExtra("web_intent_type", 508);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickspana2, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            tv_answer_des.setMovementMethod(LinkMovementMethod.getInstance());
            tv_answer_des.setHighlightColor(MainApplication.getAppContext().getResources().getColor(R.color.transparent));
            spannableString.setSpan(clickableSpan, 9, 23, 0x11);
            spannableString.setSpan(clickableSpan2, 24, 30, 0x11);
        }

        tv_answer_des.setText(spannableString);
    }

    @OnClick({R.id.tvClose, R.id.btn_sure})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tvClose:
                break;
            case R.id.btn_sure:
                Intent intent = new Intent(AnswerGuideActivity.this, AnswerActivity.class);
                intent.putExtra("isAcceptOrder", isAcceptOrder);
                startActivity(intent);
                break;
            default:
                return;
        }
        finish();
    }

}
