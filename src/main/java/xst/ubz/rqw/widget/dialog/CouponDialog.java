/*
 * Shows a dialog where the user types a count and sees a live fee total, computed locally from
 * per-unit fees in Constants.cmpConfig and the user's coupon balance. getView wires the views and
 * starts loadBalance, whose response fills balance; until it arrives balance is 0 and no deduction
 * applies. setFeeMode picks between the two fee kinds and sets the hint and notice, and the text
 * watcher reads that mode on every change. Confirm passes the raw text to the listener.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.info.coupon.CouponBalInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;

public class CouponDialog extends BaseDialog {

    /**
     * Gets the typed text unparsed; the dialog stays open after confirm.
     */
    public interface OnAmountConfirmListener {
        void confirmListener(String amount);
    }

    private OnAmountConfirmListener listener;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView subtitleView;
    private TextView feeHintView;
    private TextView totalView;
    private TextView deductionView;
    private EditText amountEdit;
    private TextView titleView;

    /**
     * Coupon balance in cents, compared against the 100 and 50 cent deductions; written only by
     * loadBalance.
     */
    int balance;
    /**
     * Any value other than 1 is treated as the recommend fee.
     */
    private int feeMode = 1;        //1 topFee, 2 recommendFee


    /**
     * Fixes the dialog width at 321 dp.
     */
    public CouponDialog(Context context, OnAmountConfirmListener listener) {
        super(context);
        this.listener = listener;
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        context.getResources().getDisplayMetrics();
        params.width = AppHelper.dpToPx(context, 321);
        window.setAttributes(params);
    }

    private void initViewClick() {
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDialog.this.dismiss();
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CouponDialog.this.listener != null)
                    CouponDialog.this.listener.confirmListener(CouponDialog.this.amountEdit.getText().toString());
            }
        });

        this.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The total is rebuilt from scratch on every change, so nothing carries over from
                // earlier input.
                long totalFee = 0;

                if (Constants.cmpConfig != null && !TextUtils.isEmpty(charSequence)) {

                    int nums = Integer.valueOf(charSequence.toString());

                    if (feeMode == 1) {
                        // Level 2 uses the raw top fee instead of the regular one; the fee is per
                        // unit in cents, so a fee of 200 and 5 units give 1000.
                        if (Constants.cmpConfig.getLevelId() == 2) {
                            totalFee = Constants.cmpConfig.getRawTopFee() * nums;
                        } else {
                            totalFee = Constants.cmpConfig.getTopFee() * nums;
                        }

                        // 数量不少于5且余额足够时抵扣
                        if (nums < 5)  deductionView.setText("");
                        else if ( balance  < 100 ) deductionView.setText("");
                        else
                        {
                            totalFee -= 100;
                            deductionView.setText("抵扣1元");
                        }

                    } else {
                        //推广费
                        if (Constants.cmpConfig.getLevelId() == 2) {
                            totalFee = Constants.cmpConfig.getRawRecommendFee() * nums;
                        } else {
                            totalFee = Constants.cmpConfig.getRecommendFee() * nums;
                        }

                        // The recommend fee keeps the same 5 unit floor but uses a 50 cent
                        // deduction and a 50 cent balance threshold.
                        if (nums < 5)  deductionView.setText("");
                        else if ( balance  < 50 ) deductionView.setText("");
                        else
                        {
                            totalFee -= 50;
                            deductionView.setText("抵扣0.5元");
                        }
                    }
                    totalView.setText(MoneyFormat.longCentsToYuan(totalFee));

                } else {
                    // Without config or with empty text the total shows 0 and no deduction is
                    // listed.
                    totalView.setText("0");
                    deductionView.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Errors are ignored, leaving balance at its last value, which is 0 if no call has succeeded;
     * a response with no data leaves it unchanged too.
     */
    public  void loadBalance() {

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.ACCOUT_COUPON_GET_BAL, nonce);

        ApiBase.getHttpService()
                .getBal( sign, nonce )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<CouponBalInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();

                    }

                    @Override
                    public void onNext(ResponseTemplate<CouponBalInfo>  result) {

                        if ( result.getData() != null )
                        {
                            balance = result.getData().getBalance();
                        }

                    }
                });
    }

    /**
     * Returns this so setters can be chained; needs the views from getView.
     */
    public CouponDialog setTitleText( String title )
    {

        titleView.setText( title );
        return this;
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.new_dialog;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_dialog_coupon, null);
        this.cancelButton = (TextView) view.findViewById(R.id.tv_cancel_button);
        this.confirmButton = (TextView) view.findViewById(R.id.tv_confirm_button);
        this.amountEdit = (EditText) view.findViewById(R.id.et_amount);
        this.totalView = (TextView) view.findViewById(R.id.tv_total_fee);
        this.titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        this.subtitleView = (TextView) view.findViewById(R.id.tip1);
        this.feeHintView = (TextView) view.findViewById(R.id.fee_preview);
        this.deductionView = (TextView) view.findViewById(R.id.tv_des);
        this.initViewClick();

        // Each time the view is built a fresh balance request goes out.
        loadBalance();
        return view;
    }

    public CouponDialog setSubtitleText( String subtitle ) {

        this.subtitleView.setText(subtitle);
        return this;
    }

    /**
     * Does nothing without config, so feeMode keeps its previous value; the hint shows the
     * per-unit fee for the chosen kind in yuan, using the raw fee for level 2 just as the watcher
     * does.
     */
    public CouponDialog setFeeMode(int feeMode) {

        if (Constants.cmpConfig == null) return this;

        this.feeMode = feeMode;

        if (feeMode == 1) {
            amountEdit.setHint( (Constants.cmpConfig.getLevelId()== 2 ? MoneyFormat.boxedCentsToYuan(Constants.cmpConfig.getRawTopFee())  : MoneyFormat.centsToYuan(Constants.cmpConfig.getTopFee())) + "元/每小时");
            feeHintView.setText(Html.fromHtml(MainApplication.getAppContext().getResources().getString(R.string.text_price_add_alert)));
        } else {
            //推广费
            amountEdit.setHint( (Constants.cmpConfig.getLevelId()== 2 ? MoneyFormat.boxedCentsToYuan(Constants.cmpConfig.getRawRecommendFee())  : MoneyFormat.centsToYuan(Constants.cmpConfig.getRecommendFee())) + "元/每小时");
            feeHintView.setText(Html.fromHtml(MainApplication.getAppContext().getResources().getString(R.string.text_price_add_recommend)));
        }
        return this;
    }
}
