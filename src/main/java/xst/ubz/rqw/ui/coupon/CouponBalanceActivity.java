/*
 * Shows the user's coupon balance and links to the bill list and the recharge screen. After the
 * views are set up, getBal sends a signed request for the balance. The request runs on an IO
 * thread and its reply is handled on the main thread, where initData writes the balance into one
 * text view, treated as cents and converted to yuan. The subscription is added to the inherited
 * disposables set when that set exists. Failures are ignored, so the text keeps whatever it held
 * before.
 */
package xst.ubz.rqw.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.coupon.CouponBalInfo;
import xst.ubz.rqw.ui.task.RefreshBuyActivity;
import app.util.AppHelper;
import app.util.MoneyFormat;

public class CouponBalanceActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_coupon_money)
    TextView tv_coupon_money;

    /**
     * Leaves the screen unchanged when the reply carries no data.
     */
    private void initData(CouponBalInfo data) {
        if(data==null){
            return;
        }
        // The binding's unbind nulls this field, so a reply that arrives after unbinding is
        // dropped here instead of throwing.
        if(tv_coupon_money!=null){
            tv_coupon_money.setText(MoneyFormat.centsToYuan(data.getBalance()));
        }
    }

    public void getBal() {
        String nonce = AppHelper.buildNonce();
        // No request parameters are signed for this call, only the URL constant and the nonce; the
        // same nonce is sent with the request so both sides use the same value.
        String sign = AppHelper.signParams(null, ApiUrl.ACCOUT_COUPON_GET_BAL, nonce);
        // observeOn puts onNext on the main thread, which initData needs because it touches a
        // view; subscribeOn keeps the network call off it.
        ApiBase.getHttpService().getBal(sign, nonce).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<CouponBalInfo>>() {
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription in the inherited disposables set, but only if
                        // that set has been created.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<CouponBalInfo>  t) {
                        initData(t.getData());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }


    @OnClick({R.id.llBack, R.id.tv_statement, R.id.tv_recharge})
    public void onClick(View view) {
        Intent intent;
        // The cases match the three ids bound in the binding class, so any other view id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.tv_statement:
                intent = new Intent(this, CouponBillActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_recharge:
                intent = new Intent(this, RefreshBuyActivity.class);
                startActivity(intent);
                break;

        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_coupon_balance;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tvTitle.setText("代金券余额");
        ivBack.setImageResource(R.drawable.back);
        // Runs after the title and back icon are set, so the request starts only once the bound
        // views exist.
        getBal();
    }


}
