/*
 * Transfer dialog in which the user types an amount in yuan and a remark. While the view is built
 * it fetches the service-fee percentage from the server, and typing recalculates the fee and total
 * 800ms after the last change through a Handler. Confirm checks both fields and that the fee has
 * arrived, recalculates at once, and asks again through a NoticeDialog before submit sends a
 * signed request. Success closes the dialog, and error codes 601 and 602 open the recharge screen.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import app.util.AppHelper;
import app.util.MoneyFormat;

public class TransferDialog extends BaseDialog {
    private TextView cancelButton;
    private TextView confirmButton;
    TextView totalView;
    TextView hintView;
    TextView feeView;
    EditText amountInput;
    EditText remarkInput;
    /**
     * Whole-number percentage from the fee endpoint; it stays 0 until that request succeeds.
     */
    int feePercent;
    /**
     * Set only in loadFee's success callback; confirm refuses to proceed while it is false.
     */
    private boolean feeLoaded;
    DecimalFormat decimalFormat = new DecimalFormat("#0.##");
    /**
     * Created on the thread that builds the dialog and used for the delayed recalculation.
     */
    private Handler handler = new Handler();
    String sessionId;
    /**
     * Runs after the typing pause; an empty field clears both the total and the fee instead of
     * calculating.
     */
    private Runnable calcRunnable = new Runnable() {
        @Override
        public void run() {
            if(!TextUtils.isEmpty(amountInput.getText().toString())){
                calculateFee();
            }else{
                if(totalView!=null){
                    totalView.setText("");
                    feeView.setText("");
                }
            }
        }
    };


    /**
     * sessionId is assigned after super but read only in submit, so the late assignment does not
     * affect view setup.
     */
    public TransferDialog(Context context,String sessionId) {
        super(context);
        this.sessionId = sessionId;
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        // The window width is fixed at 321dp, converted to pixels.
        params.width = AppHelper.dpToPx(context,321);
        dialogWindow.setAttributes(params);
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_style;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_transfer, null);
        cancelButton = view.findViewById(R.id.dialog_cancel);
        confirmButton = view.findViewById(R.id.tv_reply);
        totalView = view.findViewById(R.id.total_amount);
        hintView = view.findViewById(R.id.amount_hint);
        feeView = view.findViewById(R.id.service_fee);
        amountInput = view.findViewById(R.id.input_amount);
        remarkInput = view.findViewById(R.id.input_remark);
        // Listeners are wired before the fee request starts; when the response arrives later,
        // updateFeeHint fills the hint on the already built fee view.
        initViewClick();
        loadFee();
        return view;
    }

    private void loadFee() {
        String nonce = AppHelper.buildNonce();
        // Signs the path with a fresh nonce and no parameters, and sends that same nonce with the
        // request. The request runs on the io scheduler, and its callbacks come back on the main
        // thread so they can touch views.
        String signature = AppHelper.signParams(null, ApiUrl.TASK_BATCH_FEE,nonce);
        ApiBase.getHttpService().
                getFee(signature,nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    // An error leaves feeLoaded false, so the next confirm tap triggers loadFee
                    // again.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                  }
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();

                    }
                    @Override
                    public void onNext(ResponseTemplate<Integer> response ) {
                        // For example, data 5 makes the fee field's hint end in "5%" until an
                        // amount is typed.
                        feePercent = response.getData();
                        feeLoaded = true;
                        updateFeeHint();
                    }
                });
    }

    private void submit() {
        String amount = amountInput.getText().toString().trim();
        String remark = remarkInput.getText().toString().trim();
        Map params = new HashMap<>();
        // The typed text is converted from yuan to cents; the fee is not added, so the server gets
        // only the amount itself.
        params.put("amount", MoneyFormat.yuanToCents(amount));
        params.put("remarker",remark);
        params.put("sessionId",sessionId);
        String nonce = AppHelper.buildNonce();
        // The signature covers these parameters and the path, with a fresh nonce sent alongside.
        String signature = AppHelper.signParams(params, ApiUrl.TASK_BATCH_SEND_AMOUNT,nonce);
        ApiBase.getHttpService().
                sendAmount(signature,nonce,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        lib.common.util.Logger.i(e.message);
                        int errorCode = e.errorCode;
                        switch (errorCode){
                            // Codes 601 and 602 both send the user to the recharge screen; any
                            // other error code is only logged and the dialog stays open.
                            case 601:
                            case 602:
                                context.startActivity(new Intent(context,TaskMoneyRechargeActivity.class));
                                break;
                        }
                    }
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                    @Override
                    public void onNext(ResponseTemplate response ) {
                       // Only a successful response closes the dialog.
                       dismiss();
                    }
                });
    }

    private void updateFeeHint(){
        if(feeView!=null){
            feeView.setHint("服务费"+feePercent+"%");
        }
    }

    private void initViewClick() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountInput.getText().toString().trim();
                // An empty amount or remark stops here with only a log entry; nothing is shown in
                // the dialog.
                if(TextUtils.isEmpty(amount)){
                    lib.common.util.Logger.i("请输入佣金金额");
                    return;
                }
                String remark = remarkInput.getText().toString().trim();
                if(TextUtils.isEmpty(remark)){
                    lib.common.util.Logger.i("请输入备注信息");
                    return;
                }
                // If the fee has not arrived, another fetch starts and this tap ends, so the user
                // must tap confirm again.
                if(!feeLoaded){
                    loadFee();
                    lib.common.util.Logger.i("正在获取服务费，请稍后重试");
                    return;
                }
                // Cancels any pending delayed run and computes now, so the total in the
                // confirmation text matches the current input rather than a stale value.
                handler.removeCallbacks(calcRunnable);
                calculateFee();
                // submit runs only if the user accepts the NoticeDialog; cancelling there leaves
                // this dialog open.
                new NoticeDialog(context, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        submit();
                    }
                }).setTitleId(R.string.notice_title)
                        .setMessageText("确认划拨"+totalView.getText().toString().trim()+"佣金吗？")
                        .setCancelTextId(R.string.common_cancel)
                        .setSureTextId(R.string.common_confirm)
                        .show();
            }
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
               // recalculate only after typing pauses
               if(calcRunnable!=null){
                   handler.removeCallbacks(calcRunnable);
               }
               // Every change reposts the runnable, so only a keystroke followed by 800ms of no
               // further changes triggers a calculation.
               handler.postDelayed(calcRunnable,800);
            }
        });
    }

    /**
     * Parses the amount as a double and applies fee = amount * feePercent / 100; e.g. 20 at 3%
     * gives fee "0.6" and total "20.6元". The "#0.##" pattern keeps at most two decimals and drops
     * trailing zeros, so 100 at 5% shows fee "5" and total "105元".
     */
    public void calculateFee(){
        String strAmount = amountInput.getText().toString().trim();
        if(TextUtils.isEmpty(strAmount)){
            totalView.setText("");
            feeView.setText("");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(strAmount);
        } catch (NumberFormatException e) {
            // partial input such as "." is not a number yet
            totalView.setText("");
            feeView.setText("");
            return;
        }
        // The float literal 100.0f widens to double here, so the division stays in double.
        double fee = amount *feePercent /100.0f;
        DecimalFormat decimalFormat = new DecimalFormat("#0.##");
        feeView.setText(decimalFormat.format(fee));
        totalView.setText(decimalFormat.format(amount+fee)+"元");
    }
}
