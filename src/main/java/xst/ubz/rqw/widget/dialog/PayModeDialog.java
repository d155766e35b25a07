/*
 * Lets the user pick a payment method from a list fetched from the server, then reports that
 * method's value to an OnPayModeSelectListener. onCreate sets up the bottom, full-width window,
 * creates a PayTaskMethodAdapter and calls loadPayMethods. loadPayMethods signs the request, runs
 * it on an IO thread and fills the adapter on the main thread. Tapping a row only marks it
 * selected in the adapter. The sure button reads the adapter's chosen item, reports its method and
 * dismisses, while cancel only dismisses.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.info.PayMethodInfo;
import xst.ubz.rqw.ui.me.adapter.PayTaskMethodAdapter;
import app.util.AppHelper;

public class PayModeDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvDialogTitle;
    private OnPayModeSelectListener listener;
    private String title;
    @BindView(R.id.rcy_pay_method)
    RecyclerView rcyPayMethod;
    Context context;
    /**
     * Created in onCreate. Both the load callback and cancelOnclick use it, so neither may run
     * before the dialog has been created.
     */
    PayTaskMethodAdapter adapter;

    public PayModeDialog(Context context, OnPayModeSelectListener listener) {
        super(context, R.style.dialog_theme);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Only the position is used. The adapter keeps the selection, and getPayItem reads it back
     * when sure is pressed.
     */
    private void onItemSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        this.adapter.setSelPosition(position);
    }

    /**
     * Builds params with flag=1, makes a fresh nonce and signs the params for the
     * ACCOUNT_PAY_METHODS path with that nonce. The request sends sign, nonce and params together,
     * so the nonce must be the same one used for signing.
     */
    public void loadPayMethods() {
        Map<String, Object> params = new HashMap<>();
        params.put("flag", 1);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.ACCOUNT_PAY_METHODS, nonce);
        // subscribeOn(Schedulers.io()) runs the request off the main thread, and
        // observeOn(mainThread) delivers the results back on it, because filling the adapter
        // touches views.
        ApiBase.getHttpService().getPayMethods(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplateList<PayMethodInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Server or parsing errors are shown as a toast with the error's message, and the
                // list keeps whatever it already holds.
                AppHelper.showToast(e.message);
            }

            @Override
            public void onNetWorkError() {
                // A network failure gets only MySubscriber's default handling.
                super.onNetWorkError();
            }

            @Override
            public void onNext(ResponseTemplateList<PayMethodInfo> data) {
                List<PayMethodInfo> payMethods = data.getData();
                // setNewData replaces the adapter's list, so a repeat load swaps in the latest
                // methods instead of appending them.
                adapter.setNewData(payMethods);
            }
        });
    }

    @OnClick({R.id.tv_cacel, R.id.tv_sure})
    public void cancelOnclick(View view) {
        // Only tv_sure reports a choice, and it does so only when there is both a selected item
        // and a listener. Both buttons dismiss the dialog.
        switch (view.getId()) {
            case R.id.tv_sure:
                PayMethodInfo payTaskMethod = adapter.getPayItem();
                if (payTaskMethod != null && listener != null) {
                    listener.sureItem(payTaskMethod.getMethod());
                }
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_mode);
        ButterKnife.bind(this);
        // Anchors the window at the bottom, stretches it to the display width in pixels and shifts
        // it vertically by y.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -20;
        layoutParams.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
        ButterKnife.bind(this);
        // Outside touches do not dismiss the dialog.
        this.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        }
        rcyPayMethod.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new PayTaskMethodAdapter();
        rcyPayMethod.setAdapter(adapter);
        // The lambda's adapter parameter hides the field, and onItemSelected works on the field
        // instead.
        adapter.setOnItemClickListener((adapter, view, position) -> PayModeDialog.this.onItemSelected(adapter, view, position));
        // Loading starts only after the adapter exists, because onNext writes into it.
        loadPayMethods();
    }


    public interface OnPayModeSelectListener {
        /**
         * Receives the method value of the item that was selected when sure was pressed.
         */
        public void sureItem(int type);
    }
}
