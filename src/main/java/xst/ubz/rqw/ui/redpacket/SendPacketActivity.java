/*
 * Lets a user set a per-packet price and a count for a task's red packet, preview the totals from
 * the server, and publish it. Edits to either field restart an 800 ms timer. When the timer fires
 * with both fields filled, bonusCount asks the server for the total, common and maximum amounts.
 * The pay button checks the price and count against maxCount, taken from the intent, before
 * bonusPub sends the same parameters. Success shows a dialog whose buttons both finish with
 * RESULT_OK, and one of them also opens the hall. onDestroy clears any pending timer.
 */
package xst.ubz.rqw.ui.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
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
import xst.ubz.rqw.info.redpacket.BonusTotalInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.dialog.ConfirmDialog;

public class SendPacketActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.ed_money)
    EditText ed_money;
    @BindView(R.id.ed_count)
    EditText ed_count;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_max_money)
    TextView tv_max_money;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_count_title)
    TextView tv_count_title;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_luck_money)
    TextView tv_luck_money;
    /**
     * Read from the intent in initAllMembersView, and sent as taskId with both the preview and the
     * publish request.
     */
    String taskId = "";
    String bonusId = "";
    /**
     * Upper bound on the packet count, from the "number" extra, or 0 when absent. For example,
     * with maxCount 5, a count of 6 is rejected.
     */
    int maxCount;
    int bonusCount;
    /**
     * Carries the delayed preview on the main thread, and onDestroy nulls it.
     */
    private Handler mHander = new Handler();
    /**
     * Fires once typing pauses, and is skipped while either field is empty, so a half-filled form
     * sends no request.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            if (!TextUtils.isEmpty(ed_money.getText().toString()) && !TextUtils.isEmpty(ed_count.getText().toString()))
                bonusCount();
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_packet;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        iv_left.setImageResource(R.mipmap.ic_back_black);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        bonusId = getIntent().getStringExtra(Constants.BONUS_ID_KEY);
        maxCount = getIntent().getIntExtra("number", 0);
        tv_count.setText("可发红包数量" + maxCount + "个");
        edChange();
        tvTitle.setText("发红包");
    }

    /**
     * Both fields share one handler and one runnable, so any edit cancels the pending preview and
     * schedules a new one 800 ms later. For example, typing "1" then "2" within 800 ms sends one
     * request, for 12.
     */
    private void edChange() {
        ed_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mRunnable != null) {
                    // Removing first leaves only the latest edit's timer pending.
                    mHander.removeCallbacks(mRunnable);
                }
                mHander.postDelayed(mRunnable, 800);
            }
        });

        ed_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mRunnable != null) {
                    mHander.removeCallbacks(mRunnable);
                }
                mHander.postDelayed(mRunnable, 800);
            }
        });
    }

    /**
     * 红包计算
     */
    private void bonusCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        // The typed price in yuan is converted to cents, while the count goes as the raw text.
        params.put("price", MoneyFormat.yuanToCents(ed_money.getText().toString()));
        params.put("totalNum", ed_count.getText().toString());
        String nonce = AppHelper.buildNonce();
        // The signature covers the params, the endpoint and the fresh nonce.
        String sign = AppHelper.signParams(params, ApiUrl.BONUS_CAL, nonce);

        ApiBase.getHttpService().bonusCal(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BonusTotalInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<BonusTotalInfo> t) {
                        // A response with null data is ignored by showCountData.
                        if (t != null)
                            showCountData(t.getData());
                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Server and parse errors are shown as a message, while network errors get
                        // only MySubscriber's default handling.
                        showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });
    }

    /**
     * The preview amounts arrive in cents and are shown in yuan, with each view checked before
     * writing.
     */
    private void showCountData(BonusTotalInfo bonusTotalInfo) {
        if (null != bonusTotalInfo) {
            if (null != tv_total_money) {
                tv_total_money.setText(MoneyFormat.longCentsToYuan(bonusTotalInfo.getTotalPrice()));
            }
            if (null != tv_luck_money) {
                tv_luck_money.setText(MoneyFormat.longCentsToYuan(bonusTotalInfo.getCommonPrice()));
            }
            if (null != tv_max_money) {
                tv_max_money.setText(MoneyFormat.longCentsToYuan(bonusTotalInfo.getMaxPrice()));
            }
        }
    }

    @OnClick({R.id.btn_pay, R.id.ll_back})
    public void toOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Checks run in order and stop at the first failure: empty price, price under 0.1
            // yuan, empty count, then count above maxCount. Only input that passes all four
            // reaches bonusPub.
            case R.id.btn_pay:
                if (TextUtils.isEmpty(ed_money.getText().toString())) {
                    showMessage("请输入红包单价");
                } else if (parsePriceOrZero(ed_money.getText().toString()) < 0.1) {
                    showMessage("红包最低单价0.1元");
                } else if (TextUtils.isEmpty(ed_count.getText().toString())) {
                    showMessage("请输入红包个数");
                } else if (parseCountOrMax(ed_count.getText().toString()) > maxCount) {
                    showMessage("红包个数不能大于任务剩余数");
                } else {
                    bonusPub();
                }

                break;
        }
    }


    /**
     * Falls back to 0 on NumberFormatException, so bad price text fails the minimum check instead
     * of throwing.
     */
    private static double parsePriceOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Falls back to Integer.MAX_VALUE, so bad count text fails the maxCount check instead of
     * throwing.
     */
    private static int parseCountOrMax(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 红包发布
     */
    private void bonusPub() {
        // Every callback below dismisses this loading indicator, so it never stays up after a
        // response.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        // Built exactly as in bonusCount, so publishing the same text matches the previewed
        // totals.
        params.put("price", MoneyFormat.yuanToCents(ed_money.getText().toString()));
        params.put("totalNum", ed_count.getText().toString());
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.BONUS_PUB, nonce);

        ApiBase.getHttpService().bonusPub(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onNext(ResponseTemplate t) {
                        // Any onNext counts as success, and the response body is not inspected.
                        dismiss();
                          dealSendPacketResult();
                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        dismiss();
                        showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }
                });
    }

    /**
     * Both dialog buttons hide the keyboard and finish with RESULT_OK so the caller can react. The
     * confirm button also starts RedPacketHallActivity before finishing.
     */
    private void dealSendPacketResult() {
        new ConfirmDialog(SendPacketActivity.this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void cancelListener() {
                AppHelper.hideKeyboard(SendPacketActivity.this, ed_money);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void confirmListener() {
                AppHelper.hideKeyboard(SendPacketActivity.this,ed_money);
                setResult(RESULT_OK);
                startActivity(new Intent(SendPacketActivity.this, RedPacketHallActivity.class));
                finish();

            }
        })
                .setConfirmText(R.string.look_again)
                .setCancelText(R.string.look_later)
                .setIcon(R.mipmap.success)
                .setMessage(getResources().getString(R.string.payment_success))
                .show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHander != null) {
            // Drops any pending preview so the runnable cannot touch views after the screen is
            // destroyed.
            mHander.removeCallbacksAndMessages(null);
            mHander = null;
        }
    }
}
