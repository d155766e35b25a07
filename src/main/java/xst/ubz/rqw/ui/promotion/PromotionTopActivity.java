/*
 * Lets the user pin an article to the top for a number of hours. On start it fetches the hourly
 * price, shows it and keeps it in topFee. After each edit of the hours field it recomputes the
 * total from topFee. Confirm sends an articleOps request with opType 3; on success it shows a
 * message, posts ArticleTopEvent on EventBus and closes the screen.
 */
package xst.ubz.rqw.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.promotion.ArticlePriceInfo;
import app.model.ArticleTopEvent;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;

/**
 * 功能：置顶任务
 */
public class PromotionTopActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_top_money)
    TextView tv_top_money;
    @BindView(R.id.ed_top_time)
    EditText ed_top_time;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    /**
     * Article id read from the TASK_ID_KEY extra and sent as artId.
     */
    String taskId;
    /**
     * Hourly price in cents, as formatted by longCentsToYuan. It stays 0 until the price arrives,
     * and until then the total shows zero.
     */
    long topFee;
    /**
     * Read from the intent_position extra; -1 when that extra is absent.
     */
    int position = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_promotion_top;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1086);

        ivBack.setImageResource(R.mipmap.arrow_block);
        tvTitle.setText("置顶任务");

        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        position = getIntent().getIntExtra("intent_position", -1);

        // The price request starts before the text watcher is attached; totals typed before it
        // arrives show zero.
        articlePrice();

        // 监听文本框内容的变化
        ed_top_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the total after each change to the hours field.
            @Override
            public void afterTextChanged(Editable s) {

                totalMoney();
            }
        });
    }

    /**
     * 充值前往
     */
    private void goRecharge() {
        // Opens the recharge screen without waiting for a result.
        Intent intent = new Intent(this, TaskMoneyRechargeActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_left, R.id.btn_confirm})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_left://返回

                finish();
                break;

            case R.id.btn_confirm://确定

                String topTime = ed_top_time.getText().toString();

                // Only emptiness is checked here; the hours text is sent exactly as typed.
                if (TextUtils.isEmpty(topTime)) {
                    showMessage("请输入置顶时间");
                    return;
                }

                articleOps();
                break;
        }
    }

    private void setDataView(ArticlePriceInfo articlePriceInfo) {

        // A null price keeps the previous display and topFee.
        if (articlePriceInfo != null) {

            // The view may already be cleared if the response arrives after unbind.
            if (tv_top_money != null) {
                tv_top_money.setText(MoneyFormat.longCentsToYuan(articlePriceInfo.getPrice()) + "元/小时");
            }

            this.topFee = articlePriceInfo.getPrice();
        }

    }

    /**
     * 文本框文字变化时改变总价计算
     */
    private void totalMoney() {

        // Starting at 0 means empty text, non-numeric text or an unknown price all show a zero
        // total.
        long money = 0;

        String content_time = ed_top_time.getText().toString();

        if (!TextUtils.isEmpty(content_time) && topFee > 0) {

            // Example: 3 hours at a topFee of 500 cents gives 1500 cents, which longCentsToYuan
            // formats for display.
            try {
                long hours = Long.parseLong(content_time);
                // Skips the multiplication when hours × topFee would exceed Long.MAX_VALUE, which
                // leaves money at 0.
                if (hours <= Long.MAX_VALUE / topFee) {
                    money = hours * topFee;
                }
            } catch (NumberFormatException e) {
                money = 0;
            }
        }
        // The yuan amount is placed into a string resource and parsed as HTML for display.
        tv_total_money.setText(Html.fromHtml(getResources().getString(R.string.detail_total_money, MoneyFormat.longCentsToYuan(money))));
    }

    public void articleOps() {

        Map<String, Object> map = new HashMap<>();

        map.put("artId", taskId);
        // Hours are sent as the raw text, not as the parsed number used for the total.
        map.put("hours", ed_top_time.getText().toString());
        map.put("opType", 3);

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_ARTICLE_OPS, nonce);

        ApiBase.getHttpService().articleOps(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {

                    // Shows the message carried by the error.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                        showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {

                        super.onNetWorkError();

                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {

                        dismiss();

                        showMessage("置顶成功");
                        EventBus.getDefault().post(new ArticleTopEvent());
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        super.onSubscribe(d);

                        CompositeDisposable disposables = PromotionTopActivity.this.disposables;

                        if (disposables != null) {

                            disposables.add(d);
                        }
                    }
                });
    }

    public void articlePrice() {

        // The loading indicator is ended by dismiss in the onError, onNetWorkError and onNext
        // callbacks below.
        showLoading();

        Map<String, Object> map = new HashMap<>();

        map.put("id", 3);

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_ARTICLE_PRICE, nonce);

        ApiBase.getHttpService().articlePrice(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticlePriceInfo>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                        dismiss();

                        showMessage(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {

                        super.onNetWorkError();

                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticlePriceInfo> articlePriceInfo) {

                        dismiss();

                        if (articlePriceInfo.getData() != null) {
                            setDataView(articlePriceInfo.getData());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        super.onSubscribe(d);

                        // The subscription goes into the activity's CompositeDisposable, when one
                        // exists, so it can be disposed together with the activity's other
                        // requests.
                        CompositeDisposable disposables = PromotionTopActivity.this.disposables;

                        if (disposables != null) {

                            disposables.add(d);
                        }

                    }
                });
    }

}
