/*
 * Lets the user adjust an existing red-packet task by entering a new unit price, a number of
 * packets to add, or both. Typing in either field schedules a debounced preview call, bonusCount,
 * which fetches totals and shows them in yuan. Confirm validates the input and calls bonusUpdate,
 * which sends the new total and, on success, shows a ConfirmDialog; both of its buttons finish the
 * activity with RESULT_OK. The values read from the launch intent in initAllMembersView are shared
 * by the validation, the preview and the update request.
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

public class AdjustPacketActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.ed_money)
    EditText ed_money;
    @BindView(R.id.ed_count)
    EditText ed_count;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_luck_money)
    TextView tv_luck_money;
    @BindView(R.id.tv_max_money)
    TextView tv_max_money;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_count_title)
    TextView tv_count_title;
    @BindView(R.id.tv_packet_count)
    TextView tv_packet_count;
    /**
     * Read from the intent in initAllMembersView; getStringExtra returns null when the extra is
     * absent, so these can become null rather than empty.
     */
    String taskId = "";
    String bonusId = "";
    /**
     * lastPacket is how many packets may still be added, never below 0; it bounds the count that
     * toOnclick accepts.
     */
    int lastPacket = 0, maxCount, bonusCount, bonusSended;
    private Handler mHander = new Handler();
    /**
     * One Runnable serves both fields; it calls bonusCount only when at least one field has text,
     * so clearing both fields sends no preview.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(ed_money.getText().toString()) || !TextUtils.isEmpty(ed_count.getText().toString())) {
                bonusCount();
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_luckypacket_adjust;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        iv_left.setImageResource(R.mipmap.icon_close);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        bonusId = getIntent().getStringExtra(Constants.BONUS_ID_KEY);
        // Each int extra defaults to 0 when absent; if all three are missing, lastPacket is 0 and
        // the count field is disabled below.
        maxCount = getIntent().getIntExtra("number", 0);
        bonusCount = getIntent().getIntExtra("bonusCount", 0);
        bonusSended = getIntent().getIntExtra("bonusSended", 0);
        // Packets not yet sent are bonusCount - bonusSended, and whatever is left of maxCount can
        // be added. Example: maxCount 10, bonusCount 8, bonusSended 5 gives 10 - (8 - 5) = 7.
        lastPacket = maxCount - (bonusCount - bonusSended);
        if (lastPacket < 0) {
            lastPacket = 0;
        }

        tv_count.setText("可发红包数量" + lastPacket + "个");
        edChange();
        tvTitle.setText("红包调整");
        tv_count_title.setText("增加个数");
        // With no room left only the price can be changed, so the count field is disabled and its
        // hint says why.
        if (lastPacket == 0) {
            ed_count.setEnabled(false);
            ed_count.setHint("红包已达到上线个数");
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void toOnclick(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            finish();
            return;
        } else if (id != R.id.btnConfirm) {
            return;
        }
        // At least one of price or count is required; when both are empty a message is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(ed_money.getText().toString()) && TextUtils.isEmpty(ed_count.getText().toString())) {
            showMessage("请输入红包单价或者添加红包个数");
            return;
        }
        if (!TextUtils.isEmpty(ed_count.getText().toString())) {
            int i = Integer.parseInt(ed_count.getText().toString());
            // The added count may not exceed lastPacket: with lastPacket 7, entering 8 is rejected
            // and 7 goes through.
            if (lastPacket < i) {
                showMessage("发红包数过大");
                return;
            }
        }
        bonusUpdate();
    }

    /**
     * Both watchers post the same Runnable on the same Handler, so an edit in either field
     * restarts one shared 800 ms timer, and the preview goes out 800 ms after the last keystroke
     * in either field.
     */
    private void edChange() {
        ed_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending post before posting again is what debounces: typing 1, 2, 3
                // quickly yields one bonusCount call instead of three.
                if (mRunnable != null) {
                    mHander.removeCallbacks(mRunnable);
                }
                mHander.postDelayed(mRunnable, 800L);
            }
        });

        ed_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mRunnable != null) {
                    mHander.removeCallbacks(mRunnable);
                }
                mHander.postDelayed(mRunnable, 800L);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops a pending preview from running after the activity is
        // destroyed.
        if (mHander != null) {
            mHander.removeCallbacksAndMessages(null);
            mHander = null;
        }
    }

    /**
     * The preview always sends taskId; it adds price in cents only when the price field has text,
     * and totalNum as the raw count text, which is the number to add rather than the new total
     * that bonusUpdate sends.
     */
    private void bonusCount() {
        Map reqParams = new HashMap<>();
        reqParams.put("taskId", taskId);
        if (!TextUtils.isEmpty(ed_money.getText().toString())) {
            // The typed yuan amount is converted to cents before signing; showCountData converts
            // the returned cent values back to yuan.
            reqParams.put("price", MoneyFormat.yuanToCents(ed_money.getText().toString()));
        }
        if (!TextUtils.isEmpty(ed_count.getText().toString())) {
            reqParams.put("totalNum", ed_count.getText().toString());
        }

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(reqParams, ApiUrl.BONUS_CAL, nonce);
        ApiBase.getHttpService()
                .bonusCal(sign, nonce, reqParams)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BonusTotalInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<BonusTotalInfo> result) {
                        // A null template is ignored; a null data payload is passed on and then
                        // ignored by showCountData.
                        if (result != null) {
                            BonusTotalInfo info = result.getData();
                            showCountData(info);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });
    }

    private void showCountData(BonusTotalInfo info) {
        // The reply arrives asynchronously, so each view is null-checked in case it has been
        // cleared by then; all three amounts come back in cents and are shown as yuan.
        if (info != null) {
            if (tv_total_money != null) {
                tv_total_money.setText(MoneyFormat.longCentsToYuan(info.getTotalPrice()));
            }
            if (tv_luck_money != null) {
                tv_luck_money.setText(MoneyFormat.longCentsToYuan(info.getCommonPrice()));
            }
            if (tv_max_money != null) {
                tv_max_money.setText(MoneyFormat.longCentsToYuan(info.getMaxPrice()));
            }
        }
    }

    private void bonusUpdate() {
        // 显示进度条
        showLoading();

        Map reqParams = new HashMap<>();
        reqParams.put("taskId", taskId);
        if (!TextUtils.isEmpty(ed_money.getText().toString())) {
            reqParams.put("price", MoneyFormat.yuanToCents(ed_money.getText().toString()));
        }
        // totalNum here is the new total, not the increment: bonusCount plus the added count, or
        // bonusCount unchanged when the count field is empty. Example: bonusCount 8 with 3 entered
        // sends 11.
        int sumCount = bonusCount;
        if (!TextUtils.isEmpty(ed_count.getText().toString())) {
            sumCount += Integer.parseInt(ed_count.getText().toString());
        }
        reqParams.put("totalNum", sumCount);

        String nonce = AppHelper.buildNonce();
        // Signed the same way as the preview but for the BONUS_UPDATE endpoint, so this exact map
        // must go out with sign and nonce.
        String sign = AppHelper.signParams(reqParams, ApiUrl.BONUS_UPDATE, nonce);
        ApiBase.getHttpService()
                .bonusUpdate(sign, nonce, reqParams)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onNext(ResponseTemplate result) {
                        // 隐藏进度条
                        dismiss();
                        // Success leads to a prompt instead of finishing at once; the activity
                        // finishes from either button of that prompt.
                        dealSendPacketResult();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Errors close the loading indicator and show the message, leaving the
                        // inputs in place so the user can confirm again.
                        dismiss();
                        showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // dismiss is called here as well, so the loading indicator opened by
                        // showLoading closes on all three outcomes.
                        dismiss();
                    }
                });
    }

    private void dealSendPacketResult() {
        // Both choices hide the keyboard, set RESULT_OK and finish, so the caller sees success
        // either way; only confirm also opens RedPacketHallActivity first.
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void cancelListener() {
                AppHelper.hideKeyboard(AdjustPacketActivity.this, ed_money);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void confirmListener() {
                AppHelper.hideKeyboard(AdjustPacketActivity.this, ed_money);
                setResult(RESULT_OK);
                startActivity(new Intent(AdjustPacketActivity.this, RedPacketHallActivity.class));
                finish();
            }
        });
        dialog.setConfirmText(R.string.look_at_now)
                .setCancelText(R.string.later)
                .setIcon(R.mipmap.icon_success)
                .setMessage(getResources().getString(R.string.remind_packet_effect))
                .show();
    }
}
